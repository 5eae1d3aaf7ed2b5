/*
 * Shows one second-hand car's detail page, fetched from the server by id, inside a layout the
 * caller gets from getRootView. The constructor inflates the layout, binds its views, wires two
 * click targets and starts the request. The reply arrives in responseHandler, which parses it with
 * Gson, stores the result in carMainBean and detail, tells the InfoInterface listener, and then
 * fills the guarantee grid, the main image and the text views. After that it broadcasts the
 * detail's two HTML bodies to any receivers registered for its action. The detail field stays null
 * until a successful reply has been handled, and onClick checks it before use.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.adapter.SecondHandGuaranteeAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.SecondHandCarMainBean;
import com.elrirel.luxury.market.bean.SecondHandDetailBean;
import com.elrirel.luxury.market.bean.SecondHandGuaranteeBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandCartInfoView implements View.OnClickListener{

    /**
     * Each annotated field is filled by ButterKnife.inject in the constructor from the view with
     * the given id inside rootView, and is null before that call.
     */
    @InjectView(R.id.iv_image_main)
    ImageView mIvImageMain;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.gv_guarantees)
    MyGridView mGvGuarantees;
    @InjectView(R.id.tv_image_num)
    TextView mTvImageNum;
    @InjectView(R.id.rl_shopping_images)
    RelativeLayout mRlShoppingImages;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_salesPrice)
    TextView mTvSalesPrice;
    @InjectView(R.id.tv_buyPrice)
    TextView mTvBuyPrice;
    @InjectView(R.id.tv_referencePrice)
    TextView mTvReferencePrice;
    @InjectView(R.id.tv_newPrice)
    TextView mTvNewPrice;
    @InjectView(R.id.tv_location)
    TextView mTvLocation;
    @InjectView(R.id.tv_color)
    TextView mTvColor;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_checkDate)
    TextView mTvCheckDate;
    @InjectView(R.id.tv_maintain)
    TextView mTvMaintain;
    @InjectView(R.id.tv_emission)
    TextView mTvEmission;
    @InjectView(R.id.tv_safetyDate)
    TextView mTvSafetyDate;
    @InjectView(R.id.tv_source)
    TextView mTvSource;
    @InjectView(R.id.tv_transfer)
    TextView mTvTransfer;
    @InjectView(R.id.tv_brandDate)
    TextView mTvBrandDate;
    @InjectView(R.id.tv_mileage)
    TextView mTvMileage;
    @InjectView(R.id.tv_feature)
    TextView mTvFeature;
    @InjectView(R.id.tv_evaluator)
    TextView mTvEvaluator;
    @InjectView(R.id.tv_newRemark)
    TextView mTvNewRemark;
    @InjectView(R.id.ll_guarantee)
    LinearLayout mLlGuarantee;
    @InjectView(R.id.sv_second_hans_car)
    ReboundScrollView mSvSecondHansCar;
    @InjectView(R.id.tv_integral_price)
    TextView mTvIntegralPrice;
    @InjectView(R.id.tv_integral_remark)
    TextView mTvIntegralRemark;
    /**
     * Inflated with no parent, so the caller must add it to its own hierarchy through getRootView.
     */
    private View rootView;
    private Context context;
    private SecondHandGuaranteeAdapter guaranteeAdapter;
    /**
     * Starts as an empty list and is replaced by the server's list when a successful reply
     * arrives.
     */
    private List<SecondHandGuaranteeBean> guarantees;
    /**
     * Sent as secondHandId in the detail request, and passed on to the image gallery screen when
     * the images area is clicked.
     */
    private int secondHandId;
    private InfoInterface infoListener;
    private SecondHandCarMainBean carMainBean;
    /**
     * Public, and null until the handler has parsed a successful reply.
     */
    public SecondHandDetailBean detail;

    /**
     * Callback to the owner of this view, made once for each successful reply.
     */
    public interface InfoInterface {
        /**
         * type receives the detail's isBuy value, and detail is the same object that is stored in
         * the field.
         */
        void onDetailBound(int type, SecondHandDetailBean detail);
    }

    /**
     * The order of these steps matters: inject must run before any annotated field is used, and
     * the click listeners and the scroll call need those fields. responseHandler is a field
     * initializer, so it already exists when initGuaranteeList starts the request at the end.
     */
    public SecondHandCartInfoView(Context context, int id, InfoInterface listener) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_second_hand_cart_info, null);
        infoListener = listener;
        ButterKnife.inject(this, rootView);
        secondHandId = id;
        mRlShoppingImages.setOnClickListener(this);
        mLlGuarantee.setOnClickListener(this);
        mSvSecondHansCar.smoothScrollTo(0,20);
        initGuaranteeList();
    }

    /**
     * Sets the adapter on the grid before the request goes out, so the reply can hand its list
     * straight to guaranteeAdapter.
     */
    private void initGuaranteeList() {
        guarantees = new ArrayList<>();
        guaranteeAdapter = new SecondHandGuaranteeAdapter(context);
        mGvGuarantees.setAdapter(guaranteeAdapter);
        requestDetail();
    }

    /**
     * The request body is a JSON object with the single key secondHandId. If put fails, the catch
     * only prints the stack trace, and the request is still sent.
     */
    private void requestDetail() {
        JSONObject json= new JSONObject();
        try {
            json.put("secondHandId", secondHandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String serverUrl = BaseValue.apiUrl + "secondHand/get_second_hand_detail";
        // responseHandler and HANDLE_WHAT1 are passed along so the reply can come back to
        // handleMessage, whose case 1 stands for that value.
        VolleyUtil.getInstance().request(json, serverUrl, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in the constructor lead here; any other id falls through
        // the switch and nothing happens.
        switch (v.getId()) {
            case R.id.rl_shopping_images:
                Intent intent = new Intent(context, ShoppingImagesActivity.class);
                intent.putExtra("secondHandId", secondHandId);
                intent.putExtra("goodsType", 3);
                context.startActivity(intent);
                break;
            case R.id.ll_guarantee:
                // Clicking the guarantee row before the reply has arrived does nothing, since
                // detail is still null.
                if (detail != null) {
                    UIHelper.showHtml(context, detail.getGuaranteeHtml());
                }
                break;
        }

    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * this view, and all the view updates below happen on that thread.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to hold the reply already parsed into a JSONObject.
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1: // HandlerBean.HANDLE_WHAT1 (not final, so not a case label)
                    try {
                        // A reply whose success is false leaves every view and field unchanged. A
                        // missing success or json key raises JSONException, which is printed and
                        // ends the handling.
                        if (object.getBoolean("success")) {
                            Type goodsType = new TypeToken<SecondHandCarMainBean>() {}.getType();
                            carMainBean = gson.fromJson(object
                                    .getJSONObject("json").toString(), goodsType);
                            guarantees = carMainBean.getGuarantees();
                            detail = carMainBean.getHand();
                            // The listener hears about the detail before any of the views below
                            // are filled.
                            infoListener.onDetailBound(detail.getIsBuy(), detail);
                            guaranteeAdapter.setData(guarantees);
                            String imgUrl = BaseValue.baseUrl + detail.getPhotoUrl();
                            CommonUtil.loadImage(context, imgUrl, mIvImageMain);
                            mTvImageNum.setText(context.getString(R.string.tx_album_count, detail.getAlbumCount()));
                            mTvTitle.setText(detail.getCommodityName());
                            // The points price is set only when both of its parts are present;
                            // otherwise the view keeps whatever the layout gave it.
                            if (StringUtil.isNotEmpty(detail.getIonePrice()) && StringUtil.isNotEmpty(detail.getIthreePrice())) {
                                String integralPrice = StringUtils.formatVipPrice(context,detail.getIonePrice(),detail.getIthreePrice());
                                mTvIntegralPrice.setText(integralPrice);
                            }
                            if (StringUtil.isNotEmpty(detail.getSalesPrice())) {
                                String price = StringUtils.formatPrice(detail.getSalesPrice());
                                mTvSalesPrice.setText(context.getResources().getString(R.string.tv_integral_price, price));
                            } else {
                                // Unlike the other price fallbacks, this one sets the raw text
                                // without going through a formatting resource.
                                mTvSalesPrice.setText("0.00");
                            }
                            if (StringUtil.isNotEmpty(detail.getSalesRemark())) {
                                mTvRemark.setText(context.getString(R.string.tv_market, detail.getSalesRemark()));
                            }
                            if (StringUtil.isNotEmpty(detail.getSalesRemark())) {
                                mTvIntegralRemark.setText(context.getResources().getString(R.string.tv_market, detail.getSalesRemark()));
                            }
                            if (StringUtil.isNotEmpty(detail.getBuyPrice())) {
                                String price = StringUtils.formatPrice(detail.getBuyPrice());
                                mTvBuyPrice.setText(context.getResources().getString(R.string.tv_buyPrice, price));
                            } else {
                                mTvBuyPrice.setText(context.getResources().getString(R.string.tv_buyPrice, "0.00"));
                            }
                            if (StringUtil.isNotEmpty(detail.getReferencePrice())) {
                                // Each part of a price range is formatted on its own and the parts
                                // are joined again with "-". For "a-b" the loop builds
                                // formatPrice(a) + "-" + formatPrice(b) + "-", and the substring
                                // then drops the last character. A value with no "-" yields one
                                // part, so the result is just that part's formatted price.
                                String[ ] prices = detail.getReferencePrice().split("-");
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < prices.length;i++) {
                                    String price = StringUtils.formatPrice(prices[i]);
                                    builder.append(price).append("-");
                                }
                                String priceResult = builder.toString();
                                // drop the trailing "-"
                                priceResult = priceResult.substring(0, priceResult.length() - 1);
                                mTvReferencePrice.setText(context.getResources().getString(R.string.tv_referencePrice, priceResult));
                            } else {
                                mTvReferencePrice.setText(context.getResources().getString(R.string.tv_referencePrice, "0.00"));
                            }
                            if (StringUtil.isNotEmpty(detail.getNewPrice())) {
                                String price = StringUtils.formatPrice(detail.getNewPrice());
                                mTvNewPrice.setText(context.getResources().getString(R.string.tv_newPrice, price));
                            } else {
                                mTvNewPrice.setText(context.getResources().getString(R.string.tv_newPrice, "0.00"));
                            }
                            if (StringUtil.isNotEmpty(detail.getNewRemark())) {
                                mTvNewRemark.setText(context.getResources().getString(R.string.tv_newRemark, detail.getNewRemark()));
                            }
                            mTvLocation.setText(detail.getLocation());
                            mTvColor.setText(detail.getColor());
                            mTvType.setText(detail.getType());
                            mTvCheckDate.setText(detail.getCheckDate());
                            mTvMaintain.setText(detail.getMaintain());
                            mTvSafetyDate.setText(detail.getSafetyDate());
                            mTvEmission.setText(detail.getEmission());
                            mTvSource.setText(detail.getSource());
                            // getTransfer gives a number, so it is turned into text first; an int
                            // passed straight to setText would be read as a string resource id.
                            mTvTransfer.setText(Integer.toString(detail.getTransfer()));
                            mTvBrandDate.setText(detail.getBrandDate());
                            mTvMileage.setText(context.getString(R.string.tv_second_hand_cart_run_mileage, detail.getMileage()));
                            mTvFeature.setText(detail.getRemark());
                            // The page's two HTML bodies go out as extras on a broadcast with this
                            // action, not through the listener.
                            Intent intent = new Intent("com.elrirel.app.luxurymarket.secondHandCar");
                            intent.putExtra("teletextHtml", detail.getTeletextHtml());
                            intent.putExtra("paramHtml", detail.getParamHtml());
                            context.sendBroadcast(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
