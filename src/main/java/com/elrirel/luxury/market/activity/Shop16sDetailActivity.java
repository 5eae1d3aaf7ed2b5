/*
 * Shows one business's detail screen: a banner, a two-tab pager with a booth list and an
 * introduction page, and buttons for back, dialing the business and opening a map. start passes a
 * BusinessBean extra, and initView takes the id, name and coordinates from it. Two network replies
 * reach handler in a fixed order: the booths reply fills selectCarList and starts the detail
 * request, and the detail reply fills business, closes the loading dialog and builds the pager in
 * bindViews. The call and map buttons go through the permissions dispatcher, which calls back
 * callPhone, openMap or a denial dialog.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.fragment.BriefIntroductionFragment;
import com.elrirel.luxury.market.fragment.FindForYouFragment;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StatusBarCompat;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ViewPagerFixed;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 16商家详情界面
 */
public class Shop16sDetailActivity extends BaseCompatActivity implements View.OnClickListener {


    /**
     * The extra key businessBean must match the key initView reads back with getSerializableExtra.
     */
    public static void start(Context context, BusinessBean businessBean) {
        Intent intent = new Intent(context, Shop16sDetailActivity.class);
        intent.putExtra("businessBean", businessBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop16s_detail;
    }

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    @InjectView(R.id.tb_shop)
    TabLayout mTabShop;

    @InjectView(R.id.main_vp_container)
    ViewPagerFixed viewPager;

    @InjectView(R.id.ll_customer_service)
    LinearLayout mLlCustomerService;

    @InjectView(R.id.ll_location)
    LinearLayout mLlLocation;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;

    @InjectView(R.id.tv_title)
    TextView mTvTile;

    @InjectView(R.id.iv_banner_img)
    ImageView mBannerImg;

    private FindForYouFragment findForYouFragment;
    private BriefIntroductionFragment briefIntroductionFragment;


    /**
     * Starts empty and is replaced as a whole by the booths reply; if that reply has success
     * false, FindForYouFragment gets this empty list.
     */
    ArrayList<SelectCarBean> selectCarList = new ArrayList<>();
    List<String> pageTitles = new ArrayList<>();
    private int businessId;
    private String businessName;
    /**
     * An empty default bean, so bindViews and openMap still have an object when the detail reply
     * carries no businessBooth.
     */
    private BusinessBean business = new BusinessBean();
    /**
     * Set only in bindViews from the detail reply's bean, not from the bean passed in the intent.
     */
    private String businessPhone;
    private Dialog loadingDialog;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The map coordinates come from the intent's bean and are never overwritten by the detail
     * reply.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Only the id, name and coordinates are taken from the passed bean; the rest of business
        // comes from the detail reply.
        if (getIntent() != null) {
            BusinessBean b = (BusinessBean) getIntent().getSerializableExtra("businessBean");
            businessId = b.getBusinessId();
            businessName = b.getBusinessName();
            mTvTile.setText(businessName);
            latitude = b.getLatitude();
            longitude = b.getLongitude();
        }

        // Starts the request chain: booths, then business detail, then bindViews. Replies arrive
        // as messages on handler, so they run after initView returns, when initViews has already
        // created loadingDialog.
        loadBooths();
        initViews();
    }


    /**
     * 加载商家信息
     */
    private void loadBusinessDetail() {
        // The request body is {"businessId": id}; if put fails the trace is printed and the
        // request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "booth/get_business_id_web";

        // HANDLE_WHAT2 tags the reply so handleMessage routes it to the detail branch.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT2);

    }

