/*
 * Shows a product's basic information block (image, name, prices, sales, album and collect counts)
 * and lets the user pick among up to three nested filter levels. The constructor inflates the
 * layout, binds widgets, wires adapters and requests the product detail. Every network reply comes
 * back through the shared handler, keyed by a message code. The first detail reply stores the
 * filter ids, then requests the filter tree, the collect count and the member level, and the
 * filter reply marks the stored ids as selected. Each grid tap updates oneId, twoId or threeId,
 * fills the lower levels with defaults and requests a refreshed detail for that combination.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.LookMoreImagesActivity;
import com.elrirel.luxury.market.adapter.BoutiqueDetailFiltrateAdapter;
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.bean.BoutiqueDetailFiltrateBean;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the album row and as the item listener for all three grids,
 * telling the grids apart by parent id in onItemClick. Callers get the inflated layout from
 * getRootView.
 */
public class ScoreMallBasicInfoView implements View.OnClickListener,AdapterView.OnItemClickListener{

    /**
     * One adapter per filter level. They are created in setupViews, so they exist before any
     * server reply tries to fill them.
     */
    private BoutiqueDetailFiltrateAdapter colorAdapter;
    private BoutiqueDetailFiltrateAdapter displacementAdapter;
    private BoutiqueDetailFiltrateAdapter styleAdapter;

    /**
     * Replaced by each successful detail reply (codes 1 and 3). The member-level reply reads its
     * per-level remark fields, which works because the member-level request is only issued after
     * this field is assigned.
     */
    public BoutiqueDetailBean detailBean;
    /**
     * Starts as the constructor's id and is overwritten by a filtered detail reply, so later
     * collect-count requests and album launches use the chosen variant's id.
     */
    private int detailId;
    private int type;
    private int integraId;
    public int collectCount;
    /**
     * Ids of the chosen entry at the first, second and third filter level. They come from the
     * first detail reply and change on grid taps; 0 means no choice at that level.
     * requestDetailByFilter sends all three as they stand.
     */
    private int oneId;
    private int twoId;
    private int threeId;
    /**
     * Remark shown under the integral price. A member-level reply replaces it only when the level
     * is 1, 2 or 3 and the matching field is non-empty; otherwise the previous value (at first
     * "0") is shown again.
     */
    private String integraRemark="0";

    /**
     * colorFilters is the top level, parsed from the reply's ones array. The other two lists are
     * filled from the twos and threes of the selected parent entry; they are allocated once and
     * refilled in place.
     */
    private ArrayList<BoutiqueDetailFiltrateBean> colorFilters;
    private ArrayList<BoutiqueDetailFiltrateBean> displacementFilters;
    private ArrayList<BoutiqueDetailFiltrateBean> styleFilters;

    private Context context;
    private View rootView;
    private CollectStatusInterface collectStatusCallback;

