/*
 * Shows a web page inside a fragment: newInstance stores a relative path in the arguments,
 * onCreateView binds the web view, prefixes the path with the base address and loads it. onDestroy
 * destroys the web view and then clears the bound field.
 */
package com.elrirel.luxury.market.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.view.AdvancedWebView;

public class BriefIntroductionFragment extends Fragment {

    @InjectView(R.id.awv_biref)
    AdvancedWebView mAwvBiref;
    private View rootView;

    private String webUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brief_introduction, container, false);
        ButterKnife.inject(this, rootView);
        if (getArguments() != null) {
            // With no arguments webUrl stays null, and setupWebView still passes it to loadUrl;
            // otherwise a path like "a/b.html" becomes baseUrl + "a/b.html".
            webUrl = BaseValue.baseUrl + getArguments().getString("webUrl");
        }
        setupWebView();
        return rootView;
    }

    public static BriefIntroductionFragment newInstance(String webUrl) {
        BriefIntroductionFragment briefIntroductionFragment = new BriefIntroductionFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read back with getString under the same key, which works
        // because the value is a String.
        bundle.putSerializable("webUrl", webUrl);
        briefIntroductionFragment.setArguments(bundle);
        return briefIntroductionFragment;
    }

    private void setupWebView() {
        // Load a page
        mAwvBiref.loadUrl(webUrl);
        // These settings are applied after loadUrl has been called, so they take effect on the
        // view from that point on.
        mAwvBiref.setGeolocationEnabled(false);
        mAwvBiref.setMixedContentAllowed(true);
        mAwvBiref.setCookiesEnabled(true);
        mAwvBiref.setThirdPartyCookiesEnabled(true);
        mAwvBiref.getSettings().setSupportZoom(true);
        mAwvBiref.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void onDestroy() {
        // The field can already be null if the view was never bound, so destroy is only called on
        // a bound view.
        if (mAwvBiref != null) {
            mAwvBiref.destroy();
        }
        // Runs after destroy so that the field still points at the web view when destroy is
        // called.
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
