/*
 * A full-screen gallery that pages through the image URLs passed in the "image_urls" extra. It
 * starts at "image_index", or at the saved position after recreation. An inner
 * `FragmentStatePagerAdapter` builds one `ImageDetailFragment` per URL. The page listener keeps
 * the "n of count" indicator, `currentIndex` and `currentUrl` in step with the visible page.
 * `browse_type` 1 enables deleting the current image, and `showMenuIcon` enables saving it to the
 * gallery through Glide. Pressing back, or deleting the only image, hands the possibly shortened
 * list back with `setResult`.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.ByteBufferUtil;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.fragment.ImageDetailFragment;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.ImageUtils;
import com.elrirel.luxury.market.view.HackyViewPager;

import java.io.IOException;
import java.util.ArrayList;

public class ImagePagerActivity extends BaseCompatActivity implements
        View.OnClickListener {
    /**
     * Only the page to open on. It is restored from "STATE_POSITION" when available, otherwise
     * taken from the intent.
     */
    private int currentPosition;
    private int imageType;
    /**
     * The same list object is given to the adapter, so removals made here also change what the
     * adapter pages over.
     */
    ArrayList<String> imageUrls;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.pager)
    HackyViewPager mPager;

    @InjectView(R.id.indicator)
    TextView mIndicator;

    @InjectView(R.id.tv_menu_name)
    TextView mTvDelete;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvMenuIcon;
    /**
     * 1 shows the delete entry; any other value hides it.
     */
    private int browseType;
    ImagePagerAdapter adapter;
    /**
     * The URL of the visible page, used by the save button. It starts as the first URL and is
     * updated on each page change.
     */
    private String currentUrl;
    private boolean showMenuIcon;

    private final String logTag = "ImagePagerActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText("图册");
        mLlBack.setOnClickListener(this);

        if (savedInstanceState == null) {
            currentPosition = getIntent().getIntExtra("image_index", 0);
        }
        // `imageUrls` is null if the extra is absent; the adapter then reports zero pages.
        imageType = getIntent().getIntExtra("image_type", 0);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        browseType = getIntent().getIntExtra("browse_type", 0);
        showMenuIcon = getIntent().getBooleanExtra("showMenuIcon", false);
        adapter = new ImagePagerAdapter(getSupportFragmentManager());

        adapter.setImageUrls(imageUrls);
        mPager.setAdapter(adapter);
        if (browseType == 1) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setText(getResources().getString(R.string.tx_delete));
            mTvDelete.setOnClickListener(this);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
        if (showMenuIcon) {
            mIvSearchIcon.setVisibility(View.VISIBLE);
            mIvSearchIcon.setImageDrawable(getResources().getDrawable
                    (R.drawable.btn_selector_image_save));
            mIvSearchIcon.setOnClickListener(this);
            mIvMenuIcon.setOnClickListener(this);
        }
        // Always starts at "1". If `currentPosition` is not 0, the `setCurrentItem` call below
        // selects another page and fires `onPageSelected`, which corrects the text. For that
        // reason the listener is registered before the jump.
        final String text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());

        mIndicator.setText(text);
        if (imageUrls != null && imageUrls.size() > 0) {
            currentUrl = imageUrls.get(0);
        }


        // 切换ViewPager时更新指示器并获取当前url
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Recorded for the delete action, which removes the entry at this index.
                currentIndex = i;
                final String text = getString(R.string.viewpager_indicator, i + 1, imageUrls.size());

                mIndicator.setText(text);
                currentUrl = imageUrls.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mPager.setCurrentItem(currentPosition);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible page so a recreated activity reopens on it instead of the intent's
        // index.
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    /**
     * Holds a reference to the activity's URL list rather than a copy. `getItem` reads it
     * directly, so the list must not be shorter than the pager expects.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        public void setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            // Calling this after a removal makes the pager requery `getCount` and the item
            // positions.
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // `POSITION_NONE` makes the pager drop and rebuild every page on
            // `notifyDataSetChanged`, so after a delete each page shows the entry now at its
            // position.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {

            String url = imageUrls.get(position);
            int imageType = ImagePagerActivity.this.imageType;
            // Each fragment receives the whole list as well as its own URL and the image type from
            // the intent.
            return ImageDetailFragment.newInstance(imageUrls, url, imageType);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search_icon:
                // `SIZE_ORIGINAL` asks Glide for the full-resolution image instead of one scaled
                // to a view.
                RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL);
                // A URL ending in "gif" (case-sensitive) is loaded as a GIF, and its raw buffer
                // bytes are saved so the animation is kept. Every other URL is decoded and saved
                // as a bitmap.
                if (currentUrl.endsWith("gif")) {
                    Glide.with(this).asGif()
                            .load(currentUrl)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    ToastUtil.show(e.getMessage());
                                    // Returning true tells Glide the failure is handled, so the
                                    // target's own failure callback is not invoked.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide deliver the resource to the
                                    // `SimpleTarget` below.
                                    return false;
                                }
                            })
                            .apply(options).into(new SimpleTarget<GifDrawable>() {

                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            // Copies the GIF's source buffer into a byte array for
                            // `ImageUtils.saveGifBytes`.
                            byte[] bytes = ByteBufferUtil.toBytes(resource.getBuffer());
                            ImageUtils.saveGifBytes(ImagePagerActivity.this, bytes);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }
                    });
                } else
                    Glide.with(this).asBitmap()
                            .load(currentUrl).apply(options).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // A write failure is printed and its message shown as a toast.
                                ImageUtils.saveBitmapToGallery(ImagePagerActivity.this,resource);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.show(e.getMessage());
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }
                    });
                break;
            case R.id.tv_menu_name:
                try {
                    // Deleting the only image leaves an empty list, which is returned as the
                    // result before closing.
                    if (currentIndex == 0&&1==imageUrls.size()) {
                        imageUrls.remove(currentIndex);
                        Intent intent = new Intent();
                        intent.putExtra("image_urls", imageUrls);
                        setResult(BaseValue.requestCodeGallery, intent);
                        finish();
                    } else {
                        // For example, with three images and index 0 deleted, two remain. The
                        // indicator reads "1" of 2 and `currentUrl` becomes the former second
                        // image.
                        imageUrls.remove(currentIndex);
                        adapter.setImageUrls(imageUrls);

                        final String text = getString(R.string.viewpager_indicator, currentIndex + 1, imageUrls.size());
                        mIndicator.setText(text);
                        // When the removed image was on the last page the index equals the new
                        // size, and `currentUrl` is left unchanged.
                        if (currentIndex < imageUrls.size()) {
                            currentUrl = imageUrls.get(currentIndex);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Index errors are only printed; the list and pager stay as they were at that
                    // point.
                    e.printStackTrace();
                }
                break;
            case R.id.iv_menu_icon:
                Toast.makeText(this, "share", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Index of the selected page. It stays 0 until `onPageSelected` first fires, which matches the
     * first page when no start position is given.
     */
    private int currentIndex;

    /**
     * 重写back按键，返回最终处理结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the current list, including any deletions, is returned under
        // `BaseValue.requestCodeGallery` as the result code. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("image_urls", imageUrls);
            setResult(BaseValue.requestCodeGallery, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
