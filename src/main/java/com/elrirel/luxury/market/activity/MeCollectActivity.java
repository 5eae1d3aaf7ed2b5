/*
 * Shows the signed-in user's saved items one category at a time, picked from a tab grid, and lets
 * the user select and delete them. A tab tap sets collectType and calls requestCollectList; the
 * server's reply arrives in messageHandler, which fills whichever list the response carries and
 * puts that list's adapter on the shared list view, with news split across two lists. The menu
 * button's text, 编辑 (Edit) or 完成 (Done), is the mode flag that the click handlers and the reply
 * handler read. In Done mode each category keeps a master list and a selected list in step with
 * each bean's selected flag. Delete sends the joined collect ids and re-fetches on success, and a
 * broadcast with this activity's action string also triggers a re-fetch.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CollectBuysAdapter;
import com.elrirel.luxury.market.adapter.CollectCommodityAdapter;
import com.elrirel.luxury.market.adapter.CollectFinancialAdapter;
import com.elrirel.luxury.market.adapter.CollectGiftsAdapter;
import com.elrirel.luxury.market.adapter.CollectIntegralAdapter;
import com.elrirel.luxury.market.adapter.CollectNewsAdapter;
import com.elrirel.luxury.market.adapter.CollectSecondHandAdapter;
import com.elrirel.luxury.market.bean.BoutiqueBean;
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.bean.FinancialCarBean;
import com.elrirel.luxury.market.bean.GroupPurchaseBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.MeCollectBean;
import com.elrirel.luxury.market.bean.SecondHandDetailBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏界面
 */
