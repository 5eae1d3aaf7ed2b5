/*
 * Drives the home screen: a pull-to-refresh list with a header holding an image carousel and a
 * grid of shortcuts, plus search, share and red-packet icons. A refresh asks the presenter to load
 * home data, and the view callbacks showCarousels and showHomeData fill the header and list. For
 * item-type-5 entries the fragment starts MyIntentService with the user position from a one-shot
 * location fix. DistanceReceiver writes each result into the adapter and requests the next
 * position. A connectivity receiver reloads on reconnect or shows cached data when offline.
 */
package com.elrirel.luxury.market.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.DfHmgActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.activity.Shop16sActivity;
import com.elrirel.luxury.market.activity.Shop16sDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingGuideActivity;
import com.elrirel.luxury.market.bean.HomeDataBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.CarouselsBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.home.HomeFragmentContract;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.presenter.home.HomeFragmentPresenter;
import com.elrirel.luxury.market.service.MyIntentService;
import com.elrirel.luxury.market.ui.commodity.CarTreasureIntegralActivity;
import com.elrirel.luxury.market.ui.home.adapter.HomeAdapter;
import com.elrirel.luxury.market.ui.home.adapter.ItemAdapter;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.marketActivities.RedPacketActivity;
import com.elrirel.luxury.market.util.ACache;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.widget.dialog.RedPacketDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 主页
 */

