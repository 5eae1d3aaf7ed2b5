/*
 * Shows one category of the user's shopping cart, keeps a running total of the selected items, and
 * lets the user delete them or go on to checkout. The category arrives as a serialized
 * ShoppingCartTypeBean in the launching Intent. initData then asks for the member level, and only
 * that reply builds the list adapter, so the list shows no rows until it arrives. Every network
 * reply comes back through messageHandler, told apart by its what code: cart list, delete, or
 * member level. Selection is stored on the beans themselves, and both the adapter callback and the
 * select-all button end in updateTotals, which recomputes every sum from scratch.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.elrirel.luxury.market.adapter.ShoppingCartsAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.ShoppingCartTypeBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ReboundScrollView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header, select-all, settlement and delete views,
 * dispatching on view id. It is also the list's item listener, dispatching on typeId.
 */
public class ShoppingCartActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @InjectView(R.id.ll_select_all)
    LinearLayout mLlSelectAll;
    @InjectView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @InjectView(R.id.el_settlement)
    RelativeLayout mElSettlement;
    @InjectView(R.id.btn_settlement)
    Button mBtnSettlement;
    @InjectView(R.id.lv_shopping_cart)
    ListView mLvShoppingCart;
    @InjectView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;

    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.sv_shopping_cart)
    ReboundScrollView mSvShoppingCart;
    @InjectView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Category passed in by the caller. Its typeId decides both the price rules and which list of
     * the server reply is shown.
     */
    private ShoppingCartTypeBean shoppingCartType;
    private ShoppingCartsAdapter shoppingCartsAdapter;
    /**
     * Beans on screen: first the list from the Intent, then each cart-list reply's list. Their
     * selection flags are the only record of what is selected.
     */
    private List<ShoppingCartBean> shoppingCarts;
    /**
     * Category code. The code handles 1 to 6 and 9; any other value adds nothing to the totals and
     * makes item clicks do nothing.
     */
    private int typeId;
    /**
     * Set by the adapter callback, by select-all and by resetSelection. Zero disables settlement.
     */
    private int selectedCount;
    /**
     * Comma-separated scIds to delete, built by deleteSelected and sent by deleteCart.
     */
    private String selectedIds = "";
    private RefreshReceiver refreshReceiver;
    /**
     * Member level from the level reply, 0 until that reply arrives. updateTotals reads points
     * only for levels 1 to 3.
     */
    private int userLevel;
    /**
     * Read locally in initData. It picks one of five mall prices for categories 4 and 5,
     * separately from userLevel.
     */
    private int priceTier;
    /**
     * Set by updateTotals when a selected item in category 3 has isBuy 1, and it keeps settlement
     * disabled.
     */
    private boolean hasBuyItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Wires the listeners and resets the button before initData runs, so the button starts
     * disabled while selectedCount is 0. The header menu text becomes the delete entry.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvMenuName.setVisibility(View.VISIBLE);
        mTvMenuName.setText("删除");
        mTvMenuName.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlSelectAll.setOnClickListener(this);
        mLvShoppingCart.setOnItemClickListener(this);
        mBtnSettlement.setOnClickListener(this);
        // Starts the scroll view 20 pixels below its top.
        mSvShoppingCart.smoothScrollTo(0, 20);
        //重置结算按钮
        updateSettlementButton();
        initData();
    }

    private void initData() {

        priceTier = CommonUtil.getVipLevel(this);
        // The caller must put this extra in the Intent. Without it shoppingCartType is null and
        // the next line throws.
        shoppingCartType = (ShoppingCartTypeBean) getIntent().getSerializableExtra("shoppingCarts");
        typeId = shoppingCartType.getTypeId();
        mTvTitle.setText(getString(R.string.tx_shopping_cart, shoppingCartType.getType()));
        shoppingCarts = shoppingCartType.getShoppingCarts();

        refreshReceiver = new RefreshReceiver();
        // Every broadcast with this action reloads the list and clears the selection. The receiver
        // stays registered until onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("com.elrirel.luxury.market.refresh.shoppingCart"));
        mLvShoppingCart.setOnItemClickListener(this);
        // The reply arrives as HANDLE_WHAT3 and creates the adapter, so shoppingCartsAdapter is
        // null until then.
        CommonUtil.requestMemberLevel(this,messageHandler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * Sums three totals over the selected beans: totalCash plus totalIntegra becomes the price
     * line, and totalIntegraCash becomes the points line. Items of shopping type 1 take points
     * from the field that matches userLevel, and type 2 items add only to totalIntegra. Every
     * price is multiplied by the item's quantity.
     */
    private void updateTotals() {

        // Reset on each call, so the flag reflects only the current selection.
        hasBuyItem = false;
        double totalCash = 0.0;
        double totalIntegra = 0.0;
        double totalIntegraCash = 0.0;
        String currentIntegra = "0";

        for (ShoppingCartBean bean : shoppingCarts) {
            if (bean.isSelected()) { //只有选中的商品才添加到合计中
                // Reset for each bean, so a blank level field or a level outside 1 to 3 counts as
                // 0 points instead of reusing the previous item's value.
                currentIntegra = "0";
                if (1 == bean.getShoppingType()) { //积分区
                    // Categories 1, 2, 6 and 9 add cash and points side by side. Category 3 does
                    // the same and also flags bought items. Categories 4 and 5 charge cash as the
                    // level price minus the points.
                    switch (typeId) {

                        case 1:
                        case 2:
                        case 6:
                        case 9:
                            if (userLevel == 1){
                                if (StringUtil.isNotBlank(bean.getFirstIntegra())) {
                                    currentIntegra = bean.getFirstIntegra();
                                }
                            } else if (userLevel == 2){
                                if (StringUtil.isNotBlank(bean.getSecondIntegra())) {
                                    currentIntegra = bean.getSecondIntegra();
                                }
                            } else if (userLevel == 3){
                                if (StringUtil.isNotBlank(bean.getThirdIntegra())) {
                                    currentIntegra = bean.getThirdIntegra();
                                }
                            }
                            if (!TextUtils.isEmpty(bean.getCash())) {
                                totalCash += Double.parseDouble(bean.getCash()) * bean.getNumber();
                            }
                            if (!TextUtils.isEmpty(currentIntegra)) {
                                totalIntegraCash += Double.parseDouble(currentIntegra) * bean.getNumber();
                            }
                            break;
                        case 3:
                            if (userLevel == 1){
                                if (StringUtil.isNotBlank(bean.getFirstIntegra())) {
                                    currentIntegra = bean.getFirstIntegra();
                                }
                            } else if (userLevel == 2){
                                if (StringUtil.isNotBlank(bean.getSecondIntegra())) {
                                    currentIntegra = bean.getSecondIntegra();
                                }
                            } else if (userLevel == 3){
                                if (StringUtil.isNotBlank(bean.getThirdIntegra())) {
                                    currentIntegra = bean.getThirdIntegra();
                                }
                            }
                            if (!TextUtils.isEmpty(bean.getCash())) {
                                totalCash += Double.parseDouble(bean.getCash()) * bean.getNumber();
                            }
                            if (!TextUtils.isEmpty(currentIntegra)) {
                                totalIntegraCash += Double.parseDouble(currentIntegra) * bean.getNumber();
                            }
                            if (bean.getIsBuy() == 1) { //已购买
                                hasBuyItem = true;
                            }
                            break;
                        case 4:
                        case 5:
                            if (userLevel == 1){
                                if (StringUtil.isNotBlank(bean.getFirstIntegra())) {
                                    currentIntegra = bean.getFirstIntegra();
                                }
                            } else if (userLevel == 2){
                                if (StringUtil.isNotBlank(bean.getSecondIntegra())) {
                                    currentIntegra = bean.getSecondIntegra();
                                }
                            } else if (userLevel == 3){
                                if (StringUtil.isNotBlank(bean.getThirdIntegra())) {
                                    currentIntegra = bean.getThirdIntegra();
                                }
                            }
                            // Example: userLevel 2, secondIntegra "30", itwoPrice "100" and number
                            // 2 add 60 points and (100 - 30) × 2 = 140 cash. When the level price
                            // is blank, only the points are added.
                            if (!TextUtils.isEmpty(currentIntegra)) {
                                totalIntegraCash += Double.parseDouble(currentIntegra) * bean.getNumber();
                                if (userLevel == 1 && StringUtil.isNotBlank(bean.getIonePrice())){
                                    totalCash += (Double.parseDouble(bean.getIonePrice()) - Double.parseDouble(currentIntegra)) * bean.getNumber();
                                } else if (userLevel == 2 && StringUtil.isNotBlank(bean.getItwoPrice())){
                                    totalCash += (Double.parseDouble(bean.getItwoPrice()) - Double.parseDouble(currentIntegra)) * bean.getNumber();
                                } else if (userLevel == 3 && StringUtil.isNotBlank(bean.getIthreePrice())){
                                    totalCash += (Double.parseDouble(bean.getIthreePrice()) - Double.parseDouble(currentIntegra)) * bean.getNumber();
                                }
                            }
                            break;
                    }
                } else if (2 == bean.getShoppingType()) { //商城区
                    switch (typeId) {

                        case 1:
                        case 2:
                        case 6:
                        case 9:
                            if (!TextUtils.isEmpty(bean.getIntentPrice())) {
                                totalIntegra += Double.parseDouble(StringUtils.stripSeparators(bean.getIntentPrice())) * bean.getNumber();
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(bean.getIntentPrice())) {
                                totalIntegra += Double.parseDouble(StringUtils.stripSeparators(bean.getIntentPrice())) * bean.getNumber();
                            }
                            if (bean.getIsBuy() == 1) { //已购买
                                hasBuyItem = true;
                            }
                            break;
                        case 4:
                        case 5:
                            // Mall items in these categories use the price for priceTier. For
                            // example, tier 3 with threePrice "50" and number 4 adds 200. A tier
                            // outside 1 to 5, or a blank price, adds nothing.
                            if (1 == priceTier && StringUtil.isNotBlank(bean.getOnePrice())) {
                                totalIntegra += Double.parseDouble(bean.getOnePrice()) * bean.getNumber();
                            } else if (2 == priceTier && StringUtil.isNotBlank(bean.getTwoPrice())) {
                                totalIntegra += Double.parseDouble(bean.getTwoPrice()) * bean.getNumber();
                            } else if (3 == priceTier && StringUtil.isNotBlank(bean.getThreePrice())) {
                                totalIntegra += Double.parseDouble(bean.getThreePrice()) * bean.getNumber();
                            } else if (4 == priceTier && StringUtil.isNotBlank(bean.getFourPrice())) {
                                totalIntegra += Double.parseDouble(bean.getFourPrice()) * bean.getNumber();
                            } else if (5 == priceTier && StringUtil.isNotBlank(bean.getFivePrice())) {
                                totalIntegra += Double.parseDouble(bean.getFivePrice()) * bean.getNumber();
                            }
                            break;
                    }
                }
            }

            // Runs after each bean's sums. If no item is bought and selectedCount is 0, neither
            // branch runs, and the button keeps the state updateSettlementButton gave it.
            if (hasBuyItem) { //若有已购买商品,则按钮背景为灰色,不可点击
                mBtnSettlement.setBackgroundResource(R.drawable.btn_invest_no_focus);
                mBtnSettlement.setEnabled(false);
            } else if (selectedCount > 0) { //若有选中商品,则按钮可点击
                mBtnSettlement.setBackgroundResource(R.drawable.btn_selector_commit);
                mBtnSettlement.setEnabled(true);
            }
        }
        // Cash and mall prices are shown added together as one amount.
        mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, Double.toString(totalCash + totalIntegra)));
        mTvTotalIntegral.setText(StringUtils.formatIntegralPrice(this, Double.toString(totalIntegraCash)));
        mTvRemark.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the access token to the cart endpoint, and the reply reaches messageHandler as
     * HANDLE_WHAT1. A JSONException during put is only logged, and the request is still sent.
     */
    private void loadCartList() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Without a token the login dialog opens, and nothing is sent.
            if (CommonUtil.getAccessToken(this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestUrl = BaseValue.apiUrl + "shoppingcar/get_shopping_car";
        VolleyUtil.getInstance().request(jsonObject, requestUrl, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Follows the same pattern as loadCartList with the selected scIds added, and its reply comes
     * back as HANDLE_WHAT2. selectedIds must be filled first, which deleteSelected does.
     */
    private void deleteCart() {

        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            jsonObject.put("scIds", selectedIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestUrl = BaseValue.apiUrl + "shoppingcar/delete_shopping_car";
        VolleyUtil.getInstance().request(jsonObject, requestUrl, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Created during construction, so it handles messages on the main thread and may touch views
     * directly. message.obj is cast to a JSONObject with a success flag. On failure the msg is
     * shown, and a json value of "9999" triggers the token-expiry handling.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            JSONObject jsonObj = (JSONObject) message.obj;
            Gson gson = new Gson();
            if (message.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (jsonObj.getBoolean("success")) {

                        Type type = new TypeToken<ShoppingCartJsonBean>() {
                        }.getType();
                        ShoppingCartJsonBean shoppingCartJsonBean =
                                gson.fromJson(jsonObj.getJSONObject("json").toString(), type);
                        // Takes the reply list that matches the category. For a typeId outside
                        // these cases, shoppingCarts keeps its previous value.
                        switch (typeId) {

                            case 1:
                                shoppingCarts = shoppingCartJsonBean.getNewCommoditys();
                                break;
                            case 2:
                                shoppingCarts = shoppingCartJsonBean.getInletCommoditys();
                                break;
                            case 3:
                                shoppingCarts = shoppingCartJsonBean.getHands();
                                break;
                            case 4:
                                shoppingCarts = shoppingCartJsonBean.getGifts();
                                break;
                            case 5:
                                shoppingCarts = shoppingCartJsonBean.getIntegras();
                                break;
                            case 6:
                                shoppingCarts = shoppingCartJsonBean.getCars();
                                break;
                            case 9:
                                shoppingCarts = shoppingCartJsonBean.getHmgCommoditys();
                                break;
                        }
                        // An empty or null list shows the no-data view. If the adapter exists, it
                        // is given an empty list so the old rows disappear.
                        if (shoppingCarts == null || shoppingCarts.size() == 0) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            if (shoppingCartsAdapter != null) {
                                shoppingCartsAdapter.setCartBeans(new ArrayList<ShoppingCartBean>());
                                CommonUtil.fitListViewHeight(mLvShoppingCart);
                            }
                        } else {
                            mLlNoData.setVisibility(View.GONE);
                            if (shoppingCartsAdapter != null) {
                                shoppingCartsAdapter.setCartBeans(shoppingCarts);
                                CommonUtil.fitListViewHeight(mLvShoppingCart);
                            }
                        }
                    } else {
                        String msg = jsonObj.getString("msg");
                        Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (jsonObj.has("json") && jsonObj.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ShoppingCartActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // After a successful delete, the list is fetched again and the selection
                    // counters are cleared. setResult hands typeStatusFour back to the caller when
                    // this screen closes.
                    if (jsonObj.getBoolean("success")) {
                        loadCartList();
                        resetSelection();
                        setResult(BaseValue.typeStatusFour);
                    } else {
                        String msg = jsonObj.getString("msg");
                        Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (jsonObj.has("json") && jsonObj.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ShoppingCartActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (jsonObj.getBoolean("success")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("json");
                        // The adapter is built here and not in initData, because its constructor
                        // takes the member level.
                        userLevel = jsonObject.getInt("level");
                            shoppingCartsAdapter = new ShoppingCartsAdapter(ShoppingCartActivity.this, shoppingCartType.getTypeId(),userLevel, new ShoppingCartsAdapter.RefreshViewInterface() {
                                @Override
                                public void onSelectionChanged(boolean isAllSelected, int selectedCount) {
                                    if (isAllSelected) {
                                        mIvSelectAll.setSelected(true);
                                    } else {
                                        mIvSelectAll.setSelected(false);
                                    }
                                    ShoppingCartActivity.this.selectedCount = selectedCount;
                                    updateSettlementButton();
                                    mBtnSettlement.setText(getString(R.string.settlement, selectedCount));
                                    updateTotals();
                                }
                            });
                            mLvShoppingCart.setAdapter(shoppingCartsAdapter);
                        // Uses whatever shoppingCarts holds at this moment: the Intent's list, or
                        // a cart-list reply if one came first.
                        if (shoppingCarts == null || shoppingCarts.size() == 0) {
                            mLlNoData.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCartsAdapter.setCartBeans(shoppingCarts);
                            CommonUtil.fitListViewHeight(mLvShoppingCart);
                        }
                    } else {
                        // In this branch the message is shown only when the reply has no json key.
                        // A json value other than "9999" gives the user no feedback.
                        if (jsonObj.has("json")) {
                            if (jsonObj.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ShoppingCartActivity.this);
                            }
                        } else {
                            String msg = jsonObj.getString("msg");
                            Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Clears only the counters and labels, not the beans' flags. The next cart-list reply replaces
     * the beans with newly parsed ones.
     */
    private void resetSelection() {

        selectedIds = "";
        selectedCount = 0;
        updateSettlementButton();
        mTvTotalPrice.setText("0.00");
        mTvTotalIntegral.setText("0.00");
        mBtnSettlement.setText(getString(R.string.settlement, 0));
        mIvSelectAll.setSelected(false);
    }

    /**
     * Enables the button exactly when selectedCount is above 0. updateTotals may disable it again
     * afterwards because of bought items.
     */
    private void updateSettlementButton() {
        if (selectedCount == 0) { //若无选中商品,则按钮背景为灰色,不可点击
            mBtnSettlement.setBackgroundResource(R.drawable.btn_invest_no_focus);
            mBtnSettlement.setEnabled(false);
        } else { //若有选中商品,则按钮可点击
            mBtnSettlement.setBackgroundResource(R.drawable.btn_selector_commit);
            mBtnSettlement.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_select_all:

                // Does nothing when there is no list. Each bean's flag is set directly, so the
                // count becomes 0 or the full list size instead of being counted.
                if (shoppingCarts != null) {
                    if (mIvSelectAll.isSelected()) { //取消全选
                        for (ShoppingCartBean bean : shoppingCarts) {
                            if (bean.isSelected()){
                                bean.setIsSelected(false);
                            }
                        }
                        selectedCount = 0;
                        mIvSelectAll.setSelected(false);
                    } else { //全选
                        for (ShoppingCartBean bean : shoppingCarts) {
                            if (!bean.isSelected()){
                                bean.setIsSelected(true);
                            }
                        }
                        selectedCount = shoppingCarts.size();
                        mIvSelectAll.setSelected(true);
                    }
                    updateSettlementButton();
                    // Needs the adapter from the level reply; skipped until it exists.
                    if (shoppingCartsAdapter != null) {
                        shoppingCartsAdapter.notifyDataSetChanged();
                    }
                    mBtnSettlement.setText(getResources().getString(R.string.settlement, selectedCount));
                    updateTotals();
                }
                break;

            case R.id.ll_back:
                finish();
                break;

            case R.id.btn_settlement: //结算

                // Sets the result before checkout opens, so the caller receives typeStatusFour
                // unless checkout returns RESULT_OK, which replaces it.
                setResult(BaseValue.typeStatusFour);
                Intent intent = new Intent(ShoppingCartActivity.this, ShoppingCartConfirmActivity.class);
                intent.putExtra("typeId",shoppingCartType.getTypeId());
                intent.putExtra("type",shoppingCartType.getType());
                intent.putExtra("level",userLevel);
                // Sends a new list holding the selected beans. The cast to Serializable holds
                // because getSelectedCarts returns an ArrayList.
                intent.putExtra("selected", (Serializable) getSelectedCarts());
                startActivityForResult(intent, BaseValue.typeStatusSeven);
                break;

            case R.id.tv_menu_name: //删除操作

                // Delete requires a selection. Confirming the dialog then calls deleteSelected.
                if (selectedCount == 0) {
                    Toast.makeText(this, "您还没选择任何商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                final CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setMessage("确定删除该商品吗？");
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                commonDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                        dialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each row's tag must be the adapter's ViewHolder with its bean set. The category decides
        // which detail screen opens and which id it receives.
        ShoppingCartsAdapter.ViewHolder viewHolder = (ShoppingCartsAdapter.ViewHolder) view.getTag();
        switch (typeId) {
            case 1:
                UIHelper.showCommodityDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getCommodityId(), BaseValue.levelOne);
                break;
            case 2:
                UIHelper.showCommodityDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getCommodityId(), BaseValue.levelTwo);
                break;
            case 9:
                UIHelper.showCommodityDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getCommodityId(), BaseValue.levelNine);
                break;
            case 6:
                UIHelper.showFinancialCarDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getFinancialCarId());
                break;
            case 3:
                UIHelper.showSecondHandDetail(ShoppingCartActivity.this, viewHolder.bean.getSecondHandId());
                break;
            case 5:
                UIHelper.showIntegralCommodityDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getIntegraId());
                break;
            case 4:
                UIHelper.showGiftsDetail(ShoppingCartActivity.this, viewHolder.bean.getDetailId(),
                        viewHolder.bean.getTeletextHtml(), viewHolder.bean.getGiftsId());
                break;
        }
    }

    /**
     * Builds the id list from the beans' flags, not from selectedCount. Example: selected scIds 7
     * and 12 give "7,12," and then "7,12". With nothing selected the string stays empty, and
     * deleteCart still sends it.
     */
    private void deleteSelected() {

        selectedIds = "";
        for (int i = 0; i < shoppingCarts.size(); i++) {
            if (shoppingCarts.get(i).isSelected()) {
                selectedIds = selectedIds + shoppingCarts.get(i).getScId() + ",";
            }
        }
        if (selectedIds.endsWith(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        deleteCart();
    }

    /**
     * Returns a new ArrayList of the selected beans themselves, in list order. It is empty when
     * nothing is selected.
     */
    private List<ShoppingCartBean> getSelectedCarts() {

        List<ShoppingCartBean> selectedCarts = new ArrayList<>();
        for (int i = 0; i < shoppingCarts.size(); i++) {
            if (shoppingCarts.get(i).isSelected()) {
                selectedCarts.add(shoppingCarts.get(i));
            }
        }
        return selectedCarts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A checkout result of typeStatusEight reloads the cart and clears the selection.
        // RESULT_OK is passed on to this screen's caller, and this screen closes.
        if (requestCode == BaseValue.typeStatusSeven) {
            if (resultCode == BaseValue.typeStatusEight) {
                loadCartList();
                resetSelection();
            } else if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when initData did not reach registration, so unregistering is
        // skipped in that case.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Handles the refresh action registered in initData by reloading the cart and dropping the
     * current selection.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadCartList();
            resetSelection();
        }
    }

}
