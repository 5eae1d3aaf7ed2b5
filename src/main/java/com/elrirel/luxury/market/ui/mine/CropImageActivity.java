/*
 * Screen that shows a picture from a file path for cropping and saves the crop as the user's
 * avatar. initView decodes the file at a sample size fitted to the screen, rotates it by the angle
 * read from the file and hands it to the CropImageView. Tapping the save menu crops, writes the
 * result to the avatar path and asks the presenter to upload it. The presenter answers through
 * finishCrop, showUploadSuccess or hideLoading.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.BitmapUtil;
import com.common.sdk.widgets.cropimageview.CropImageView;
import com.elrirel.luxury.market.BaseMVPAppCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.CropImageContract;
import com.elrirel.luxury.market.presenter.mine.CropImagePresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.ImageUtils;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 裁剪图片
 */
public class CropImageActivity extends BaseMVPAppCompatActivity<CropImageContract.CropImagePresenter, CropImageContract.ICropImageModel> implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener, CropImageContract.ICropImageView {

    @InjectView(R.id.rl_clip_image)
    CropImageView mCropImageView;
    /**
     * Source picture as decoded in initView at the reduced sample size, before rotation.
     */
    private Bitmap bitmap;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView mTvSave;
    /**
     * Loading dialog opened on save. finishCrop and showUploadSuccess close it, and a failed save
     * closes it at once.
     */
    private Dialog loadingDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mTvSave.setOnClickListener(this);
        String imagePath = getIntent().getStringExtra("imageUrl");
        mCropImageView.setOnBitmapSaveCompleteListener(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size into outWidth and outHeight without
        // allocating pixels. The second pass, with inJustDecodeBounds reset, decodes at the chosen
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        options.inSampleSize = calculateInSampleSize(options, dm.widthPixels, dm.heightPixels);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // rotateBitmap turns the decoded picture by the orientation angle that BitmapUtil reads
        // from the file.
        mCropImageView.setImageBitmap(mCropImageView.rotateBitmap(bitmap, BitmapUtil.readPictureDegree(imagePath)));
    }

    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Divides the longer side by its matching screen side with integer division. Example: a
        // 4000x3000 picture on a 1080x1920 screen is wider than tall, so the result is 4000/1080 =
        // 3. BitmapFactory may round this down to a power of two.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // A picture that fits within the screen on both sides keeps sample size 1, full
        // resolution. A 2000x1000 picture on the same screen passes this test but gives 2000/1080
        // = 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }
        return inSampleSize;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name:
                // The dialog opens before the crop and save, which both run on the UI thread
                // inside this click.
                loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.tx_saving));
                // Crop output is fixed at 800x800 and saved at quality 100; uploadAvatar runs
                // only after the save succeeded.
                Bitmap bitmap = mCropImageView.getCropBitmap(800, 800, true);
                try {
                    // The file path is cameraDirectory + avatarFileName. On IOException the dialog
                    // closes, a failure toast appears, and break leaves the switch before
                    // uploadAvatar.
                    ImageUtils.saveBitmap(this, BaseValue.cameraDirectory + BaseValue.avatarFileName, bitmap, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                presenter.uploadAvatar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBitmapSaveComplete(File file) {

    }

    @Override
    public void onBitmapSaveFailed(File bitmapFile) {

    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        return CropImagePresenter.create();
    }

    @Override
    public void hideLoading() {
        CommonUtil.handleTokenExpired(this);
    }

    @Override
    public void finishCrop() {
        WeiboDialogUtils.closeDialog(loadingDialog);
        // Returns result code 10002 with no data. The dialog is closed before finish so that it
        // does not outlive the activity's window.
        setResult(10002, null);
        finish();
    }

    @Override
    public void showUploadSuccess() {
        WeiboDialogUtils.closeDialog(loadingDialog);
    }
}
