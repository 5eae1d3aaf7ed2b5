/*
 * Builds one guide page. The constructor inflates view_guide_two, binds mIvGuide through
 * ButterKnife, then loads the guide2 drawable into it. getView hands back the inflated root.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.GlideUtil;

public class GuideTwoView {
    @InjectView(R.id.iv_guide)
    ImageView mIvGuide;
    private Context mContext;
    private View mRootView;

    public GuideTwoView(Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_guide_two, null);
        // This must run after inflation and before the image load, because mIvGuide stays null
        // until it is bound here.
        ButterKnife.inject(this, mRootView);
        loadGuideImage();
    }

    private void loadGuideImage() {
        // The drawable id is boxed as an Integer and passed to loadImage, whereas the other guide
        // pages call loadResourceImage.
        GlideUtil.loadImage(mContext,mIvGuide,Integer.valueOf(R.drawable.guide2));
    }

    public View getView() {
        return mRootView;
    }
}
