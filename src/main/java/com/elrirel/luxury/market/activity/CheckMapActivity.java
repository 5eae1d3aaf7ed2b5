/*
 * Shows a single target point on an AMap map and lets the user open route planning to it. initView
 * sets up the map view and starts a one-shot high-accuracy location request. It then reads the
 * target coordinates and labels from the intent, drops a marker there with its info window open,
 * and centres the camera on it. The info window's search icon starts NaviLineActivity with the
 * marker as the end point and the latitude/longitude fields as the start. Those fields are shared:
 * initView fills them from the intent, and onLocationChanged overwrites them with the device fix.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

/**
 * 查看地图
 */
public class CheckMapActivity extends BaseCompatActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.btn_location)
    ImageView mBtnLocation;
    private String location;
    private String vehicleName;
    private String cityName;
    /**
     * These fields hold the intent target, then the device position after a successful fix. The
     * navigation start point is read from here.
     */
    private double latitude;
    private double longitude;
    private UiSettings uiSettings;
    private AMap aMap;

    private String locationAddress;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    MapView mapView;
    MyLocationStyle locationStyle;

    private TextView addressView;
    private TextView locationView;
    private ImageView searchButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before getMap is used. The lifecycle
        // overrides at the bottom forward the remaining callbacks the same way.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(0);
        // The SDK's own location dot is hidden. The device position is only recorded in
        // onLocationChanged.
        locationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(locationStyle);

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mBtnLocation.setOnClickListener(this);
        // Location starts before the intent is read. Its result arrives later, asynchronously,
        // through onLocationChanged.
        startLocation();

        // 设置点击infoWindow事件监听器
        aMap.setOnInfoWindowClickListener(this);
        // 设置自定义InfoWindow样式
        aMap.setInfoWindowAdapter(this);
        //显示我的位置
        aMap.setMyLocationEnabled(true);
        //UI插件
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // 设置地图默认的比例尺是否显示
        uiSettings.setScaleControlsEnabled(true);
        //接收数据
        Intent intent = getIntent();
        if (getIntent() != null) {
            location = intent.getStringExtra("location");
            vehicleName = intent.getStringExtra("vehicleName");
            cityName = intent.getStringExtra("cityName");
            // A missing extra defaults to 0, which places the marker at latitude 0, longitude 0.
            latitude = getIntent().getDoubleExtra("latitude", 0);
            longitude = getIntent().getDoubleExtra("longitude", 0);
        }
        locationAddress = location;
        //目标地址的经纬度
        LatLng latLng = new LatLng(latitude, longitude);
        //添加标记
        addMarker(latLng);
        // changeLatLng only moves the centre. Zoom is left to the map, which addMarker has just
        // limited to level 18 or closer.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng/*移动地图中心到该位置*/(latLng));

    }

    /**
     * 开启定位
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //需要返回地址信息
        locationOption.setNeedAddress(true);
        //单次定位
        locationOption.setOnceLocation(true);
        //主动扫描WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * The title and snippet carry vehicleName and location, which fillInfoWindow later displays,
     * and showInfoWindow opens the bubble at once. setMinZoomLevel(18) stops the user from zooming
     * out below level 18 for the rest of the screen's life.
     */
    private void addMarker(LatLng latlng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.title(vehicleName).snippet(location);
        markerOption.perspective/*设置Marker覆盖物是否开启近大远小效果*/(true);
        markerOption.icon/*设置Marker覆盖物的图片*/(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_address));
        markerOption.draggable/*设置 Marker 是否可拖动*/(false);
        markerOption.setFlat(true);// 设置Marker覆盖物是否贴在地面上
        aMap.addMarker(markerOption).showInfoWindow();
        aMap.setMinZoomLevel(18);
    }

    @Override
    public void onClick(View v) {
        // mBtnLocation is registered with this listener too but has no case, so tapping it does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * getInfoWindow and getInfoContents build the same view, so the bubble looks the same
     * whichever one the SDK uses.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.item_near_location, null);
        fillInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    /**
     * The three view fields are overwritten on every call and only refer to the most recently
     * built window.
     */
    private void fillInfoWindow(Marker marker, View ifWindow) {
        addressView = (TextView) ifWindow.findViewById(R.id.tv_address);
        locationView = (TextView) ifWindow.findViewById(R.id.tv_location);
        searchButton = (ImageView) ifWindow.findViewById(R.id.iv_serach);
        // 标题
        String title = marker.getTitle();
        addressView.setText(title);
        // 详细内容
        String snippet = marker.getSnippet();
        locationView.setText(snippet);
        // The end point is copied from the marker when the window is built. The start point is
        // read from the fields when the icon is tapped, so a fix that arrived in between is used.
        // With no successful fix, start and end are the same target point.
        final double endLat, endLng;
        endLat = marker.getPosition().latitude;
        endLng = marker.getPosition().longitude;
        // 搜索路线
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckMapActivity.this, NaviLineActivity.class);
                intent.putExtra("endLat", endLat);
                intent.putExtra("endLng", endLng);
                intent.putExtra("startLat", latitude);
                intent.putExtra("startLng", longitude);
                startActivity(intent);
            }
        });
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.item_near_location, null);
        fillInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Only an error code of 0 updates the coordinates. A null or failed result leaves the previous
     * values, usually the intent target, in place.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Stopping and destroying the client ends the location work tied to this screen. Nulling it
     * makes the check skip a second cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
