/*
 * Shows a grid of chosen image paths under a title bar with a "完成" menu label. initView builds an
 * ImageEditAdapter over selectedImages. Results arriving in onActivityResult carry path lists that
 * replace the adapter's list, and the adapter is then reattached to the grid. The back row closes
 * the screen.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ImageEditAdapter;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.ImageManager;

import java.util.ArrayList;

public class SharedRecordActivity extends BaseCompatActivity implements
        View.OnClickListener{
    @InjectView(R.id.image_grid)
    GridView mGridImg;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_menu_name2)
    TextView mMenuName;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    ImageEditAdapter imageAdapter;

    /**
     * Starts empty and is replaced, not merged, by each returned list, so a new result discards
     * the earlier selection.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mMenuName.setVisibility(View.VISIBLE);
        mMenuName.setText("完成");

        // ImageManager.selectMode is static, so this value holds for every user of ImageManager
        // until changed. It is set before the adapter is built.
        ImageManager.selectMode = 2;
        imageAdapter = new ImageEditAdapter(this, 9);
        imageAdapter.setImages(selectedImages);
        mGridImg.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                // Request code 8 with RESULT_OK carries the list under select_result; any other
                // result code for request 8 is ignored.
                selectedImages = data.getStringArrayListExtra("select_result");
                imageAdapter.setImages(selectedImages);
                // Setting the adapter again makes the grid rebuild its cells from the new list.
                mGridImg.setAdapter(imageAdapter);
            }
        }else if(requestCode == BaseValue.requestCodeCrop && resultCode == BaseValue.requestCodeGallery){
            selectedImages = data.getStringArrayListExtra("image_urls");
            imageAdapter.setImages(selectedImages);
            mGridImg.setAdapter(imageAdapter);
        }
    }
}
