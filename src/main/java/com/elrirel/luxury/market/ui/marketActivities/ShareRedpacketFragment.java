/*
 * Shows the share red-packet tab: three labels drawn in fake bold and a browse image. Tapping
 * browse posts a SkipEvent with skipped set to true on the default EventBus, then finishes the
 * host activity, so whatever subscribes to that event acts on it as this screen closes. No
 * presenter backs this tab, because getPresenter returns null. hideLoading does nothing, and there
 * is no refresh flag or server request as in the daily tab.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.event.SkipEvent;

import de.greenrobot.event.EventBus;

public class ShareRedpacketFragment extends BaseMVPCompatFragment implements View.OnClickListener {

    @InjectView(R.id.tv_share_redpacket1)
    TextView shareRedpacket1;
    @InjectView(R.id.tv_share_redpacket3)
    TextView shareRedpacket2;
    @InjectView(R.id.tv_share_redpacket5)
    TextView shareRedpacket3;
    @InjectView(R.id.browse)
    ImageView browse;


    /**
     * Uses the same empty-Bundle pattern as the daily fragment, so arguments exist but carry
     * nothing.
     */
    public static ShareRedpacketFragment newInstance() {
        Bundle args = new Bundle();

        ShareRedpacketFragment fragment = new ShareRedpacketFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_redpacket;
    }


    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        shareRedpacket1.getPaint().setFakeBoldText(true);
        shareRedpacket2.getPaint().setFakeBoldText(true);
        shareRedpacket3.getPaint().setFakeBoldText(true);

        browse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse:
                SkipEvent skipEvent = new SkipEvent();
                skipEvent.setSkipped(true);
                // The event is posted before finish is called, so the post happens while the host
                // activity is still running.
                EventBus.getDefault().post(skipEvent);
                this.getActivity().finish();
                break;
            default:
                break;
        }
    }


    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Returns null because this fragment makes no presenter calls.
        return null;
    }

    @Override
    public void hideLoading() {
    }
}
