/*
 * Lets the user pick one or more images from the device gallery and returns their file paths to
 * the caller. initView reads the extras and builds the grid, then loads images straight away if
 * storage read permission is already granted; otherwise loadImages runs from
 * onRequestPermissionsResult. The images list backs the grid and selectedImages holds the chosen
 * paths; each tap updates them, refreshes the Done label and redraws the grid. finishWithResult is
 * the single exit that returns paths.
 */
package com.elrirel.luxury.market.common.image_selector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册图片选择：按时间倒序列出相册里的图片，单选模式点一张即返回，多选模式勾选后点“完成”返回。
 * 参数 max_select_count（最多张数）、select_count_mode（0 单选，1 多选）、default_list（已选路径）；
 * 结果以 RESULT_OK 返回，已选图片的路径在 "select_result"（ArrayList&lt;String&gt;）。
 */
public class MultiImageSelectorActivity extends BaseCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * These four keys are the contract with callers, so renaming any of them breaks every caller.
     */
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private static final String EXTRA_RESULT = "select_result";
    /**
     * In initView only MODE_MULTI is tested, and in onItemClick only MODE_SINGLE, so these two
     * values decide both paths.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;

    /**
     * Used to match the answer in onRequestPermissionsResult to this permission request.
     */
    private static final int REQUEST_READ_STORAGE = 110;

    private LinearLayout mLlTopTitle;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvDone;
    private GridView mGvImages;

    private int maxCount;
    private int mode;
    /**
     * Indices line up one-to-one with grid positions, so onItemClick and getView read the path by
     * position.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Keeps paths in the order they were picked, which is the order they are returned.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private ImageGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLlTopTitle = (LinearLayout) findViewById(R.id.ll_top_title);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDone = (TextView) findViewById(R.id.tv_menu_name);
        mGvImages = (GridView) findViewById(R.id.gv_images);

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText("选择图片");
        mLlBack.setOnClickListener(this);

        Intent intent = getIntent();
        // If the extra is missing the limit is 9, and values of 0 or below are raised to 1; for
        // example, a caller passing 0 gets maxCount 1.
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Default paths are used only in multi mode. They are not trimmed to maxCount or checked
        // against the gallery: with 12 defaults and a limit of 9, new picks are refused until four
        // are unticked, and a default path missing from the gallery is still returned.
        if (mode == MODE_MULTI && defaultList != null) {
            selectedImages.addAll(defaultList);
        }

        if (mode == MODE_MULTI) {
            mTvDone.setVisibility(View.VISIBLE);
            mTvDone.setOnClickListener(this);
            updateDoneText();
        } else {
            mTvDone.setVisibility(View.GONE);
        }

        // The adapter must exist before loadImages runs, because loadImages calls
        // notifyDataSetChanged on it.
        adapter = new ImageGridAdapter(this);
        mGvImages.setAdapter(adapter);
        mGvImages.setOnItemClickListener(this);

        // If permission is missing, the grid stays empty until the user answers the system dialog.
        if (hasStoragePermission()) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    private boolean hasStoragePermission() {
        // Below Android M, permissions are granted at install time, so no runtime check is needed
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取相册的权限，无法选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询相册中仍存在的图片文件，最新的在前
     */
    private void loadImages() {
        // Clearing first means a second load, for example after permission is granted, does not
        // add duplicate entries.
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // The media index can still list deleted files, so rows with no file on disk
                    // are skipped to avoid broken thumbnails.
                    if (path != null && new File(path).exists()) {
                        images.add(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This runs after the cursor is closed, whether or not the query succeeded, so the grid
        // always shows the current list.
        adapter.notifyDataSetChanged();
        if (images.isEmpty()) {
            Toast.makeText(this, "相册中没有图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDoneText() {
        // With two chosen out of a limit of 9, the label reads 完成(2/9).
        mTvDone.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single mode the tapped path is returned at once, and selectedImages is neither
        // consulted nor changed.
        String path = images.get(position);
        if (mode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWithResult(result);
            return;
        }
        // Matching is by path string, so tapping a picked image unticks it. Unticking is allowed
        // even at the limit, because this check runs before the limit check.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (selectedImages.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(path);
        }
        updateDoneText();
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        // Setting the result before finish makes sure the caller receives RESULT_OK together with
        // the paths.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back calls finish without setResult, so the caller gets the default canceled
                // result and no paths.
                finish();
                break;
            case R.id.tv_menu_name:
                // Returns a copy, so the caller's list does not share this activity's list.
                finishWithResult(new ArrayList<>(selectedImages));
                break;
        }
    }

    /**
     * 图片宫格，多选模式下已选的格子打勾
     */
    class ImageGridAdapter extends BaseAdapter {
        private Context context;

        ImageGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because paths have no numeric id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views reuse their ViewHolder from the tag, which saves repeating
            // findViewById on every scroll.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = images.get(position);
            GlideUtil.loadImage(context, holder.ivImage, new File(path));
            if (mode == MODE_MULTI) {
                holder.cbCheck.setVisibility(View.VISIBLE);
                // The check state is set on every bind, because a recycled cell still shows
                // whatever state it last had.
                holder.cbCheck.setChecked(selectedImages.contains(path));
            } else {
                holder.cbCheck.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds the two child views of one cell so each bind can update them directly.
     */
    static class ViewHolder {
        ImageView ivImage;
        CheckBox cbCheck;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
