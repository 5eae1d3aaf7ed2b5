/*
 * Shows a car filter screen with four grid rows: source type, price, brand and vehicle level. It
 * keeps the chosen values in fields and passes them to LuxuryShoppingActivity when the user
 * confirms. initView wires the clicks, registers a brand broadcast receiver and fills the fixed
 * source-type and price rows from string arrays. initData requests the brand and level lists from
 * the server, and messageHandler appends them after an "unlimited" entry at index 0. Item clicks,
 * resetFilters and the broadcast all update both the selected-title texts and the filter fields
 * that confirm sends.
 */
package com.elrirel.luxury.market.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.LuxuryContrastActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.adapter.FiltrateItemAdapter;
import com.elrirel.luxury.market.adapter.ItemAdapter;
import com.elrirel.luxury.market.bean.FiltrateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始挑车 Fragment
 */
public class SelectCarFragment extends BaseCompatFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_search)
    LinearLayout mLlViewTop;
    @InjectView(R.id.tv_search)//搜索
    TextView mTvSearch;
    @InjectView(R.id.iv_icon)//购物车
    ImageView mIvShoppingCart;
    @InjectView(R.id.gv_list1)//车源类型
    GridView mGvList1;
    @InjectView(R.id.gv_list2)//价格
    GridView mGvList2;
    @InjectView(R.id.gv_list3)//品牌
    GridView mGvList3;
    @InjectView(R.id.gv_list4)//车辆类型
    GridView mGvList4;
    @InjectView(R.id.tv_reset)//重置
    TextView mTvReset;
    @InjectView(R.id.tv_confirm)//确定
    TextView mTvConfirm;
    @InjectView(R.id.ll_list1)
    LinearLayout mLlList1;
    @InjectView(R.id.tv_title1)
    TextView mTvTitle1;//车源类型
    @InjectView(R.id.tv_title2)
    TextView mTvTitle2;//价格
    @InjectView(R.id.tv_title3)
    TextView mTvTitle3;//品牌
    @InjectView(R.id.tv_title4)
    TextView mTvTitle4;//车辆级别
    @InjectView(R.id.tv_selected_title1)
    TextView mTvSelectedTitle1;
    @InjectView(R.id.tv_selected_title2)
    TextView mTvSelectedTitle2;
    @InjectView(R.id.tv_selected_title3)
    TextView mTvSelectedTitle3;
    @InjectView(R.id.tv_selected_title4)
    TextView mTvSelectedTitle4;
    @InjectView(R.id.tv_search_right)
    TextView mSearchRightText;//对比
    /**
     * Adapters for the two fixed rows, built from string arrays. initFiltrateBar and resetFilters
     * both select position 0.
     */
    private ItemAdapter carTypeAdapter;
    private ItemAdapter priceAdapter;
    private int levelPosition;//车辆类型
    private int brandPosition;

    // 车源类型名称
    private String[] carTypeNames;
    private String[] priceNames;
    private FiltrateItemAdapter brandAdapter;//品牌
    private FiltrateItemAdapter levelAdapter;//车辆类型
    /**
     * Backing lists for the brand and level grids. Each starts with one "unlimited" entry, and it
     * is the same FiltrateBean instance in both lists. Server results are appended after it, so
     * index 0 stays that entry.
     */
    private List<FiltrateBean> brandList;
    private List<FiltrateBean> levelList;
    private MyReceiver receiver;
    private int selectedType;//车源类型
    /**
     * These are the values confirm sends. resetFilters sets brandId to 0, level to an empty string
     * and both price bounds to 0, alongside the "unlimited" titles. The price bounds otherwise
     * come from the clicked price cell's min and max values.
     */
    private int brandId;//品牌
    private String level;//车辆类型
    private int priceBegin;//价格
    private int priceEnd;
    /**
     * Set by messageHandler on the first successful condition response. It keeps a later response
     * from appending the lists a second time, and stops onHiddenChanged from sending the request
     * again.
     */
    private boolean conditionsLoaded;//条件是否加载好

    public static SelectCarFragment newInstance() {
        Bundle args = new Bundle();
        SelectCarFragment fragment = new SelectCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the asynchronous condition request; the reply arrives on messageHandler. The
        // handler appends to brandList and levelList only when they are non-null, which holds once
        // initFiltrateBar has run.
        requestCommodityCondition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_select_car;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        CommonUtil.initTopTitle(context, mLlViewTop);
        mTvSearch.setOnClickListener(this);
        mIvShoppingCart.setImageResource(R.drawable.btn_selector_shopping_cart);
        mIvShoppingCart.setVisibility(View.VISIBLE);
        mSearchRightText.setVisibility(View.VISIBLE);
        mIvShoppingCart.setOnClickListener(this);
        mSearchRightText.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // 创建并注册广播接收器
        receiver = new MyReceiver();
        // Registered on the host activity, so onDestroyView unregisters it from that same
        // activity. The action string must match the one used by whatever broadcasts the brand
        // choice.
        getActivity().registerReceiver(receiver, new IntentFilter("com.elrirel.luxury.market.brand"));

        initFiltrateBar();
    }

    // 请求品牌和车辆级别
    private void requestCommodityCondition() {
        // Sends an empty JSON body. VolleyUtil delivers the reply to messageHandler with what set
        // to HANDLE_WHAT1, the only code handleMessage acts on.
        JSONObject param = new JSONObject();
        String url = BaseValue.apiUrl + "commodity/get_commodity_condition";
        VolleyUtil.getInstance().request(param, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search://搜索
                startActivity(new Intent(getActivity(), CommonSearchActivity.class));
                break;
            case R.id.iv_icon://购物车
                UIHelper.showShoppingCart(getActivity());
                break;
            case R.id.tv_search_right://进入车辆对比界面
                startActivity(new Intent(getContext(), LuxuryContrastActivity.class));
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_confirm:
                // Passes the current filter state as extras, and the extra names must match what
                // LuxuryShoppingActivity reads. isReset is false on every launch from this screen.
                Intent intent = new Intent(getContext(), LuxuryShoppingActivity.class);
                intent.putExtra("carType", carType);
                intent.putExtra("brandId", brandId);
                intent.putExtra("level", level);
                intent.putExtra("priceBegin", priceBegin);
                intent.putExtra("priceEnd", priceEnd);
                intent.putExtra("isReset", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four grids share this listener, so it dispatches on the id of the clicked grid. Each
        // branch reads the clicked cell's ViewHolder from the view tag to get the label and the
        // values.
        switch (parent.getId()) {
            case R.id.gv_list1://车源类型
                ItemAdapter.ViewHolder holder1 = (ItemAdapter.ViewHolder) view.getTag();
                // Maps grid positions to car type codes: position 0 gives 1, position 1 gives 2
                // and position 2 gives 9. Any other position leaves carType and selectedType
                // unchanged, while the title still shows the clicked label.
                if (position == 0) {
                    selectedType = 1;
                    carType = 1;
                } else if (1 == position) {
                    selectedType = 2;
                    carType = 2;
                } else if (2 == position) {
                    selectedType = 9;
                    carType = 9;
                }
                carTypeAdapter.setSelectedPosition(position);
                mTvSelectedTitle1.setText(holder1.name);
                break;
            case R.id.gv_list2://价格
                priceAdapter.setSelectedPosition(position);
                ItemAdapter.ViewHolder holder2 = (ItemAdapter.ViewHolder) view.getTag();
                mTvSelectedTitle2.setText(holder2.name);
                // The price bounds are taken from the holder, not from priceNames, so the range
                // comes from the cell's own min and max values.
                priceBegin = holder2.minValue;
                priceEnd = holder2.maxValue;
                break;
            case R.id.gv_list3://品牌
                FiltrateItemAdapter.ViewHolder holder = (FiltrateItemAdapter.ViewHolder) view.getTag();
                brandAdapter.setSelectedIndex(position);
                brandPosition = position;
                mTvSelectedTitle3.setText(holder.text);
                // brandId comes from the clicked cell's holder rather than from brandList.
                brandId = holder.id;
                break;
            case R.id.gv_list4://车辆级别
                levelAdapter.setSelectedIndex(position);
                levelPosition = position;
                FiltrateItemAdapter.ViewHolder level_holder = (FiltrateItemAdapter.ViewHolder) view.getTag();
                mTvSelectedTitle4.setText(level_holder.text);
                // Index 0 is the "unlimited" entry, so clicking it clears the level filter to an
                // empty string. Any other position sends the label shown in that cell; for
                // example, position 2 sends the second level appended from the server.
                level = position == 0 ? "" : level_holder.text;
                break;
        }
    }

    /**
     * Sets the four row titles and fills the rows; it must run after the views are injected. The
     * fixed rows take their labels from string arrays and preselect index 0. The brand and level
     * lists start with only the "unlimited" entry, and their adapters receive items only when
     * messageHandler calls setItems.
     */
    private void initFiltrateBar() {
        Context context = getContext();
        mLlList1.setVisibility(View.VISIBLE);
        mTvTitle1.setText(context.getString(R.string.tx_car_type));
        mTvTitle2.setText(context.getString(R.string.tx_price));
        mTvTitle3.setText(context.getString(R.string.tx_car_brand));
        mTvTitle4.setText(context.getString(R.string.tx_vehicle_type));

        //车源类型
        carTypeNames = context.getResources().getStringArray(R.array.filtrate_car_type);
        carTypeAdapter = new ItemAdapter(context, carTypeNames);
        mGvList1.setAdapter(carTypeAdapter);
        //默认选中第一个
        carTypeAdapter.setSelectedPosition(0);
        mTvSelectedTitle1.setText(carTypeNames[0]);
        mGvList1.setOnItemClickListener(this);
        //价格
        priceNames = context.getResources().getStringArray(R.array.filtrate_price);
        priceAdapter = new ItemAdapter(context, priceNames);
        mGvList2.setAdapter(priceAdapter);
        //默认选中第一个
        priceAdapter.setSelectedPosition(0);
        mTvSelectedTitle2.setText(priceNames[0]);
        mGvList2.setOnItemClickListener(this);
        //品牌
        FiltrateBean fb = new FiltrateBean();
        // This single "unlimited" bean becomes index 0 of both brandList and levelList.
        fb.setBrandName(context.getResources().getString(R.string.tx_unlimited));
        brandList = new ArrayList<>();
        brandList.add(fb);
        brandAdapter = new FiltrateItemAdapter(getActivity(), 1);
        mGvList3.setAdapter(brandAdapter);
        mTvSelectedTitle3.setText(brandList.get(0).getBrandName());
        mGvList3.setOnItemClickListener(this);
        //车辆级别
        levelList = new ArrayList<>();
        levelList.add(fb);
        levelAdapter = new FiltrateItemAdapter(getActivity(), 0);
        mGvList4.setAdapter(levelAdapter);
        mTvSelectedTitle4.setText(levelList.get(0).getBrandName());
        mGvList4.setOnItemClickListener(this);
    }

    // 重置条件
    private void resetFilters() {
        selectedType = 0;
        carType = 1;
        level = "";
        brandId = 0;
        priceBegin = 0;
        priceEnd = 0;
        carTypeAdapter.setSelectedPosition(0);
        priceAdapter.setSelectedPosition(0);
        brandAdapter.setSelectedIndex(0);
        levelAdapter.setSelectedIndex(0);

        mTvSelectedTitle1.setText(getResources().getString(R.string.tx_unlimited));
        mTvSelectedTitle2.setText(getResources().getString(R.string.tx_unlimited));
        mTvSelectedTitle3.setText(getResources().getString(R.string.tx_unlimited));
        mTvSelectedTitle4.setText(getResources().getString(R.string.tx_unlimited));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and no successful condition response has arrived
        // yet, the request is sent once more.
        if (!hidden) {
            if (!conditionsLoaded) {
                requestCommodityCondition();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields, then unregisters the receiver from the activity it was
        // registered on in initView.
        ButterKnife.reset(this);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    // 接收广播
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String brandName = intent.getStringExtra("brandName");
            brandId = intent.getIntExtra("brandId", 0);
            mTvSelectedTitle3.setText(brandName);
            brandAdapter.setSelectedIndex(8);
        }
    }

    /**
     * Car type code that confirm sends. It starts at 1, the code for the first grid position, and
     * resetFilters returns it to 1.
     */
    private int carType = 1;

    /**
     * Handles the condition reply from VolleyUtil; msg.obj must be the JSONObject response.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 请求条件
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject res = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // With the conditionsLoaded check, the lists grow only once, so a later reply
                    // from a repeated request is ignored. A reply without "success" throws
                    // JSONException, which is logged and leaves conditionsLoaded false, so showing
                    // the fragment again retries.
                    if (res.getBoolean("success") && !conditionsLoaded) {
                        conditionsLoaded = true;
                        // The anonymous TypeToken subclass captures the generic list type, so Gson
                        // builds FiltrateBean elements. The same type is used for both arrays.
                        Type listType = new TypeToken<ArrayList<FiltrateBean>>() {
                        }.getType();
                        ArrayList<FiltrateBean> levelList = gson.fromJson(res.getJSONObject("json").getJSONArray("commidutyLevels").toString(), listType);
                        // The local levelList shadows the field, so the field is reached through
                        // SelectCarFragment.this. The appended list is handed to the adapter
                        // whole, with "unlimited" still at index 0.
                        if (SelectCarFragment.this.levelList != null) {
                            SelectCarFragment.this.levelList.addAll(levelList);
                            levelAdapter.setItems(SelectCarFragment.this.levelList);
                        }

                        ArrayList<FiltrateBean> brandList = gson.fromJson(res.getJSONObject("json").getJSONArray("commodityBrand").toString(), listType);
                        if (SelectCarFragment.this.brandList != null) {
                            SelectCarFragment.this.brandList.addAll(brandList);
                            brandAdapter.setItems(SelectCarFragment.this.brandList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
