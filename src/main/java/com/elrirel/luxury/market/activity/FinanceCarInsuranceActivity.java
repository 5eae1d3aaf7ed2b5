/*
 * Lets a signed-in user apply for car insurance on the product named in the launching intent.
 * initView wires the click targets and fills in name, phone and today's dates, then requests the
 * province list. Tapping a province requests its cities, and picking a city fills the city row and
 * closes the drawer. The car model comes back through onActivityResult and dates through
 * RefreshDateReceiver, while the toggles keep isLoan, isQuality and the no-registration check in
 * step with their icons. Apply validates the form in order and posts it, and each server reply
 * lands in handler, which routes it by message code.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车险办理
 */
public class FinanceCarInsuranceActivity extends BaseCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Assigned by FinanceCarInsuranceActivity$$ViewInjector.inject by matching resource id, and
     * set back to null by its reset.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.btn_apply)
    Button mBtnApply;
    @InjectView(R.id.rl_select_city)
    RelativeLayout mRlSelectCity;
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;
    @InjectView(R.id.lv_city)
    ListView mLvCity;
    @InjectView(R.id.lv_Province)
    ListView mLvProvince;
    @InjectView(R.id.tv_city)
    TextView mTvCity;
    @InjectView(R.id.ll_no_registration)
    LinearLayout mLlNoRegistration;
    @InjectView(R.id.iv_no_registration)
    ImageView mIvNoRegistration;
    @InjectView(R.id.et_car_number)
    EditText mEtCarNumber;
    @InjectView(R.id.rl_select_car)
    RelativeLayout mRlSelectCar;
    @InjectView(R.id.tv_car_model)
    TextView mTvCarModel;
    @InjectView(R.id.iv_no_loan)
    ImageView mIvNoLoan;
    @InjectView(R.id.ll_no_loan)
    LinearLayout mLlNoLoan;
    @InjectView(R.id.iv_is_loan)
    ImageView mIvIsLoan;
    @InjectView(R.id.ll_is_loan)
    LinearLayout mLlIsLoan;
    @InjectView(R.id.tv_start_date)
    TextView mTvStartDate;
    @InjectView(R.id.rl_start_date)
    RelativeLayout mRlStartDate;
    @InjectView(R.id.tv_effect_date)
    TextView mTvEffectDate;
    @InjectView(R.id.rl_effect_date)
    RelativeLayout mRlEffectDate;
    @InjectView(R.id.tv_end_date)
    TextView mTvEndDate;
    @InjectView(R.id.ll_quality_guarantee)
    LinearLayout mLlQualityGuarantee;
    @InjectView(R.id.iv_quality_guarantee)
    ImageView mIvQualityGuarantee;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.et_email)
    EditText mEtEmail;
    @InjectView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @InjectView(R.id.et_frame_num)
    EditText mEtFrameNum;
    @InjectView(R.id.et_engine_num)
    EditText mEtEngineNum;

    /**
     * Province list from the last successful HANDLE_WHAT1 reply; each reply replaces it whole
     * rather than merging.
     */
    private List<ProvinceBean> provinces;
    /**
     * Cities of the most recently tapped province; replaced on each HANDLE_WHAT2 reply.
     */
    private List<CityBean> cities;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Built as the province name, then "—" and the city name on a city click; cleared to empty
     * whenever the drawer closes.
     */
    private String areaName; //省市名
    /**
     * Id of the chosen city, sent as cityId; stays 0 until a city row is tapped.
     */
    private int cityId;
    /**
     * Series id from the car-type result; 0 until one arrives, or if the result lacks the extra.
     */
    private int seriesId;
    /**
     * 0 for no loan and 1 for loan; starts at 0 to match the no-loan icon selected in initView.
     */
    private int isLoan;
    /**
     * 1 while the quality-guarantee icon is selected, else 0.
     */
    private int isQuality;

    private RefreshDateReceiver dateReceiver;

    /**
     * Which date row was tapped last: 1 for the start date, 2 for the effective date. With 0
     * neither is set, and the receiver then ignores broadcasts.
     */
    private int pickingDateType;
    private String insureId;
    private String insureName;
    /**
     * Sent to the server only when non-zero.
     */
    private int requestId;
    /**
     * Recomputed from the no-registration icon on each submit: 0 when it is selected, 1 otherwise.
     */
    private int isCards;
    /**
     * Policy end date in yyyy-MM-dd. It is kept in a field because the end-date view shows it
     * wrapped in a string resource, not on its own.
     */
    private String endDate;
    private WaitsDialog submitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cars_insurance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Resizes the window for the keyboard so the form stays reachable, and keeps the keyboard
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CommonUtil.initStatusBarColor(this);

        mLlBack.setOnClickListener(this);
        mRlSelectCity.setOnClickListener(this);
        mLlNoRegistration.setOnClickListener(this);
        mRlSelectCar.setOnClickListener(this);
        mLlNoLoan.setOnClickListener(this);
        mLlIsLoan.setOnClickListener(this);
        mRlStartDate.setOnClickListener(this);
        mRlEffectDate.setOnClickListener(this);
        mLlQualityGuarantee.setOnClickListener(this);
        mBtnApply.setOnClickListener(this);

        Intent intent = getIntent();
        insureId = intent.getStringExtra("insureId");
        insureName = intent.getStringExtra("insureName");
        // The product name from the intent is formatted into the title string.
        mTvTitle.setText(getString(R.string.tv_finance_car_insurance, insureName));
        dateReceiver = new RefreshDateReceiver();

        mTvName.setText(CommonUtil.getRealName(this));
        mTvPhoneNum.setText(CommonUtil.getPhoneNo(this));
        String today = DateUtil.getCurrentTime("yyyy-MM-dd");
        mTvStartDate.setText(today);
        mTvEffectDate.setText(today);

        // The policy ends one day short of a year: add one year to today, then subtract a day. A
        // start on the 10th of a month thus gives an end on the 9th of that month a year on.
        endDate = DateUtil.addDays(DateUtil.addYears(today, 1), -1);
        mTvEndDate.setText(getString(R.string.tv_effect_date, endDate));

        // Pre-selects no-loan so the screen matches isLoan's default of 0.
        mIvNoLoan.setSelected(true);
        //初始化等待dialog
        submitDialog = new WaitsDialog(this,
                getString(R.string.tx_submitting));

        // Locked closed so the drawer can't be swiped open and only the city row opens it. Once
        // open, it is unlocked so a swipe can close it.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDlSelectCity.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing, by any route, restores the starting state: drawer locked, province list
                // shown from the top, city list hidden, and areaName cleared so the next pick
                // starts over.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                mLvProvince.setSelection(0);

                mLvProvince.setVisibility(View.VISIBLE);

                mLvCity.setVisibility(View.GONE);

                areaName = "";
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        provinces = new ArrayList<>();
        cities = new ArrayList<>();

        // Both adapters start empty; the lists fill when handler receives the replies.
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        mLvProvince.setOnItemClickListener(this);

        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);

        // Fires the province request at once; the drawer shows nothing until the reply arrives.
        loadProvinces();
    }

    /**
     * 获取省
     */
    public void loadProvinces() {
        JSONObject jsonObject = new JSONObject();
        String provinceUrl = BaseValue.apiUrl + "province/get_province_page";
        // The request body carries no parameters, and the reply is posted to handler under
        // HANDLE_WHAT1.
        VolleyUtil.getInstance().request(jsonObject, provinceUrl, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 获取市
     */
    public void loadCities(int provinceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinceId", provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cityUrl = BaseValue.apiUrl + "city/get_city_page";
        // The reply comes back to handler under HANDLE_WHAT2.
        VolleyUtil.getInstance().request(jsonObject, cityUrl, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 提交投保信息
     */
    private void submitInsure() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Without an access token nothing is sent: the method returns before the dialog shows
            // and before any request.
            if (StringUtil.isEmpty2(CommonUtil.getAccessToken(this))) {
                return;
            }
            // The dialog is shown before the body is built; only the HANDLE_WHAT3 branch of
            // handler dismisses it.
            submitDialog.show();
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            if (requestId != 0) {
                jsonObject.put("requestId", requestId);
            }
            jsonObject.put("insureId", insureId);
            jsonObject.put("cityId", cityId);
            // isCards is the inverse of the no-registration icon: selected gives 0, not selected
            // gives 1.
            if (mIvNoRegistration.isSelected()) {
                isCards = 0;
            } else {
                isCards = 1;
            }
            // With no-registration selected, this sends the placeholder "-" that the toggle put in
            // the field.
            jsonObject.put("carNo", mEtCarNumber.getText().toString());
            jsonObject.put("isCards", isCards);
            jsonObject.put("seriesId", seriesId);
            jsonObject.put("isLoan", isLoan);
            jsonObject.put("frameNo", mEtFrameNum.getText().toString());
            jsonObject.put("engineNo", mEtEngineNum.getText().toString());
            jsonObject.put("initialDate", mTvStartDate.getText().toString());

            // Cover runs from the very start of the effective day to the very end of endDate, for
            // example "D 00:00:00" to "E 23:59:59" for an effective date D and an end date E.
            jsonObject.put("beginDate", mTvEffectDate.getText().toString() + " 00:00:00");
            jsonObject.put("endDate", endDate + " 23:59:59");

            jsonObject.put("isQuality", isQuality);
            jsonObject.put("realName", mTvName.getText().toString());
            jsonObject.put("phoneNo", mTvPhoneNum.getText().toString());
            jsonObject.put("email", mEtEmail.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String insuranceUrl = BaseValue.apiUrl + "insure/add_insure_request";
        // The reply comes back to handler under HANDLE_WHAT3.
        VolleyUtil.getInstance().request(jsonObject, insuranceUrl, handler, HandlerBean.HANDLE_WHAT3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_car:
                Intent intent = new Intent(this, SelectCarTypeActivity.class);
                // type 5 is passed through to the car-type screen; its result returns under
                // REQUEST_CODE_SELECT_CAR.
                intent.putExtra("type", 5);
                startActivityForResult(intent, BaseValue.REQUEST_CODE_SELECT_CAR);
                break;
            case R.id.btn_apply:
                // Checks run in form order and stop at the first gap with one toast: city, plate,
                // model, frame number, engine number, email. Only then is submitInsure called, and
                // it can still stop on a missing token.
                if (StringUtil.isEmpty2(mTvCity.getText().toString())) {
                    Toast.makeText(this, "请选择投保城市", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The plate is required only when no-registration is not selected; otherwise the
                // field holds "-".
                if (!mIvNoRegistration.isSelected() && StringUtil
                        .isEmpty2(mEtCarNumber.getText().toString())) {
                    Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty2(mTvCarModel.getText().toString())) {
                    Toast.makeText(this, "请选择品牌型号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty2(mEtFrameNum.getText().toString())) {
                    Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty2(mEtEngineNum.getText().toString())) {
                    Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty2(mEtEmail.getText().toString())) {
                    Toast.makeText(this, "请输入电子邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitInsure();
                break;

            case R.id.rl_select_city:
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;

            case R.id.ll_no_registration:
                // Selecting no-registration fills the plate with "-" and locks the field; clearing
                // it empties the field and unlocks it.
                if (mIvNoRegistration.isSelected()) {
                    mIvNoRegistration.setSelected(false);
                    mEtCarNumber.setText("");
                    mEtCarNumber.setEnabled(true);
                } else {
                    mIvNoRegistration.setSelected(true);
                    mEtCarNumber.setText("-");
                    mEtCarNumber.setEnabled(false);
                }
                break;

            case R.id.ll_no_loan:
                // The two loan rows act as a radio pair. Tapping the row already selected does
                // nothing, and tapping the other swaps both icons and isLoan.
                if (!mIvNoLoan.isSelected()) {
                    mIvNoLoan.setSelected(true);
                    mIvIsLoan.setSelected(false);
                    isLoan = 0;
                }
                break;

            case R.id.ll_is_loan:
                if (!mIvIsLoan.isSelected()) {
                    mIvIsLoan.setSelected(true);
                    mIvNoLoan.setSelected(false);
                    isLoan = 1;
                }
                break;

            // Only records which date is being picked; the chosen value arrives later through
            // RefreshDateReceiver.
            case R.id.rl_start_date:
                pickingDateType = 1;
                break;

            case R.id.rl_effect_date:
                pickingDateType = 2;
                break;

            case R.id.ll_quality_guarantee:
                if (mIvQualityGuarantee.isSelected()) {
                    mIvQualityGuarantee.setSelected(false);
                    isQuality = 0;
                } else {
                    mIvQualityGuarantee.setSelected(true);
                    isQuality = 1;
                }
                break;

            case R.id.ll_back:
                // Back closes the city drawer first, and leaves the screen only when the drawer is
                // already shut.
                if (mDlSelectCity.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSelectCity.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row carries its data in the view tag of its adapter's ViewHolder, so the holder,
        // not the position, supplies ids and names.
        switch (parent.getId()) {
            case R.id.lv_Province:
                ProvinceAdapter.ViewHolder provinceHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                loadCities(provinceHolder.provinceId);
                areaName = provinceHolder.provinceName;
                // The province list hides at once, but the city list appears only when the
                // HANDLE_WHAT2 reply arrives.
                mLvProvince.setVisibility(View.GONE);
                break;

            case R.id.lv_city:
                CityAdapter.ViewHolder cityHolder = (CityAdapter.ViewHolder) view.getTag();
                // Keeps a name from repeating when a city shares its province's name: province A
                // with city A gives "A", and with city B gives "A—B".
                if (!areaName.equals(cityHolder.city.getCityName())) {
                    areaName += "—" + cityHolder.city.getCityName();
                }
                mTvCity.setText(areaName);
                cityId = cityHolder.city.getCityId();
                // Closing triggers onDrawerClosed, which clears areaName only after it has been
                // copied into mTvCity.
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Created as a field on the thread building the activity, so replies are handled there and may
     * touch views. Each reply's msg.obj is taken as the response JSON, and msg.what chooses the
     * branch: provinces, cities or submit result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            Type type;
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // A false success, or a missing key that lands in the catch, leaves the
                    // province list as it was.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The payload sits under "json"; the same CityInfoBean type serves both
                        // the province reply and the city reply.
                        type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityBean = gson.fromJson(jsonObject.getJSONObject("json").
                                toString(), type);

                        provinces = cityBean.getProvinces();
                        provinceAdapter.setData(provinces);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityBean = gson.fromJson(jsonObject.getJSONObject("json").
                                toString(), type);
                        cities = cityBean.getCitys();
                        cityAdapter.setData(cities);
                        // The city list is revealed only here, so it shows only once data is in
                        // it.
                        mLvCity.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    // Dismissed first so the dialog goes away even when the reply can't be parsed.
                    submitDialog.dismiss();

                    boolean success = jsonObject.getBoolean("success");
                    // The server message is shown whatever the outcome. The screen closes only on
                    // success, so after a failed submit the form stays filled for another try.
                    String msgStr = jsonObject.getString("msg");
                    Toast.makeText(FinanceCarInsuranceActivity.this, msgStr,
                            Toast.LENGTH_SHORT).show();
                    if (success) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the car-type request returning typeStatusEight; any other result code
        // leaves the model unchanged.
        if (requestCode == BaseValue.REQUEST_CODE_SELECT_CAR && resultCode == BaseValue.typeStatusEight) {
            String brandName = data.getStringExtra("brandName");
            String seriesName = data.getStringExtra("seriesName");
            seriesId = data.getIntExtra("seriesId", 0);
            // Brand and series are joined with no separator.
            mTvCarModel.setText(brandName + seriesName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dateReceiver != null) {
            try {
                unregisterReceiver(dateReceiver);
            } catch (IllegalArgumentException e) {
                // the receiver is created but never registered
            }
        }
    }

    /**
     * Applies a picked date, broadcast in its "time" extra, to whichever row pickingDateType
     * names.
     */
    public class RefreshDateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pickingDateType == 1) {
                mTvStartDate.setText(intent.getStringExtra("time"));
            } else if (pickingDateType == 2) {
                String time = intent.getStringExtra("time");
                mTvEffectDate.setText(time);
                // Changing the effective date moves the end date with it by the same
                // one-year-minus-a-day rule as initView; changing the start date does not.
                endDate = DateUtil.addDays(DateUtil.addYears(time, 1), -1);
                mTvEndDate.setText(getString(R.string.tv_effect_date, endDate));
            }
        }
    }
}