public class MeCollectActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.lv_my_collect)
    ListView mLvMyCollect;
    @InjectView(R.id.iv_compile_select_all)
    ImageView mIvCompileSelectAll;
    @InjectView(R.id.ll_compile_select_all)
    LinearLayout mLlCompileSelectAll;
    @InjectView(R.id.tv_delete)
    TextView mTvDelete;
    @InjectView(R.id.ll_compile)
    LinearLayout mLlCompile;
    /**
     * One adapter per category. The reply handler swaps the active one onto mLvMyCollect. News has
     * two adapters so activity news and luxury news can sit in separate list views.
     */
    private CollectCommodityAdapter commodityAdapter;
    private CollectSecondHandAdapter secondHandAdapter;
    private CollectGiftsAdapter giftsAdapter;
    private CollectBuysAdapter buysAdapter;
    private CollectNewsAdapter activityNewsAdapter;
    private CollectNewsAdapter luxuryNewsAdapter;

    /**
     * Each category pairs a master list with a selected list. Every path that flips a bean's
     * selected flag also adds the bean to, or removes it from, the matching selected list, so the
     * two stay in step. The select-all logic depends on this, because it compares the sizes of the
     * two lists.
     */
    private List<SelectCarBean> commodities;
    private List<SelectCarBean> selectedCommodities;
    private ArrayList<SecondHandDetailBean> secondHands;
    private ArrayList<SecondHandDetailBean> selectedSecondHands;
    private ArrayList<BoutiqueBean> gifts;
    private ArrayList<BoutiqueBean> selectedGifts;
    private ArrayList<GroupPurchaseBean> buys;
    private ArrayList<GroupPurchaseBean> selectedBuys;
    private ArrayList<NewsBean> activityNews;
    private ArrayList<NewsBean> selectedActivityNews;
    private ArrayList<NewsBean> luxuryNews;
    private ArrayList<NewsBean> selectedLuxuryNews;
    @InjectView(R.id.sv_title)
    HorizontalScrollView mSvTitle;
    @InjectView(R.id.ll_arrow_right)
    LinearLayout mLlArrowRight;
    /**
     * Category number sent as the request's type field. Every switch in this class uses it to pick
     * lists and adapters, and 1, 2 and 9 all share the commodity list. It starts at 1, which is
     * the value the first request uses before any tab is tapped.
     */
    private int collectType = 1;
    @InjectView(R.id.tv_activity_news)
    TextView mTvActivityNews;
    @InjectView(R.id.tv_luxury_news)
    TextView mTvLuxuryNews;
    @InjectView(R.id.lv_luxury_news)
    ListView mLvLuxuryNews;

    /**
     * Type 7 (financial cars) and type 8 (integral items) follow the same master list, selected
     * list and adapter pattern as the lists above.
     */
    private CollectFinancialAdapter financialAdapter;
    private ArrayList<FinancialCarBean> financialCars;
    private ArrayList<FinancialCarBean> selectedFinancialCars;
    private CollectIntegralAdapter integralAdapter;
    private ArrayList<BoutiqueDetailBean> integralList;
    private ArrayList<BoutiqueDetailBean> selectedIntegrals;
    /**
     * The reply handler shows either mLlShowCollect or mLlNoCollect, never both: content when the
     * chosen list has items, the empty state when it has none.
     */
    @InjectView(R.id.ll_show_collect)
    LinearLayout mLlShowCollect;
    @InjectView(R.id.ll_no_collect)
    LinearLayout mLlNoCollect;
    @InjectView(R.id.gv_collect)
    GridView mGvCollect;
    private RefreshReceiver refreshReceiver;
    /**
     * Tab captions from collect_title_array. Their count sets the grid width in initData and the
     * tab count in CollectTitleAdapter.
     */
    private String[] titles;

    /**
     * Velocity in pixels per second passed to HorizontalScrollView.fling when the right arrow is
     * tapped. A positive value scrolls the tab strip to the right.
     */
    private int flingOffset;
    private CollectTitleAdapter titleAdapter;
    private final int animDuration = 350;
    private final int designWidthPx = 1500;
    /**
     * Holds the spinner from the latest requestCollectList. messageHandler closes it on every
     * reply, whether list or delete.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        // Registered here and unregistered in onDestroy. Any broadcast with this action re-fetches
        // the current category.
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, new IntentFilter("com.elrirel.luxury.market.MeCollectActivity"));

        // Activity.getTitle supplies the header text, so it comes from the activity's label.
        mTvTitle.setText(getTitle());
        mTvMenuName.setVisibility(View.VISIBLE);
        // The starting text 编辑 (Edit) puts the screen in browse mode. onClick, onItemClick and
        // messageHandler compare against this exact literal, so all of them must change together.
        mTvMenuName.setText("编辑");
        mTvMenuName.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlCompileSelectAll.setOnClickListener(this);
        mLlArrowRight.setOnClickListener(this);
        // Both list views share onItemClick. The holder type stored in a tapped row's tag depends
        // on which adapter the reply handler installed for collectType.
        mLvMyCollect.setOnItemClickListener(this);
        mLvLuxuryNews.setOnItemClickListener(this);
        initData();
    }

    /**
     * Creates empty lists and adapters, lays out the tab grid and sends the first request. Because
     * the lists start empty, the size checks and clears in other methods work even before any
     * reply has arrived.
     */
    private void initData() {
        commodities = new ArrayList<>();
        selectedCommodities = new ArrayList<>();
        secondHands = new ArrayList<>();
        selectedSecondHands = new ArrayList<>();
        gifts = new ArrayList<>();
        selectedGifts = new ArrayList<>();
        buys = new ArrayList<>();
        selectedBuys = new ArrayList<>();
        activityNews = new ArrayList<>();
        luxuryNews = new ArrayList<>();
        selectedActivityNews = new ArrayList<>();
        selectedLuxuryNews = new ArrayList<>();
        financialCars = new ArrayList<>();
        selectedFinancialCars = new ArrayList<>();
        integralList = new ArrayList<>();
        selectedIntegrals = new ArrayList<>();

        commodityAdapter = new CollectCommodityAdapter(this);
        giftsAdapter = new CollectGiftsAdapter(this);
        secondHandAdapter = new CollectSecondHandAdapter(this);
        buysAdapter = new CollectBuysAdapter(this);
        activityNewsAdapter = new CollectNewsAdapter(this);
        luxuryNewsAdapter = new CollectNewsAdapter(this);
        financialAdapter = new CollectFinancialAdapter(this);
        integralAdapter = new CollectIntegralAdapter(this);
        // designWidthPx goes through DensityUtil.dp2px, and 90 is added to the result. The sum is
        // used only as the fling velocity of the tab strip.
        flingOffset = DensityUtil.dp2px(this, designWidthPx) + 90;
        titles = getResources().getStringArray(R.array.collect_title_array);
        titleAdapter = new CollectTitleAdapter();
        mGvCollect.setAdapter(titleAdapter);
        // With exactly four tabs, each column gets a quarter of the screen width; a 1080 px wide
        // screen gives 270 px columns, using integer division. Any other count goes to
        // CommonUtil.setGridViewWidth with titles.length columns and four times the
        // tx_luxury_contrast_bottom_size dimension.
        if (titles.length == 4) {
            int itemWidth = DensityUtil.getScreenWidth(MeCollectActivity.this) / 4;
            mGvCollect.setColumnWidth(itemWidth);
        } else {
            CommonUtil.setGridViewWidth(MeCollectActivity.this, mGvCollect, titles.length,
                    getResources().getDimensionPixelSize(R.dimen.tx_luxury_contrast_bottom_size) * 4);
        }
        mGvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getView set categoryId on this holder, and that value carries the tapped tab's
                // category.
                CollectTitleAdapter.ViewHolder holder = (CollectTitleAdapter.ViewHolder) view.getTag();
                titleAdapter.setSelectedIndex(position);
                // Every list view and news header is hidden here. The reply handler shows only the
                // ones its data fills.
                mLvMyCollect.setVisibility(View.GONE);
                mTvActivityNews.setVisibility(View.GONE);
                mTvLuxuryNews.setVisibility(View.GONE);
                mLvLuxuryNews.setVisibility(View.GONE);
                // The select-all icon and the old category's selections are cleared before
                // collectType changes. resetItemSelection picks its lists by collectType, so
                // running it after the assignment below would leave the old category's beans
                // flagged.
                mIvCompileSelectAll.setSelected(false);
                resetItemSelection();

                // Select-all stays disabled until messageHandler re-enables it on the reply, so it
                // cannot act on a list that is about to be replaced.
                mLlCompileSelectAll.setEnabled(false);
                collectType = holder.categoryId;
                requestCollectList();
            }
        });
        // The first fetch uses collectType's starting value of 1.
        requestCollectList();
    }

    /**
     * Posts access_token and type to collect/get_collect, and the JSON reply comes back to
     * messageHandler tagged HANDLE_WHAT1. The loading dialog is created before the token check so
     * that both the no-token exit and the handler can close it.
     */
    private void requestCollectList() {
        loadingDialog = WeiboDialogUtils.createLoadingDialog(MeCollectActivity.this, getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        try {
            // Without a token, the login screen is opened and nothing is sent.
            if (CommonUtil.getAccessToken(MeCollectActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(MeCollectActivity.this));
            } else {
                // On this path no reply will ever reach messageHandler, so the dialog is closed
                // and select-all re-enabled here instead.
                CommonUtil.goToLogin(MeCollectActivity.this);
                WeiboDialogUtils.closeDialog(loadingDialog);
                mLlCompileSelectAll.setEnabled(true);
                return;
            }
            jsonObject.put("type", collectType);
        } catch (JSONException e) {
            // A JSONException only prints a trace. The request is still sent with whatever fields
            // were already put.
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/get_collect";
        // HANDLE_WHAT1 tells messageHandler that this reply is a list load.
        VolleyUtil.getInstance().request(jsonObject, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Handles the top bar and edit bar buttons: delete, scroll the tab strip, select all, back,
     * and the Edit/Done toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // Joins the collect ids of the current category's selected list with commas and
                // passes them to deleteCollects. With nothing selected, no request is made. For
                // selected ids 12 and 30, the builder yields "12,30," and cutting the trailing
                // comma leaves "12,30".
                switch (collectType) {
                    case 1:
                    case 2:
                    case 9:
                        if (StringUtil.isNotEmpty(selectedCommodities)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (SelectCarBean car : selectedCommodities) {
                                collectIds.append(car.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 3:
                        if (StringUtil.isNotEmpty(selectedSecondHands)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (SecondHandDetailBean car : selectedSecondHands) {
                                collectIds.append(car.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 4:
                        if (StringUtil.isNotEmpty(selectedGifts)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (BoutiqueBean gift : selectedGifts) {
                                collectIds.append(gift.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 5:
                        if (StringUtil.isNotEmpty(selectedBuys)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (GroupPurchaseBean buy : selectedBuys) {
                                collectIds.append(buy.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 6:
                        // News deletes activity and luxury selections in one request. A selection
                        // in either list is enough, and both loops add to the same builder.
                        if (StringUtil.isNotEmpty(selectedActivityNews) || StringUtil.isNotEmpty(selectedLuxuryNews)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (NewsBean activity : selectedActivityNews) {
                                collectIds.append(activity.getCollectId()).append(",");
                            }
                            for (NewsBean luxury : selectedLuxuryNews) {
                                collectIds.append(luxury.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 7:
                        if (StringUtil.isNotEmpty(selectedFinancialCars)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (FinancialCarBean car : selectedFinancialCars) {
                                collectIds.append(car.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    case 8:
                        if (StringUtil.isNotEmpty(selectedIntegrals)) {
                            StringBuilder collectIds = new StringBuilder();
                            for (BoutiqueDetailBean integral : selectedIntegrals) {
                                collectIds.append(integral.getCollectId()).append(",");
                            }
                            String collectsId = collectIds.toString();
                            if (collectsId.endsWith(",")) {
                                collectsId = collectsId.substring(0, collectsId.length() - 1);
                            }
                            deleteCollects(collectsId);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_arrow_right:
                // fling only starts a scroll, and the strip stops at its right edge however large
                // flingOffset is.
                mSvTitle.fling(flingOffset);
                break;
            case R.id.ll_compile_select_all:
                toggleSelectAll();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name:
                // Entering Done mode shows the select-all and delete bar and turns on selection
                // only in the adapter or adapters for the current category. The commodity adapter
                // serves levels one, two and nine together, as the 1, 2, 9 case groups do
                // elsewhere.
                if (mTvMenuName.getText().equals("编辑")) {
                    mLlCompileSelectAll.setVisibility(View.VISIBLE);
                    mLlCompile.setVisibility(View.VISIBLE);
                    mTvMenuName.setText("完成");
                    if (collectType == BaseValue.levelOne || collectType == BaseValue.levelTwo || collectType == BaseValue.levelNine) {
                        commodityAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelThree) {
                        secondHandAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelFour) {
                        giftsAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelFive) {
                        buysAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelSix) {
                        activityNewsAdapter.setSelectMode(true);
                        luxuryNewsAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelSeven) {
                        financialAdapter.setSelectMode(true);
                    } else if (collectType == BaseValue.levelEight) {
                        integralAdapter.setSelectMode(true);
                    }
                    // Each new Done session starts with the select-all icon off.
                    mIvCompileSelectAll.setSelected(false);
                } else if (mTvMenuName.getText().equals("完成")) {
                    mLlCompileSelectAll.setVisibility(View.GONE);
                    mLlCompile.setVisibility(View.GONE);
                    mTvMenuName.setText("编辑");
                    if (collectType == BaseValue.levelOne || collectType == BaseValue.levelTwo || collectType == BaseValue.levelNine) {
                        commodityAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelThree) {
                        secondHandAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelFour) {
                        giftsAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelFive) {
                        buysAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelSix) {
                        activityNewsAdapter.setSelectMode(false);
                        luxuryNewsAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelSeven) {
                        financialAdapter.setSelectMode(false);
                    } else if (collectType == BaseValue.levelEight) {
                        integralAdapter.setSelectMode(false);
                    }
                }
                // In both directions the current category's flags and selected list are cleared,
                // so selections never carry over from one mode to the other.
                resetItemSelection();
                break;
        }
    }

    /**
     * Posts access_token and the comma-joined collectIds to collect/delete_collect, and the reply
     * arrives tagged HANDLE_WHAT2. Without a token it opens the login screen and sends nothing,
     * leaving the selections in place.
     */
    private void deleteCollects(String collectsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(MeCollectActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(MeCollectActivity.this));
            } else {
                CommonUtil.goToLogin(MeCollectActivity.this);
                return;
            }
            jsonObject.put("collectIds", collectsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String deleteUrl = BaseValue.apiUrl + "collect/delete_collect";
        VolleyUtil.getInstance().request(jsonObject, deleteUrl, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Unflags every bean in the current category, empties its selected list and hands the master
     * list back to the adapter so the rows can redraw without checkmarks. For news, both lists and
     * both adapters are reset.
     */
    private void resetItemSelection() {
        switch (collectType) {
            case 1:
            case 2:
            case 9:
                for (SelectCarBean car : commodities) {
                    if (car.isSelected()) {
                        car.setIsSelected(false);
                    }
                }
                selectedCommodities.clear();
                commodityAdapter.setItems(commodities);
                break;
            case 3:
                for (SecondHandDetailBean car : secondHands) {
                    if (car.isSelected()) {
                        car.setIsSelected(false);
                    }
                }
                selectedSecondHands.clear();
                secondHandAdapter.setSecondHands(secondHands);
                break;
            case 4:
                for (BoutiqueBean gift : gifts) {
                    if (gift.isSelected()) {
                        gift.setIsSelected(false);
                    }
                }
                selectedGifts.clear();
                giftsAdapter.setGifts(gifts);
                break;
            case 5:
                for (GroupPurchaseBean buy : buys) {
                    if (buy.isSelected()) {
                        buy.setIsSelected(false);
                    }
                }
                selectedBuys.clear();
                buysAdapter.setItems(buys);
                break;
            case 6:
                for (NewsBean activity : activityNews) {
                    if (activity.isSelected()) {
                        activity.setIsSelected(false);
                    }
                }
                selectedActivityNews.clear();
                activityNewsAdapter.setNews(activityNews);

                for (NewsBean luxury : luxuryNews) {
                    if (luxury.isSelected()) {
                        luxury.setIsSelected(false);
                    }
                }
                selectedLuxuryNews.clear();
                luxuryNewsAdapter.setNews(luxuryNews);
                break;
            case 7:
                for (FinancialCarBean car : financialCars) {
                    if (car.isSelected()) {
                        car.setIsSelected(false);
                    }
                }
                selectedFinancialCars.clear();
                financialAdapter.setItems(financialCars);
                break;
            case 8:
                for (BoutiqueDetailBean integral : integralList) {
                    if (integral.isSelected()) {
                        integral.setIsSelected(false);
                    }
                }
                selectedIntegrals.clear();
                integralAdapter.setDetails(integralList);
                break;
            default:
                break;
        }
    }

    /**
     * Empties only the current category's selected list or lists and leaves bean flags as they
     * are. The reply handler calls it before replacing a master list, and the delete handler calls
     * it after a successful delete.
     */
    private void clearSelectedLists() {
        switch (collectType) {
            case 1:
            case 2:
            case 9:
                selectedCommodities.clear();
                break;
            case 3:
                selectedSecondHands.clear();
                break;
            case 4:
                selectedGifts.clear();
                break;
            case 5:
                selectedBuys.clear();
                break;
            case 6:
                selectedActivityNews.clear();
                selectedLuxuryNews.clear();
                break;
            case 7:
                selectedFinancialCars.clear();
                break;
            case 8:
                selectedIntegrals.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Selects everything when fewer than all items are selected, otherwise unselects everything,
     * and mirrors the result on the select-all icon. Example: with 5 items and 2 selected, the
     * sizes differ, so the other 3 are flagged and added, giving 5 of 5. A second press finds 5
     * equals 5 and clears them all. With an empty list, 0 equals 0, so the clear branch runs and
     * the icon stays off.
     */
    private void toggleSelectAll() {
        switch (collectType) {
            case 1:
            case 2:
            case 9:
                if (selectedCommodities.size() != commodities.size()) {
                    for (SelectCarBean car : commodities) {
                        // Only unflagged beans are added, so beans that were already chosen are
                        // not added a second time.
                        if (!car.isSelected()) {
                            car.setIsSelected(true);
                            selectedCommodities.add(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (SelectCarBean car : commodities) {
                        if (car.isSelected()) {
                            car.setIsSelected(false);
                            // Removal is from the selected list while the loop walks the master
                            // list, so iteration is not disturbed.
                            selectedCommodities.remove(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                commodityAdapter.setItems(commodities);
                break;
            case 3:
                if (selectedSecondHands.size() != secondHands.size()) {
                    for (SecondHandDetailBean car : secondHands) {
                        if (!car.isSelected()) {
                            car.setIsSelected(true);
                            selectedSecondHands.add(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (SecondHandDetailBean car : secondHands) {
                        if (car.isSelected()) {
                            car.setIsSelected(false);
                            selectedSecondHands.remove(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                secondHandAdapter.setSecondHands(secondHands);
                break;
            case 4:
                if (selectedGifts.size() != gifts.size()) {
                    for (BoutiqueBean gift : gifts) {
                        if (!gift.isSelected()) {
                            gift.setIsSelected(true);
                            selectedGifts.add(gift);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (BoutiqueBean gift : gifts) {
                        if (gift.isSelected()) {
                            gift.setIsSelected(false);
                            selectedGifts.remove(gift);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                giftsAdapter.setGifts(gifts);
                break;
            case 5:
                if (selectedBuys.size() != buys.size()) {
                    for (GroupPurchaseBean buy : buys) {
                        if (!buy.isSelected()) {
                            buy.setIsSelected(true);
                            selectedBuys.add(buy);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (GroupPurchaseBean buy : buys) {
                        if (buy.isSelected()) {
                            buy.setIsSelected(false);
                            selectedBuys.remove(buy);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                buysAdapter.setItems(buys);
                break;
            case 6:
                // News compares the combined counts of both lists. For example, 2 of 3 activity
                // items plus 4 of 4 luxury items gives 6 against 7, so every item in both lists
                // becomes selected.
                if (selectedActivityNews.size() + selectedLuxuryNews.size() != activityNews.size() + luxuryNews.size()) {
                    for (NewsBean activity : activityNews) {
                        if (!activity.isSelected()) {
                            activity.setIsSelected(true);
                            selectedActivityNews.add(activity);
                        }
                    }

                    for (NewsBean luxury : luxuryNews) {
                        if (!luxury.isSelected()) {
                            luxury.setIsSelected(true);
                            selectedLuxuryNews.add(luxury);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (NewsBean activity : activityNews) {
                        if (activity.isSelected()) {
                            activity.setIsSelected(false);
                            selectedActivityNews.remove(activity);
                        }
                    }

                    for (NewsBean luxury : luxuryNews) {
                        if (luxury.isSelected()) {
                            luxury.setIsSelected(false);
                            selectedLuxuryNews.remove(luxury);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                activityNewsAdapter.setNews(activityNews);
                luxuryNewsAdapter.setNews(luxuryNews);
                break;
            case 7:
                if (selectedFinancialCars.size() != financialCars.size()) {
                    for (FinancialCarBean car : financialCars) {
                        if (!car.isSelected()) {
                            car.setIsSelected(true);
                            selectedFinancialCars.add(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (FinancialCarBean car : financialCars) {
                        if (car.isSelected()) {
                            car.setIsSelected(false);
                            selectedFinancialCars.remove(car);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                financialAdapter.setItems(financialCars);
                break;
            case 8:
                if (selectedIntegrals.size() != integralList.size()) {
                    for (BoutiqueDetailBean integral : integralList) {
                        if (!integral.isSelected()) {
                            integral.setIsSelected(true);
                            selectedIntegrals.add(integral);
                        }
                    }
                    mIvCompileSelectAll.setSelected(true);
                } else {
                    for (BoutiqueDetailBean integral : integralList) {
                        if (integral.isSelected()) {
                            integral.setIsSelected(false);
                            selectedIntegrals.remove(integral);
                        }
                    }
                    mIvCompileSelectAll.setSelected(false);
                }
                integralAdapter.setDetails(integralList);
                break;
            default:
                break;
        }
    }

    /**
     * In Edit (browse) mode, a tap opens the item's detail screen. In Done mode, it toggles the
     * item's selection. Row data comes from the ViewHolder in the view's tag, whose class must
     * match the adapter installed for collectType, or the cast fails.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mTvMenuName.getText().equals("编辑")) {
            switch (collectType) {
                case 1:
                case 2:
                case 9:
                    CollectCommodityAdapter.ViewHolder holder = (CollectCommodityAdapter.ViewHolder) view.getTag();
                    // Only status 1 opens the detail. Any other status shows a toast saying the
                    // item has been taken off the shelf.
                    if (holder.car.getStatus() == 1) {
                        if (collectType == 1) {
                            UIHelper.showCommodityDetail(MeCollectActivity.this, holder.detailId, holder.teletextHtml, holder.commodityId, BaseValue.levelOne);
                        } else if (collectType == 2) {
                            UIHelper.showCommodityDetail(MeCollectActivity.this, holder.detailId, holder.teletextHtml, holder.commodityId, BaseValue.levelTwo);
                        } else if(collectType==9){
                            UIHelper.showCommodityDetail(MeCollectActivity.this, holder.detailId, holder.teletextHtml, holder.commodityId, BaseValue.levelTwo);
                        }
                    } else {
                        Toast.makeText(MeCollectActivity.this, "该商品已下架", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    CollectSecondHandAdapter.ViewHolder holder2 = (CollectSecondHandAdapter.ViewHolder) view.getTag();
                    UIHelper.showSecondHandDetail(MeCollectActivity.this, holder2.secondHandId);
                    break;
                case 4:
                    CollectGiftsAdapter.ViewHolder holder3 = (CollectGiftsAdapter.ViewHolder) view.getTag();
                    if (holder3.bean.getStatus() == 1) {
                        UIHelper.showGiftsDetail(MeCollectActivity.this, holder3.detailId, holder3.teletextHtml, holder3.bean.getGiftsId());
                    } else {
                        Toast.makeText(MeCollectActivity.this, "该商品已下架", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    CollectBuysAdapter.ViewHolder holder1 = (CollectBuysAdapter.ViewHolder) view.getTag();
                    Intent intent1 = new Intent(MeCollectActivity.this, GroupPurchaseDetailActivity.class);
                    // groupId is passed as a String converted from the holder's int, together with
                    // the purchase's cutoff date.
                    intent1.putExtra("groupId", Integer.toString(holder1.groupId));
                    intent1.putExtra("cutoffDate", holder1.purchase.getCutoffDate());
                    startActivity(intent1);
                    break;
                case 6:
                    CollectNewsAdapter.ViewHolder holder4 = (CollectNewsAdapter.ViewHolder) view.getTag();
                    Intent intent = new Intent(MeCollectActivity.this, NewsDetailActivity.class);
                    // The news detail gets the content URL, the id and the whole bean as separate
                    // extras.
                    intent.putExtra("contentUrl", holder4.contentUrl);
                    intent.putExtra("newsId", holder4.newsId);
                    intent.putExtra("newsBean", holder4.bean);
                    startActivity(intent);
                    break;
                case 7:
                    CollectFinancialAdapter.ViewHolder holder5 = (CollectFinancialAdapter.ViewHolder) view.getTag();
                    UIHelper.showFinancialCarDetail(MeCollectActivity.this, holder5.car.getDetailId(), holder5.car.getTeletextHtml(), holder5.car.getFinancialCarId());
                    break;
                case 8:
                    CollectIntegralAdapter.ViewHolder holder6 = (CollectIntegralAdapter.ViewHolder) view.getTag();
                    if (holder6.bean.getStatus() == 1) {
                        UIHelper.showIntegralCommodityDetail(MeCollectActivity.this, holder6.detailId, holder6.teletextHtml, holder6.bean.getIntegraId());
                    } else {
                        Toast.makeText(MeCollectActivity.this, "该商品已下架", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } else if (mTvMenuName.getText().equals("完成")) {
            switch (collectType) {
                case 1:
                case 2:
                case 9:
                    CollectCommodityAdapter.ViewHolder holder = (CollectCommodityAdapter.ViewHolder) view.getTag();
                    if (holder.car.isSelected()) {
                        holder.car.setIsSelected(false);
                        selectedCommodities.remove(holder.car);
                    } else {
                        holder.car.setIsSelected(true);
                        selectedCommodities.add(holder.car);
                    }
                    commodityAdapter.notifyDataSetChanged();
                    // Example: with 4 items, the tap that selects the fourth gives 4 of 4 and
                    // lights the icon. Unselecting any one drops the count to 3 and turns the icon
                    // off.
                    if (selectedCommodities.size() == commodities.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 3:
                    CollectSecondHandAdapter.ViewHolder holder1 = (CollectSecondHandAdapter.ViewHolder) view.getTag();
                    if (holder1.bean.isSelected()) {
                        holder1.bean.setIsSelected(false);
                        selectedSecondHands.remove(holder1.bean);
                    } else {
                        holder1.bean.setIsSelected(true);
                        selectedSecondHands.add(holder1.bean);
                    }
                    secondHandAdapter.notifyDataSetChanged();
                    if (selectedSecondHands.size() == secondHands.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 4:
                    CollectGiftsAdapter.ViewHolder holder2 = (CollectGiftsAdapter.ViewHolder) view.getTag();
                    if (holder2.bean.isSelected()) {
                        holder2.bean.setIsSelected(false);
                        selectedGifts.remove(holder2.bean);
                    } else {
                        holder2.bean.setIsSelected(true);
                        selectedGifts.add(holder2.bean);
                    }
                    giftsAdapter.notifyDataSetChanged();
                    if (selectedGifts.size() == gifts.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 5:
                    CollectBuysAdapter.ViewHolder holder3 = (CollectBuysAdapter.ViewHolder) view.getTag();
                    if (holder3.purchase.isSelected()) {
                        holder3.purchase.setIsSelected(false);
                        selectedBuys.remove(holder3.purchase);
                    } else {
                        holder3.purchase.setIsSelected(true);
                        selectedBuys.add(holder3.purchase);
                    }
                    buysAdapter.notifyDataSetChanged();
                    if (selectedBuys.size() == buys.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 6:
                    CollectNewsAdapter.ViewHolder holder4 = (CollectNewsAdapter.ViewHolder) view.getTag();
                    // The bean's type sends it to the activity selection (1) or the luxury
                    // selection (2), the same split the reply handler used. A bean of another type
                    // is not toggled, but the icon is still recomputed.
                    if (1 == holder4.bean.getType()) {
                        if (holder4.bean.isSelected()) {
                            holder4.bean.setIsSelected(false);
                            selectedActivityNews.remove(holder4.bean);
                        } else {
                            holder4.bean.setIsSelected(true);
                            selectedActivityNews.add(holder4.bean);
                        }
                        activityNewsAdapter.notifyDataSetChanged();
                    } else if (2 == holder4.bean.getType()) {
                        if (holder4.bean.isSelected()) {
                            holder4.bean.setIsSelected(false);
                            selectedLuxuryNews.remove(holder4.bean);
                        } else {
                            holder4.bean.setIsSelected(true);
                            selectedLuxuryNews.add(holder4.bean);
                        }
                        luxuryNewsAdapter.notifyDataSetChanged();
                    }
                    // The icon state uses combined counts, matching the comparison in
                    // toggleSelectAll.
                    if (selectedActivityNews.size() + selectedLuxuryNews.size() == activityNews.size() + luxuryNews.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 7:
                    CollectFinancialAdapter.ViewHolder holder6 = (CollectFinancialAdapter.ViewHolder) view.getTag();
                    if (holder6.car.isSelected()) {
                        holder6.car.setIsSelected(false);
                        selectedFinancialCars.remove(holder6.car);
                    } else {
                        holder6.car.setIsSelected(true);
                        selectedFinancialCars.add(holder6.car);
                    }
                    financialAdapter.notifyDataSetChanged();
                    if (selectedFinancialCars.size() == financialCars.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                case 8:
                    CollectIntegralAdapter.ViewHolder holder7 = (CollectIntegralAdapter.ViewHolder) view.getTag();
                    if (holder7.bean.isSelected()) {
                        holder7.bean.setIsSelected(false);
                        selectedIntegrals.remove(holder7.bean);
                    } else {
                        holder7.bean.setIsSelected(true);
                        selectedIntegrals.add(holder7.bean);
                    }
                    integralAdapter.notifyDataSetChanged();
                    if (selectedIntegrals.size() == integralList.size()) {
                        mIvCompileSelectAll.setSelected(true);
                    } else {
                        mIvCompileSelectAll.setSelected(false);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Handles both network replies on the thread that created it, which is the main thread because
     * this field is set while the activity is being constructed. msg.obj must be the reply
     * JSONObject, and msg.what separates a list reply (HANDLE_WHAT1) from a delete reply
     * (HANDLE_WHAT2).
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // The dialog is closed and select-all re-enabled for every reply, success or failure,
            // before the payload is read.
            WeiboDialogUtils.closeDialog(loadingDialog);
            mLlCompileSelectAll.setEnabled(true);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<MeCollectBean>() {
                        }.getType();
                        // The payload sits under the json key. Its lists are checked in a fixed
                        // order (commodities, gifts, second-hand, group buys, news, cars, integral
                        // items), and only the first non-null one is shown.
                        MeCollectBean collectBean = gson.fromJson(jsonObject.getJSONObject("json").toString(), type);
                        // Selected lists are emptied before the master list is swapped, so they
                        // never refer to beans from the previous response.
                        clearSelectedLists();
                        mIvCompileSelectAll.setSelected(false);
                        if (collectBean.getCommoditys() != null) {
                            commodities = collectBean.getCommoditys();
                            // The adapter is set on every reply because all categories share
                            // mLvMyCollect. CommonUtil.fitListViewHeight runs after setItems so
                            // that it sees the new rows.
                            mLvMyCollect.setAdapter(commodityAdapter);
                            commodityAdapter.setItems(commodities);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);

                            // Select mode follows the menu text, so a reply that arrives in Done
                            // mode keeps selection turned on.
                            if (mTvMenuName.getText().equals("完成")) {
                                commodityAdapter.setSelectMode(true);
                            } else {
                                commodityAdapter.setSelectMode(false);
                            }
                            // An empty list replaces the content area with the empty-state layout
                            // and turns the select-all icon off.
                            if (commodities.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getGifts() != null) {
                            gifts = collectBean.getGifts();
                            mLvMyCollect.setAdapter(giftsAdapter);
                            giftsAdapter.setGifts(gifts);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);
                            if (mTvMenuName.getText().equals("完成")) {
                                giftsAdapter.setSelectMode(true);
                            } else {
                                giftsAdapter.setSelectMode(false);
                            }
                            if (gifts.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getHands() != null) {
                            secondHands = collectBean.getHands();
                            mLvMyCollect.setAdapter(secondHandAdapter);
                            secondHandAdapter.setSecondHands(secondHands);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);
                            if (mTvMenuName.getText().equals("完成")) {
                                secondHandAdapter.setSelectMode(true);
                            } else {
                                secondHandAdapter.setSelectMode(false);
                            }
                            if (secondHands.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getBuys() != null) {
                            buys = collectBean.getBuys();
                            mLvMyCollect.setAdapter(buysAdapter);
                            buysAdapter.setItems(buys);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);
                            if (mTvMenuName.getText().equals("完成")) {
                                buysAdapter.setSelectMode(true);
                            } else {
                                buysAdapter.setSelectMode(false);
                            }
                            if (buys.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getNews() != null) {
                            // The news lists are cleared in place, then refilled by type: 1 goes
                            // to activity news, 2 goes to luxury news, and any other type is
                            // dropped.
                            activityNews.clear();
                            luxuryNews.clear();
                            for (NewsBean news : collectBean.getNews()) {
                                if (1 == news.getType()) {
                                    activityNews.add(news);
                                } else if (2 == news.getType()) {
                                    luxuryNews.add(news);
                                }
                            }
                            // Activity news reuses mLvMyCollect with its own adapter. When there
                            // is none, its header and list stay hidden.
                            if (activityNews.size() > 0) {
                                mTvActivityNews.setVisibility(View.VISIBLE);
                                mLvMyCollect.setVisibility(View.VISIBLE);
                                mLvMyCollect.setAdapter(activityNewsAdapter);
                                activityNewsAdapter.setNews(activityNews);
                                CommonUtil.fitListViewHeight(mLvMyCollect);
                            } else {
                                mTvActivityNews.setVisibility(View.GONE);
                                mLvMyCollect.setVisibility(View.GONE);
                            }
                            // Luxury news is the only category that uses the second list view,
                            // mLvLuxuryNews.
                            if (luxuryNews.size() > 0) {
                                mTvLuxuryNews.setVisibility(View.VISIBLE);
                                mLvLuxuryNews.setVisibility(View.VISIBLE);
                                mLvLuxuryNews.setAdapter(luxuryNewsAdapter);
                                luxuryNewsAdapter.setNews(luxuryNews);
                                CommonUtil.fitListViewHeight(mLvLuxuryNews);
                            } else {
                                mTvLuxuryNews.setVisibility(View.GONE);
                                mLvLuxuryNews.setVisibility(View.GONE);
                            }
                            // Both news adapters get the same select mode, just as the Edit/Done
                            // toggle sets them.
                            if (mTvMenuName.getText().equals("完成")) {
                                activityNewsAdapter.setSelectMode(true);
                                luxuryNewsAdapter.setSelectMode(true);
                            } else {
                                activityNewsAdapter.setSelectMode(false);
                                luxuryNewsAdapter.setSelectMode(false);
                            }

                            // The empty state appears only when both news lists are empty.
                            if (activityNews.size() == 0 && luxuryNews.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getCars() != null) {
                            financialCars = collectBean.getCars();
                            mLvMyCollect.setAdapter(financialAdapter);
                            financialAdapter.setItems(financialCars);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);
                            if (mTvMenuName.getText().equals("完成")) {
                                financialAdapter.setSelectMode(true);
                            } else {
                                financialAdapter.setSelectMode(false);
                            }
                            if (financialCars.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        } else if (collectBean.getIntegras() != null) {
                            integralList = collectBean.getIntegras();
                            mLvMyCollect.setAdapter(integralAdapter);
                            integralAdapter.setDetails(integralList);
                            CommonUtil.fitListViewHeight(mLvMyCollect);
                            mLvMyCollect.setVisibility(View.VISIBLE);
                            if (mTvMenuName.getText().equals("完成")) {
                                integralAdapter.setSelectMode(true);
                            } else {
                                integralAdapter.setSelectMode(false);
                            }
                            if (integralList.size() == 0) {
                                mLlNoCollect.setVisibility(View.VISIBLE);
                                mLlShowCollect.setVisibility(View.GONE);
                                mIvCompileSelectAll.setSelected(false);
                            } else {
                                mLlNoCollect.setVisibility(View.GONE);
                                mLlShowCollect.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // On failure the server's msg is shown as a toast, and a json value of
                        // "9999" hands control to CommonUtil.handleTokenExpired.
                        String msgStr = jsonObject.getString("msg");
                        Toast.makeText(MeCollectActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        if (jsonObject.has("json")) {
                            String code = jsonObject.getString("json");
                            if (code.equals("9999")) {
                                CommonUtil.handleTokenExpired(MeCollectActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing the expected keys is only logged. The dialog was already
                    // closed above, so the screen is not left blocked.
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        // After a successful delete the current category is fetched again.
                        // Selections are cleared right away here and again when the new list
                        // arrives.
                        requestCollectList();
                        clearSelectedLists();
                    } else {
                        String msgStr = jsonObject.getString("msg");
                        Toast.makeText(MeCollectActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        if (jsonObject.has("json")) {
                            String code = jsonObject.getString("json");
                            if (code.equals("9999")) {
                                CommonUtil.handleTokenExpired(MeCollectActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Unregisters the receiver set up in initView. The null check skips this when initView never
     * assigned it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Re-fetches the current category whenever a broadcast with this activity's action arrives,
     * keeping the present collectType and mode.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestCollectList();
        }
    }

    /**
     * Backs the tab grid: one cell per entry in titles, with the cell at selectedIndex drawn as
     * selected. Each holder carries a category id, which the grid's click listener copies into
     * collectType.
     */
    class CollectTitleAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first tab is highlighted before any tap.
         */
        private int selectedIndex;

        /**
         * Redraws every cell so that only the new index appears selected.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * The grid's click listener reads the holder from the clicked view's tag, not through
         * getItem or getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated once and then recycled. The holder lives in the view's tag and is
            // refreshed for the new position on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(MeCollectActivity.this).inflate(R.layout.item_collect_title, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (selectedIndex == position) {
                holder.mTvTitle.setSelected(true);
            } else {
                holder.mTvTitle.setSelected(false);
            }
            holder.mTvTitle.setText(titles[position]);
            // Only positions 0 to 3 get a category, mapped to levelOne, levelTwo, levelEight and
            // levelSix in that order, so the captions in collect_title_array must follow the same
            // order.
            if (position == 0) {
                holder.categoryId = BaseValue.levelOne;
            } else if (1 == position) {
                holder.categoryId = BaseValue.levelTwo;
            } else if (2 == position) {
                holder.categoryId = BaseValue.levelEight;
            } else if (3 == position) {
                holder.categoryId = BaseValue.levelSix;
            }

            return convertView;
        }

        /**
         * Holds the caption view bound by its injector and the category id that getView assigns.
         */
        public class ViewHolder {
            @InjectView(R.id.category_title)
            TextView mTvTitle;
            public int categoryId;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
