/*
 * Collects a car-for-sale form and posts it to the server. initView wires the click listeners,
 * locks the right-hand city drawer shut and starts loading the province list. Picking a province
 * hides that list and requests its cities; picking a city fills the city text, stores cityId and
 * closes the drawer, which resets the lists. The car model comes back from SelectCarTypeActivity
 * through onActivityResult as four ids plus a label. Every server reply lands in messageHandler,
 * which dispatches on HANDLE_WHAT1, 2 and 3 for provinces, cities and the submission result.
 */
package com.elrirel.luxury.market.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CellCarAdapter;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.NewDatePickerDialog;
import com.elrirel.luxury.market.view.PriceTextWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖车信息提交
 */
public class SellCarActivity extends BaseCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    //标题
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_commit)
    Button btnEvaluation;
    @InjectView(R.id.gv_cell_need_data)
    GridView gvCellNeeddata;

    @InjectView(R.id.rl_car_city)
    RelativeLayout rlCarCity;
    @InjectView(R.id.lv_city)
    ListView mLvCity;
    @InjectView(R.id.lv_Province)
    ListView mLvProvince;
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;
    @InjectView(R.id.rl_car_model)
    RelativeLayout rlCarModel;
    @InjectView(R.id.tv_car_model)
    TextView mTvCarModel;
    @InjectView(R.id.rl_car_registration)
    RelativeLayout mRlCarRegistration;
    @InjectView(R.id.tv_car_registration)
    TextView mTvCarRegistration;
    @InjectView(R.id.et_contacts_label)
    EditText mEtContactsLabel;
    @InjectView(R.id.tv_car_city)
    TextView mTvCarCity;
    @InjectView(R.id.et_car_mileage)
    EditText mEtCarMileage;
    @InjectView(R.id.ll_all_charge)
    LinearLayout llAllCharge;
    /**
     * These ids stay 0 until onActivityResult (style, level, amount, color) or a city row click
     * (cityId) sets them, and submitSellCar sends whatever value they hold.
     */
    private int styleId;//	车款id
    private int levelId;//	等级id
    private int amountId;//	排量id
    private int colorId;//	颜色id
    private int cityId;//		城市id
    /**
     * Starts empty in initAdapters and is replaced by the list parsed from each successful
     * province reply; cities works the same way for city replies.
     */
    private List<ProvinceBean> provinces;// 省集合
    private CityAdapter cityAdapter;
    private List<CityBean> cities;//城市集合
    private ProvinceAdapter provinceAdapter;
    /**
     * Label returned with the chosen model and shown in mTvCarModel, which the submit check
     * requires to be non-empty.
     */
    private String carType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_car;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        btnEvaluation.setOnClickListener(this);
        btnEvaluation.setText("提交");
        rlCarModel.setOnClickListener(this);
        rlCarCity.setOnClickListener(this);
        mRlCarRegistration.setOnClickListener(this);

        mEtCarMileage.addTextChangedListener(new PriceTextWatcher(mEtCarMileage));
        // Locked closed so the drawer cannot be swiped open; the openDrawer call from the city row
        // still opens it because the lock only blocks gestures.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectCity.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe the drawer shut.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks and puts the drawer back in its first step, with the province list
                // scrolled to the top and the city list hidden, so the next opening starts from
                // provinces even if it closed mid-selection.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mLvProvince.setSelection(0);
                mLvProvince.setVisibility(View.VISIBLE);
                mLvCity.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Runs after the listeners are in place; it ends by starting the province request.
        initAdapters();
    }

    private void initAdapters() {
        String[] chargeData = getResources().getStringArray(R.array.tx_cell_car_data);
        TypedArray img = getResources().obtainTypedArray(R.array.img_cell_car_data);
        CellCarAdapter cellCarAdapter = new CellCarAdapter(this,chargeData,img);
        gvCellNeeddata.setAdapter(cellCarAdapter);
        provinces = new ArrayList<ProvinceBean>();
        cities = new ArrayList<CityBean>();
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        // Both lists share this activity as their item click listener, and onItemClick tells them
        // apart by the parent's id.
        mLvProvince.setOnItemClickListener(this);
        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);
        loadProvinces();
    }
    /**
     * 加载省份数据
     */
    public void loadProvinces() {
        // Sends an empty JSON body, and the reply reaches messageHandler tagged HANDLE_WHAT1.
        JSONObject obj = new JSONObject();
        String url = BaseValue.apiUrl + "province/get_province_page";
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 加载城市数据
     */
    public void loadCities(int provinceId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("provinceId", provinceId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "city/get_city_page";
        // The reply comes back tagged HANDLE_WHAT2, and the city list is shown only if it
        // succeeds.
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    //提交
    public void submitSellCar() {
        JSONObject obj = new JSONObject();
        try {
            // Without a stored token the user is sent to login and nothing is posted; the form
            // keeps what was entered.
            if (CommonUtil.getAccessToken(this)!=null){
                obj.put("access_token", CommonUtil.getAccessToken(this));
            }else {
                CommonUtil.goToLogin(this);
                return;
            }
            obj.put("styleId",styleId);//	车款id
            obj.put("levelId",levelId);//	等级id
            obj.put("amountId",amountId);//	排量id
            obj.put("colorId",colorId);//	颜色id
            obj.put("cityId",cityId);//城市
            // Sent exactly as displayed, in the year-month-day form that showDatePicker writes,
            // including its two trailing spaces.
            obj.put("brandDate",mTvCarRegistration.getText().toString());//上牌时间
            obj.put("mileage",mEtCarMileage.getText().toString());//里程
            obj.put("realName",mEtContactsLabel.getText().toString());//姓名



        }catch (JSONException e){
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "sell/add_sell_car";
        // The result arrives in messageHandler as HANDLE_WHAT3.
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT3);
    }
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper, the main thread, where updating views is allowed. Each msg.obj is cast to a
     * JSONObject whose success flag gates use of its json payload.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // A missing success or json key throws JSONException, which is only printed,
                    // so the province list stays as it was.
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(jsonObject.getJSONObject("json").toString(), type);
                        provinces = cityInfoBean.getProvinces();
                        provinceAdapter.setData(provinces);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(jsonObject.getJSONObject("json").toString(), type);
                        cities = cityInfoBean.getCitys();
                        cityAdapter.setData(cities);
                        // Reveals the city list that the province click hid; if the reply fails,
                        // both lists stay hidden until the drawer closes and resets them.
                        mLvCity.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==HandlerBean.HANDLE_WHAT3){
                try {
                    boolean result=jsonObject.getBoolean("success");
                   // Read before the success check, so a reply without msg falls into the catch
                   // and shows nothing, even when the sale was accepted.
                   String msgs=jsonObject.getString("msg");
                    if (result){
                       SellCarActivity.this.finish();
                        Toast.makeText(SellCarActivity.this,msgs,Toast.LENGTH_SHORT).show();
                    }else {
                        if (jsonObject.has("json")){
                            // A json value of "9999" goes to handleTokenExpired instead of a
                            // toast; a failure reply without a json key shows nothing at all.
                            if (jsonObject.getString("json").equals("9999")){
                                CommonUtil.handleTokenExpired(SellCarActivity.this);
                            }else {
                                Toast.makeText(SellCarActivity.this,msgs,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    public void onClick(View v) {
        Intent intent;
         switch (v.getId()) {
             case R.id.rl_car_model:
                 // The result is not matched on request code 100: onActivityResult only looks for
                 // result code 200.
                 intent = new Intent(this, SelectCarTypeActivity.class);
                 intent.putExtra("type",1);
                 startActivityForResult(intent,100);
                 break;
             case R.id.rl_car_city:
                 mDlSelectCity.openDrawer(Gravity.RIGHT);
                 break;
             case R.id.rl_car_registration:
                 showDatePicker();
                 break;
             case R.id.ll_back:
                 // The title-bar back button closes an open drawer before it leaves the screen,
                 // the same as onBackPressed.
                 if (mDlSelectCity.isDrawerOpen(Gravity.RIGHT)) {
                     mDlSelectCity.closeDrawer(Gravity.RIGHT);
                 } else {
                     finish();
                 }
                 break;
             case R.id.btn_commit:
                 // The checks run in this order and stop at the first empty field, so one tap
                 // shows at most one toast; submitSellCar runs only when all five fields are
                 // filled.
                 if (TextUtils.isEmpty(mEtContactsLabel.getText())) {
                     Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                 } else if (TextUtils.isEmpty(mTvCarModel.getText())) {//车型
                     Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
                 } else if (TextUtils.isEmpty(mTvCarCity.getText())) {
                     Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                 } else if (TextUtils.isEmpty(mTvCarRegistration.getText())) {
                     Toast.makeText(this, "请选择上牌时间", Toast.LENGTH_SHORT).show();
                 } else if (TextUtils.isEmpty(mEtCarMileage.getText())) {
                     Toast.makeText(this, "请输入行驶里程", Toast.LENGTH_SHORT).show();
                 } else {
                     submitSellCar();//提交
                 }
                 break;
             default:
                 break;
         }
    }

    private void showDatePicker() {
        // The picker opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        final NewDatePickerDialog dialog = new NewDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1, and no zero padding is added: for the
                // third month and seventh day the picker passes 2 and 7, giving the year followed
                // by "-3-7" and two spaces.
                String text = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "  ";
                mTvCarRegistration.setText(text);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the date at one second before now keeps future dates out of the picker.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis()-1000);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_Province:
                // Each row carries its ViewHolder as its tag, and that holder supplies the
                // province id. The province list hides now, and the city list appears only when
                // the cities reply succeeds.
                ProvinceAdapter.ViewHolder viewHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                loadCities(viewHolder.provinceId);
                mLvProvince.setVisibility(View.GONE);
                break;
            case R.id.lv_city:
                CityAdapter.ViewHolder viewHolder1 = (CityAdapter.ViewHolder) view.getTag();
                mTvCarCity.setText(viewHolder1.cityBean.getCityName());
                // Closing fires onDrawerClosed, which resets the drawer to the province list for
                // the next opening.
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                cityId=viewHolder1.cityBean.getCityId();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 200 is taken as a model choice, whatever the request code was; int
        // extras that are absent fall back to 0.
        if (200==resultCode){
             styleId=data.getIntExtra("styleId",0);
             colorId=data.getIntExtra("colorId",0);
             levelId=data.getIntExtra("levelId",0);
             amountId=data.getIntExtra("amountId",0);
             carType=data.getStringExtra("carType");
            mTvCarModel.setText(carType);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open city drawer first, and the default back handling runs only when the
        // drawer is closed.
        if (mDlSelectCity!=null&&mDlSelectCity.isDrawerOpen(Gravity.RIGHT)){
            mDlSelectCity.closeDrawer(Gravity.RIGHT);
        }
        else {
            super.onBackPressed();
        }
    }
}
