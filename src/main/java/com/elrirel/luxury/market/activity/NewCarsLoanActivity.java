/*
 * Runs a new-car loan application form: the user picks a city through a two-step
 * province-then-city drawer and a car, unless the opening intent fixed one. The user also picks
 * one item in each of six option grids and enters an SMS code before submitting. Five grids are
 * filled from a loan-options request and the call-time grid from four fixed options. Every network
 * reply comes back through the one handler, told apart by msg.what. Taps store the chosen keys in
 * int fields, with 0 meaning none chosen; the submit click checks those fields and the shown texts
 * in a fixed order before submitLoan sends them with the shown name and the stored ID and phone.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.NewCarsLoanAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.AuthenticationBean;
import com.elrirel.luxury.market.bean.AuthenticationStatusBean;
import com.elrirel.luxury.market.bean.CarLoanBean;
import com.elrirel.luxury.market.bean.CarLoanUtilBean;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新车贷款
 */
public class NewCarsLoanActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Each annotated field is filled by the view injector from the id in its annotation; the code
     * below reads them without null checks.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_city)
    TextView mTvCity;
    @InjectView(R.id.rl_select_city)
    RelativeLayout mRlSelectCity;
    @InjectView(R.id.tv_car_model)
    TextView mTvCarModel;
    @InjectView(R.id.rl_select_car)
    RelativeLayout mRlSelectCar;
    @InjectView(R.id.gv_job_info)
    MyGridView mGvJobInfo;
    /**
     * Holds the province and city lists; it stays locked closed except while open, as set up in
     * initView.
     */
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;
    @InjectView(R.id.gv_credit_record)
    MyGridView mGvCreditRecord;
    @InjectView(R.id.gv_housings)
    MyGridView mGvHousings;
    @InjectView(R.id.gv_golds)
    MyGridView mGvGolds;
    @InjectView(R.id.gv_incomes)
    MyGridView mGvIncomes;
    @InjectView(R.id.gv_times)
    MyGridView mGvTimes;
    @InjectView(R.id.sv_main)
    ReboundScrollView mSvMain;
    @InjectView(R.id.btn_auth_code)
    Button mBtnAuthCode;
    @InjectView(R.id.lv_Province)
    ListView mLvProvince;
    @InjectView(R.id.lv_city)
    ListView mLvCity;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_number_id)
    TextView mTvNumberId;
    @InjectView(R.id.tv_phone_no)
    TextView mTvPhoneNo;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * The form's only text input, the SMS code, is trimmed both when checked and when sent.
     */
    @InjectView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    /**
     * Parsed loan-options reply whose lists feed five grid adapters. Those five adapters stay null
     * until that reply arrives, while timeAdapter is built in initCallTimes.
     */
    private CarLoanUtilBean carLoanUtil;
    private NewCarsLoanAdapter creditAdapter;
    private NewCarsLoanAdapter goldAdapter;
    private NewCarsLoanAdapter housingAdapter;
    private NewCarsLoanAdapter incomeAdapter;
    private NewCarsLoanAdapter jobInfoAdapter;
    private NewCarsLoanAdapter timeAdapter;

    /**
     * Keys of the chosen grid items: 0 until an item is tapped and again after the reset menu, and
     * submit refuses to send while any of them is 0. cityId comes from the city list and seriesId
     * from the car picker result.
     */
    private int housingStatus;
    private int incomeStatus;
    private int socialFundStatus;
    private int cityId;
    private int seriesId;
    /**
     * carName and orderNo come from the opening intent; a non-empty carName fixes the car and
     * disables its picker, and orderNo is sent only when non-empty.
     */
    private String carName;
    private int newId;
    private String orderNo;
    private int positionId;
    private int creditId;
    private int callTime;

    /**
     * Phone and ID come from stored values. The phone is shown masked but sent in full, and the ID
     * may arrive later through the authentication-status reply.
     */
    private String phoneNo;
    private String idNumber;
    /**
     * Read from the intent's type extra, 0 when absent, and passed to the server unchanged.
     */
    private int loanType;

    private List<ProvinceBean> provinces;
    private List<CityBean> cities;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Holds the tapped province's name, then the combined province and city label; the
     * drawer-closed callback empties it.
     */
    private String selectedProvince;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_cars_loan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and resizes the window when it shows, so lower fields
        // such as the code box can still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommonUtil.initStatusBarColor(this);
        mTvTitle.setText(getTitle());
        mTvMenuName.setText("重置");
        mTvMenuName.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        carName = intent.getStringExtra("carName");
        orderNo = intent.getStringExtra("orderNo");
        loanType = intent.getIntExtra("type", 0);
        // A disabled row delivers no clicks, so with a passed-in car the picker never opens,
        // seriesId stays 0 and is left out of the submit.
        if (StringUtil.isNotEmpty(carName)) {
            mRlSelectCar.setEnabled(false);
            mTvCarModel.setText(carName);
        } else {
            mRlSelectCar.setEnabled(true);
        }
        mTvName.setText(CommonUtil.getRealName(this));

        phoneNo = CommonUtil.getPhoneNo(this);
        mTvPhoneNo.setText(StringUtils.maskMobileNumber(phoneNo));

        // With no stored ID number the field stays blank until the authentication-status reply
        // (what 4) fills it; until then submit returns silently on the empty ID text.
        idNumber = CommonUtil.getNumberId(this);
        if (StringUtil.isNotEmpty(idNumber)) {
            mTvNumberId.setText(StringUtils.maskIdCardNumber(idNumber));
        } else {
            CommonUtil.requestAuthenticationStatus(this, handler, HandlerBean.HANDLE_WHAT4);
        }

        mLlBack.setOnClickListener(this);
        mTvMenuName.setOnClickListener(this);
        mRlSelectCity.setOnClickListener(this);
        mRlSelectCar.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);

        mGvJobInfo.setOnItemClickListener(this);
        mGvCreditRecord.setOnItemClickListener(this);
        mGvHousings.setOnItemClickListener(this);
        mGvGolds.setOnItemClickListener(this);
        mGvIncomes.setOnItemClickListener(this);
        mGvTimes.setOnItemClickListener(this);
        // Starts locked closed so it cannot be swiped open; it only opens from the city row, which
        // first checks that provinces have loaded.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectCity.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Unlocking while open lets the user swipe the drawer shut.
            @Override
            public void onDrawerOpened(View drawerView) {
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            // Restores the first step: province list visible and scrolled to the top, city list
            // hidden and selectedProvince emptied. The next opening then starts with a province
            // pick even if the last one was abandoned midway.
            @Override
            public void onDrawerClosed(View drawerView) {
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mLvProvince.setSelection(0);
                mLvProvince.setVisibility(View.VISIBLE);
                mLvCity.setVisibility(View.GONE);
                selectedProvince = "";
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Empty until the provinces reply replaces this list; the city row checks its size before
        // opening the drawer.
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        mLvProvince.setOnItemClickListener(this);

        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);
        // Must come after the adapter setup above, because it also starts the province request
        // whose reply calls provinceAdapter.setData.
        initCallTimes();
    }

    /**
     * Builds four call-time options with keys 1 to 4, so a chosen time is never 0 and callTime 0
     * still means none. It then starts the loan-options request (what 1) and the provinces request
     * (what 2).
     */
    private void initCallTimes() {
        ArrayList<CarLoanBean> timeInfos = new ArrayList<>();
        CarLoanBean beanTime1 = new CarLoanBean();
        beanTime1.setKey(1);
        beanTime1.setValue("任意时间");
        timeInfos.add(beanTime1);

        CarLoanBean beanTime2 = new CarLoanBean();
        beanTime2.setKey(2);
        beanTime2.setValue("9点-12点");
        timeInfos.add(beanTime2);

        CarLoanBean beanTime3 = new CarLoanBean();
        beanTime3.setKey(3);
        beanTime3.setValue("13点-18点");
        timeInfos.add(beanTime3);

        CarLoanBean beanTime4 = new CarLoanBean();
        beanTime4.setKey(4);
        beanTime4.setValue("18点-21点");
        timeInfos.add(beanTime4);

        timeAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, timeInfos, 2);
        mGvTimes.setAdapter(timeAdapter);
        loadCarLoanUtil();
        CommonUtil.getProvinces(this, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Sends an empty body; the reply, what 1, is parsed without checking a success flag.
     */
    private void loadCarLoanUtil() {
        JSONObject jsonObject = new JSONObject();
        String url = BaseValue.apiUrl + "carloan/get_car_loan_util";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Without an access token it opens login and sends nothing. seriesId is added only when the
     * car picker returned one, and orderNo only when the intent gave one. The grid keys go as
     * chosen, the ID and phone unmasked from stored values, and loanId always as 1; the reply
     * returns as what 6.
     */
    private void submitLoan() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) == null) {
                CommonUtil.goToLogin(this);
                return;
            }
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            if (newId != 0) {
                jsonObject.put("newId", newId);
            }
            jsonObject.put("cityId", cityId);
            if (seriesId != 0) {
                jsonObject.put("seriesId", seriesId);
            }
            if (StringUtil.isNotEmpty(orderNo)) {
                jsonObject.put("orderNo", orderNo);
            }
            jsonObject.put("position", positionId);
            jsonObject.put("credit", creditId);
            jsonObject.put("housing", housingStatus);
            jsonObject.put("income", incomeStatus);
            jsonObject.put("gold", socialFundStatus);
            jsonObject.put("realName", mTvName.getText().toString());
            jsonObject.put("numberId", idNumber);
            jsonObject.put("phoneNo", phoneNo);
            jsonObject.put("intention", callTime);
            jsonObject.put("phoneCode", mEtPhoneCode.getText().toString().trim());
            jsonObject.put("loanId", 1);
            jsonObject.put("type", loanType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "carloan/add_car_loan_new";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT6);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Checks run in this order and stop at the first gap, each with its own prompt. For
            // example, with a city and car shown but no job picked, the job prompt shows and
            // credit is not yet checked. Name, ID and phone gaps return without any prompt. The
            // city check reads the shown text rather than cityId.
            case R.id.btn_submit:
                if (StringUtil.isEmpty2(mTvCity.getText().toString())) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(mTvCarModel.getText().toString())) {
                    Toast.makeText(this, "请选择品牌车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (positionId == 0) {
                    Toast.makeText(this, "请选择职业信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (creditId == 0) {
                    Toast.makeText(this, "请选择信用记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (housingStatus == 0) {
                    Toast.makeText(this, "请选择住房状态", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (socialFundStatus == 0) {
                    Toast.makeText(this, "请选择社保-公积金", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (incomeStatus == 0) {
                    Toast.makeText(this, "请选择收入状态", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(mTvName.getText().toString().trim())) {
                    return;
                }
                if (StringUtil.isEmpty2(mTvNumberId.getText().toString().trim())) {
                    return;
                }
                if (StringUtil.isEmpty2(mTvPhoneNo.getText().toString().trim())) {
                    return;
                }
                if (StringUtil.isEmpty2(mEtPhoneCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callTime == 0) {
                    Toast.makeText(this, "请选择接听电话时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitLoan();
                break;
            // Passes type 5 to the picker; the chosen car comes back in onActivityResult under
            // REQUEST_CODE_SELECT_CAR.
            case R.id.rl_select_car:
                Intent intent = new Intent(this, SelectCarTypeActivity.class);
                intent.putExtra("type", 5);
                startActivityForResult(intent, BaseValue.REQUEST_CODE_SELECT_CAR);
                break;
            // Does nothing until the provinces reply has delivered a non-empty list.
            case R.id.rl_select_city:
                if (provinces != null && provinces.size() > 0) {
                    mDlSelectCity.openDrawer(Gravity.RIGHT);
                }
                break;
            // The code goes to the stored phone number, since the form has no phone input; the
            // button is handed over along with it.
            case R.id.btn_auth_code:
                if (!TextUtils.isEmpty(phoneNo)) {
                    CommonUtil.sendAuthCode(this, phoneNo, mBtnAuthCode);
                } else {
                    Toast.makeText(this, "请输入手机号，再获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            // Clears the shown city, the car (unless the opener fixed it, as its picker is then
            // disabled) and every grid choice, returning each key to 0 so submit asks again.
            // cityId and seriesId keep their last values. The five option grids have no adapters
            // until the loan-options reply has arrived.
            case R.id.tv_menu_name:
                mTvCity.setText("");
                mTvCarModel.setText(mRlSelectCar.isEnabled() ? "" : carName);
                if (jobInfoAdapter != null) {
                    jobInfoAdapter.setSelectedPosition(-1);
                    creditAdapter.setSelectedPosition(-1);
                    housingAdapter.setSelectedPosition(-1);
                    goldAdapter.setSelectedPosition(-1);
                    incomeAdapter.setSelectedPosition(-1);
                }
                // Needs no null check because initView builds timeAdapter before any click can
                // arrive.
                timeAdapter.setSelectedPosition(-1);
                positionId = 0;
                creditId = 0;
                housingStatus = 0;
                socialFundStatus = 0;
                incomeStatus = 0;
                callTime = 0;
                // Scrolls smoothly to y 20, near the top of the form.
                mSvMain.smoothScrollTo(0, 20);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every network reply on the thread that created the activity; msg.obj is cast to
     * JSONObject for every code, and msg.what picks the branch. Each branch reads the reply's json
     * object with Gson, and a JSONException only prints its trace, leaving the screen as it was.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // Builds the five option adapters in this order; the reset menu tests only
            // jobInfoAdapter, the first one built, to know they exist.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    carLoanUtil = gson.fromJson(jsonObject.getJSONObject("json").toString(), CarLoanUtilBean.class);
                    jobInfoAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, carLoanUtil.getPositions(), 3);
                    mGvJobInfo.setAdapter(jobInfoAdapter);

                    creditAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, carLoanUtil.getCredits(), 2);
                    mGvCreditRecord.setAdapter(creditAdapter);

                    housingAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, carLoanUtil.getHousings(), 3);
                    mGvHousings.setAdapter(housingAdapter);

                    goldAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, carLoanUtil.getGolds(), 2);
                    mGvGolds.setAdapter(goldAdapter);

                    incomeAdapter = new NewCarsLoanAdapter(NewCarsLoanActivity.this, carLoanUtil.getIncomes(), 3);
                    mGvIncomes.setAdapter(incomeAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // On success the parsed list replaces provinces, which lets the city row open
                    // the drawer.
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
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    // Only now is the city list shown; the province list was hidden when the
                    // province was tapped.
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<CityInfoBean>() {
                        }.getType();
                        CityInfoBean cityInfoBean = gson.fromJson(jsonObject.getJSONObject("json").toString(), type);
                        cities = cityInfoBean.getCitys();
                        cityAdapter.setData(cities);
                        mLvCity.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        AuthenticationStatusBean bean = gson.fromJson(jsonObject.getJSONObject("json").toString(), AuthenticationStatusBean.class);
                        // Only status 1 yields an ID number here; other statuses leave the ID
                        // field blank.
                        if (1 == bean.getStatus()) {
                            AuthenticationBean authentication = bean.getAuthentication();
                            idNumber = authentication.getNumberId();
                            CommonUtil.saveNumberId(NewCarsLoanActivity.this, idNumber);
                            mTvNumberId.setText(StringUtils.maskIdCardNumber(idNumber));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        // On success starts a 60-second countdown on the code button, ticking
                        // every 1000 ms. A failed reply shows its msg, except one code that maps
                        // to a fixed message, and any exception, not just JSONException, is
                        // caught.
                        TimeCountUtil timeCountUtil = new TimeCountUtil(NewCarsLoanActivity.this, 60000L, 1000L, mBtnAuthCode);
                        timeCountUtil.start();
                    } else {
                        String msg2 = jsonObject.getString("msg");
                        if ("E000006".equals(msg2)) {
                            ToastUtil.show("当日发送次数超过十次");
                        } else {
                            ToastUtil.show(msg2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT6) {
                try {
                    ToastUtil.show(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the list or grid id; each row view's tag holds that adapter's ViewHolder
        // with the data read here.
        switch (parent.getId()) {
            case R.id.lv_Province:
                ProvinceAdapter.ViewHolder viewHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                // Requests that province's cities (what 3) and hides the province list; the city
                // list appears when the reply arrives.
                CommonUtil.getCities(this, handler, HandlerBean.HANDLE_WHAT3, viewHolder.provinceId);
                selectedProvince = viewHolder.provinceName;
                mLvProvince.setVisibility(View.GONE);
                break;
            case R.id.lv_city:
                CityAdapter.ViewHolder viewHolder1 = (CityAdapter.ViewHolder) view.getTag();
                // Joins province and city with a dash, so province A and city B give "A—B"; when
                // both names are equal the name shows once.
                if (!selectedProvince.equals(viewHolder1.city.getCityName())) {
                    selectedProvince = selectedProvince + "—" + viewHolder1.city.getCityName();
                }
                mTvCity.setText(selectedProvince);
                cityId = viewHolder1.city.getCityId();
                // Closing triggers onDrawerClosed, which empties selectedProvince after the label
                // has been copied to mTvCity.
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.gv_job_info:
                NewCarsLoanAdapter.ViewHolder viewHolder2 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                // Highlights the tapped cell and stores the item's key, not its position, in the
                // field submit sends; the grids below follow the same pattern.
                jobInfoAdapter.setSelectedPosition(position);
                positionId = viewHolder2.key;
                break;
            case R.id.gv_credit_record:
                NewCarsLoanAdapter.ViewHolder viewHolder3 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                creditAdapter.setSelectedPosition(position);
                creditId = viewHolder3.key;
                break;
            case R.id.gv_housings:
                NewCarsLoanAdapter.ViewHolder viewHolder4 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                housingAdapter.setSelectedPosition(position);
                housingStatus = viewHolder4.key;
                break;
            case R.id.gv_golds:
                NewCarsLoanAdapter.ViewHolder viewHolder5 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                goldAdapter.setSelectedPosition(position);
                socialFundStatus = viewHolder5.key;
                break;
            case R.id.gv_incomes:
                NewCarsLoanAdapter.ViewHolder viewHolder6 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                incomeAdapter.setSelectedPosition(position);
                incomeStatus = viewHolder6.key;
                break;
            case R.id.gv_times:
                NewCarsLoanAdapter.ViewHolder viewHolder7 = (NewCarsLoanAdapter.ViewHolder) view.getTag();
                timeAdapter.setSelectedPosition(position);
                callTime = viewHolder7.key;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a typeStatusEight result for this request; any other result leaves the car
        // unchanged. The car text becomes the brand and series joined by a space, and a missing
        // seriesId extra reads as 0, so it is then left out of the submit.
        if (requestCode == BaseValue.REQUEST_CODE_SELECT_CAR && resultCode == BaseValue.typeStatusEight) {
            String brandName = data.getStringExtra("brandName");
            String seriesName = data.getStringExtra("seriesName");
            seriesId = data.getIntExtra("seriesId", 0);
            mTvCarModel.setText(brandName + " " + seriesName);
        }
    }

}
