/*
 * Copies view references from the inflated layout into the fields of MeCarInsuranceDetailActivity,
 * and later clears them. inject looks up each resource id in source through the ButterKnife
 * finder, casts the view to the field's declared type and stores it straight into the activity's
 * field. reset sets those same fields back to null. The activity object is the only state either
 * method touches. inject must run after the layout that holds these ids is in place. The
 * activity's @InjectView fields, the assignments here and the lines in reset must stay in step
 * whenever a view is added, renamed or removed.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Has only static methods and never holds an instance. The activity is passed in as target for
 * both calls and its fields are written directly, so those fields cannot be private.
 */
public class MeCarInsuranceDetailActivity$$ViewInjector {
    /**
     * source is what the views are searched in, such as an activity, a view or a dialog, and
     * finder decides how to search it. findRequiredView throws when an id is absent, and the
     * quoted field description appears in that message. A layout missing any one id stops binding
     * at that line, and a view of another class fails at the cast instead. Fields assigned before
     * the failing line stay set.
     */
    public static void inject(ButterKnife.Finder finder, final MeCarInsuranceDetailActivity target, Object source) {
        // Top bar: the back area, the title text and the bar container that the activity adjusts
        // at start-up.
        target.mLlBack = (LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        // Customer and vehicle rows, which the activity fills once from the intent data.
        target.tvRealName = (TextView)finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
        target.tvTel = (TextView)finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvCarNo = (TextView)finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
        target.tvCarNumber = (TextView)finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
        target.ivRegistration = (ImageView)finder.findRequiredView(source, R.id.iv_registration, "field 'ivRegistration'");
        target.tvHouseAddress = (TextView)finder.findRequiredView(source, R.id.tv_house_address, "field 'tvHouseAddress'");
        target.tvExample = (TextView)finder.findRequiredView(source, R.id.tv_example, "field 'tvExample'");
        // Invoice picture. The activity loads the image into it and opens a preview when it is
        // tapped.
        target.ivPositive = (ImageView)finder.findRequiredView(source, R.id.iv_positive, "field 'ivPositive'");
        target.tvNakedCarPrice = (TextView)finder.findRequiredView(source, R.id.tv_naked_car_price, "field 'tvNakedCarPrice'");
        // Most rows from here on pair an ImageView with text views. The selected state of the
        // ImageView records whether the order includes that coverage, and the text views hold its
        // option and price.
        target.ivCompulsoryInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_compulsory_insurance, "field 'ivCompulsoryInsurance'");
        target.tvCompulsoryInsuranceSeatNum = (TextView)finder.findRequiredView(source, R.id.tv_compulsory_insurance_seat_num, "field 'tvCompulsoryInsuranceSeatNum'");
        target.tvCompulsoryInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_compulsory_insurance_price, "field 'tvCompulsoryInsurancePrice'");
        // Sum of the commercial coverages, followed by three plan labels that the activity only
        // ever blanks.
        target.tvCommercialInsuranceSum = (TextView)finder.findRequiredView(source, R.id.tv_commercial_insurance_sum, "field 'tvCommercialInsuranceSum'");
        target.tvBasicInsurance = (TextView)finder.findRequiredView(source, R.id.tv_basic_insurance, "field 'tvBasicInsurance'");
        target.tvEconomyInsurance = (TextView)finder.findRequiredView(source, R.id.tv_economy_insurance, "field 'tvEconomyInsurance'");
        target.tvAllInsurance = (TextView)finder.findRequiredView(source, R.id.tv_all_insurance, "field 'tvAllInsurance'");
        target.ivThirdPartyInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_third_party_insurance, "field 'ivThirdPartyInsurance'");
        target.tvThirdPartyInsuranceCompensation = (TextView)finder.findRequiredView(source, R.id.tv_third_party_insurance_compensation, "field 'tvThirdPartyInsuranceCompensation'");
        target.tvThirdPartyInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_third_party_insurance_price, "field 'tvThirdPartyInsurancePrice'");
        target.ivVehicleLossInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_vehicle_loss_insurance, "field 'ivVehicleLossInsurance'");
        target.tvVehicleLossInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_vehicle_loss_insurance_price, "field 'tvVehicleLossInsurancePrice'");
        target.ivRegardlessInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_regardless_insurance, "field 'ivRegardlessInsurance'");
        target.tvRegardlessInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_regardless_insurance_price, "field 'tvRegardlessInsurancePrice'");
        target.ivRobberyTheftInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_robbery_theft_insurance, "field 'ivRobberyTheftInsurance'");
        target.tvRobberyTheftInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_robbery_theft_insurance_price, "field 'tvRobberyTheftInsurancePrice'");
        target.ivGlassInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_glass_insurance, "field 'ivGlassInsurance'");
        target.tvGlassType = (TextView)finder.findRequiredView(source, R.id.tv_glass_type, "field 'tvGlassType'");
        target.tvGlassInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_glass_insurance_price, "field 'tvGlassInsurancePrice'");
        target.ivDz = (ImageView)finder.findRequiredView(source, R.id.iv_dz, "field 'ivDz'");
        target.tvDzPrice = (TextView)finder.findRequiredView(source, R.id.tv_dz_price, "field 'tvDzPrice'");
        target.ivEngineLossInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_engine_loss_insurance, "field 'ivEngineLossInsurance'");
        target.tvEngineLossInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_engine_loss_insurance_price, "field 'tvEngineLossInsurancePrice'");
        target.ivBodyScratchesInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_body_scratches_insurance, "field 'ivBodyScratchesInsurance'");
        target.tvBodyScratchesInsuranceCompensation = (TextView)finder.findRequiredView(source, R.id.tv_body_scratches_insurance_compensation, "field 'tvBodyScratchesInsuranceCompensation'");
        target.tvBodyScratchesInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_body_scratches_insurance_price, "field 'tvBodyScratchesInsurancePrice'");
        target.ivDriverSeatInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_driver_seat_insurance, "field 'ivDriverSeatInsurance'");
        target.tvDriverSeatInsuranceCompensation = (TextView)finder.findRequiredView(source, R.id.tv_driver_seat_insurance_compensation, "field 'tvDriverSeatInsuranceCompensation'");
        target.tvDriverSeatInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_driver_seat_insurance_price, "field 'tvDriverSeatInsurancePrice'");
        target.ivPassengerInsurance = (ImageView)finder.findRequiredView(source, R.id.iv_passenger_insurance, "field 'ivPassengerInsurance'");
        target.tvPassengerInsuranceCompensation = (TextView)finder.findRequiredView(source, R.id.tv_passenger_insurance_compensation, "field 'tvPassengerInsuranceCompensation'");
        target.tvPassengerInsurancePrice = (TextView)finder.findRequiredView(source, R.id.tv_passenger_insurance_price, "field 'tvPassengerInsurancePrice'");
        // Ten row labels that the activity fills with the server's category names, one for each
        // order index from 1 to 10.
        target.mTvName1 = (TextView)finder.findRequiredView(source, R.id.tv_name1, "field 'mTvName1'");
        target.mTvName2 = (TextView)finder.findRequiredView(source, R.id.tv_name2, "field 'mTvName2'");
        target.mTvName3 = (TextView)finder.findRequiredView(source, R.id.tv_name3, "field 'mTvName3'");
        target.mTvName4 = (TextView)finder.findRequiredView(source, R.id.tv_name4, "field 'mTvName4'");
        target.mTvName5 = (TextView)finder.findRequiredView(source, R.id.tv_name5, "field 'mTvName5'");
        target.mTvName6 = (TextView)finder.findRequiredView(source, R.id.tv_name6, "field 'mTvName6'");
        target.mTvName7 = (TextView)finder.findRequiredView(source, R.id.tv_name7, "field 'mTvName7'");
        target.mTvName8 = (TextView)finder.findRequiredView(source, R.id.tv_name8, "field 'mTvName8'");
        target.mTvName9 = (TextView)finder.findRequiredView(source, R.id.tv_name9, "field 'mTvName9'");
        target.mTvName10 = (TextView)finder.findRequiredView(source, R.id.tv_name10, "field 'mTvName10'");
    }

    /**
     * Undoes inject by nulling each field it set, in the same order, so the activity stops holding
     * references to the views. Any read of these fields after this call gets null, so call it only
     * once the views are no longer used.
     */
    public static void reset(MeCarInsuranceDetailActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.tvRealName = null;
        target.tvTel = null;
        target.tvCarNo = null;
        target.tvCarNumber = null;
        target.ivRegistration = null;
        target.tvHouseAddress = null;
        target.tvExample = null;
        target.ivPositive = null;
        target.tvNakedCarPrice = null;
        target.ivCompulsoryInsurance = null;
        target.tvCompulsoryInsuranceSeatNum = null;
        target.tvCompulsoryInsurancePrice = null;
        target.tvCommercialInsuranceSum = null;
        target.tvBasicInsurance = null;
        target.tvEconomyInsurance = null;
        target.tvAllInsurance = null;
        target.ivThirdPartyInsurance = null;
        target.tvThirdPartyInsuranceCompensation = null;
        target.tvThirdPartyInsurancePrice = null;
        target.ivVehicleLossInsurance = null;
        target.tvVehicleLossInsurancePrice = null;
        target.ivRegardlessInsurance = null;
        target.tvRegardlessInsurancePrice = null;
        target.ivRobberyTheftInsurance = null;
        target.tvRobberyTheftInsurancePrice = null;
        target.ivGlassInsurance = null;
        target.tvGlassType = null;
        target.tvGlassInsurancePrice = null;
        target.ivDz = null;
        target.tvDzPrice = null;
        target.ivEngineLossInsurance = null;
        target.tvEngineLossInsurancePrice = null;
        target.ivBodyScratchesInsurance = null;
        target.tvBodyScratchesInsuranceCompensation = null;
        target.tvBodyScratchesInsurancePrice = null;
        target.ivDriverSeatInsurance = null;
        target.tvDriverSeatInsuranceCompensation = null;
        target.tvDriverSeatInsurancePrice = null;
        target.ivPassengerInsurance = null;
        target.tvPassengerInsuranceCompensation = null;
        target.tvPassengerInsurancePrice = null;
        target.mTvName1 = null;
        target.mTvName2 = null;
        target.mTvName3 = null;
        target.mTvName4 = null;
        target.mTvName5 = null;
        target.mTvName6 = null;
        target.mTvName7 = null;
        target.mTvName8 = null;
        target.mTvName9 = null;
        target.mTvName10 = null;
    }
}
