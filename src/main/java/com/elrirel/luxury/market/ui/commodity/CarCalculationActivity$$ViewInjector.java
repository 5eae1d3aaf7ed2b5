/*
 * Binds the car calculator screen's views to the matching fields of a CarCalculationActivity, and
 * later releases them. inject looks up each layout id through the ButterKnife finder, casts the
 * view to the field's widget type and stores it on the target. reset sets the same fields back to
 * null, in the same order. inject must run once the activity's layout exists, because the finder
 * resolves every id against source. Each view that the activity's click handlers, price watcher
 * and calculations later touch is one of the fields set here.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

/**
 * Keeps no state of its own: both methods are static and act only on the target they are given.
 */
public class CarCalculationActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails instead of leaving the field null when
   * the id is missing from source. The quoted text names the field, so such a failure points at
   * the field concerned. The cast after it throws ClassCastException if the layout uses a
   * different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final CarCalculationActivity target, Object source) {
    // The activity passes the top bar to CommonUtil.initTopTitle in initView, and a click on the
    // back container finishes the activity.
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The reset label is bound from the shared title-bar id tv_menu_name, not from an id of its
    // own. The activity's onClick matches R.id.tv_menu_name to run its reset, so the layout id and
    // that case must stay in step.
    target.mTvReset = (TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvReset'");
    target.mTvFullCalculation = (TextView) finder.findRequiredView(source, R.id.tv_full_calculation, "field 'mTvFullCalculation'");
    target.mTvLoanCalculation = (TextView) finder.findRequiredView(source, R.id.tv_loan_calculation, "field 'mTvLoanCalculation'");
    // The start button is bound from btn_commit, and onClick tests R.id.btn_commit to show the
    // result panels.
    target.mBtnNowCalculation = (Button) finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnNowCalculation'");
    // These containers are only ever shown or hidden. The now-calculate block and the result block
    // swap places on calculate and on reset, and the full-amount and loan-amount blocks follow the
    // payment mode that is selected.
    target.mLlNowCalculation = (LinearLayout) finder.findRequiredView(source, R.id.ll_now_calculation, "field 'mLlNowCalculation'");
    target.mLlCalculationResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_calculation_result, "field 'mLlCalculationResult'");
    // The loan options block is visible only in loan mode. It holds the down-payment and
    // repayment-term grids.
    target.mLlLoanOption = (LinearLayout) finder.findRequiredView(source, R.id.ll_loan_option, "field 'mLlLoanOption'");
    target.mLlAllCharge = (LinearLayout) finder.findRequiredView(source, R.id.ll_all_charge, "field 'mLlAllCharge'");
    target.mLlFullAmount = (LinearLayout) finder.findRequiredView(source, R.id.ll_full_amount, "field 'mLlFullAmount'");
    target.mLlLoanAmount = (LinearLayout) finder.findRequiredView(source, R.id.ll_loan_amount, "field 'mLlLoanAmount'");
    // The tip is hidden once a result is shown and becomes visible again on reset.
    target.mTvCalculationTip = (TextView) finder.findRequiredView(source, R.id.tv_calculation_tip, "field 'mTvCalculationTip'");
    target.mTvBasicInsurance = (TextView) finder.findRequiredView(source, R.id.tv_basic_insurance, "field 'mTvBasicInsurance'");
    target.mTvEconomyInsurance = (TextView) finder.findRequiredView(source, R.id.tv_economy_insurance, "field 'mTvEconomyInsurance'");
    target.mTvAllInsurance = (TextView) finder.findRequiredView(source, R.id.tv_all_insurance, "field 'mTvAllInsurance'");
    // Receives the naked price plus need-to-pay plus the commercial insurance sum, formatted
    // through the tx_sum string.
    target.mTvFullAmount = (TextView) finder.findRequiredView(source, R.id.tv_full_amount, "field 'mTvFullAmount'");
    target.mTvNakedCarPrice = (TextView) finder.findRequiredView(source, R.id.tv_naked_car_price, "field 'mTvNakedCarPrice'");
    // This view and mTvNeedPay always get the same text, and so do the two commercial-sum views.
    // The calculation reads the totals back only from these top copies, so their text must stay
    // parseable as a number.
    target.mTvTopNeedPay = (TextView) finder.findRequiredView(source, R.id.tv_top_need_pay, "field 'mTvTopNeedPay'");
    target.mTvTopCommercialInsuranceSum = (TextView) finder.findRequiredView(source, R.id.tv_top_commercial_insurance_sum, "field 'mTvTopCommercialInsuranceSum'");
    target.mTvNeedPay = (TextView) finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTvNeedPay'");
    target.mTvPurchaseTax = (TextView) finder.findRequiredView(source, R.id.tv_purchase_tax, "field 'mTvPurchaseTax'");
    // Fee and premium text views double as the working values. The activity strips separators from
    // their text and parses it as a number, so anything written here must be numeric once
    // separators are removed.
    target.mTvCompulsoryInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_compulsory_insurance_price, "field 'mTvCompulsoryInsurancePrice'");
    target.mTvVehicleVesselTaxPrice = (TextView) finder.findRequiredView(source, R.id.tv_vehicle_vessel_tax_price, "field 'mTvVehicleVesselTaxPrice'");
    target.mTvRegistrationFee = (TextView) finder.findRequiredView(source, R.id.tv_registration_fee, "field 'mTvRegistrationFee'");
    target.mTvCommercialInsuranceSum = (TextView) finder.findRequiredView(source, R.id.tv_commercial_insurance_sum, "field 'mTvCommercialInsuranceSum'");
    // Tapping any of these rows opens a pick list, and the row chosen there rewrites the matching
    // price view.
    target.mRlCompulsoryInsurance = (RelativeLayout) finder.findRequiredView(source, R.id.rl_compulsory_insurance, "field 'mRlCompulsoryInsurance'");
    target.mRlVehicleVesselTax = (RelativeLayout) finder.findRequiredView(source, R.id.rl_vehicle_vessel_tax, "field 'mRlVehicleVesselTax'");
    target.mRlThirdPartyInsurance = (RelativeLayout) finder.findRequiredView(source, R.id.rl_third_party_insurance, "field 'mRlThirdPartyInsurance'");
    target.mRlBodyScratchesInsurance = (RelativeLayout) finder.findRequiredView(source, R.id.rl_body_scratches_insurance, "field 'mRlBodyScratchesInsurance'");
    // The selected state of each image is the on/off switch for one insurance item. The commercial
    // sum adds an item's price only while its image is selected, and some items can only be
    // switched on while others are on.
    target.mIvThirdPartyInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_third_party_insurance, "field 'mIvThirdPartyInsurance'");
    target.mIvVehicleLossInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_vehicle_loss_insurance, "field 'mIvVehicleLossInsurance'");
    target.mIvRegardlessInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_regardless_insurance, "field 'mIvRegardlessInsurance'");
    target.mIvRobberyTheftInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_robbery_theft_insurance, "field 'mIvRobberyTheftInsurance'");
    target.mIvGlassInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_glass_insurance, "field 'mIvGlassInsurance'");
    target.mIvDZ = (ImageView) finder.findRequiredView(source, R.id.iv_dz, "field 'mIvDZ'");
    target.mIvEngineLossInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_engine_loss_insurance, "field 'mIvEngineLossInsurance'");
    target.mIvBodyScratchesInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_body_scratches_insurance, "field 'mIvBodyScratchesInsurance'");
    target.mIvDriverSeatInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_driver_seat_insurance, "field 'mIvDriverSeatInsurance'");
    target.mIvPassengerInsurance = (ImageView) finder.findRequiredView(source, R.id.iv_passenger_insurance, "field 'mIvPassengerInsurance'");
    // Compensation views show the chosen cover name through the tv_compensate string. The price
    // views next to them hold the premiums that feed the sums.
    target.mTvThirdPartyInsuranceCompensation = (TextView) finder.findRequiredView(source, R.id.tv_third_party_insurance_compensation, "field 'mTvThirdPartyInsuranceCompensation'");
    target.mTvThirdPartyInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_third_party_insurance_price, "field 'mTvThirdPartyInsurancePrice'");
    target.mTvVehicleLossInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_vehicle_loss_insurance_price, "field 'mTvVehicleLossInsurancePrice'");
    target.mTvRegardlessInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_regardless_insurance_price, "field 'mTvRegardlessInsurancePrice'");
    target.mTvRobberyTheftInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_robbery_theft_insurance_price, "field 'mTvRobberyTheftInsurancePrice'");
    // Shows only the name of the chosen glass type. The rate that belongs to that choice is kept
    // in a field of the activity, not in any view.
    target.mTvGlassType = (TextView) finder.findRequiredView(source, R.id.tv_glass_type, "field 'mTvGlassType'");
    target.mTvGlassInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_glass_insurance_price, "field 'mTvGlassInsurancePrice'");
    target.mTvDZPrice = (TextView) finder.findRequiredView(source, R.id.tv_dz_price, "field 'mTvDZPrice'");
    target.mTvBodyScratchesInsuranceCompensation = (TextView) finder.findRequiredView(source, R.id.tv_body_scratches_insurance_compensation, "field 'mTvBodyScratchesInsuranceCompensation'");
    target.mTvBodyScratchesInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_body_scratches_insurance_price, "field 'mTvBodyScratchesInsurancePrice'");
    // The driver-seat price is derived from the third-party price, so it changes whenever a
    // different third-party cover is picked.
    target.mTvDriverSeatInsuranceCompensation = (TextView) finder.findRequiredView(source, R.id.tv_driver_seat_insurance_compensation, "field 'mTvDriverSeatInsuranceCompensation'");
    target.mTvDriverSeatInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_driver_seat_insurance_price, "field 'mTvDriverSeatInsurancePrice'");
    target.mTvPassengerInsuranceCompensation = (TextView) finder.findRequiredView(source, R.id.tv_passenger_insurance_compensation, "field 'mTvPassengerInsuranceCompensation'");
    target.mTvPassengerInsurancePrice = (TextView) finder.findRequiredView(source, R.id.tv_passenger_insurance_price, "field 'mTvPassengerInsurancePrice'");
    // The only typed input on the screen. Every edit is copied into mTvNakedCarPrice and, once the
    // rate data has loaded, triggers a full recalculation.
    target.mEtPrice = (EditText) finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    // Opens the pick list of glass types.
    target.mRlGlassInsurance = (RelativeLayout) finder.findRequiredView(source, R.id.rl_glass_insurance, "field 'mRlGlassInsurance'");
    // Both grids are cast to MyGridView. The activity's onItemClick tells them apart by the id of
    // the parent view.
    target.mGvDownPayment = (MyGridView) finder.findRequiredView(source, R.id.gv_down_payment, "field 'mGvDownPayment'");
    target.mGvRepaymentLimit = (MyGridView) finder.findRequiredView(source, R.id.gv_repayment_limit, "field 'mGvRepaymentLimit'");
    // Loan results: down payment, interest, total, number of months and monthly payment, all
    // rewritten on each calculation.
    target.mTvDownPayment = (TextView) finder.findRequiredView(source, R.id.tv_down_payment, "field 'mTvDownPayment'");
    target.mTvInterest = (TextView) finder.findRequiredView(source, R.id.tv_interest, "field 'mTvInterest'");
    target.mTvTotalPrices = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
    target.mTvTotalMonth = (TextView) finder.findRequiredView(source, R.id.tv_total_month, "field 'mTvTotalMonth'");
    target.mTvMonthlyPayment = (TextView) finder.findRequiredView(source, R.id.tv_monthly_payment, "field 'mTvMonthlyPayment'");
    // Opens the car type picker. The model name that comes back is shown in mTvCarModel, and reset
    // clears it.
    target.mRlSelectCar = (RelativeLayout) finder.findRequiredView(source, R.id.rl_select_car, "field 'mRlSelectCar'");
    target.mTvCarModel = (TextView) finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
    // The thirteen title views take the names of the loaded rate entries whose order index is 1 to
    // 13, one view per index.
    target.mTvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'mTvTitle4'");
    target.mTvTitle5 = (TextView) finder.findRequiredView(source, R.id.tv_title5, "field 'mTvTitle5'");
    target.mTvTitle6 = (TextView) finder.findRequiredView(source, R.id.tv_title6, "field 'mTvTitle6'");
    target.mTvTitle7 = (TextView) finder.findRequiredView(source, R.id.tv_title7, "field 'mTvTitle7'");
    target.mTvTitle8 = (TextView) finder.findRequiredView(source, R.id.tv_title8, "field 'mTvTitle8'");
    target.mTvTitle9 = (TextView) finder.findRequiredView(source, R.id.tv_title9, "field 'mTvTitle9'");
    target.mTvTitle10 = (TextView) finder.findRequiredView(source, R.id.tv_title10, "field 'mTvTitle10'");
    target.mTvTitle11 = (TextView) finder.findRequiredView(source, R.id.tv_title11, "field 'mTvTitle11'");
    target.mTvTitle12 = (TextView) finder.findRequiredView(source, R.id.tv_title12, "field 'mTvTitle12'");
    target.mTvTitle13 = (TextView) finder.findRequiredView(source, R.id.tv_title13, "field 'mTvTitle13'");
  }

  /**
   * Clears every reference that inject set, so the activity stops holding the views. Any handler
   * that reads one of these fields after this sees null.
   */
  public static void reset(CarCalculationActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvReset = null;
    target.mTvFullCalculation = null;
    target.mTvLoanCalculation = null;
    target.mBtnNowCalculation = null;
    target.mLlNowCalculation = null;
    target.mLlCalculationResult = null;
    target.mLlLoanOption = null;
    target.mLlAllCharge = null;
    target.mLlFullAmount = null;
    target.mLlLoanAmount = null;
    target.mTvCalculationTip = null;
    target.mTvBasicInsurance = null;
    target.mTvEconomyInsurance = null;
    target.mTvAllInsurance = null;
    target.mTvFullAmount = null;
    target.mTvNakedCarPrice = null;
    target.mTvTopNeedPay = null;
    target.mTvTopCommercialInsuranceSum = null;
    target.mTvNeedPay = null;
    target.mTvPurchaseTax = null;
    target.mTvCompulsoryInsurancePrice = null;
    target.mTvVehicleVesselTaxPrice = null;
    target.mTvRegistrationFee = null;
    target.mTvCommercialInsuranceSum = null;
    target.mRlCompulsoryInsurance = null;
    target.mRlVehicleVesselTax = null;
    target.mRlThirdPartyInsurance = null;
    target.mRlBodyScratchesInsurance = null;
    target.mIvThirdPartyInsurance = null;
    target.mIvVehicleLossInsurance = null;
    target.mIvRegardlessInsurance = null;
    target.mIvRobberyTheftInsurance = null;
    target.mIvGlassInsurance = null;
    target.mIvDZ = null;
    target.mIvEngineLossInsurance = null;
    target.mIvBodyScratchesInsurance = null;
    target.mIvDriverSeatInsurance = null;
    target.mIvPassengerInsurance = null;
    target.mTvThirdPartyInsuranceCompensation = null;
    target.mTvThirdPartyInsurancePrice = null;
    target.mTvVehicleLossInsurancePrice = null;
    target.mTvRegardlessInsurancePrice = null;
    target.mTvRobberyTheftInsurancePrice = null;
    target.mTvGlassType = null;
    target.mTvGlassInsurancePrice = null;
    target.mTvDZPrice = null;
    target.mTvBodyScratchesInsuranceCompensation = null;
    target.mTvBodyScratchesInsurancePrice = null;
    target.mTvDriverSeatInsuranceCompensation = null;
    target.mTvDriverSeatInsurancePrice = null;
    target.mTvPassengerInsuranceCompensation = null;
    target.mTvPassengerInsurancePrice = null;
    target.mEtPrice = null;
    target.mRlGlassInsurance = null;
    target.mGvDownPayment = null;
    target.mGvRepaymentLimit = null;
    target.mTvDownPayment = null;
    target.mTvInterest = null;
    target.mTvTotalPrices = null;
    target.mTvTotalMonth = null;
    target.mTvMonthlyPayment = null;
    target.mRlSelectCar = null;
    target.mTvCarModel = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mTvTitle4 = null;
    target.mTvTitle5 = null;
    target.mTvTitle6 = null;
    target.mTvTitle7 = null;
    target.mTvTitle8 = null;
    target.mTvTitle9 = null;
    target.mTvTitle10 = null;
    target.mTvTitle11 = null;
    target.mTvTitle12 = null;
    // Last field cleared, matching the last one bound by inject.
    target.mTvTitle13 = null;
  }
}
