/*
 * Lets the user choose a province and then a city in a right-hand drawer, and lists the vehicle
 * offices the server returns for that city. Province taps request cities, city taps record cityId
 * and the label, and the query button sends cityId. One Handler takes all three replies by what
 * code and parses each reply's json object into CityInfoBean with Gson. The activity is its own
 * drawer listener: it is added in initView and removed in onDestroy, and it keeps the drawer
 * locked shut unless the drawer is open.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.adapter.VehicleOfficeAdapter;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.bean.VehicleOfficeBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryVehicleOfficeActivity extends BaseCompatActivity implements DrawerLayout.DrawerListener, View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_selected_city)
    TextView mTvSelectedCity;
    @InjectView(R.id.rl_select_city)
    RelativeLayout mRlSelectCity;
    @InjectView(R.id.btn_query)
    Button mBtnQuery;
    @InjectView(R.id.lv_query_result)
    ListView mLvQueryResult;
    @InjectView(R.id.lv_city)
    ListView mLvCity;
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;
    @InjectView(R.id.lv_Province)
    ListView mLvProvince;
    /**
     * Replaced whole by each successful province or city reply, never merged.
     */
    private List<ProvinceBean> provinces;
    private List<CityBean> cities;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Id of the city last tapped in the drawer. It is 0 until a city is tapped, and queryVehicles
     * sends whatever value it holds.
     */
    private int cityId;
    private VehicleOfficeAdapter vehicleAdapter;
    /**
     * Office list from the last successful query reply, handed whole to vehicleAdapter.
     */
    private List<VehicleOfficeBean> vehicles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_office_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());

        mLlBack.setOnClickListener(this);
        mRlSelectCity.setOnClickListener(this);
        mBtnQuery.setOnClickListener(this);
        // Locked closed so a swipe cannot open the drawer; only the select-city row opens it.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Registers this same instance that onDestroy removes, so the two calls stay paired.
        mDlSelectCity.addDrawerListener(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        mLvProvince.setOnItemClickListener(this);
        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);
        vehicles = new ArrayList<>();
        vehicleAdapter = new VehicleOfficeAdapter(this);
        mLvQueryResult.setAdapter(vehicleAdapter);
        // Comes after every adapter exists, because the handler writes replies straight into them.
        loadProvinces();
    }

    public void loadProvinces() {
        JSONObject object = new JSONObject();
        String url = BaseValue.apiUrl + "province/get_province_page";
        // Posts an empty JSON body; the reply arrives as HANDLE_WHAT1 and fills the province list.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    public void loadCities(int provinceId) {
        JSONObject object = new JSONObject();
        // put declares JSONException, so it must be caught. If it were thrown, the request would
        // still go out, with an empty body.
        try {
            object.put("provinceId", provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "city/get_city_page";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Sends cityId as it stands; the reply, under HANDLE_WHAT3, replaces the office list.
     */
    private void queryVehicles() {
        JSONObject object = new JSONObject();
        try {
            object.put("cityId", cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "vehicle/get_vehicle_page";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_city:
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_back:
                // Back first closes an open drawer and finishes the activity only when the drawer
                // is shut.
                if (mDlSelectCity.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSelectCity.closeDrawer(Gravity.RIGHT);
                } else
                    this.finish();
                break;
            case R.id.btn_query:
                queryVehicles();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.lv_Province:
                // The province id comes from the row's ViewHolder tag, not from position, so each
                // row must carry a ProvinceAdapter.ViewHolder tag.
                ProvinceAdapter.ViewHolder viewHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                loadCities(viewHolder.provinceId);
                // The province list hides at once, but the city list shows only once the city
                // reply succeeds.
                mLvProvince.setVisibility(View.GONE);
                break;
            case R.id.lv_city:
                CityAdapter.ViewHolder vieHolder = (CityAdapter.ViewHolder) view.getTag();
                mTvSelectedCity.setText(vieHolder.city.getCityName());
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                // The label and cityId outlast the drawer reset that onDrawerClosed performs.
                cityId = vieHolder.city.getCityId();
                break;
        }
    }

    /**
     * Created during construction with no Looper argument, so replies run on the activity's
     * creating thread. msg.obj is cast to JSONObject for every code. A missing or non-boolean
     * success, or a missing json object, throws JSONException, which is printed and changes
     * nothing. A false success is dropped without notice.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        provinces = cityInfoBean.getProvinces();
                        provinceAdapter.setData(provinces);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        cities = cityInfoBean.getCitys();
                        cityAdapter.setData(cities);
                        // The city list is made visible only after its adapter holds the new data.
                        mLvCity.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        // Unlike the immigration screen, every office in the reply is kept, not
                        // just the first.
                        vehicles = cityInfoBean.getVehicles();
                        vehicleAdapter.setOffices(vehicles);
                        // Called after setOffices so it works on the list as it now stands.
                        CommonUtil.fitListViewHeight(mLvQueryResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Unlocked while open so the drawer can be swiped shut too.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Back to the province list for the next selection
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Scrolls the province list back to its top and hides the city list until the next city
        // reply shows it.
        mLvProvince.setSelection(0);
        mLvProvince.setVisibility(View.VISIBLE);
        mLvCity.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super and detaches the listener added in initView, so the drawer stops
        // calling back into this activity.
        mDlSelectCity.removeDrawerListener(this);
    }
}