    /**
     * Bound by ButterKnife.inject in the constructor; each id must exist in
     * view_score_mall_basic_info.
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
    public TextView mTvCollectNum;//收藏数量
    @InjectView(R.id.ll_finance_shopping)
    RelativeLayout mLlFinanceShopping;
    @InjectView(R.id.tv_selected_color)
    TextView mTvSelectedColor;
    @InjectView(R.id.tv_selected_displacement)
    TextView mTvSelectedDisplacement;
    @InjectView(R.id.tv_selected_style)
    TextView mTvSelectedStyle;
    @InjectView(R.id.gv_car_color)
    MyGridView mGvCarColor;
    @InjectView(R.id.ll_color)
    LinearLayout mLlColor;
    @InjectView(R.id.gv_car_displacement)
    MyGridView mGvCarDisplacement;
    @InjectView(R.id.ll_displacement)
    LinearLayout mLlDisplacement;
    @InjectView(R.id.gv_car_style)
    MyGridView mGvCarStyle;
    @InjectView(R.id.ll_style)
    LinearLayout mLlStyle;
    @InjectView(R.id.tv_color)
    TextView mTvColor;
    @InjectView(R.id.tv_displacement)
    TextView mTvDisplacement;
    @InjectView(R.id.tv_style)
    TextView mTvStyle;
    @InjectView(R.id.tv_integral_price)
    TextView mTvIntegralPrice;
    @InjectView(R.id.tv_member_price)
    TextView mTvMemberPrice;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.rl_score_mall)
    RelativeLayout mScoreMall;

    /**
     * Handler() ties this handler to the Looper of the thread that builds the view, so all replies
     * and view updates run there. Every reply's msg.obj is read as a JSONObject with a success
     * flag. When success is false, codes 1 to 4 do nothing, and JSON errors are only printed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object= (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what==HandlerBean.HANDLE_WHAT1){
                try {
                    // Full first load. requestCollectCount runs before parsing, so it uses the
                    // constructor's detailId. integraId and the three ids must be stored before
                    // requestFilterOptions, because that request sends integraId and its code 2
                    // reply selects entries by oneId, twoId and threeId.
                    if (object.getBoolean("success")){
                        requestCollectCount();
                        Type beanType = new TypeToken<BoutiqueDetailBean>(){}.getType();
                        detailBean = gson.fromJson(object.getJSONObject("json").toString(),beanType);
                        integraId = detailBean.getIntegraId();
                        oneId = detailBean.getOneId();
                        twoId = detailBean.getTwoId();
                        threeId = detailBean.getThreeId();
                        requestFilterOptions();
                        String photoUrl = BaseValue.baseUrl+detailBean.getPhotoUrl();
                        CommonUtil.loadImage(context,photoUrl,mIvImageMain);
                        // The original price is drawn crossed out below. The strike-through flag
                        // is OR-ed into the paint's existing flags and stays on this TextView's
                        // paint for later replies.
                        mTvCommodityName.setText(detailBean.getIntegraName());

                        //原价
                        mTvSellPrice.getPaint().setFlags(mTvSellPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSellPrice.setText("¥"+detailBean.getOriginalPrice());

                        // formatVipPrice is used only when both range ends are non-empty;
                        // otherwise the label shows the integral-price string filled with 0.
                        if (StringUtil.isNotEmpty(detailBean.getIonePrice())&&StringUtil.isNotEmpty(detailBean.getIthreePrice())){
                            String showText = StringUtils.formatVipPrice(context, detailBean.getIonePrice(), detailBean.getIthreePrice());
                            mTvIntegralPrice.setText(showText);
                        }else{
                            mTvIntegralPrice.setText(context.getString(R.string.tv_integral_price, String.valueOf(0)));
                        }
                        // The member level arrives later as code 5 and picks the remark from the
                        // detailBean just stored.
                        CommonUtil.requestMemberLevel(context,handler,HandlerBean.HANDLE_WHAT5);
                        mTvMemberPrice.setText(StringUtils.formatDiscountRange(context,detailBean.getOriginalPrice()));
                        mTvAnnualSales.setText(context.getResources().getString(R.string.tx_annual_sales,detailBean.getSellCount()));
                        mTvAlbumCount.setText(context.getString(R.string.tx_album_count,detailBean.getAlbumCount()));

                        // The parameter HTML is not shown here. It is broadcast under this action
                        // for any receiver registered for it, on each successful detail reply
                        // (codes 1 and 3).
                        Intent intent = new Intent("com.elrirel.app.luxurymarket.param");
                        intent.putExtra("paramHtml", detailBean.getParamHtml());
                        context.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==HandlerBean.HANDLE_WHAT2){
                try {
                    if (object.getBoolean("success")){
                        Type beanType = new TypeToken<ArrayList<BoutiqueDetailFiltrateBean>>(){}.getType();
                        // Only the ones array is read; the second and third level options sit
                        // inside each entry's twos and threes. If the array is empty, the color
                        // row is not made visible and applyFilterSelection is not called.
                        colorFilters = gson.fromJson(object.getJSONObject("json").getJSONArray("ones").toString(),beanType);
                        if (colorFilters!=null&&colorFilters.size()>0){
                            mLlColor.setVisibility(View.VISIBLE);
                            mTvColor.setText(colorFilters.get(0).getTitle());
                            colorAdapter.setBeans(colorFilters);
                            applyFilterSelection();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==HandlerBean.HANDLE_WHAT3){
                try {
                    if (object.getBoolean("success")){
                        Type beanType = new TypeToken<BoutiqueDetailBean>(){}.getType();
                        // Refresh after a filter change. Unlike code 1, it takes detailId from the
                        // reply and neither re-reads the three ids nor refetches the filters, so
                        // the user's grid selections stay as they are.
                        detailBean = gson.fromJson(object.getJSONObject("json").toString(),beanType);
                        // Assigned before requestCollectCount, so the count and the callback refer
                        // to the newly selected variant.
                        detailId = detailBean.getDetailId();
                        integraId = detailBean.getIntegraId();
                        //请求收藏数量
                        requestCollectCount();
                        //商品主图
                        String photoUrl = BaseValue.baseUrl + detailBean.getPhotoUrl();
                        CommonUtil.loadImage(context, photoUrl, mIvImageMain);
                        //商品名称
                        mTvCommodityName.setText(detailBean.getIntegraName());
                        // Only the text is reset here; the strike-through flag from the first load
                        // is still on the paint.
                        mTvSellPrice.setText("\u00a5" + detailBean.getOriginalPrice());
                        mTvMemberPrice.setText(StringUtils.formatDiscountRange(context,detailBean.getOriginalPrice()));

                        if (StringUtil.isNotEmpty(detailBean.getIonePrice())&&StringUtil.isNotEmpty(detailBean.getIthreePrice())){
                            String showText = StringUtils.formatVipPrice(context, detailBean.getIonePrice(), detailBean.getIthreePrice());
                            mTvIntegralPrice.setText(showText);
                        }else{
                            mTvIntegralPrice.setText(context.getString(R.string.tv_integral_price,String.valueOf(0)));
                        }

                        CommonUtil.requestMemberLevel(context,handler,HandlerBean.HANDLE_WHAT5);

                        //年销量
                        mTvAnnualSales.setText(context.getResources().getString(R.string.tx_annual_sales, detailBean.getSellCount()));
                        mTvAlbumCount.setText(context.getString(R.string.tx_album_count,detailBean.getAlbumCount()));

                        Intent intent = new Intent("com.elrirel.app.luxurymarket.param");
                        intent.putExtra("paramHtml", detailBean.getParamHtml());
                        context.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(msg.what==HandlerBean.HANDLE_WHAT4){
                try {
                    if(object.getBoolean("success")){
                        Type beanType = new TypeToken<CollectCountBean>(){}.getType();
                        CollectCountBean bean = gson.fromJson(object.getJSONObject("json").toString(),beanType);
                        // The callback gets isCollect, detailId and collectId on every successful
                        // reply. collectCount is kept in a public field that holders of this view
                        // can read.
                        int isCollect = bean.getIsCollect();
                        collectCount = bean.getCollectCount();
                        int collectId = bean.getCollectId();
                        mTvCollectNum.setText(context.getResources().getString(R.string.tx_collect_num,collectCount));

                        collectStatusCallback.onCollectStatus(isCollect,detailId,collectId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==HandlerBean.HANDLE_WHAT5){
                try {
                    if (object.getBoolean("success")){
                        JSONObject json = object.getJSONObject("json");
                        // The level picks one of three remark fields; for example, level 2 with a
                        // non-empty second value shows that value. Any other level, or an empty
                        // field, leaves integraRemark unchanged.
                        int level = json.getInt("level");
                        if (1==level){
                            if (!TextUtils.isEmpty(detailBean.getFirstIntegra())){
                                integraRemark = detailBean.getFirstIntegra();
                            }
                        }else if (2==level){
                            if (!TextUtils.isEmpty(detailBean.getSecondIntegra())){
                                integraRemark = detailBean.getSecondIntegra();
                            }
                        }else if (3==level){
                            if (!TextUtils.isEmpty(detailBean.getThirdIntegra())){
                                integraRemark = detailBean.getThirdIntegra();
                            }
                        }
                        mTvRemark.setText(context.getResources().getString(R.string.tv_integral_price_remark, integraRemark));
                    } else {
                        // On failure with a json field, only that exact string triggers
                        // token-expiry handling and any other value is ignored. Without a json
                        // field, the server's msg is shown as a short toast.
                        if (object.has("json")){
                            if (object.getString("json").equals("9999")) {
                                //Token值过期
                                CommonUtil.handleTokenExpired(context);
                            }
                        } else {
                            String message = object.getString("msg");
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Order matters. Binding must come before setupViews, which uses bound widgets, and setupViews
     * must create the adapters before requestIntegraDetail, whose replies fill them. The layout is
     * inflated without a parent, so the caller must attach getRootView() to show it.
     */
    public ScoreMallBasicInfoView(Context context, int detailId, int type, CollectStatusInterface collectStatusInterface){
        this.context = context;
        this.detailId = detailId;
        this.type = type;
        collectStatusCallback = collectStatusInterface;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_score_mall_basic_info, null);
        ButterKnife.inject(this,rootView);
        setupViews();
        //请求商品详情基本信息
        requestIntegraDetail();
    }

    /**
     * Only the lower two filter lists are allocated here; colorFilters stays null until a code 2
     * reply sets it. This object is the item listener for all three grids.
     */
    private void setupViews() {
        displacementFilters = new ArrayList<>();
        styleFilters = new ArrayList<>();
        mScoreMall.setVisibility(View.GONE);

        colorAdapter = new BoutiqueDetailFiltrateAdapter(context);
        mGvCarColor.setAdapter(colorAdapter);
        mGvCarColor.setOnItemClickListener(this);

        displacementAdapter = new BoutiqueDetailFiltrateAdapter(context);
        mGvCarDisplacement.setAdapter(displacementAdapter);
        mGvCarDisplacement.setOnItemClickListener(this);

        styleAdapter = new BoutiqueDetailFiltrateAdapter(context);
        mGvCarStyle.setAdapter(styleAdapter);
        mGvCarStyle.setOnItemClickListener(this);

        //查看商品相册
        mRlShoppingImages.setOnClickListener(this);
    }

    /**
     * 请求积分商城商品详情基本信息相关数据
     */
    private void requestIntegraDetail(){
        // Sends only detailId. The reply comes back as code 1, the full load that also triggers
        // the filter, collect-count and member-level requests. A JSONException while building the
        // body is printed and the request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = BaseValue.apiUrl;
        String url = host + "integra/get_integra_detail";
        VolleyUtil.getInstance().request(object,url,handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 请求积分商城商品收藏统计
     */
    private void requestCollectCount(){
        // type is the constructor's value and relatedId is the current detailId; the reply arrives
        // as code 4.
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", CommonUtil.getAccessToken(context));
            object.put("type", type);
            object.put("relatedId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = BaseValue.apiUrl;
        String url = host + "collect/get_collect_count";
        VolleyUtil.getInstance().request(object,url,handler,HandlerBean.HANDLE_WHAT4);
    }

    /**
     * 根据筛选条件请求详情
     */
    private void requestDetailByFilter(){
        // Same endpoint as requestIntegraDetail, but keyed by the three filter ids plus integraId
        // instead of detailId. It is answered as code 3, so only the displayed data refreshes; for
        // example, it sends oneId 8, twoId 0, threeId 0 after choosing a color whose entry has no
        // twos.
        JSONObject object = new JSONObject();
        try {
            object.put("oneId", oneId);
            object.put("twoId", twoId);
            object.put("threeId", threeId);
            object.put("integraId",integraId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = BaseValue.apiUrl;
        String url = host + "integra/get_integra_detail";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 请求筛选条件
     */
    private void requestFilterOptions(){
        // Asks for the filter tree of integraId, which the code 1 reply must already have set; the
        // reply arrives as code 2.
        JSONObject object = new JSONObject();
        try {
            object.put("integraId",integraId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = BaseValue.apiUrl;
        String url = host + "integra/get_integra_df";
        VolleyUtil.getInstance().request(object,url,handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 选中筛选条件
     */
    private void applyFilterSelection(){
        // Marks the ids stored by the first load as selected and builds the lower lists from them.
        // Example: with color ids 5 and 8 and oneId 8, position 1 is selected and its twos are
        // appended to displacementFilters; the same step then runs on twoId and the threes. An id
        // with no match adds nothing to the list below it, so the lower rows are not shown here.
        for (int i = 0; i < colorFilters.size(); i++) {
            if (colorFilters.get(i).getFilterId()==oneId){
                colorAdapter.setSelectedPosition(i);
                mTvSelectedColor.setText(colorFilters.get(i).getContent());
                if (colorFilters.get(i).getTwos()!=null&&colorFilters.get(i).getTwos().size()>0){
                    displacementFilters.addAll(colorFilters.get(i).getTwos());
                }
            }
        }
        if (displacementFilters!=null&&displacementFilters.size()>0){
            mLlDisplacement.setVisibility(View.VISIBLE);
            // The header above each level comes from the first entry's title.
            mTvDisplacement.setText(displacementFilters.get(0).getTitle());
            displacementAdapter.setBeans(displacementFilters);
            for (int i = 0; i < displacementFilters.size(); i++) {
                if (displacementFilters.get(i).getFilterId()==twoId){
                    displacementAdapter.setSelectedPosition(i);
                    mTvSelectedDisplacement.setText(displacementFilters.get(i).getContent());
                    if (displacementFilters.get(i).getThrees()!=null&&displacementFilters.get(i).getThrees().size()>0){
                        styleFilters.addAll(displacementFilters.get(i).getThrees());
                    }
                }
            }
        }
        if (styleFilters!=null&&styleFilters.size()>0){
            mLlStyle.setVisibility(View.VISIBLE);
            mTvStyle.setText(styleFilters.get(0).getTitle());
            styleAdapter.setBeans(styleFilters);
            for (int i = 0; i < styleFilters.size(); i++) {
                if (styleFilters.get(i).getFilterId()==threeId){
                    mTvSelectedStyle.setText(styleFilters.get(i).getContent());
                    styleAdapter.setSelectedPosition(i);
                }
            }
        }
    }

    /**
     * Returns the layout inflated in the constructor, for the caller to attach to its own parent.
     */
    public View getRootView(){
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the album row is registered. It opens the album screen for the current detailId,
        // passing goodsType 7.
        int id = v.getId();
        switch (id){
            case R.id.rl_shopping_images://查看商品相册
                Intent intent = new Intent(context,LookMoreImagesActivity.class);
                intent.putExtra("detailId",detailId);
                intent.putExtra("goodsType",7);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell's tag must be the adapter's ViewHolder, which carries the entry's
        // filterId and content. After any branch, even for an unmatched parent id,
        // requestDetailByFilter sends the resulting ids.
        BoutiqueDetailFiltrateAdapter.ViewHolder holder = (BoutiqueDetailFiltrateAdapter.ViewHolder) view.getTag();
        switch (parent.getId()){
            case R.id.gv_car_color://车颜色
                // Choosing a color rebuilds both lower levels, and each defaults to its first
                // entry. For example, a color whose twos have ids 21 and 22 sets twoId 21 and
                // loads 21's threes, whose first id becomes threeId. An empty level resets its id
                // to 0, clears its label and hides its row.
                displacementFilters.clear();
                styleFilters.clear();

                oneId = holder.filterId;
                colorAdapter.setSelectedPosition(position);
                mTvSelectedColor.setText(holder.content);
                for (int i = 0; i < colorFilters.size(); i++) {
                    if (colorFilters.get(i).getFilterId()==oneId){
                        if (colorFilters.get(i).getTwos()!=null&&colorFilters.get(i).getTwos().size()>0){
                            displacementFilters.addAll(colorFilters.get(i).getTwos());
                        }
                    }
                }
                if (displacementFilters!=null&&displacementFilters.size()>0){
                    mLlDisplacement.setVisibility(View.VISIBLE);
                    displacementAdapter.setBeans(displacementFilters);

                    // twoId is set to the first entry before the loop, so the loop selects index 0
                    // (and any later entry with the same id) and collects its threes.
                    twoId = displacementFilters.get(0).getFilterId();
                    mTvSelectedDisplacement.setText(displacementFilters.get(0).getContent());
                    for (int i = 0; i < displacementFilters.size(); i++) {
                        if (displacementFilters.get(i).getFilterId()==twoId){
                            displacementAdapter.setSelectedPosition(i);
                            if (displacementFilters.get(i).getThrees()!=null&&displacementFilters.get(i).getThrees().size()>0){
                                styleFilters.addAll(displacementFilters.get(i).getThrees());
                            }
                        }
                    }
                }else{
                    twoId = 0;
                    mTvSelectedDisplacement.setText("");
                    mLlDisplacement.setVisibility(View.GONE);
                }
                if (styleFilters!=null&&styleFilters.size()>0){
                    styleAdapter.setBeans(styleFilters);

                    styleAdapter.setSelectedPosition(0);
                    threeId = styleFilters.get(0).getFilterId();
                    mTvSelectedStyle.setText(styleFilters.get(0).getContent());
                    mLlStyle.setVisibility(View.VISIBLE);
                }else {
                    threeId = 0;
                    mTvSelectedStyle.setText("");
                    mLlStyle.setVisibility(View.GONE);
                }
                break;
            case R.id.gv_car_displacement://车型
                // Choosing a second-level entry keeps the color and rebuilds only the third level,
                // again defaulting to its first entry.
                twoId = holder.filterId;
                displacementAdapter.setSelectedPosition(position);
                mTvSelectedDisplacement.setText(holder.content);
                styleFilters.clear();

                for (int i = 0; i < displacementFilters.size(); i++) {
                    if (displacementFilters.get(i).getFilterId()==twoId){
                        displacementAdapter.setSelectedPosition(i);
                        if (displacementFilters.get(i).getThrees()!=null&&displacementFilters.get(i).getThrees().size()>0){
                            styleFilters.addAll(displacementFilters.get(i).getThrees());
                        }
                    }
                }
                // Called even when the list is empty, so the style adapter always gets the list
                // for the newly chosen entry.
                styleAdapter.setBeans(styleFilters);
                if (styleFilters.size()>0){
                    mLlStyle.setVisibility(View.VISIBLE);

                    styleAdapter.setSelectedPosition(0);
                    threeId = styleFilters.get(0).getFilterId();
                    mTvSelectedStyle.setText(styleFilters.get(0).getContent());
                }else{
                    threeId = 0;
                    mTvSelectedStyle.setText("");
                    mLlStyle.setVisibility(View.GONE);
                }
                break;
            case R.id.gv_car_style://车款
                // A third-level tap changes only threeId; the two upper levels keep their values.
                threeId = holder.filterId;
                styleAdapter.setSelectedPosition(position);
                mTvSelectedStyle.setText(holder.content);
                break;
        }
        requestDetailByFilter();
    }

    /**
     * Implemented by the owner to receive the collect state, called from the code 4 reply with
     * isCollect, the current detailId and collectId.
     */
    public interface CollectStatusInterface{
        public void onCollectStatus(int isCollect,int detailId,int collectId);
    }
}
