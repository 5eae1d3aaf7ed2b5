/*
 * Runs a screen for writing either a first review or a follow-up review of one ordered item.
 * initView reads the item and order from the launching intent, picks the server paths from typeId,
 * and switches to follow-up mode when isAdd is 1. In follow-up mode it asks the presenter for the
 * earlier review, which comes back through showCommentDetail. Confirm sends the text, stars,
 * anonymity flag and picked images to the presenter, whose outcome arrives through
 * showPublishSuccess or finishPublish.
 */
package com.elrirel.luxury.market.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ImageItemAdapter;
import com.elrirel.luxury.market.bean.CommentDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.PublishCommentContrant;
import com.elrirel.luxury.market.presenter.order.PublishCommentPersenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.FileUtil;
import com.elrirel.luxury.market.util.ImageUtils;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCommentActivity extends BaseMVPCompatActivity<PublishCommentContrant.PublishCommentPresenter,
        PublishCommentContrant.IPublishCommentModel> implements View.OnClickListener, PublishCommentContrant.IPublishCommentView {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.rating_bar)
    RatingBar mRatingBar;
    @InjectView(R.id.gv_photo)
    MyGridView mGvPhoto;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    @InjectView(R.id.ll_anonymity)
    LinearLayout mLlAnonymity;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.et_content)
    EditText mEtContent;
    @InjectView(R.id.iv_photo)
    ImageView mIvPhoto;
    @InjectView(R.id.ll_add_comment)
    LinearLayout mLlAddComment;
    @InjectView(R.id.ll_comment)
    LinearLayout mLlComment;
    @InjectView(R.id.rb_add_comment)
    RatingBar mRbAddComment;
    @InjectView(R.id.tv_comment_date)
    TextView mTvCommentDate;
    @InjectView(R.id.tv_comment)
    TextView mTvComment;
    @InjectView(R.id.tv_commodity_name)
    TextView mTvCommodityName;


    /**
     * 1 selects follow-up mode; any other value, including 0 when the extra is absent, gives the
     * first-review form. The value is also passed to the server unchanged.
     */
    private int isAdd;
    /**
     * Flips between 0 and 1 on each tap of the anonymity row and starts at 0. The row is hidden in
     * follow-up mode, so there it stays 0.
     */
    private int anonymous;
    private int typeId;
    private int detailId;
    private int rating;
    private String orderNo;
    private Dialog loadingDialog;
    private ImageItemAdapter photoAdapter;
    /**
     * Paths of the picked images. Each picker result replaces the whole list instead of adding to
     * it, and its size decides whether blank text may be sent.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String photoUrl;
    private String commodityName;
    private String addCommentPath;
    private String getCommentContentPath;
    private List<File> imageFiles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());

        Intent intent = getIntent();
        detailId = intent.getIntExtra("detailId", 0);
        isAdd = intent.getIntExtra("isAdd", 0);
        typeId = intent.getIntExtra("typeId", 0);
        photoUrl = intent.getStringExtra("photoUrl");
        orderNo = intent.getStringExtra("orderNo");
        commodityName = intent.getStringExtra("commodityName");
        CommonUtil.loadImage(this, BaseValue.baseUrl + photoUrl, mIvPhoto);
        mTvCommodityName.setText(commodityName);
        // Types 1 and 2 share the commodity endpoints, while 4, 5 and 6 each have their own. For
        // any other typeId, including the default 0, both paths stay null.
        switch (typeId) {
            case 1:
            case 2:
                addCommentPath = "commodity/add_commodity_comment";
                getCommentContentPath = "commodity/get_commodity_comment_content";
                break;

            case 4:
                //礼品
                addCommentPath = "gifts/add_gifts_comment";
                getCommentContentPath = "gifts/get_gifts_comment_content";
                break;

            case 5:
                //积分
                addCommentPath = "integra/add_integra_comment";
                getCommentContentPath = "integra/get_integra_comment_content";
                break;

            case 6:
                //车金融
                addCommentPath = "financialcar/add_financial_comment";
                getCommentContentPath = "financialcar/get_financial_comment_content";
                break;

        }

        // Follow-up mode shows the earlier-review block, hides the anonymity row, relabels the
        // button and title, and loads that review by orderNo and detailId, which is sent as a
        // string. The first-review mode shows only its rating block.
        if (1 == isAdd) {
            //1--追评
            mLlAddComment.setVisibility(View.VISIBLE);
            mEtContent.setHint("请写下追评的内容。");
            mLlAnonymity.setVisibility(View.GONE);
            mBtnConfirm.setText("发表追评");
            mTvTitle.setText("发表追评");
            presenter.loadCommentDetail(getCommentContentPath, orderNo, detailId + "");

        } else {
            //初次评论
            mLlComment.setVisibility(View.VISIBLE);
        }



        photoAdapter = new ImageItemAdapter(this, 6);
        mGvPhoto.setAdapter(photoAdapter);
        mLlBack.setOnClickListener(this);
        mLlAnonymity.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }


    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return PublishCommentPersenter.createPresenter();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_anonymity:
                // The selected state of mIvSelect is the visible checkbox, and anonymous mirrors
                // it as 1 or 0, so both flip together.
                if (mIvSelect.isSelected()) {
                    mIvSelect.setSelected(false);
                    anonymous = 0;
                } else {
                    mIvSelect.setSelected(true);
                    anonymous = 1;
                }
                break;

            case R.id.btn_confirm:
                //发送评论
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && imageUrls.size() == 0) {
                    showToast("不能发送空评论");
                    return;
                }
                // getRating returns a float and the cast truncates it, so 3.5 stars are sent as 3.
                rating = (int) mRatingBar.getRating();
                // The dialog is created before the request so that showPublishSuccess and
                // finishPublish can dismiss it.
                loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.tx_submitting));
                presenter.publishComment(addCommentPath, detailId, mEtContent.getText().toString().trim(), isAdd, anonymous, rating, orderNo, imageUrls);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the crop request code, the list is read from "image_urls" only when the result code
        // equals requestCodeGallery. With any other request code, it is read from "select_result"
        // whenever data is present. In both cases the adapter gets the new list and is set on the
        // grid again so the grid redraws.
        if (requestCode == BaseValue.requestCodeCrop) {
            if (resultCode == BaseValue.requestCodeGallery) {
                imageUrls = data.getStringArrayListExtra("image_urls");
                photoAdapter.setImageUrls(imageUrls);
                mGvPhoto.setAdapter(photoAdapter);
            }

        } else {
            if (data != null) {
                imageUrls = data.getStringArrayListExtra("select_result");
                photoAdapter.setImageUrls(imageUrls);
                mGvPhoto.setAdapter(photoAdapter);
            }
        }
    }


    /**
     * 显示评论成功
     */
    @Override
    public void showPublishSuccess() {
        // Sends typeStatusTen back to the calling screen and deletes the camera directory before
        // closing.
        loadingDialog.dismiss();
        setResult(BaseValue.typeStatusTen);
        FileUtil.deleteFile(new File(ImageUtils.CAMERA_DIR));
        finish();
    }

    /**
     * 加载完成
     */
    @Override
    public void finishPublish() {
        // Ends only the loading state, so the screen and the entered content stay.
        loadingDialog.dismiss();
    }

    /**
     * 显示评论详情[追评]
     */
    @Override
    public void showCommentDetail(CommentDetailBean commentDetailBean) {

      mRbAddComment.setRating(commentDetailBean.getStar());
      mTvCommentDate.setText(commentDetailBean.getCommentDate());
      mTvComment.setText(commentDetailBean.getComment());
    }

    @Override
    public void hideLoading() {
        CommonUtil.handleTokenExpired(this);
    }

}
