/*
 * Shows a route as text only. initView reads start and end coordinates from the Intent and prints
 * each point. It also prints the straight-line distance between them, which
 * Location.distanceBetween computes. The back bar only finishes the activity.
 */
package com.elrirel.luxury.market.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.Locale;

/**
 * 路线：到门店的起点、终点坐标和两点直线距离。地图路线规划在此不可用（地图是替身），只显示文字。
 * 坐标由调用方以 startLat、startLng、endLat、endLng 传入，缺省为 0。
 */
public class NaviLineActivity extends BaseCompatActivity implements View.OnClickListener {

    private LinearLayout mLlTopTitle;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvStartPoint;
    private TextView mTvEndPoint;
    private TextView mTvDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_line;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLlTopTitle = (LinearLayout) findViewById(R.id.ll_top_title);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvStartPoint = (TextView) findViewById(R.id.tv_start_point);
        mTvEndPoint = (TextView) findViewById(R.id.tv_end_point);
        mTvDistance = (TextView) findViewById(R.id.tv_distance);

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText("路线");
        mLlBack.setOnClickListener(this);

        // A missing extra reads as 0, so a missing point is treated as 0,0 and the distance is
        // measured to that point rather than failing.
        double startLat = getIntent().getDoubleExtra("startLat", 0);
        double startLng = getIntent().getDoubleExtra("startLng", 0);
        double endLat = getIntent().getDoubleExtra("endLat", 0);
        double endLng = getIntent().getDoubleExtra("endLng", 0);

        mTvStartPoint.setText("起点：" + formatPoint(startLat, startLng));
        mTvEndPoint.setText("终点：" + formatPoint(endLat, endLng));
        // distanceBetween writes the distance in meters to results[0]. With a one-element array,
        // it fills in nothing else.
        float[] results = new float[1];
        Location.distanceBetween(startLat, startLng, endLat, endLng, results);
        mTvDistance.setText("直线距离：" + formatDistance(results[0]) + "（地图导航暂不可用）");
    }

    /**
     * 纬度,经度，保留 6 位小数，如 "30.657420, 104.065840"
     */
    private String formatPoint(double latitude, double longitude) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }

    /**
     * 不足 1 公里按米取整，如 "850米"；否则保留 2 位小数的公里数，如 "12.35公里"
     */
    private String formatDistance(float meters) {
        // For example, 849.6 m rounds to "850米" and 12345 m becomes "12.35公里". A value just under
        // 1000, such as 999.7, rounds up and shows as "1000米" rather than switching to kilometers.
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return String.format(Locale.US, "%.2f公里", meters / 1000f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