public class HomeFragment extends BaseMVPCompatFragment<HomeFragmentContract.HomeFragmentPresenter, HomeFragmentContract.IHomeFragmentModel>
        implements View.OnClickListener, AdapterView.OnItemClickListener, HomeFragmentContract.IHomeFragmentView, OnRefreshListener, OnBannerListener {
    /**
     * Fields tagged with InjectView are assigned directly by HomeFragment$$ViewInjector.inject and
     * cleared by its reset, so they cannot be private.
     */
    @InjectView(R.id.ll_view_top)
    LinearLayout mLlViewTop;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_icon)
    ImageView mIvShare;
    @InjectView(R.id.iv_search)
    ImageView mIvSearch;
    @InjectView(R.id.tv_location)
    TextView mTvLocation;
    @InjectView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The grid lives in bannerView, not in the fragment layout, so initView finds it by hand.
     */
    private GridView functionGrid;
    @InjectView(R.id.iv_redpacket)
    ImageView mIvRedpacket;
    private Banner banner;
    private HomeAdapter homeAdapter;
    /**
     * Holds only the carousel entries that had a non-empty image, in the same order as the URLs
     * given to the banner. A banner click position therefore indexes straight into this list.
     */
    private List<CarouselsBean> carouselList;
    /**
     * Only the initial empty list given to HomeAdapter. showHomeData's parameter of the same name
     * shadows it, so later data reaches the adapter through setNewData.
     */
    private List<HomeDataBean> homeDataItems;
    private View bannerView;
    private DistanceReceiver distanceReceiver;
    /**
     * One Intent is reused for every distance request, so each startService sends whatever extras
     * were last put on it.
     */
    private Intent serviceIntent;
    /**
     * Null until the first location callback, and (0,0) after a failed fix.
     */
    private LatLng userLatLng;
    private MyMapLocationListener locationListener;
    public AMapLocationClient locationClient = null;
    private ChildListener childListener;
    ConnectivityManager connectivityManager;
    /**
     * The last non-empty list passed to showHomeData. DistanceReceiver reads the next business
     * entry from it.
     */
    ArrayList<HomeDataBean> homeDataList = new ArrayList<>();

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters here. The lists, adapter and serviceIntent exist before any receiver is
     * registered, and mRefreshLayout has its listener before networkReceiver is registered.
     * Registering for the sticky CONNECTIVITY_ACTION can deliver the current state immediately and
     * call autoRefresh.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        CommonUtil.initTopTitle(context, mLlViewTop);
        distanceReceiver = new DistanceReceiver();
        IntentFilter intentFilter = new IntentFilter("com.elrirel.luxury.market.distance");
        context.registerReceiver(distanceReceiver, intentFilter);
        mTvTitle.setText(getResources().getString(R.string.tx_home_title));
        carouselList = new ArrayList<>();
        homeDataItems = new ArrayList<>();
        serviceIntent = new Intent(context, MyIntentService.class);
        mRefreshLayout.setOnRefreshListener(this);
        connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(homeAdapter = new HomeAdapter(homeDataItems, getActivity()));
        childListener = new ChildListener();
        mRecyclerView.addOnItemTouchListener(childListener);
        // Inflated without a parent. It becomes the adapter header only once showCarousels has at
        // least one image.
        bannerView = View.inflate(getActivity(), R.layout.view_home_banner, null);
        functionGrid = (GridView) bannerView.findViewById(R.id.gv_icon);
        // Icons and names come from two parallel resource arrays. The position that onItemClick
        // switches on is an index into them, so reordering the arrays changes which screen each
        // shortcut opens.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_function_icon);
        String[] strings = getResources().getStringArray(R.array.home_function_name);
        ItemAdapter itemAdapter = new ItemAdapter(typedArray, strings, getActivity());
        functionGrid.setAdapter(itemAdapter);
        functionGrid.setOnItemClickListener(this);
        banner = (Banner) bannerView.findViewById(R.id.banner);
        // The loader hands each slide's URL string to GlideUtil, and the delay is in milliseconds,
        // so slides change every three seconds.
        banner.setBannerStyle(1)
                //设置自定义的图片加载器
                .setImageLoader(new bannerLoader())
                //设置轮播时间
                .setDelayTime(3000)
                .setIndicatorGravity(7);
        banner.setOnBannerListener(this);
        mIvSearch.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvRedpacket.setOnClickListener(this);
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initLocation();

    }

    //初始化定位
    private void initLocation() {
        // Requests a single fix, so the client stops after one result. networkReceiver calls
        // startLocation again whenever connectivity returns, which gives a fresh fix after a
        // reconnect.
        locationListener = new MyMapLocationListener();
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);  // 设置是否返回地址信息
        option.setOnceLocation(true);  //设置是否只定位一次
        option.setWifiActiveScan(true); // 设置是否强制刷新WIFI
        option.setMockEnable(false);  // 设置是否允许模拟位置
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; iv_icon is the share icon, mIvShare.
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), CommonSearchActivity.class));
                break;
            case R.id.iv_icon:
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(getString(R.string.app_name));
                shareBean.setText(getString(R.string.tv_share_app, "http://download.store.example/app/"));
                shareBean.setImageUrl("http://download.store.example/app_logo1.jpg");
                shareBean.setUrl("http://download.store.example/app/");
                new ShowShare(getActivity()).share(shareBean);
                break;
            case R.id.iv_redpacket:
                // Login state is the boolean stored under isLogin, defaulting to false, so a
                // missing value sends the user to the login screen.
                if (SpUtils.getBoolean("isLogin", false)) {
                    RedPacketActivity.start(getActivity(), "1");
                } else {
                    LoginActivity.start(getActivity());
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the shortcut resource arrays. Positions 1 and 2 open the
        // same screen with carType 2 and 1 respectively, and positions above 4 do nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(context, DfHmgActivity.class));
                break;
            case 1:
                Intent intent = new Intent(context, LuxuryShoppingActivity.class);
                intent.putExtra("carType", 2);
                startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(context, LuxuryShoppingActivity.class);
                intent1.putExtra("carType", 1);
                startActivity(intent1);
                break;
            case 3:
                startActivity(new Intent(context, CarTreasureIntegralActivity.class));
                break;
            case 4:
                startActivity(new Intent(context, ShoppingGuideActivity.class));
                break;

        }

    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Builds a new presenter on every call.
        return HomeFragmentPresenter.newInstance();
    }

    @Override
    public void hideLoading() {

    }

    //轮播图
    @Override
    public void showCarousels(List<CarouselsBean> carousels) {
        // Filters out entries without an image and prefixes baseUrl, keeping url and carouselList
        // parallel. Example: entries A("a.jpg"), B(""), C("c.jpg") give url [baseUrl+"a.jpg",
        // baseUrl+"c.jpg"] and carouselList [A, C], so banner position 1 maps to C.
        List<String> url = new ArrayList<>();
        carouselList.clear();
        for (CarouselsBean carelousBean : carousels) {
            if (!TextUtils.isEmpty(carelousBean.getImage())) {
                url.add(BaseValue.baseUrl + carelousBean.getImage());
                carouselList.add(carelousBean);
            }}
        // With no usable image the banner keeps its old images and the header is left as it was.
        // The header-count check stops repeated refreshes from adding bannerView twice.
        if (url.size() > 0) {
            banner.setImages(url);
            //调用开始轮播
            banner.start();
            if(homeAdapter.getHeaderLayoutCount()<1){
                homeAdapter.addHeaderView(bannerView);}

        }

    }

    //首页的上拉加载下来刷新
    @Override
    public void showHomeData(ArrayList<HomeDataBean> homeDataItems) {
        // The refresh is finished and the red packet is checked even when the data is null or
        // empty. In that case the adapter keeps its current list.
        mRefreshLayout.finishRefresh(true);
        showRedPacket();
        if (null == homeDataItems || homeDataItems.size() == 0) {
            return;
        }
        homeAdapter.setNewData(homeDataItems);
        homeDataList=homeDataItems;
        // Sends one request per type-5 entry, each carrying that entry's adapter index as
        // position. If no location has arrived yet, the method returns at the first such entry, so
        // none is sent.
        for (int i = 0; i < homeDataItems.size(); i++) {
            if (homeDataItems.get(i).getItemType() == 5) {
                if (userLatLng == null) {
                    return;
                }
                serviceIntent.putExtra("locationLatLng", userLatLng.latitude);
                serviceIntent.putExtra("locationLongitude", userLatLng.longitude);
                serviceIntent.putExtra("position", i);
                serviceIntent.putExtra("businessId", homeDataItems.get(i).getBusinessBean().getBusinessBoothId());
                // The business name sent is the address and business name joined with no
                // separator.
                serviceIntent.putExtra("businessName", homeDataItems.get(i).getBusinessBean().getAddress() + homeDataItems.get(i).getBusinessBean().getBusinessName());
                serviceIntent.putExtra("cityName",homeDataItems.get(i).getBusinessBean().getCityName());
                context.startService(serviceIntent);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * Shows the dialog at most once per day-of-month value by comparing the day stored under
     * lastDay with today's. Example: stored "14" on the 15th shows the dialog and stores "15".
     * Opening again on the 15th of a later month counts as already shown.
     */
    private void showRedPacket() {

        Calendar c = Calendar.getInstance();
        // A missing stored value (null) never equals a day number, so the first run always shows
        // the dialog.
        if (!TextUtils.equals(SpUtils.getStringFromFile("app_configuration", "lastDay", null), c.get(Calendar.DAY_OF_MONTH) + "")) {
            final RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity());
            final AnimatorSet set = new AnimatorSet();
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.25f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.25f);
            redPacketDialog.getRedPacketImage().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = redPacketDialog.getRedPacketImage().getMeasuredWidth();

            // Moves the image right by half the screen, minus half its width, plus 40% of its
            // width. Example: screen 1080 and width 400 give 540 - 200 + 160 = 500 px, while it
            // also shrinks to a quarter and drops 300 px.
            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0, (float) (DensityUtil.getScreenWidth(context) / 2 - width / 2 + width * 0.4));

            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0, (float) 300);


            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(redPacketDialog.getRedPacketImage(), scaleX,
                    scaleY, translationX, translationY);
            // The animation only runs when the close button is tapped. Its end dismisses the
            // dialog and reveals mIvRedpacket.
            set.playTogether(objectAnimator);
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(500);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    redPacketDialog.dismiss();
                    mIvRedpacket.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);

                }
            });
            redPacketDialog.getRedPacketImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged in: opens the red packet screen and closes the dialog. Otherwise:
                    // opens login and leaves the dialog up.
                    if (SpUtils.getBoolean("isLogin", false)) {
                        RedPacketActivity.start(getActivity(), "1");
                        redPacketDialog.dismiss();
                        mIvRedpacket.setVisibility(View.VISIBLE);
                    } else {
                        LoginActivity.start(getActivity());
                    }
                }
            });
            redPacketDialog.getCloseButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding the button prevents a second tap from restarting the animation
                    // mid-run.
                    redPacketDialog.getCloseButton().setVisibility(View.GONE);
                    set.start();
                }
            });
            redPacketDialog.show();
            // The day is stored when the dialog is shown, not when it is dismissed, so another
            // refresh the same day skips straight to the icon.
            SpUtils.putStringInFile("app_configuration", "lastDay", c.get(Calendar.DAY_OF_MONTH) + "");
        } else {
            // Already shown for this day: only the small icon appears.
            mIvRedpacket.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Handles one distance result. It writes latitude, longitude and distance into the business
     * bean at the broadcast position, redraws that row, then requests position + 1. Example: with
     * 6 items, a result for 3 requests 4, and a result for 5 stops because 6 is not below 6.
     */
    class DistanceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                float distance = intent.getFloatExtra("distance", 0);
                int position = intent.getIntExtra("position", -1);
                // A missing position defaults to -1 and is dropped along with any index beyond the
                // current adapter data.
                if (position < 0 || position >= homeAdapter.getData().size()) {
                    return;
                }
                double latitude = intent.getDoubleExtra("latitude", 0);
                double longitude = intent.getDoubleExtra("longitude", 0);
                homeAdapter.getData().get(position).getBusinessBean().setLatitude(latitude);
                homeAdapter.getData().get(position).getBusinessBean().setLongitude(longitude);
                homeAdapter.getData().get(position).getBusinessBean().setDistance(distance);
                homeAdapter.notifyItemChanged(position);
                homeAdapter.notifyItemRangeChanged(position,position);
                position += 1;
                // Checks both lists because the adapter data may have been replaced by cached data
                // and differ in length from homeDataList.
                if (userLatLng != null && position < homeAdapter.getData().size() && position < homeDataList.size()) {
                    serviceIntent.putExtra("locationLatLng", userLatLng.latitude);
                    serviceIntent.putExtra("locationLongitude", userLatLng.longitude);
                    serviceIntent.putExtra("position", position);
                    serviceIntent.putExtra("businessName", homeDataList.get(position).getBusinessBean().getAddress() + homeDataList.get(position).getBusinessBean().getBusinessName());
                    serviceIntent.putExtra("cityName", homeDataList.get(position).getBusinessBean().getCityName());
                    context.startService(serviceIntent);
                }
            }
        }
    }

    /**
     * Reads the list stored under home_data. A null or empty result leaves the adapter unchanged.
     */
    private void loadCachedHomeData() {
        ACache aCache = ACache.get(MyApplication.getInstance());
        ArrayList<HomeDataBean> cacheDatas =
                (ArrayList<HomeDataBean>) aCache.getAsObject("home_data");
        if (null == cacheDatas || cacheDatas.size() == 0) {
            return;
        }
        homeAdapter.setNewData(cacheDatas);
    }

    /**
     * A zero error code counts as success and updates the city label and userLatLng. Any other
     * code stores (0,0), which ChildListener's positive-coordinate check excludes. A null location
     * changes nothing.
     */
    class MyMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation mapLocation) {
            if (mapLocation != null) {
                if (mapLocation.getErrorCode() == 0) {
                    mTvLocation.setText(mapLocation.getCity());
                    userLatLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                } else {
                    userLatLng = new LatLng(0, 0);
                }
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment. The path is the URL string built in
     * showCarousels.
     */
    static class bannerLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);

        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            GlideUtil.loadImage(context, imageView, path);
        }
    }

    /**
     * 网络监听广播
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Offline: shows cached data. Online: autoRefresh reaches onRefresh and reloads, and
        // startLocation requests a new one-shot fix.
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    loadCachedHomeData();
                } else {
                    mRefreshLayout.autoRefresh();
                    locationClient.startLocation();
                }
            }
        }
    };

    /**
     * Handles clicks on child views inside list rows. The top view of a type-5 row opens the shop
     * list. A content tap chooses a detail screen by item type: 1 or 2 shopping detail, 3 or 4
     * news, and any other type shop detail with the business bean.
     */
    class ChildListener extends OnItemChildClickListener {

        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HomeDataBean homeDataBean = (HomeDataBean) baseQuickAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.top:
                    if (homeDataBean.getItemType() == 5) {
                        Intent intent = new Intent(getActivity(), Shop16sActivity.class);
                        // Coordinates are passed only when both are positive, so a missing fix or
                        // a failed (0,0) fix opens the list without them.
                        if (userLatLng != null && userLatLng.latitude > 0 && userLatLng.longitude > 0) {
                            intent.putExtra("locationLatLng", userLatLng.latitude);
                            intent.putExtra("locationLongitude", userLatLng.longitude);
                        }
                        startActivity(intent);
                    }
                    break;

                case R.id.content:
                    if (homeDataBean.getItemType() == 1 || homeDataBean.getItemType() == 2) {

                        SelectCarBean selectCarBean = homeDataBean.getSelectCarBean();
                        // Module 1 maps to levelOne, 2 to levelTwo, and anything else leaves type
                        // at 0.
                        int type =0;
                        if(1==selectCarBean.getModule()){
                            type =BaseValue.levelOne;
                        }else if(2==selectCarBean.getModule()){
                            type =BaseValue.levelTwo;
                        }
                        ShoppingDetailActivity.start(getActivity(), selectCarBean.getDetailId(), selectCarBean.getTeletextHtml(), selectCarBean.getCommodityId(),type,
                                ShoppingDetailActivity.defaultTab);
                    } else if (homeDataBean.getItemType() == 3 || homeDataBean.getItemType() == 4) {
                        NewsBean newsBean = homeDataBean.getNewsBean();
                        NewsDetailActivity.start(getActivity(), newsBean);
                    } else {
                        BusinessBean businessBoothBean = homeDataBean.getBusinessBean();
                        Shop16sDetailActivity.start(getActivity(), businessBoothBean);
                    }

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on context in initView and must be unregistered on the
        // same context. networkReceiver is set by its field initializer, so that check always
        // passes.
        if (null != networkReceiver) {
            context.unregisterReceiver(networkReceiver);
        }
        if (null != distanceReceiver) {
            context.unregisterReceiver(distanceReceiver);
        }
        if (null != locationListener)
            locationListener = null;
        // The receivers are unregistered first, so no connectivity broadcast can call
        // startLocation on the client after it is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (null != childListener) {
            mRecyclerView.removeOnItemTouchListener(childListener);
            childListener = null;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes carouselList, which is parallel to the banner images.
        if(carouselList.size()>=1){
          CarouselsBean carousel = carouselList.get(position);
           String carouseType =carousel.getType();
           String title=carousel.getTitle();
           String url;
            // Type "6" uses html as a complete URL; every other type is relative and gets baseUrl
            // in front.
            if("6".equals(carouseType)){
                url =carousel.getHtml();
            }else {
                url=BaseValue.baseUrl+carousel.getHtml();
            }
            // URLs with this custom prefix go to whatever app handles ACTION_VIEW for them. All
            // others open in BannerDetailActivity with the carousel title.
            if(url.startsWith("hmgcar")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else {
                BannerDetailActivity.start(activity,title,url);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both the pull gesture and autoRefresh land here. showHomeData or onRefreshComplete later
        // finishes the refresh animation.
        presenter.loadHome();
    }
}
