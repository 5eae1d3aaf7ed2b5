/*
 * Builds a panel from the view_basic_info layout that shows one car or welfare item's details,
 * styles, prices and collect count, and hands it to the host through getView. The constructor
 * inflates and binds the views, hides rows by viewMode, then initAdapters attaches the style grid
 * and car list and sends one detail request chosen by displayType. Every reply arrives in
 * responseHandler. A successful detail reply fills the views, selects the matching style and car,
 * broadcasts the parameter HTML and then asks for the collect count, whose result goes to the
 * CollectStatusInterface listener. Tapping a style swaps the car list locally, while tapping a car
 * sends a new detail request, so detailId, commodityId and productDetail are shared state that
 * clicks and replies keep overwriting.
 */
package com.elrirel.luxury.market.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.activity.WebViewActivity;
import com.elrirel.luxury.market.adapter.CarStyleAdapter;
import com.elrirel.luxury.market.adapter.ChooseCarsAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommidutyStyleBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.commodity.adapter.CommodityColorAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 这里做一些和福利、车型基本信息相关的处理
 */

public class CarBasicInfoView implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Views bound from view_basic_info by ButterKnife.inject in the constructor; they stay null
     * until that call.
     */
    @InjectView(R.id.iv_image_main)
    ImageView mIvImageMain;
    @InjectView(R.id.tv_album_count)
    TextView mTvAlbumCount;
    @InjectView(R.id.rl_shopping_images)
    RelativeLayout mRlShoppingImages;
    @InjectView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @InjectView(R.id.tv_sell_price)
    TextView mTvSellPrice;
    @InjectView(R.id.tv_annual_sales)
    TextView mTvAnnualSales;
    @InjectView(R.id.tv_collect_num)
    public TextView mTvCollectNum;
    @InjectView(R.id.ll_finance_shopping)
    RelativeLayout mLlFinanceShopping;
    @InjectView(R.id.gv_car_style)
    MyGridView mGvCarStyle;
    @InjectView(R.id.lv_cars)
    ListView mLvCars;
    @InjectView(R.id.tv_member_price)
    TextView mTvMemberPrice;
    @InjectView(R.id.tv_integral_price)
    TextView mTvIntegralPrice;
    @InjectView(R.id.tv_finance_title)
    TextView mTvFinanceTitle;
    @InjectView(R.id.tv_finance_detail)
    TextView mTvFinanceDetail;
    @InjectView(R.id.sv_car_info)
    ReboundScrollView mSvCarInfo;
    @InjectView(R.id.tv_vehicleInfo)
    TextView mVehicleInfo;
    @InjectView(R.id.rl_detail)
    RelativeLayout mRlDetail;
    @InjectView(R.id.rv_facade_color)
    RecyclerView rvFacadeColor;
    @InjectView(R.id.rv_trim_color)
    RecyclerView rvTrimColor;
    @InjectView(R.id.ll_facade_color)
    LinearLayout llFacadeColor;
    @InjectView(R.id.ll_trim_color)
    LinearLayout llTrimColor;
    @InjectView(R.id.ll_car_from)
    LinearLayout mCarFrom;

    /**
     * Root of the inflated layout, handed to the host through getView.
     */
    private View rootView;
    private Context context;
    public ProductDetailBean productDetail;
    private CarStyleAdapter carStyleAdapter;
    private ChooseCarsAdapter chooseCarsAdapter;
    private ArrayList<CommidutyStyleBean> commidutyStyles;
    private CollectStatusInterface collectStatusListener;

    /**
     * Compared with BaseValue.sortAsc. When equal, the welfare flow runs: the financial-car
     * endpoint, goodsType 6 and the finance section. Any other value uses the commodity endpoint.
     */
    private int displayType; //福利的显示类型
    /**
     * Compared with BaseValue.levelTwo to choose which rows are hidden. It is also passed to
     * ChooseCarsAdapter and sent as the collect-count type.
     */
    private int viewMode;
    /**
     * Starts as the constructor argument. It is then replaced by the detail id of each successful
     * reply and by the id of any car row tapped. Requests and the shopping-images screen read its
     * current value.
     */
    private int detailId;
    /**
     * Kept from the last successful collect-count reply. A failed reply leaves the old value,
     * which is still passed to the listener.
     */
    public int collectCount; //收藏量
    private String paramHtml;
    private int goodsType = 1; //商品类型，这个默认为1，福利是6
    private int commodityId;
    /**
     * Set from the reply's typeHtml only in welfare mode, and opened in WebViewActivity by the
     * finance detail click.
     */
    private String financeDetailUrl;
    /**
     * sellPrice, photoUrl and commodityName are public copies of the current detail, rewritten by
     * each successful detail reply.
     */
    public String sellPrice;
    public String photoUrl;
    public String commodityName;

    public CarBasicInfoView(Context context, int displayType, int detailId, int commodityId, int viewMode,
                            CollectStatusInterface collectStatusListener) {
        this.context = context;
        this.displayType = displayType;
        this.detailId = detailId;
        this.commodityId = commodityId;
        this.viewMode = viewMode;
        this.collectStatusListener = collectStatusListener;
        // Inflating with a null parent means the layout root's own layout attributes are not
        // turned into layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_basic_info, null);
        // Must run before the visibility changes and initAdapters below, which use the bound
        // fields.
        ButterKnife.inject(this, rootView);
        if (this.viewMode == BaseValue.levelTwo) {
            //隐藏汽车来源和详情
            mCarFrom.setVisibility(View.GONE);
            mRlDetail.setVisibility(View.GONE);
        } else {
            //隐藏销量和收藏数
            mTvAnnualSales.setVisibility(View.GONE);
            mTvCollectNum.setVisibility(View.GONE);
        }
        initAdapters();
    }

    /**
     * Both adapters exist before the first detail request is sent, so the reply always finds them
     * ready. goodsType is switched before any click can read it. Exactly one of the two detail
     * requests is sent.
     */
    private void initAdapters() {
        commidutyStyles = new ArrayList<>();
        carStyleAdapter = new CarStyleAdapter(context);
        mGvCarStyle.setAdapter(carStyleAdapter);
        mGvCarStyle.setOnItemClickListener(this);
        chooseCarsAdapter = new ChooseCarsAdapter(context, viewMode);
        mLvCars.setAdapter(chooseCarsAdapter);
        mLvCars.setOnItemClickListener(this);
        if (displayType == BaseValue.sortAsc) {
            //福利
            goodsType = 6;
            requestFinancialCarDetail();
            //添加点击进入福利图文详情的监听器
            mTvFinanceDetail.setOnClickListener(this);
        } else {
            //销售商品
            requestCommodityDetail();
        }
        //商品晒单
        mRlShoppingImages.setOnClickListener(this);
    }

    /**
     * 获取商品详情
     */
    private void requestCommodityDetail() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("detailId", detailId);
            requestData.put("commodityId", commodityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "commodity/get_commodity_detail";
        // The reply comes back to responseHandler tagged HANDLE_WHAT1, the same tag the
        // financial-car request uses, so both replies are parsed as CommodityDetailBean. A
        // JSONException from put is only printed, and the request still goes out.
        VolleyUtil.getInstance().request(requestData, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 福利详情
     */
    private void requestFinancialCarDetail() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("detailId", detailId);
            // In welfare mode the commodityId field is sent under the financialCarId key.
            requestData.put("financialCarId", commodityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialcar/get_financial_car_detail";
        VolleyUtil.getInstance().request(requestData, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 获取收藏量
     */
    private void requestCollectCount() {
        JSONObject requestData = new JSONObject();
        try {
            // The token is added only when CommonUtil returns one, so the count can be asked for
            // without a login. relatedId uses detailId as updated by the latest detail reply.
            if (CommonUtil.getAccessToken(context) != null) {
                requestData.put("access_token", CommonUtil.getAccessToken(context));
            }
            requestData.put("type", viewMode);
            requestData.put("relatedId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/get_collect_count";
        VolleyUtil.getInstance().request(requestData, url, responseHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, and
     * handleMessage runs there. It dispatches on msg.what between the detail reply and the
     * collect-count reply.
     */
    @SuppressLint("HandlerLeak")
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is taken to be the JSON reply object for both message kinds.
            JSONObject jsonResult = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (jsonResult.getBoolean("success")) {
                        Type type = new TypeToken<CommodityDetailBean>() {
                        }.getType();
                        CommodityDetailBean result = gson.fromJson(jsonResult.getJSONObject("json").
                                toString(), type);
                        // A reply with success true but no detail skips every view update, yet
                        // still triggers the collect-count request below.
                        productDetail = result.getDetail();
                        if (productDetail != null) {
                            detailId = productDetail.getDetailId();
                            sellPrice = productDetail.getSellPrice();
                            // commidutyStyles is preferred, then styles. When both are null or
                            // empty, the list held before is kept, which is the empty list from
                            // initAdapters on the first load.
                            if (result.getCommidutyStyles() != null && result.getCommidutyStyles().size() > 0) {
                                commidutyStyles = result.getCommidutyStyles();
                            } else {
                                if (result.getStyles() != null && result.getStyles().size() > 0) {
                                    commidutyStyles = result.getStyles();
                                }
                            }
                            carStyleAdapter.setStyles(commidutyStyles);
                            if (displayType == BaseValue.sortAsc) {
                                mLlFinanceShopping.setVisibility(View.VISIBLE);
                                mTvFinanceTitle.setText(productDetail.getValue());
                                financeDetailUrl = productDetail.getTypeHtml();
                            }
                            // Selects the style whose id equals the detail's styleId and marks the
                            // matching car in it. For example, styles with ids 3 and 7 and a
                            // detail with styleId 7 select position 1 and show that style's cars.
                            // If no id matches, the car list is not replaced.
                            for (int i = 0; i < commidutyStyles.size(); i++) {
                                if (commidutyStyles.get(i).getStyleId() == productDetail.getStyleId()) {
                                    carStyleAdapter.setSelectedPosition(i);
                                    ArrayList<ProductDetailBean> details = commidutyStyles.get(i).
                                            getDetails();
                                    for (int j = 0; j < details.size(); j++) {
                                        if (details.get(j).getDetailId() == productDetail.getDetailId()) {
                                            details.get(j).setIsSelect(true);
                                        }
                                    }
                                    chooseCarsAdapter.setProducts(details);
                                    CommonUtil.fitListViewHeight(mLvCars);
                                }
                            }
                            // The reply gives a path that is joined to BaseValue.baseUrl; the full
                            // URL is also kept in the public photoUrl.
                            photoUrl = BaseValue.baseUrl + productDetail.getPhotoUrl();
                            CommonUtil.loadImage(context, photoUrl, mIvImageMain);
                            mVehicleInfo.setText(productDetail.getVehicleInfo());
                            mTvCommodityName.setText(productDetail.getCommodityName());
                            commodityName = productDetail.getCommodityName();
                            if (StringUtil.isNotEmpty(result.getDetail().getFacadeColors())) {
                                llFacadeColor.setVisibility(View.VISIBLE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvFacadeColor.setLayoutManager(linearLayoutManager);
                                CommodityColorAdapter colorAdapter = new CommodityColorAdapter();
                                rvFacadeColor.setAdapter(colorAdapter);
                                colorAdapter.setNewData(result.getDetail().getFacadeColors());
                            }
                            if (StringUtil.isNotEmpty(result.getDetail().getTrimColors())) {
                                llTrimColor.setVisibility(View.VISIBLE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvTrimColor.setLayoutManager(linearLayoutManager);
                                CommodityColorAdapter colorAdapter = new CommodityColorAdapter();
                                rvTrimColor.setAdapter(colorAdapter);
                                colorAdapter.setNewData(result.getDetail().getTrimColors());
                            }
                            // The sell price is drawn struck through, keeping the paint's
                            // existing flags.
                            mTvSellPrice.getPaint().setFlags(mTvSellPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // A null sell price is shown as the literal 0 instead of going through
                            // toWanString.
                            if (productDetail.getSellPrice() != null) {
                                String marketPrice = StringUtils.toWanString(productDetail.getSellPrice());
                                mTvSellPrice.setText(marketPrice);
                            } else {
                                mTvSellPrice.setText("0");
                            }
                            mTvAnnualSales.setText(context.getResources().getString(R.string.tx_annual_sales, productDetail.getSellCount()));
                            mTvAlbumCount.setText(context.getString(R.string.tx_album_count, productDetail.getAlbumCount()));
                            mTvMemberPrice.setText(StringUtils.formatVipOrAmount(context, productDetail.getOnePrice(), productDetail.getFivePrice()));
                            // The integral price is shown only when both values are non-blank.
                            // Otherwise the string resource is filled with 0.
                            if (StringUtil.isNotBlank(productDetail.getIonePrice()) && StringUtil.isNotBlank(productDetail.getIthreePrice())) {
                                String integralPrice = StringUtils.formatVipOrAmount(context, productDetail.getIonePrice(), productDetail.getIthreePrice());
                                mTvIntegralPrice.setText(integralPrice);
                            } else {
                                mTvIntegralPrice.setText(context.getString(R.string.tv_integral_price, String.valueOf(0)));
                            }
                            paramHtml = productDetail.getParamHtml();
                            //广播参数规格的html
                            Intent intent = new Intent("com.elrirel.app.luxurymarket.param");
                            intent.putExtra("paramHtml",paramHtml);
                            context.sendBroadcast(intent);

                            // Returns to the top after each load, including loads caused by
                            // tapping another car.
                            mSvCarInfo.smoothScrollTo(0, 0);
                        }
                        // Sent only after a successful detail reply, so relatedId carries the
                        // detail id just taken from it.
                        requestCollectCount();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // These defaults of 0 reach the listener when the reply fails.
                    int collectStatus = 0;
                    int collectId = 0;
                    if (jsonResult.getBoolean("success")) {
                        Type type = new TypeToken<CollectCountBean>() {
                        }.getType();
                        CollectCountBean result = gson.fromJson(jsonResult.getJSONObject("json").toString(), type);
                        collectStatus = result.getIsCollect();
                        collectCount = result.getCollectCount();
                        collectId = result.getCollectId();
                        mTvCollectNum.setText(context.getResources().getString(R.string.tx_collect_num, collectCount));
                    } else {
                        // On failure, a json value equal to the string 9999 clears the stored
                        // login and runs the expired-token handling. Other failures only report
                        // zeros.
                        if (jsonResult.has("json") && jsonResult.getString("json").equals
                                ("9999")) {
                            CommonUtil.clearLoginInfo(context);
                            CommonUtil.handleTokenExpired(context);
                        }
                    }

                    // Called on success and failure alike. It receives the current productDetail,
                    // which may still be null if no detail reply has filled it.
                    collectStatusListener.onCollectStatusChanged(collectStatus, detailId, collectCount, collectId, productDetail);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The finance-detail listener is only set in welfare mode, so the second case arises only
     * there.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shopping_images:
                Intent intent = new Intent(context, ShoppingImagesActivity.class);
                // Uses the current detailId, so after a car is tapped the images are for that car.
                // goodsType passes 1 for a commodity or 6 for a welfare item.
                intent.putExtra("detailId", detailId);
                intent.putExtra("goodsType", goodsType);
                context.startActivity(intent);
                break;
            case R.id.tv_finance_detail:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", context.getString(R.string.tv_finance_shopping_detail, productDetail.getValue()));
                intent.putExtra("contentUrl", financeDetailUrl);
                context.startActivity(intent);
                break;
        }
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_car_style:
                // Tapping a style only swaps the car list, using the style stored in the cell's
                // holder. No request is sent, and detailId stays the same until a car is tapped.
                CarStyleAdapter.ViewHolder holder = (CarStyleAdapter.ViewHolder) view.getTag();
                carStyleAdapter.setSelectedPosition(position);
                ArrayList<ProductDetailBean> productDetailBeen = holder.style.getDetails();
                //车辆列表
                chooseCarsAdapter.setProducts(productDetailBeen);
                CommonUtil.fitListViewHeight(mLvCars);
                break;
            case R.id.lv_cars:
                //车辆列表
                ChooseCarsAdapter.ViewHolder viewHolder = (ChooseCarsAdapter.ViewHolder) view.getTag();
                // Picking a car reloads the whole detail for that row's ids through the
                // endpoint of the current mode. The reply also refreshes styles, prices and the
                // collect count.
                detailId = viewHolder.detailId;
                commodityId = viewHolder.commodityId;
                if (displayType == BaseValue.sortAsc) {
                    requestFinancialCarDetail();
                } else {
                    requestCommodityDetail();
                }
                break;
        }
    }

    /**
     * Implemented by the host to receive each collect-count result together with the detail it
     * belongs to.
     */
    public interface CollectStatusInterface {
        void onCollectStatusChanged(int collectStatus, int detailId, int collectCount,
                                    int collectId, ProductDetailBean productDetail);
    }
}
