/*
 * Estimates the cost of buying a car, either paid in full or on a loan. After the presenter's
 * loadCarComputes delivers a list, showCarComputes sorts its entries by order index into rate
 * strings, pick-list adapters, default prices and down-payment plans. From then on, each price
 * edit, insurance toggle, pick-list choice or plan choice calls calculate. calculate writes each
 * fee and premium into its TextView, then reads those texts back to build the totals and the loan
 * figures, so the views themselves carry the running state. calculate needs the rate strings that
 * showCarComputes sets.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.adapter.CarCalculationAdapter;
import com.elrirel.luxury.market.adapter.DownPaymentAdapter;
import com.elrirel.luxury.market.adapter.RepaymentLimitAdapter;
import com.elrirel.luxury.market.bean.CarComputesBean;
import com.elrirel.luxury.market.bean.CarComputesSecondBean;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CarCalculationContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.commodity.CarCalculationPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.MyGridView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：车辆试算
 */
public class CarCalculationActivity extends BaseMVPCompatActivity<CarCalculationContract.CarCalculationPresenter,
        CarCalculationContract.ICarCalculationModel> implements View.OnClickListener,
        AdapterView.OnItemClickListener, CarCalculationContract.ICarCalculationView {


    /**
     * initView passes this bar to CommonUtil.initTopTitle.
     */
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Bound from the shared title-bar id tv_menu_name. initView makes it visible with the reset
     * label, and onClick treats a click on that id as reset.
     */
    @InjectView(R.id.tv_menu_name)
    TextView mTvReset;
    @InjectView(R.id.tv_full_calculation)
    TextView mTvFullCalculation;
    @InjectView(R.id.tv_loan_calculation)
    TextView mTvLoanCalculation;
    /**
     * The button's id is btn_commit, and its text comes from tx_now_calculation in initView.
     */
    @InjectView(R.id.btn_commit)
    Button mBtnNowCalculation;
    @InjectView(R.id.ll_now_calculation)
    LinearLayout mLlNowCalculation;
    @InjectView(R.id.ll_calculation_result)
    LinearLayout mLlCalculationResult;
    @InjectView(R.id.ll_loan_option)
    LinearLayout mLlLoanOption;
    /**
     * Stays hidden until the calculate button shows a result, and reset hides it again.
     */
    @InjectView(R.id.ll_all_charge)
    LinearLayout mLlAllCharge;
    @InjectView(R.id.ll_full_amount)
    LinearLayout mLlFullAmount;
    @InjectView(R.id.ll_loan_amount)
    LinearLayout mLlLoanAmount;
    @InjectView(R.id.tv_calculation_tip)
    TextView mTvCalculationTip;
    @InjectView(R.id.tv_basic_insurance)
    TextView mTvBasicInsurance;
    @InjectView(R.id.tv_economy_insurance)
    TextView mTvEconomyInsurance;
    @InjectView(R.id.tv_all_insurance)
    TextView mTvAllInsurance;
    @InjectView(R.id.tv_full_amount)
    TextView mTvFullAmount;
    @InjectView(R.id.tv_naked_car_price)
    TextView mTvNakedCarPrice;
    /**
     * Paired with mTvNeedPay, as the top commercial sum is paired with mTvCommercialInsuranceSum.
     * updateNeedPay and updateCommercialInsuranceSum write both views of each pair with the same
     * text, and calculate parses only these top copies.
     */
    @InjectView(R.id.tv_top_need_pay)
    TextView mTvTopNeedPay;
    @InjectView(R.id.tv_top_commercial_insurance_sum)
    TextView mTvTopCommercialInsuranceSum;
    @InjectView(R.id.tv_need_pay)
    TextView mTvNeedPay;
    @InjectView(R.id.tv_purchase_tax)
    TextView mTvPurchaseTax;
    /**
     * Their text must be numeric once separators are stripped, because updateNeedPay parses it.
     * The default prices come from the entries marked as default in showCarComputes, and later
     * ones come from the pick dialogs.
     */
    @InjectView(R.id.tv_compulsory_insurance_price)
    TextView mTvCompulsoryInsurancePrice;
    @InjectView(R.id.tv_vehicle_vessel_tax_price)
    TextView mTvVehicleVesselTaxPrice;
    @InjectView(R.id.tv_registration_fee)
    TextView mTvRegistrationFee;
    @InjectView(R.id.tv_commercial_insurance_sum)
    TextView mTvCommercialInsuranceSum;
    @InjectView(R.id.rl_compulsory_insurance)
    RelativeLayout mRlCompulsoryInsurance;
    @InjectView(R.id.rl_vehicle_vessel_tax)
    RelativeLayout mRlVehicleVesselTax;
    @InjectView(R.id.rl_third_party_insurance)
    RelativeLayout mRlThirdPartyInsurance;
    @InjectView(R.id.rl_body_scratches_insurance)
    RelativeLayout mRlBodyScratchesInsurance;
    /**
     * A selected image means the item is taken. updateCommercialInsuranceSum adds an item's price
     * only while its image is selected, and the onClick cases enforce which items need others
     * first.
     */
    @InjectView(R.id.iv_third_party_insurance)
    ImageView mIvThirdPartyInsurance;
    @InjectView(R.id.iv_vehicle_loss_insurance)
    ImageView mIvVehicleLossInsurance;
    @InjectView(R.id.iv_regardless_insurance)
    ImageView mIvRegardlessInsurance;
    @InjectView(R.id.iv_robbery_theft_insurance)
    ImageView mIvRobberyTheftInsurance;
    @InjectView(R.id.iv_glass_insurance)
    ImageView mIvGlassInsurance;
    @InjectView(R.id.iv_dz)
    ImageView mIvDZ;
    @InjectView(R.id.iv_engine_loss_insurance)
    ImageView mIvEngineLossInsurance;
    @InjectView(R.id.iv_body_scratches_insurance)
    ImageView mIvBodyScratchesInsurance;
    @InjectView(R.id.iv_driver_seat_insurance)
    ImageView mIvDriverSeatInsurance;
    @InjectView(R.id.iv_passenger_insurance)
    ImageView mIvPassengerInsurance;
    @InjectView(R.id.tv_third_party_insurance_compensation)
    TextView mTvThirdPartyInsuranceCompensation;
    @InjectView(R.id.tv_third_party_insurance_price)
    TextView mTvThirdPartyInsurancePrice;
    @InjectView(R.id.tv_vehicle_loss_insurance_price)
    TextView mTvVehicleLossInsurancePrice;
    @InjectView(R.id.tv_regardless_insurance_price)
    TextView mTvRegardlessInsurancePrice;
    @InjectView(R.id.tv_robbery_theft_insurance_price)
    TextView mTvRobberyTheftInsurancePrice;
    /**
     * Holds only the glass type name; the rate that goes with it is kept in glassInsuranceRate.
     */
    @InjectView(R.id.tv_glass_type)
    TextView mTvGlassType;
    @InjectView(R.id.tv_glass_insurance_price)
    TextView mTvGlassInsurancePrice;
    @InjectView(R.id.tv_dz_price)
    TextView mTvDZPrice;
    @InjectView(R.id.tv_body_scratches_insurance_compensation)
    TextView mTvBodyScratchesInsuranceCompensation;
    @InjectView(R.id.tv_body_scratches_insurance_price)
    TextView mTvBodyScratchesInsurancePrice;
    @InjectView(R.id.tv_driver_seat_insurance_compensation)
    TextView mTvDriverSeatInsuranceCompensation;
    @InjectView(R.id.tv_driver_seat_insurance_price)
    TextView mTvDriverSeatInsurancePrice;
    @InjectView(R.id.tv_passenger_insurance_compensation)
    TextView mTvPassengerInsuranceCompensation;
    @InjectView(R.id.tv_passenger_insurance_price)
    TextView mTvPassengerInsurancePrice;
    /**
     * The naked car price as typed. Its text watcher drives recalculation, and setText calls on it
     * elsewhere fire that watcher too.
     */
    @InjectView(R.id.et_price)
    EditText mEtPrice;
    @InjectView(R.id.rl_glass_insurance)
    RelativeLayout mRlGlassInsurance;
    /**
     * Plan grid. Each cell's holder carries a CarComputesBean, and that bean's getTwo list becomes
     * the items of the repayment-term grid.
     */
    @InjectView(R.id.gv_down_payment)
    MyGridView mGvDownPayment;
    @InjectView(R.id.gv_repayment_limit)
    MyGridView mGvRepaymentLimit;
    @InjectView(R.id.tv_down_payment)
    TextView mTvDownPayment;
    @InjectView(R.id.tv_interest)
    TextView mTvInterest;
    @InjectView(R.id.tv_total_prices)
    TextView mTvTotalPrices;
    @InjectView(R.id.tv_total_month)
    TextView mTvTotalMonth;
    @InjectView(R.id.tv_monthly_payment)
    TextView mTvMonthlyPayment;
    @InjectView(R.id.rl_select_car) // 选择车型
            RelativeLayout mRlSelectCar;
    @InjectView(R.id.tv_car_model)  // 车型名称
            TextView mTvCarModel;
    /**
     * mTvTitle1 to mTvTitle13 are filled in showCarComputes with the names of the entries whose
     * order index matches the number.
     */
    @InjectView(R.id.tv_title1)
    TextView mTvTitle1;
    @InjectView(R.id.tv_title2)
    TextView mTvTitle2;
    @InjectView(R.id.tv_title3)
    TextView mTvTitle3;
    @InjectView(R.id.tv_title4)
    TextView mTvTitle4;
    @InjectView(R.id.tv_title5)
    TextView mTvTitle5;
    @InjectView(R.id.tv_title6)
    TextView mTvTitle6;
    @InjectView(R.id.tv_title7)
    TextView mTvTitle7;
    @InjectView(R.id.tv_title8)
    TextView mTvTitle8;
    @InjectView(R.id.tv_title9)
    TextView mTvTitle9;
    @InjectView(R.id.tv_title10)
    TextView mTvTitle10;
    @InjectView(R.id.tv_title11)
    TextView mTvTitle11;
    @InjectView(R.id.tv_title12)
    TextView mTvTitle12;
    @InjectView(R.id.tv_title13)
    TextView mTvTitle13;

    /**
     * Sub-item lists kept from the loaded data. Each list that is present is given to the adapter
     * behind one pick dialog, and stays null when its entry has no sub-items.
     */
    private List<CarComputesSecondBean> compulsoryInsuranceList; // 交强险数据列表
    private List<CarComputesSecondBean> vehicleVesselTaxList; // 车船税数据列表
    private List<CarComputesSecondBean> thirdPartyInsuranceList; // 第三方责任险数据列表
    private List<CarComputesSecondBean> vehicleLossInsuranceList; // 车损险数据列表
    private List<CarComputesSecondBean> glassInsuranceList;   // 车辆玻璃险数据列表
    private List<CarComputesSecondBean> bodyScratchesInsuranceList;   // 车身划痕险数据列表

    /**
     * Created in initData and filled by showCarComputes. Each pick dialog marks its chosen row on
     * its adapter, and a new dialog reuses the same adapter.
     */
    private CarCalculationAdapter compulsoryInsuranceAdapter; // 交强险数据适配器
    private CarCalculationAdapter vehicleVesselTaxAdapter; // 车船税数据适配器
    private CarCalculationAdapter thirdPartyInsuranceAdapter; // 第三方责任险数据适配器
    private CarCalculationAdapter vehicleLossInsuranceAdapter; // 车损险数据适配器
    private CarCalculationAdapter glassInsuranceAdapter; // 车辆玻璃险数据适配器
    private CarCalculationAdapter bodyScratchesInsuranceAdapter; // 车身划痕险数据适配器

    /**
     * Null until showCarComputes runs. The price watcher and the calculate button both test it to
     * know whether the rate data has arrived.
     */
    private List<CarComputesBean> computeBeans;  // 车辆试算数据
    /**
     * Entries with order index 14 to 18, in the order of the loaded list. The plan at index 1 is
     * preselected when there are at least two.
     */
    private List<CarComputesBean> downPaymentBeans;   // 首付方案数据
    private DownPaymentAdapter downPaymentAdapter;  // 首付方案数据适配器
    private List<CarComputesSecondBean> repaymentLimitList; // 还款期限数据
    private RepaymentLimitAdapter repaymentLimitAdapter;    // 还款期限数据适配器
    /**
     * calculate divides by this value rather than multiplying. For example, a price of 200000 and
     * a value of 11.7 give a tax of 200000 / 11.7 = 17094 after rounding.
     */
    private String purchaseTaxRate;  // 购置附加税
    private String vehicleLossRate;  // 车损险，价格
    /**
     * Together with vehicleLossRate, this is set only when the entry with order index 6 has
     * sub-items; otherwise both stay null.
     */
    private String vehicleLossBasePrice;  // 车损险 基准价格
    private String regardlessInsuranceRate; // 不计免赔险
    private String robberyTheftBasePrice; // 盗抢险 基准价格
    private String robberyTheftRate; // 盗抢险、价格
    private String dzRate; // 自燃险、价格
    private String driverSeatInsuranceRate;// 车上人员责任险（司机），价格
    private String passengerInsurancePrice;// 车上人员责任险（每座），价格
    /**
     * Taken from the default glass sub-item, or from the last choice made in the glass dialog.
     * calculate multiplies the naked price by it.
     */
    private String glassInsuranceRate; // 车辆玻璃险，价格

    /**
     * Rates are kept as strings such as "0.3" and parsed on every calculation. Interest is left at
     * 0 while either of them is null.
     */
    private String downPaymentRatio;  // 首付比例
    private String loanInterestRate; // 贷款金额 利率
    /**
     * The number of years parsed from a term name, times 12; for example "3年" gives 36. It stays 0
     * until a plan or term is chosen or preset.
     */
    private int loanMonths; // 贷款金额 期数(月数)

    /**
     * calculate recomputes this at its start from mTvNakedCarPrice, so a value written here
     * elsewhere does not last beyond the next calculation.
     */
    private String nakedCarPrice; // 裸车价格
    /**
     * This and carPrice are read from the launching intent in initData. They are applied only at
     * the end of showCarComputes, and only when both are present.
     */
    public String commodityName; // 车型名称
    public String carPrice;  // 汽车指导价格


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_calculation;  // 页面布局
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Wires every click target to this activity's onClick and starts in full-payment mode. The
        // rate data is requested last, after the price watcher is attached, so that the price set
        // at the end of showCarComputes already triggers a calculation.
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        mTvReset.setVisibility(View.VISIBLE);
        mTvReset.setOnClickListener(this);
        mTvReset.setText("重置");
        mTvFullCalculation.setOnClickListener(this);
        mTvLoanCalculation.setOnClickListener(this);
        mBtnNowCalculation.setOnClickListener(this);
        mBtnNowCalculation.setText(getResources().getString(R.string.tx_now_calculation));
        // Only changes the tab selection and which panels are visible; no calculation happens
        // here.
        setCalculationMode(0);
        mRlCompulsoryInsurance.setOnClickListener(this);
        mRlVehicleVesselTax.setOnClickListener(this);
        mRlThirdPartyInsurance.setOnClickListener(this);
        mRlBodyScratchesInsurance.setOnClickListener(this);
        mRlGlassInsurance.setOnClickListener(this);
        mRlSelectCar.setOnClickListener(this);

        // 设置保险点击事件
        mTvBasicInsurance.setOnClickListener(this);
        // Each insurance mode label and each item image sends its clicks to onClick, which
        // branches on the view id.
        mTvEconomyInsurance.setOnClickListener(this);
        mTvAllInsurance.setOnClickListener(this);
        mIvThirdPartyInsurance.setOnClickListener(this);
        mIvVehicleLossInsurance.setOnClickListener(this);
        mIvRegardlessInsurance.setOnClickListener(this);
        mIvRobberyTheftInsurance.setOnClickListener(this);
        mIvGlassInsurance.setOnClickListener(this);
        mIvDZ.setOnClickListener(this);
        mIvEngineLossInsurance.setOnClickListener(this);
        mIvBodyScratchesInsurance.setOnClickListener(this);
        mIvDriverSeatInsurance.setOnClickListener(this);
        mIvPassengerInsurance.setOnClickListener(this);

        // 裸车价格发生变化时重新计算各项费用
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows "0" so that calculate still has a number to parse;
                // otherwise the typed digits are shown with thousands grouping.
                if (s.length() != 0) {
                    mTvNakedCarPrice.setText(StringUtils.groupThousands(s.toString()));
                } else {
                    mTvNakedCarPrice.setText("0");
                }
                // Skips the calculation until the rate strings exist, because calculate parses
                // them and they are still null before the data loads.
                if (computeBeans != null) { // 试算数据已加载
                    calculate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        presenter.loadCarComputes();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Either extra may be missing; showCarComputes checks both for null before it uses them.
        commodityName = intent.getStringExtra("commodityName");
        carPrice = intent.getStringExtra("carPrice");
        // 初始化各项保险数据适配器
        compulsoryInsuranceAdapter = new CarCalculationAdapter(this);
        // The adapters must exist before showCarComputes runs, because it calls setCalculations on
        // them and the pick dialogs reuse them.
        vehicleVesselTaxAdapter = new CarCalculationAdapter(this);
        thirdPartyInsuranceAdapter = new CarCalculationAdapter(this);
        vehicleLossInsuranceAdapter = new CarCalculationAdapter(this);
        glassInsuranceAdapter = new CarCalculationAdapter(this);
        bodyScratchesInsuranceAdapter = new CarCalculationAdapter(this);

        // 初始化首付方案
        downPaymentBeans = new ArrayList<>();
        // downPaymentBeans is created here and appended to by showCarComputes, so this setup must
        // come before the data arrives.
        downPaymentAdapter = new DownPaymentAdapter(this);
        mGvDownPayment.setAdapter(downPaymentAdapter);
        mGvDownPayment.setOnItemClickListener(this);
        // 初始化还款期限 数据适配器
        repaymentLimitList = new ArrayList<>();
        // Both grids report taps to onItemClick, which tells them apart by the grid's id.
        repaymentLimitAdapter = new RepaymentLimitAdapter(this);
        mGvRepaymentLimit.setAdapter(repaymentLimitAdapter);
        mGvRepaymentLimit.setOnItemClickListener(this);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Returns a new presenter from newInstance on every call.
        return CarCalculationPresenter.newInstance();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_full_calculation:          // 全款试算
                setCalculationMode(0);
                break;
            case R.id.tv_loan_calculation:          // 贷款试算
                setCalculationMode(1);
                break;
            case R.id.rl_select_car:                // 点击选择车型
                // Passes type 3 to the picker. The chosen car comes back in onActivityResult under
                // REQUEST_CODE_SELECT_CAR.
                Intent intent = new Intent(this, SelectCarTypeActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, BaseValue.REQUEST_CODE_SELECT_CAR);
                break;
            case R.id.rl_compulsory_insurance:                // 交强险
                // Each tap builds a new dialog over the shared adapter. The ViewHolder of the
                // tapped row supplies the price, which is written to the view before calculate
                // runs, because calculate reads the price back from that view. The adapter is then
                // told the chosen position.
                final CommonDialog compulsoryDialog = new CommonDialog(this);
                compulsoryDialog.setCanceledOnTouchOutside(true);
                compulsoryDialog.setAdapter(compulsoryInsuranceAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CarCalculationAdapter.ViewHolder holder = (CarCalculationAdapter.ViewHolder) view.getTag();
                        mTvCompulsoryInsurancePrice.setText(holder.price);
                        compulsoryInsuranceAdapter.setSelectedPosition(position);
                        calculate();
                        compulsoryDialog.dismiss();

                    }
                });
                compulsoryDialog.show();
                break;
            case R.id.tv_basic_insurance:       // 基本保险
                setInsuranceMode(0);
                break;
            case R.id.tv_economy_insurance:         // 经济保险
                setInsuranceMode(1);
                break;
            case R.id.tv_all_insurance:         // 全部保险
                setInsuranceMode(2);
                break;
            case R.id.rl_third_party_insurance:         // 第三方责任险
                final CommonDialog tpiDialog = new CommonDialog(this);
                tpiDialog.setCanceledOnTouchOutside(true);
                tpiDialog.setAdapter(thirdPartyInsuranceAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CarCalculationAdapter.ViewHolder holder = (CarCalculationAdapter.ViewHolder) view.getTag();
                        mTvThirdPartyInsurancePrice.setText(holder.price);
                        // Shows the chosen cover name. The new price also changes the driver-seat
                        // and regardless premiums, which calculate derives from this view.
                        mTvThirdPartyInsuranceCompensation.setText(getResources().getString(R.string.tv_compensate, holder.name));

                        thirdPartyInsuranceAdapter.setSelectedPosition(position);
                        calculate();
                        tpiDialog.dismiss();

                    }
                });
                tpiDialog.show();
                break;
            case R.id.iv_third_party_insurance:             // 第三方责任险
                // Switching third-party cover off also switches off the regardless and driver-seat
                // items, because those can only be chosen while third-party cover is on. Switching
                // it on again does not restore them.
                if (mIvThirdPartyInsurance.isSelected()) {
                    mIvThirdPartyInsurance.setSelected(false);      // 去掉第三者责任险
                    mIvRegardlessInsurance.setSelected(false);      // 不计免赔险
                    mIvDriverSeatInsurance.setSelected(false);      // 车上人员责任险（司机）
                } else {
                    mIvThirdPartyInsurance.setSelected(true);      // 第三者责任险
                }
                calculate();
                break;
            case R.id.iv_vehicle_loss_insurance:             // 车损险
                // Switching vehicle loss off clears the four items that can only be chosen while
                // it is on. Switching it back on leaves them off.
                if (mIvVehicleLossInsurance.isSelected()) {
                    mIvVehicleLossInsurance.setSelected(false);  // 去掉车辆损失险
                    mIvRegardlessInsurance.setSelected(false);  // 不计免赔险
                    mIvRobberyTheftInsurance.setSelected(false);   // 去盗抢险
                    mIvBodyScratchesInsurance.setSelected(false);  // 车身划痕险
                    mIvGlassInsurance.setSelected(false);  // 玻璃险
                } else {
                    mIvVehicleLossInsurance.setSelected(true);  // 车辆损失险
                }
                calculate();
                break;
            case R.id.iv_regardless_insurance:             // 不计免赔险
                if (mIvRegardlessInsurance.isSelected()) {      // 不计免赔险
                    mIvRegardlessInsurance.setSelected(false);
                } else {
                    // If either required item is off, the tap leaves regardless unselected, but
                    // the sums are still recalculated.
                    if (mIvThirdPartyInsurance.isSelected() && mIvVehicleLossInsurance.isSelected()) {      // 选中第三者责任险和车损险才可以点击
                        mIvRegardlessInsurance.setSelected(true);
                    }
                }
                calculate();
                break;
            case R.id.iv_robbery_theft_insurance:             // 盗抢险
                if (mIvRobberyTheftInsurance.isSelected()) {
                    mIvRobberyTheftInsurance.setSelected(false);
                } else {
                    // Robbery cover can only be switched on while vehicle loss is selected.
                    if (mIvVehicleLossInsurance.isSelected()) {      // 选中车损险才可以点击
                        mIvRobberyTheftInsurance.setSelected(true);
                    }
                }
                calculate();
                break;
            case R.id.rl_glass_insurance:                // 玻璃险
                final CommonDialog glassInsuranceDialog = new CommonDialog(this);
                glassInsuranceDialog.setCanceledOnTouchOutside(true);
                glassInsuranceDialog.setAdapter(glassInsuranceAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CarCalculationAdapter.ViewHolder holder = (CarCalculationAdapter.ViewHolder) view.getTag();
                        mTvGlassType.setText(holder.name);
                        // Stores the row's scale as the glass rate, not as a price. calculate
                        // multiplies the naked price by it, so each glass type changes the premium
                        // proportionally.
                        glassInsuranceRate = holder.scale;
                        glassInsuranceAdapter.setSelectedPosition(position);
                        calculate();
                        glassInsuranceDialog.dismiss();

                    }
                });
                glassInsuranceDialog.show();
                break;
            case R.id.iv_glass_insurance:             // 玻璃险
                // Glass cover can only be switched on while vehicle loss is selected.
                if (mIvGlassInsurance.isSelected()) { // 取消选中
                    mIvGlassInsurance.setSelected(false);
                } else {
                    if (mIvVehicleLossInsurance.isSelected()) {      // 选中车辆损失险 才可以选玻璃险
                        mIvGlassInsurance.setSelected(true);
                    }
                }
                calculate();
                break;
            case R.id.iv_dz:             // 自燃险
                // The DZ, engine loss and passenger items toggle freely, with no item they depend
                // on.
                if (mIvDZ.isSelected()) { // 取消选中
                    mIvDZ.setSelected(false);
                } else {
                    mIvDZ.setSelected(true);
                }
                calculate();
                break;
            case R.id.iv_engine_loss_insurance:             // 发动机损失险
                if (mIvEngineLossInsurance.isSelected()) { // 取消选中
                    mIvEngineLossInsurance.setSelected(false);
                } else {
                    mIvEngineLossInsurance.setSelected(true);
                }
                calculate();
                break;
            case R.id.rl_body_scratches_insurance:                // 车身划痕险
                final CommonDialog bodyScratchesDialog = new CommonDialog(this);
                bodyScratchesDialog.setCanceledOnTouchOutside(true);
                bodyScratchesDialog.setAdapter(bodyScratchesInsuranceAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CarCalculationAdapter.ViewHolder holder = (CarCalculationAdapter.ViewHolder) view.getTag();
                        mTvBodyScratchesInsurancePrice.setText(holder.price);
                        mTvBodyScratchesInsuranceCompensation.setText(getResources().getString(R.string.tv_compensate, holder.name));
                        bodyScratchesInsuranceAdapter.setSelectedPosition(position);
                        calculate();
                        bodyScratchesDialog.dismiss();

                    }
                });
                bodyScratchesDialog.show();
                break;
            case R.id.iv_body_scratches_insurance:             // 车身划痕险
                if (mIvBodyScratchesInsurance.isSelected()) { // 取消选中
                    mIvBodyScratchesInsurance.setSelected(false);
                } else {
                    if (mIvVehicleLossInsurance.isSelected()) {      // 选中车损险 才可以点击
                        mIvBodyScratchesInsurance.setSelected(true);
                    }
                }
                calculate();
                break;
            case R.id.iv_driver_seat_insurance:             // 车上人员责任险（司机）
                if (mIvDriverSeatInsurance.isSelected()) { // 取消选中
                    mIvDriverSeatInsurance.setSelected(false);
                } else {
                    if (mIvThirdPartyInsurance.isSelected()) {      // 第三者责任险 选中才可以选车上人员责任险
                        mIvDriverSeatInsurance.setSelected(true);
                    }
                }
                calculate();
                break;
            case R.id.iv_passenger_insurance:             // 车上人员责任险（每座）
                if (mIvPassengerInsurance.isSelected()) { // 取消选中
                    mIvPassengerInsurance.setSelected(false);
                } else {
                    mIvPassengerInsurance.setSelected(true);
                }
                calculate();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_commit:                 // 立即试算
                // Nothing happens until the rate data has loaded. With an empty price, the result
                // panels stay hidden, but the keyboard is still dismissed.
                if (computeBeans != null) {
                    if (!TextUtils.isEmpty(mEtPrice.getText())) {
                        mLlNowCalculation.setVisibility(View.GONE);         // 隐藏 立即试算
                        mLlCalculationResult.setVisibility(View.VISIBLE);   // 显示试算结果
                        mTvCalculationTip.setVisibility(View.GONE);         // 隐藏试算提示
                        // The amount block that appears follows the payment tab that
                        // setCalculationMode selected last.
                        if (mTvFullCalculation.isSelected()) {              // 是否 全款试算
                            mLlFullAmount.setVisibility(View.VISIBLE);      // 显示全款金额
                            mLlLoanAmount.setVisibility(View.GONE);         // 隐藏贷款金额
                        } else {                                            // 否，贷款试算
                            mLlFullAmount.setVisibility(View.GONE);
                            mLlLoanAmount.setVisibility(View.VISIBLE);
                        }
                        mLlAllCharge.setVisibility(View.VISIBLE);           // 显示全部费用
                        // Mode 0 also copies the typed price into mTvNakedCarPrice before it
                        // recalculates.
                        setInsuranceMode(0);     // 设置保险为全选

                    }
                    // The keyboard is dismissed through the decor view's window token, whichever
                    // field has focus.
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                break;
            case R.id.rl_vehicle_vessel_tax:                // 车船税
                final CommonDialog vehicleVesselTaxDialog = new CommonDialog(this);
                vehicleVesselTaxDialog.setCanceledOnTouchOutside(true);
                vehicleVesselTaxDialog.setAdapter(vehicleVesselTaxAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CarCalculationAdapter.ViewHolder holder = (CarCalculationAdapter.ViewHolder) view.getTag();
                        mTvVehicleVesselTaxPrice.setText(holder.price);
                        vehicleVesselTaxAdapter.setSelectedPosition(position);
                        calculate();
                        vehicleVesselTaxDialog.dismiss();

                    }
                });
                vehicleVesselTaxDialog.show();
                break;
            case R.id.tv_menu_name:     // 重置
                // Resets the panels to their starting state. Clearing mEtPrice fires the watcher,
                // which shows "0" and recalculates if the data is loaded. The insurance
                // selections, plan and term are left as they were.
                mLlNowCalculation.setVisibility(View.VISIBLE);          // 显示立即试算
                mLlCalculationResult.setVisibility(View.GONE);          // 隐藏计算结果
                mTvCalculationTip.setVisibility(View.VISIBLE);            // 显示试算提示
                mLlAllCharge.setVisibility(View.GONE);                  // 隐藏所有费用
                mEtPrice.setText("");                                   // 清空价格
                mTvCarModel.setText("");                                // 清空车型
                break;
        }

    }

    /**
     * 设置 保险的显示模式
     *
     * @param type = 0 基本险（全选）
     *             = 1 经济险
     *             = 2 全部险（全选）
     */
    private void setInsuranceMode(int type) {
        // Modes 0 and 2 select all ten items. Mode 1 keeps third-party, vehicle loss, regardless,
        // driver seat and passenger, and clears the rest. Each mode ends in calculate, so the sums
        // follow the new selection, and any other value only recalculates.
        switch (type) {
            case 0:
                // Only mode 0 refreshes the shown naked price from the input, and only when the
                // input is not empty.
                if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    mTvNakedCarPrice.setText(StringUtils.groupThousands(mEtPrice.getText().toString()));
                }
                mTvBasicInsurance.setSelected(true);
                mTvEconomyInsurance.setSelected(false);
                mTvAllInsurance.setSelected(false);
                mIvThirdPartyInsurance.setSelected(true);
                mIvVehicleLossInsurance.setSelected(true);
                mIvRegardlessInsurance.setSelected(true);
                mIvRobberyTheftInsurance.setSelected(true);
                mIvGlassInsurance.setSelected(true);
                mIvDZ.setSelected(true);
                mIvEngineLossInsurance.setSelected(true);
                mIvBodyScratchesInsurance.setSelected(true);
                mIvDriverSeatInsurance.setSelected(true);
                mIvPassengerInsurance.setSelected(true);
                break;
            case 1:
                mTvBasicInsurance.setSelected(false);
                mTvEconomyInsurance.setSelected(true);
                mTvAllInsurance.setSelected(false);
                mIvThirdPartyInsurance.setSelected(true);
                mIvVehicleLossInsurance.setSelected(true);
                mIvRegardlessInsurance.setSelected(true);
                mIvRobberyTheftInsurance.setSelected(false);
                mIvGlassInsurance.setSelected(false);
                mIvDZ.setSelected(false);
                mIvEngineLossInsurance.setSelected(false);
                mIvBodyScratchesInsurance.setSelected(false);
                mIvDriverSeatInsurance.setSelected(true);
                mIvPassengerInsurance.setSelected(true);
                break;
            case 2:
                mTvBasicInsurance.setSelected(false);
                mTvEconomyInsurance.setSelected(false);
                mTvAllInsurance.setSelected(true);
                mIvThirdPartyInsurance.setSelected(true);
                mIvVehicleLossInsurance.setSelected(true);
                mIvRegardlessInsurance.setSelected(true);
                mIvRobberyTheftInsurance.setSelected(true);
                mIvGlassInsurance.setSelected(true);
                mIvDZ.setSelected(true);
                mIvEngineLossInsurance.setSelected(true);
                mIvBodyScratchesInsurance.setSelected(true);
                mIvDriverSeatInsurance.setSelected(true);
                mIvPassengerInsurance.setSelected(true);
                break;
        }
        calculate();
    }


    /**
     * 设置计算模式
     *
     * @param mode = 0  全款计算
     *             = 1 贷款计算
     */
    private void setCalculationMode(int mode) {
        // Only switches tabs and panel visibility, and does not recalculate; any value other than
        // 0 or 1 changes nothing. The calculate button reads the selected tab to decide which
        // amount block to show.
        switch (mode) {
            case 0:                                 // 全款计算
                mTvFullCalculation.setSelected(true);           // 全款试算
                mTvLoanCalculation.setSelected(false);          // 贷款试算
                mLlLoanOption.setVisibility(View.GONE);         // 隐藏 贷款选项
                mLlFullAmount.setVisibility(View.VISIBLE);      // 显示 全款金额
                mLlLoanAmount.setVisibility(View.GONE);         // 隐藏 贷款金额
                break;
            case 1:                                 // 贷款计算
                mTvFullCalculation.setSelected(false);          // 全款计算
                mTvLoanCalculation.setSelected(true);           // 贷款计算
                mLlLoanOption.setVisibility(View.VISIBLE);      // 显示 贷款选项
                mLlFullAmount.setVisibility(View.GONE);         // 隐藏 全款金额
                mLlLoanAmount.setVisibility(View.VISIBLE);      // 显示 贷款金额
                break;
        }

    }

    /**
     * 费用计算
     */
    private void calculate() {

        // 裸车价格
        nakedCarPrice = StringUtils.stripSeparators(mTvNakedCarPrice.getText().toString());
        // The source is the grouped display text, not the input field, after its separators are
        // stripped. Blank text counts as zero.
        if (StringUtil.isBlank(nakedCarPrice)) {
            nakedCarPrice = "0";
        }
        // temp is reused for one intermediate value after another; each value is written to its
        // view before the next one replaces it.
        double temp;

        // 购置附加税
        temp = Double.parseDouble(nakedCarPrice) / Double.parseDouble(purchaseTaxRate);
        // Rounded to whole units by formatMoney. updateNeedPay adds this text later, so it has to
        // be written before that call.
        mTvPurchaseTax.setText(formatMoney(temp));

        // 车损险
        updateVehicleLossPrice(vehicleLossBasePrice);

        // 不计免赔
        updateRegardlessPrice();

        // 盗抢险
        temp = Double.parseDouble(robberyTheftBasePrice) + (Double.parseDouble(nakedCarPrice) * Double.parseDouble(robberyTheftRate));
        // A base price plus price × rate. For example, a base of 1000 and a rate of 0.005 on
        // 200000 give 1000 + 1000 = 2000.
        mTvRobberyTheftInsurancePrice.setText(formatMoney(temp));

        // 自燃
        temp = Double.parseDouble(nakedCarPrice) * Double.parseDouble(dzRate);
        // A plain proportion of the naked price, e.g. 200000 × 0.0015 = 300.
        mTvDZPrice.setText(formatMoney(temp));

        // 车上人员责任险 （司机）
        temp = Double.parseDouble(StringUtils.stripSeparators(mTvThirdPartyInsurancePrice.getText().toString()))
                * Double.parseDouble(driverSeatInsuranceRate);
        // The third-party price times the driver-seat rate, so it follows whichever third-party
        // cover is picked, whether or not that item is selected.
        mTvDriverSeatInsurancePrice.setText(formatMoney(temp));

        // 车上人员责任险 （每座）
        mTvPassengerInsurancePrice.setText(Integer.toString(Integer.parseInt(passengerInsurancePrice)));

        // 车辆玻璃险
        temp = Double.parseDouble(nakedCarPrice) * Double.parseDouble(glassInsuranceRate);
        // The naked price times the rate of the chosen glass type, e.g. 200000 × 0.002 = 400.
        mTvGlassInsurancePrice.setText(formatMoney(temp));


        // 需要支付
        updateNeedPay();

        // 商业险总额
        updateCommercialInsuranceSum();

        // 全款金额
        String needPay = StringUtils.stripSeparators(mTvTopNeedPay.getText().toString());
        // Both totals are parsed from the top views that the two update calls just wrote. Each
        // item was already rounded on its own, so the totals add rounded amounts.
        String commercialPrice = StringUtils.stripSeparators(mTvTopCommercialInsuranceSum.getText().toString());
        double _nakedCarPrice = Double.parseDouble(nakedCarPrice);
        double _needPay = Double.parseDouble(needPay);
        double _commercialPrice = Double.parseDouble(commercialPrice);
        // The full amount is naked + need-to-pay + commercial, e.g. 200000 + 20000 + 10000 =
        // 230000.
        mTvFullAmount.setText(getString(R.string.tx_sum,
                StringUtils.formatPrice(Double.toString(_nakedCarPrice + _needPay + _commercialPrice))));

        // 贷款金额 首付
        double integralPrice = Double.parseDouble(nakedCarPrice) * Double.parseDouble(downPaymentRatio) +
                _needPay + _commercialPrice;
        // The down payment is the plan's share of the naked price plus all fees and insurance,
        // e.g. 200000 × 0.3 + 20000 + 10000 = 90000.
        mTvDownPayment.setText(getString(R.string.tv_integral_price,
                StringUtils.formatPrice(Double.toString(integralPrice))));

        // 贷款金额 利息
        double rate = 0;
        // Interest is charged only on the financed part, e.g. 200000 × 0.7 × 0.1 = 14000. If
        // either rate is missing, interest counts as 0 and mTvInterest keeps its old text.
        if (null != loanInterestRate && null != downPaymentRatio) {
            temp = Double.parseDouble(nakedCarPrice) * (1 - Double.parseDouble(downPaymentRatio)) * Double.parseDouble(loanInterestRate);
            mTvInterest.setText(formatMoney(temp));
            rate = temp;
        }

        // 贷款金额 共计
        double sum = rate + (_needPay + Double.parseDouble(nakedCarPrice) + _commercialPrice);
        // The loan total is interest + naked + need-to-pay + commercial, e.g. 14000 + 230000 =
        // 244000.
        mTvTotalPrices.setText(formatMoney(sum));

        // 贷款金额 月供
        temp = (sum - integralPrice) / loanMonths;
        // The monthly payment spreads the financed part plus interest over the term: (244000 −
        // 90000) / 36 = 4277.78, shown as 4278.
        mTvMonthlyPayment.setText(formatMoney(temp));
    }


    /**
     * 需要支付
     */
    private void updateNeedPay() {
        double needPay = 0;
        // 需要支付 购置附加税
        needPay += Double.parseDouble(StringUtils.stripSeparators(mTvPurchaseTax.getText().toString()));
        // 需要支付 交强险
        needPay += Double.parseDouble(StringUtils.stripSeparators(mTvCompulsoryInsurancePrice.getText().toString()));
        // 需要支付 车船税
        needPay += Double.parseDouble(StringUtils.stripSeparators(mTvVehicleVesselTaxPrice.getText().toString()));
        // 需要支付 上牌费
        needPay += Double.parseDouble(StringUtils.stripSeparators(mTvRegistrationFee.getText().toString()));
        // Adds purchase tax, compulsory insurance, vehicle and vessel tax and registration fee as
        // they are currently shown. Each of these texts must be numeric once separators are
        // stripped, and both views get the same result.
        mTvNeedPay.setText(StringUtils.formatPrice(String.valueOf(needPay)));
        mTvTopNeedPay.setText(StringUtils.formatPrice(String.valueOf(needPay)));
    }

    /**
     * 商业险总额
     */
    private void updateCommercialInsuranceSum() {
        double sum = 0;
        // 第三者责任险
        if (mIvThirdPartyInsurance.isSelected()) {
            // Only the items whose image is selected count. An unselected item still shows its
            // price but is left out of the sum.
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvThirdPartyInsurancePrice.getText().toString()));
        }
        // 车损险
        if (mIvVehicleLossInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvVehicleLossInsurancePrice.getText().toString()));
        }
        // 不计免赔险
        if (mIvRegardlessInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvRegardlessInsurancePrice.getText().toString()));
        }
        // 盗抢险
        if (mIvRobberyTheftInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvRobberyTheftInsurancePrice.getText().toString()));
        }
        // 车辆玻璃险
        if (mIvGlassInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvGlassInsurancePrice.getText().toString()));
        }
        // 自燃险
        if (mIvDZ.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvDZPrice.getText().toString()));
        }
        // 车身划痕险
        if (mIvBodyScratchesInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvBodyScratchesInsurancePrice.getText().toString()));
        }
        // 车上人员责任险（司机）
        if (mIvDriverSeatInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvDriverSeatInsurancePrice.getText().toString()));
        }
        // 车上人员责任险（每座）
        if (mIvPassengerInsurance.isSelected()) {
            sum += Double.parseDouble(StringUtils.stripSeparators(mTvPassengerInsurancePrice.getText().toString()));
        }
        // calculate parses the top copy back as the commercial total, so both views must hold the
        // same parseable value.
        mTvCommercialInsuranceSum.setText(StringUtils.formatPrice(String.valueOf(sum)));
        mTvTopCommercialInsuranceSum.setText(StringUtils.formatPrice(String.valueOf(sum)));
    }

    /**
     * 更新车损险
     */
    private void updateVehicleLossPrice(String basePrice) {
        // A base price plus price × rate, e.g. 500 + 200000 × 0.012 = 2900. It uses the field
        // nakedCarPrice, so it relies on calculate having refreshed that field first.
        double temp = Double.parseDouble(basePrice) + (Double.parseDouble(nakedCarPrice) * Double.parseDouble(vehicleLossRate));
        mTvVehicleLossInsurancePrice.setText(formatMoney(temp));

    }

    /**
     * 更新不计免赔险
     */
    private void updateRegardlessPrice() {

        // Uses the third-party and vehicle-loss prices whether or not those items are selected,
        // e.g. (1000 + 2900) × 0.15 = 585. It reads the vehicle-loss price back from its view, so
        // updateVehicleLossPrice must run first.
        double temp = (
                Double.parseDouble(StringUtils.stripSeparators(mTvThirdPartyInsurancePrice.getText().toString())) // 第三者责任险
                        + Double.parseDouble(StringUtils.stripSeparators(mTvVehicleLossInsurancePrice.getText().toString())))  // 车损险
                * Double.parseDouble(regardlessInsuranceRate);  // 不计免赔险
        mTvRegardlessInsurancePrice.setText(formatMoney(temp));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Plan taps reset the term list and pick a default term. Term taps change only the rate
        // and the months. Both end in calculate.
        switch (parent.getId()) {
            case R.id.gv_down_payment:  // 首付
                DownPaymentAdapter.ViewHolder holder = (DownPaymentAdapter.ViewHolder) view.getTag();
                downPaymentAdapter.setSelectedPosition(position);

                // A string comparison: only the exact text "0.3" takes this branch, which defaults
                // to the third term; any other plan defaults to the first. The chosen index must
                // exist in getTwo, otherwise get throws.
                if (holder.bean.getScaleOne().equals("0.3")) {// 首付3成
                    repaymentLimitAdapter.setCarComputeList(holder.bean.getTwo());  // 还款期限默认选第三项
                    repaymentLimitAdapter.setSelectedIndex(2);
                    loanInterestRate = holder.bean.getTwo().get(2).getScaleTwo(); // 贷款金额 利率
                    String temp = holder.bean.getTwo().get(2).getCarComputeTwoName();
                    // The trailing 年 is stripped, so "3年" becomes "3", which gives 36 months. A
                    // name that is not then an integer throws NumberFormatException.
                    if (temp.endsWith("年")) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    loanMonths = Integer.parseInt(temp) * 12;
                    mTvTotalMonth.setText(getResources().getString(R.string.tx_monthly_payment, loanMonths));
                } else {
                    repaymentLimitAdapter.setCarComputeList(holder.bean.getTwo());  // 还款期限默认选第一项
                    repaymentLimitAdapter.setSelectedIndex(0);
                    loanInterestRate = holder.bean.getTwo().get(0).getScaleTwo(); // 贷款金额 利率
                    String temp = holder.bean.getTwo().get(0).getCarComputeTwoName();
                    if (temp.endsWith("年")) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    loanMonths = Integer.parseInt(temp) * 12;
                    mTvTotalMonth.setText(getResources().getString(R.string.tx_monthly_payment, loanMonths));
                }
                // The ratio is set before calculate, so the down payment, interest and monthly
                // payment use the new plan and term together.
                downPaymentRatio = holder.bean.getScaleOne();
                calculate();
                break;
            case R.id.gv_repayment_limit:
                RepaymentLimitAdapter.ViewHolder _holder = (RepaymentLimitAdapter.ViewHolder) view.getTag();
                repaymentLimitAdapter.setSelectedIndex(position);
                // 设置贷款金额 利率 月份
                loanInterestRate = _holder.scaleValue;
                // The term's name is parsed the same way as in the plan branch. The plan's ratio
                // is left unchanged.
                String temp = _holder.carComputeName;
                if (temp.endsWith("年")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                loanMonths = Integer.parseInt(temp) * 12;
                mTvTotalMonth.setText(getResources().getString(R.string.tx_monthly_payment, loanMonths));
                calculate();
                break;
        }
    }


    /**
     * 车型列表的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code together with its success code counts; any other result
        // is ignored.
        if (requestCode == BaseValue.REQUEST_CODE_SELECT_CAR && resultCode == BaseValue.typeStatusEight) {
            SelectCarDetailBean detailBean = (SelectCarDetailBean) data.getSerializableExtra("carDetail");
            mTvCarModel.setText(detailBean.getCommodityName());
            // Used here only to decide whether to show a price. calculate recomputes it from the
            // view.
            nakedCarPrice = detailBean.getOriginalPrice();
            if (null != nakedCarPrice) {
                mTvNakedCarPrice.setText(StringUtils.groupThousands(nakedCarPrice));
                // Setting the input fires the watcher, which derives the shown price from it again
                // and recalculates once the data has loaded.
                mEtPrice.setText(getResources().getString(R.string.tv_integral_price, nakedCarPrice));
            }
        }
    }

    private String formatMoney(Double value) {
        // Rounds to a whole number, half up, with no grouping, e.g. 4277.78 gives "4278" and 2.5
        // gives "3".
        DecimalFormat newformat = new DecimalFormat("0");
        newformat.setRoundingMode(RoundingMode.HALF_UP);
        return newformat.format(value);

    }


    @Override
    public void showCarComputes(List<CarComputesBean> list) {
        // Stored before the loop, so that the price set at the end of this method passes the
        // watcher's null check and triggers calculate.
        computeBeans = list;
        for (CarComputesBean holder : computeBeans) {
            // Each entry is matched on its order index. Indexes outside 1 to 18 are skipped, and a
            // missing index leaves its fields null.
            switch (holder.getOrderIndex()) {
                case 1:     // 购置附加税
                    // The purchase tax rate is parsed once here only so that a non-numeric value
                    // fails at once with NumberFormatException; the result is discarded.
                    purchaseTaxRate = holder.getScaleOne();
                    // 校验数值格式
                    Double.parseDouble(purchaseTaxRate);
                    mTvTitle1.setText(holder.getCarComputeOneName());
                    break;
                case 2:     // 交强险
                    mTvTitle2.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        compulsoryInsuranceList = holder.getTwo();
                        compulsoryInsuranceAdapter.setCalculations(compulsoryInsuranceList);
                        // If several sub-items are marked default, the last one wins. If none is,
                        // the price view keeps its previous text.
                        for (CarComputesSecondBean item : compulsoryInsuranceList) {
                            if (item.getIsDefault() == 1) {
                                mTvCompulsoryInsurancePrice.setText(item.getCarComputeTwoPrice());
                            }
                        }
                    }
                    break;
                case 3:     // 车船税
                    mTvTitle3.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        vehicleVesselTaxList = holder.getTwo();
                        vehicleVesselTaxAdapter.setCalculations(vehicleVesselTaxList);
                        for (CarComputesSecondBean child : vehicleVesselTaxList) {
                            if (child.getIsDefault() == 1) {
                                mTvVehicleVesselTaxPrice.setText(child.getCarComputeTwoPrice());
                            }
                        }
                    }
                    break;
                case 4:     // 上牌费
                    mTvTitle4.setText(holder.getCarComputeOneName());
                    // The registration fee is a single price with no pick list.
                    mTvRegistrationFee.setText(holder.getCarComputeOnePrice());
                    break;
                case 5:     // 第三者责任险
                    mTvTitle5.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        thirdPartyInsuranceList = holder.getTwo();
                        thirdPartyInsuranceAdapter.setCalculations(thirdPartyInsuranceList);
                        for (CarComputesSecondBean child : thirdPartyInsuranceList) {
                            if (child.getIsDefault() == 1) {
                                mTvThirdPartyInsurancePrice.setText(child.getCarComputeTwoPrice());
                                mTvThirdPartyInsuranceCompensation.setText(getString(R.string.tv_compensate, child.getCarComputeTwoName()));
                            }
                        }
                    }
                    break;
                case 6:     // 车损险
                    mTvTitle6.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        // The rate, the list and the base price are taken only when the entry has
                        // sub-items.
                        vehicleLossRate = holder.getScaleOne();
                        vehicleLossInsuranceList = holder.getTwo();
                        vehicleLossInsuranceAdapter.setCalculations(vehicleLossInsuranceList);
                        vehicleLossBasePrice = holder.getCarComputeOnePrice();
                    }

                    break;
                case 7:     // 不计免赔险
                    mTvTitle7.setText(holder.getCarComputeOneName());
                    regardlessInsuranceRate = holder.getScaleOne();
                    break;
                case 8:     // 盗抢险
                    mTvTitle8.setText(holder.getCarComputeOneName());
                    // The base price and the rate are combined in calculate as base + price ×
                    // rate.
                    robberyTheftBasePrice = holder.getCarComputeOnePrice();
                    robberyTheftRate = holder.getScaleOne();
                    break;
                case 9:     // 车辆玻璃险
                    mTvTitle9.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        glassInsuranceList = holder.getTwo();
                        glassInsuranceAdapter.setCalculations(glassInsuranceList);
                        for (CarComputesSecondBean child : glassInsuranceList) {
                            if (child.getIsDefault() == 1) {
                                mTvGlassType.setText(child.getCarComputeTwoName());
                                glassInsuranceRate = child.getScaleTwo();
                            }
                        }
                    }

                    break;
                case 10:     // 自燃
                    mTvTitle10.setText(holder.getCarComputeOneName());
                    dzRate = holder.getScaleOne();
                    break;
                case 11:     // 车身划痕险
                    mTvTitle11.setText(holder.getCarComputeOneName());
                    if (null != holder.getTwo() && holder.getTwo().size() > 0) {
                        bodyScratchesInsuranceList = holder.getTwo();
                        bodyScratchesInsuranceAdapter.setCalculations(bodyScratchesInsuranceList);
                        for (CarComputesSecondBean child : bodyScratchesInsuranceList) {
                            if (child.getIsDefault() == 1) {
                                mTvBodyScratchesInsurancePrice.setText(child.getCarComputeTwoPrice());
                                mTvBodyScratchesInsuranceCompensation.setText(getResources().getString(R.string.tv_compensate, child.getCarComputeTwoName()));
                            }
                        }
                    }
                    break;
                case 12:     // 车上人员责任险 （司机）
                    mTvTitle12.setText(holder.getCarComputeOneName());
                    driverSeatInsuranceRate = holder.getScaleOne();
                    break;
                case 13:     // 车上人员责任险
                    mTvTitle13.setText(holder.getCarComputeOneName());
                    // calculate parses this price as an int, so it must be a whole number.
                    passengerInsurancePrice = holder.getCarComputeOnePrice();
                    break;
                case 14:     // 首付方案
                case 15:     // 首付方案
                case 16:     // 首付方案
                case 17:     // 首付方案
                case 18:     // 首付方案
                    // Plan entries are collected here and handed to the grid after the loop.
                    downPaymentBeans.add(holder);
                    break;
            }
        }
        // The grid gets the plans in the order they were collected.
        downPaymentAdapter.setItems(downPaymentBeans);
        // 设置第二个首付方案为默认选项，还款期限默认选第三项
        if (null != downPaymentBeans && downPaymentBeans.size() > 1) {
            // With two or more plans, the second plan is preselected together with its third term.
            downPaymentAdapter.setSelectedPosition(1);
            List<CarComputesSecondBean> secondList = (downPaymentBeans.get(1)).getTwo();
            repaymentLimitAdapter.setCarComputeList(secondList);
            repaymentLimitAdapter.setSelectedIndex(2);
            // 设置贷款金额 首付比例
            downPaymentRatio = (downPaymentBeans.get(1)).getScaleOne();
            // The rate and months are taken from the third term only when the plan has more than
            // two terms; otherwise they keep their previous values.
            if (secondList.size() > 2) {
                // 设置贷款金额 利率
                loanInterestRate = (secondList.get(2)).getScaleTwo();
                // 贷款金额 期数(月数)
                String temp = (secondList.get(2)).getCarComputeTwoName();
                if (temp.endsWith("年")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                // "5年" gives 60, for example.
                loanMonths = Integer.parseInt(temp) * 12;
                // 设置贷款金额 期数(月数)
                mTvTotalMonth.setText(getString(R.string.tx_monthly_payment, loanMonths));

            }
        } else if (null != downPaymentBeans && downPaymentBeans.size() > 0) {
            // 设置贷款金额 首付比例
            downPaymentRatio = (downPaymentBeans.get(0)).getScaleOne();
            // 设置贷款金额 利率
            loanInterestRate = (downPaymentBeans.get(0)).getTwo().get(0).getScaleTwo();
            // 贷款金额 期数(月数)
            String temp = downPaymentBeans.get(0).getTwo().get(0).getCarComputeTwoName();
            // With exactly one plan, its first term is used, and that term must exist.
            if (temp.endsWith("年")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            loanMonths = Integer.parseInt(temp) * 12;
            mTvTotalMonth.setText(getResources().getString(R.string.tx_monthly_payment, loanMonths));
        }

        // 设置车辆型号和价格
        if (null != commodityName && null != carPrice) {
            // Setting the input last fires the watcher. Because computeBeans is already set,
            // calculate runs with all the defaults in place.
            mTvCarModel.setText(commodityName);
            mEtPrice.setText(getResources().getString(R.string.tv_integral_price, carPrice));
        }

    }
}
