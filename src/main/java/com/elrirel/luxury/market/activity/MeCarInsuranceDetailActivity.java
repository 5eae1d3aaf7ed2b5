/*
 * Shows one car-insurance order passed in through the intent and works out the premium of each
 * coverage it includes. loadIntentData reads the order, requests the insurer's coverage
 * categories, then bindDetails fills the customer rows and blanks every price row. When the reply
 * reaches insureHandler, each category is matched to the order's items by id, and its order index
 * picks the row to mark and fill. calculateTotal then derives row prices and the commercial total.
 * It relies on scale strings in fields and on text already shown in other rows, so the order of
 * these steps matters.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.FinanceInsuranceOneBean;
import com.elrirel.luxury.market.bean.FinancialCarInsuranceBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车贷金融-车险详情
 */
public class MeCarInsuranceDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_real_name)
    TextView tvRealName;//姓名
    @InjectView(R.id.tv_tel)
    TextView tvTel;//联系电话
    @InjectView(R.id.tv_car_no)
    TextView tvCarNo;
    @InjectView(R.id.tv_car_number)
    TextView tvCarNumber;//车牌
    /**
     * Marked selected by bindDetails when the order has no car number, at the same time the plate
     * text becomes "-".
     */
    @InjectView(R.id.iv_registration)
    ImageView ivRegistration;//无
    @InjectView(R.id.tv_house_address)
    TextView tvHouseAddress;//地址
    @InjectView(R.id.tv_example)
    TextView tvExample;
    @InjectView(R.id.iv_positive)
    ImageView ivPositive;//发票
    @InjectView(R.id.tv_naked_car_price)
    TextView tvNakedCarPrice;//裸车价格
    /**
     * The selected state of these ImageViews is the only record of which coverages the order has.
     * The handler sets it, and calculateTotal reads it to decide which rows count toward the
     * total.
     */
    @InjectView(R.id.iv_compulsory_insurance)
    ImageView ivCompulsoryInsurance;//交强险
    @InjectView(R.id.tv_compulsory_insurance_seat_num)
    TextView tvCompulsoryInsuranceSeatNum;//座位个数
    @InjectView(R.id.tv_compulsory_insurance_price)
    TextView tvCompulsoryInsurancePrice;//交强险价格
    /**
     * Blanked in bindDetails and filled only by calculateTotal, so it stays empty when the
     * category request fails.
     */
    @InjectView(R.id.tv_commercial_insurance_sum)
    TextView tvCommercialInsuranceSum;//商业险总额

    @InjectView(R.id.tv_basic_insurance)
    TextView tvBasicInsurance;//基本险
    @InjectView(R.id.tv_economy_insurance)
    TextView tvEconomyInsurance;
    @InjectView(R.id.tv_all_insurance)
    TextView tvAllInsurance;

    @InjectView(R.id.iv_third_party_insurance)
    ImageView ivThirdPartyInsurance;//第三者
    @InjectView(R.id.tv_third_party_insurance_compensation)
    TextView tvThirdPartyInsuranceCompensation;//赔偿额度
    @InjectView(R.id.tv_third_party_insurance_price)
    TextView tvThirdPartyInsurancePrice;//第三者价格

    @InjectView(R.id.iv_vehicle_loss_insurance)
    ImageView ivVehicleLossInsurance;//车损险
    @InjectView(R.id.tv_vehicle_loss_insurance_price)
    TextView tvVehicleLossInsurancePrice;//车损险价格

    @InjectView(R.id.iv_regardless_insurance)
    ImageView ivRegardlessInsurance;//不计免赔
    @InjectView(R.id.tv_regardless_insurance_price)
    TextView tvRegardlessInsurancePrice;//不计免赔价格

    @InjectView(R.id.iv_robbery_theft_insurance)
    ImageView ivRobberyTheftInsurance;//盗抢险
    @InjectView(R.id.tv_robbery_theft_insurance_price)
    TextView tvRobberyTheftInsurancePrice;//盗抢险价格

    @InjectView(R.id.iv_glass_insurance)
    ImageView ivGlassInsurance;//玻璃单独破碎
    @InjectView(R.id.tv_glass_type)
    TextView tvGlassType;
    @InjectView(R.id.tv_glass_insurance_price)
    TextView tvGlassInsurancePrice;//玻璃单独破碎价格

    @InjectView(R.id.iv_dz)
    ImageView ivDz;//自燃险
    @InjectView(R.id.tv_dz_price)
    TextView tvDzPrice;//自燃险价格

    @InjectView(R.id.iv_engine_loss_insurance)
    ImageView ivEngineLossInsurance;//发动机涉水险
    @InjectView(R.id.tv_engine_loss_insurance_price)
    TextView tvEngineLossInsurancePrice;//发动机涉水险 价格

    @InjectView(R.id.iv_body_scratches_insurance)
    ImageView ivBodyScratchesInsurance;//车身划痕险
    @InjectView(R.id.tv_body_scratches_insurance_compensation)
    TextView tvBodyScratchesInsuranceCompensation;//赔偿额度
    @InjectView(R.id.tv_body_scratches_insurance_price)
    TextView tvBodyScratchesInsurancePrice;//车身划痕险价格

    @InjectView(R.id.iv_driver_seat_insurance)
    ImageView ivDriverSeatInsurance;//车上人员责任险(司机座位)
    @InjectView(R.id.tv_driver_seat_insurance_compensation)
    TextView tvDriverSeatInsuranceCompensation;//赔偿额度
    @InjectView(R.id.tv_driver_seat_insurance_price)
    TextView tvDriverSeatInsurancePrice;//司机座位价格

    @InjectView(R.id.iv_passenger_insurance)
    ImageView ivPassengerInsurance;//乘客
    @InjectView(R.id.tv_passenger_insurance_compensation)
    TextView tvPassengerInsuranceCompensation;
    @InjectView(R.id.tv_passenger_insurance_price)
    TextView tvPassengerInsurancePrice;//乘客价格

    /**
     * Row labels taken from the category names in the server reply. The category's order index
     * picks which one is set, for example index 3 sets mTvName3.
     */
    @InjectView(R.id.tv_name1)
    TextView mTvName1;
    @InjectView(R.id.tv_name2)
    TextView mTvName2;
    @InjectView(R.id.tv_name3)
    TextView mTvName3;
    @InjectView(R.id.tv_name4)
    TextView mTvName4;
    @InjectView(R.id.tv_name5)
    TextView mTvName5;
    @InjectView(R.id.tv_name6)
    TextView mTvName6;
    @InjectView(R.id.tv_name7)
    TextView mTvName7;
    @InjectView(R.id.tv_name8)
    TextView mTvName8;
    @InjectView(R.id.tv_name9)
    TextView mTvName9;
    @InjectView(R.id.tv_name10)
    TextView mTvName10;

    /**
     * Read from the intent extra "detail". If that extra is missing this stays null, and the first
     * getName call in loadIntentData throws NullPointerException.
     */
    FinancialCarInsuranceBean carInsurance;
    private List<FinanceInsuranceOneBean> insuranceOnes;
    /**
     * Items the order includes, each holding a category id and its option prices and scales. The
     * empty list made in initView is replaced by the order's own list in loadIntentData.
     */
    private List<FinancialCarInsuranceBean> utils;
    /**
     * Each of these strings is set in the same switch case that marks its row selected, and
     * calculateTotal reads it only for selected rows. They stay as text until calculateTotal
     * parses them.
     */
    private String vehicleLossScale;
    private String vehicleLossPrice;
    private String regardlessScale;
    private String robberyTheftPrice;
    private String robberyTheftScale;
    private String glassScale;
    private String dzScale;
    private String driverSeatScale;
    private String passengerPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_car_insurance_detail;
    }

    /**
     * Runs after the layout is bound, because it touches mLlTopTitle, mLlBack and ivPositive.
     * Everything else on screen is filled from loadIntentData onwards.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        utils = new ArrayList<>();
        mLlBack.setOnClickListener(this);
        ivPositive.setOnClickListener(this);
        loadIntentData();
    }

    private void loadIntentData() {
        carInsurance = (FinancialCarInsuranceBean)getIntent().getSerializableExtra("detail");
        mTvTitle.setText(getString(R.string.tv_finance_car_insurance,carInsurance.getName()));

        // insureHandler iterates over utils, so utils must hold the order's items before the reply
        // is handled. Here it is assigned only after the request has been sent.
        requestInsureUtils(carInsurance.getInsureId());
        utils = carInsurance.getUtils();
        bindDetails();
    }

    /**
     * Builds the body {"insureId": id} and posts it to apiUrl plus the insure path. The reply
     * comes back to insureHandler tagged HANDLE_WHAT1. If the put fails, the error is only printed
     * and the request still goes out without the id.
     */
    private void requestInsureUtils(String insureId){
        JSONObject obj = new JSONObject();
        try{
            obj.put("insureId",insureId);
        }catch (Exception e){
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "insure/get_insure_util";
        VolleyUtil util = VolleyUtil.getInstance();
        util.request(obj,url,insureHandler,HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * activity. That lets the reply update views directly.
     */
    Handler insureHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored. A reply whose "success" is false
            // changes nothing, so every price row and the total stay blank.
            if (msg.what == HandlerBean.HANDLE_WHAT1){
                JSONObject json = (JSONObject)msg.obj;
                Gson gson = new Gson();
                try {
                    if (json.getBoolean("success")) {
                        // Gson needs the TypeToken to keep the element type of the list. A plain
                        // List.class would give maps instead of FinanceInsuranceOneBean objects.
                        Type type1 = new TypeToken<ArrayList<FinanceInsuranceOneBean>>(){}.getType();
                        JSONObject object = json.getJSONObject("json");
                        insuranceOnes = gson.fromJson(object.getJSONArray("ones").toString(),type1);
                        // Compares every category with every order item. An item's oneId is a
                        // string and is parsed to int here, so a non-numeric id throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle. If several items match one category, the last one wins for that
                        // row.
                        for (FinanceInsuranceOneBean bean:insuranceOnes){
                            for (FinancialCarInsuranceBean util:utils){
                                if (bean.getOneId() == Integer.parseInt(util.getOneId())){
                                    // The order index picks the row: index 2, for example, fills
                                    // the third-party row. Indexes 1, 2, 6 and 8 show their
                                    // second-level price directly. Indexes 3, 5 and 10 only store
                                    // values for calculateTotal. Indexes 4, 7 and 9 show a price
                                    // that calculateTotal later overwrites. Any other index is
                                    // skipped.
                                    switch (bean.getOrderIndex()){
                                        case 1:
                                            mTvName1.setText(bean.getName());
                                            ivCompulsoryInsurance.setSelected(true);
                                            tvCompulsoryInsuranceSeatNum.setText(util.getTwoName());
                                            tvCompulsoryInsurancePrice.setText(StringUtils.formatPrice(util.getTwoPrice()));
                                            break;
                                        case 2:
                                            mTvName2.setText(bean.getName());
                                            ivThirdPartyInsurance.setSelected(true);
                                            tvThirdPartyInsuranceCompensation.setText(util.getTwoName());
                                            tvThirdPartyInsurancePrice.setText(StringUtils.formatPrice(util.getTwoPrice()));
                                            break;
                                        case 3:
                                            vehicleLossScale = util.getOntScale();
                                            vehicleLossPrice = util.getOnePrice();
                                            mTvName3.setText(bean.getName());
                                            ivVehicleLossInsurance.setSelected(true);
                                            break;
                                        case 4:
                                            regardlessScale = util.getOntScale();
                                            mTvName4.setText(bean.getName());
                                            ivRegardlessInsurance.setSelected(true);
                                            tvRegardlessInsurancePrice.setText(StringUtils.formatPrice(util.getOnePrice()));
                                            break;
                                        case 5:
                                            robberyTheftPrice = util.getOnePrice();
                                            robberyTheftScale = util.getOntScale();
                                            mTvName5.setText(bean.getName());
                                            ivRobberyTheftInsurance.setSelected(true);
                                            break;
                                        case 6:
                                            glassScale = util.getTwoScale();
                                            mTvName6.setText(bean.getName());
                                            ivGlassInsurance.setSelected(true);
                                            tvGlassType.setText(util.getTwoName());
                                            tvGlassInsurancePrice.setText(StringUtils.formatPrice(util.getTwoPrice()));
                                            break;
                                        case 7:
                                            dzScale = util.getOntScale();
                                            mTvName7.setText(bean.getName());
                                            ivDz.setSelected(true);
                                            tvDzPrice.setText(StringUtils.formatPrice(util.getOnePrice()));
                                            break;
                                        case 8:
                                            mTvName8.setText(bean.getName());
                                            ivBodyScratchesInsurance.setSelected(true);
                                            tvBodyScratchesInsuranceCompensation.setText(getString(R.string.tv_compensate,util.getTwoName()));
                                            tvBodyScratchesInsurancePrice.setText(StringUtils.formatPrice(util.getTwoPrice()));
                                            break;
                                        case 9:
                                            driverSeatScale = util.getOntScale();
                                            mTvName9.setText(bean.getName());
                                            ivDriverSeatInsurance.setSelected(true);
                                            tvDriverSeatInsurancePrice.setText(StringUtils.formatPrice(util.getOnePrice()));
                                            break;
                                        case 10:
                                            passengerPrice = util.getOnePrice();
                                            ivPassengerInsurance.setSelected(true);
                                            mTvName10.setText(bean.getName());
                                            break;
                                    }
                                }
                            }
                        }
                        // Called once after all rows are marked, because its formulas read the
                        // selected flags and the prices already shown.
                        calculateTotal();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only rows checked below add to the total, so the compulsory row's price never counts. Row
     * order matters: the regardless row and the driver-seat row read prices that earlier rows
     * wrote into their text views.
     */
    private void calculateTotal(){
        String carPrice = carInsurance.getPrice();
        double total = 0L;
        if (ivThirdPartyInsurance.isSelected()){
            // The third-party price shown by case 2 is read back from its text, with separators
            // stripped. Integer.parseInt accepts only a whole number, so a decimal fails here.
            total += Integer.parseInt(StringUtils.stripSeparators(tvThirdPartyInsurancePrice.getText().toString()));
        }

        if (ivVehicleLossInsurance.isSelected()){
            // Fixed price plus car price times scale. For example, 500 + 200000 × 0.012 = 2900.
            // That result is written to the row before the regardless row reads it.
            double sum = Double.parseDouble(vehicleLossPrice) + (Double.parseDouble(carPrice) * (Double.parseDouble(vehicleLossScale)));
            total += sum;
            tvVehicleLossInsurancePrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivRegardlessInsurance.isSelected()){
            // Applies the regardless scale to the third-party price plus the vehicle-loss price,
            // counting either one only if its row is selected. For example, (1000 + 2900) × 0.15 =
            // 585.
            double sum = ((ivThirdPartyInsurance.isSelected() ? Double.parseDouble(StringUtils.stripSeparators(tvThirdPartyInsurancePrice.getText().toString())) : 0) +
                    (ivVehicleLossInsurance.isSelected() ? Double.parseDouble(StringUtils.stripSeparators(tvVehicleLossInsurancePrice.getText().toString())) : 0))
                    * Double.parseDouble(regardlessScale);
            total += sum;
            tvRegardlessInsurancePrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivRobberyTheftInsurance.isSelected()){
            // Same shape as vehicle loss, but the fixed price is parsed as an int. For example,
            // 100 + 200000 × 0.004 = 900.
            double sum = Integer.parseInt(robberyTheftPrice) + (Double.parseDouble(carPrice) * Double.parseDouble(robberyTheftScale));
            total += sum;
            tvRobberyTheftInsurancePrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivGlassInsurance.isSelected()){
            // Glass and self-ignition are car price times scale only. The price shown earlier by
            // the handler is replaced here.
            double sum = Double.parseDouble(carPrice) * Double.parseDouble(glassScale);
            total += sum;
            tvGlassInsurancePrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivDz.isSelected()){
            double sum = Double.parseDouble(carPrice) * Double.parseDouble(dzScale);
            total += sum;
            tvDzPrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivBodyScratchesInsurance.isSelected()){
            // No formula: adds the price that case 8 already displayed.
            total += Double.parseDouble(StringUtils.stripSeparators(tvBodyScratchesInsurancePrice.getText().toString()));
        }

        if (ivDriverSeatInsurance.isSelected()){
            // Uses the third-party price text with separators stripped, or 0 when that row is not
            // part of the policy. Example: 1000 * 0.004 = 4.
            double sum = (ivThirdPartyInsurance.isSelected() ? Double.parseDouble(StringUtils.stripSeparators(tvThirdPartyInsurancePrice.getText().toString())) : 0) * Double.parseDouble(driverSeatScale);
            total += sum;
            // Replaces the one-level price that case 9 displayed earlier.
            tvDriverSeatInsurancePrice.setText(StringUtils.formatPrice(Double.toString(sum)));
        }

        if (ivPassengerInsurance.isSelected()){
            // The one-level price times a fixed 5. For example, 50 gives 250. The result is shown
            // without formatPrice, unlike the other rows.
            int sum = Integer.parseInt(passengerPrice) * 5;
            total += sum;
            tvPassengerInsurancePrice.setText(Integer.toString(sum));
        }
        // The double total, such as 2900 + 585 = 3485.0, goes through formatIntegralPrice. That
        // method also receives this activity as a context.
        tvCommercialInsuranceSum.setText(StringUtils.formatIntegralPrice(this,Double.toString(total)));
    }

    /**
     * 跳转图片预览
     *
     * @param position   图片被选中位置
     * @param argListStr 图片地址集合
     * @param imageType  图片类型
     */
    protected void openImagePager(int position, ArrayList<String> argListStr, int imageType, int browseType) {
        // Passes the URL list and start index under these extra keys and always shows the menu
        // icon. The activity is started for a result with request code BaseValue.requestCodeCrop.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", argListStr);
        intent.putExtra("image_index", position);
        intent.putExtra("image_type", imageType);
        intent.putExtra("browse_type", browseType);
        intent.putExtra("showMenuIcon", true);
        startActivityForResult(intent, BaseValue.requestCodeCrop);
    }

    /**
     * Fills the fields that come straight from the order, then blanks every price and option text.
     * After that, only the handler and calculateTotal can put values into those rows. An empty car
     * number shows "-" and marks ivRegistration.
     */
    private void bindDetails() {

        tvRealName.setText(carInsurance.getRealName());
        tvTel.setText(carInsurance.getPhoneNo());
        if (StringUtil.isNotEmpty(carInsurance.getCarNo())){
            tvCarNumber.setText(carInsurance.getCarNo());
        }else {
            tvCarNumber.setText("-");
            ivRegistration.setSelected(true);
        }
        tvHouseAddress.setText(carInsurance.getAddress());

        // The invoice holds a path that is appended to baseUrl. tvNakedCarPrice shows the same car
        // price that calculateTotal uses as its base.
        CommonUtil.loadImage(this, BaseValue.baseUrl+carInsurance.getInvoice(), ivPositive);
        tvNakedCarPrice.setText(StringUtils.formatPrice(carInsurance.getPrice()));

        tvCompulsoryInsuranceSeatNum.setText("");
        tvCompulsoryInsurancePrice.setText("");

        tvCommercialInsuranceSum.setText("");

        tvBasicInsurance.setText("");
        tvEconomyInsurance.setText("");
        tvAllInsurance.setText("");

        tvThirdPartyInsuranceCompensation.setText("");
        tvThirdPartyInsurancePrice.setText("");

        tvVehicleLossInsurancePrice.setText("");

        tvRegardlessInsurancePrice.setText("");

        tvRobberyTheftInsurancePrice.setText("");

        tvGlassType.setText("");
        tvGlassInsurancePrice.setText("");

        tvDzPrice.setText("");

        tvEngineLossInsurancePrice.setText("");

        tvBodyScratchesInsuranceCompensation.setText("");
        tvBodyScratchesInsurancePrice.setText("");

        tvDriverSeatInsuranceCompensation.setText("");
        tvDriverSeatInsurancePrice.setText("");

        tvPassengerInsuranceCompensation.setText("");
        tvPassengerInsurancePrice.setText("");
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen. A tap on the invoice opens a one-image preview at index 0, with
        // imageType 1 and browseType 2, but only when the order has an invoice path. Any other id
        // is ignored.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_positive://发票
                if (StringUtil.isNotEmpty(carInsurance.getInvoice())){
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(BaseValue.baseUrl + carInsurance.getInvoice());
                    openImagePager(0, urls, 1, 2);
                }
                break;
        }
    }
}