    /**
     * 加载商家档口信息
     */
    private void loadBooths() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "booth/get_commodity_business_web";
        // HANDLE_WHAT1 routes the reply to the booths branch, which alone calls
        // loadBusinessDetail, so the two requests run one after the other.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);

    }

    private void initViews() {

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));

        mLlCustomerService.setOnClickListener(this);
        mLlLocation.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        // The detail branch of handler closes this dialog just before bindViews.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

    }


    private void bindViews() {

        // Each call appends two fragments and two titles, so this must run only once; a second
        // call would give four tabs.
        businessPhone = business.getBusinessPhone();

        // The bean holds a relative image path, which is joined to baseUrl.
        GlideUtil.loadImage(this, mBannerImg, BaseValue.baseUrl + business.getBannerImage());

        // Uses the list stored by the booths reply, which is why the booths request has to finish
        // before the detail request.
        findForYouFragment = FindForYouFragment.newInstance(selectCarList);
        fragments.add(findForYouFragment);

        briefIntroductionFragment = BriefIntroductionFragment.newInstance(business.getContentUrl());
        fragments.add(briefIntroductionFragment);

        // Titles go in the same order as the fragments, so the adapter pairs them by index: tab 0
        // is the booth list, tab 1 the introduction.
        pageTitles.add(getString(R.string.string_find_you));
        pageTitles.add(getString(R.string.string_sixteen_brief_introduction));


        // 构建适配器
        BaseFragmentStateAdapter myPagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, pageTitles);

        // 设置适配器
        viewPager.setAdapter(myPagerAdapter);
        // 设置TabLayout和ViewPager
        mTabShop.setupWithViewPager(viewPager);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_customer_service:
                // The dispatcher calls callPhone at once if the permission is held; otherwise the
                // result arrives later through onRequestPermissionsResult.
                Shop16sDetailActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this);
                break;
            case R.id.ll_location:
                Shop16sDetailActivityPermissionsDispatcher.openMapWithPermissionCheck(this);
                break;
            default:

                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * thread's looper and handleMessage may update views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both reply types are read as a JSONObject with a boolean success and, on success, a
            // nested json object.
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<ArrayList<SelectCarBean>>() {
                        }.getType();
                        // Parses the json.businessBooths array through Gson into SelectCarBean
                        // items, replacing the previous list.
                        selectCarList = gson.fromJson(object.getJSONObject("json").getJSONArray("businessBooths").toString(), type);

                    }
                    // Runs even when success is false, so the detail request still goes out; a
                    // JSONException above skips it and bindViews never runs.
                    loadBusinessDetail();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (object.getBoolean("success")) {
                        JSONObject json = object.getJSONObject("json");
                        if (json.has("businessBooth")) {
                            // Without a businessBooth entry, business keeps its previous value.
                            business = gson.fromJson(json.getJSONObject("businessBooth").toString(), BusinessBean.class);
                        }
                    }

                    // The dialog is closed whether or not success was true, then the pager is
                    // built from whatever business now holds.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    bindViews();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    };


    /**
     * 拨打电话
     */
    void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + businessPhone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request code 1 to the call action and 2 to the map action.
        Shop16sDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Shown by the dispatcher only when the phone permission is denied and the system says no
     * rationale should be shown; the positive button opens this app's system settings page.
     */
    void showCallPermissionDeniedDialog() {
        new AlertDialog.Builder(this).setTitle("权限申请失败")
                .setCancelable(false)
                .setMessage("我们需要的电话权限被您拒绝或者系统发生错误申请失败，请到设置页面手动授权，否则功能无法正常使用！\n 设置路径:系统设置->豪车超市->权限")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", Shop16sDetailActivity.this.getPackageName(), null));
                startActivityForResult(intent, 100);
            }
        }).create().show();

    }

    void openMap() {
        // The business name is sent under the key vehicleName, while the coordinates come from the
        // intent's bean.
        Intent intent = new Intent(this, CheckMapActivity.class);
        intent.putExtra("vehicleName", business.getBusinessName());
        intent.putExtra("location", business.getAddress());
        intent.putExtra("cityName", business.getCityName());
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }


    /**
     * Same flow as the call dialog, shown for a denied location permission.
     */
    void showLocationPermissionDeniedDialog() {
        new AlertDialog.Builder(this).setTitle("权限申请失败")
                .setCancelable(false)
                .setMessage("我们需要的定位权限被您拒绝或者系统发生错误申请失败，请到设置页面手动授权，否则功能无法正常使用！\n 设置路径:系统设置->豪车超市->权限")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", Shop16sDetailActivity.this.getPackageName(), null));
                startActivityForResult(intent, 100);
            }
        }).create().show();

    }

}
