/*
 * Shows a screen-wide drop-down of filter grids and reports the chosen vehicle type name, brand id
 * and price range to a SelectedInterface when confirm is tapped. The constructor inflates and
 * binds the layout, fills the grids according to type, registers a broadcast receiver that can set
 * the brand, and requests filter data whose reply reaches the handler. Type 0 uses four fixed
 * string-array grids. Types 1 to 3 hide the first grid's row and use brand and level lists loaded
 * from the server, each headed by an unlimited entry. Item taps, the receiver and reset all write
 * the shared selection fields that confirm reads.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.FiltrateItemAdapter;
import com.elrirel.luxury.market.adapter.ItemAdapter;
import com.elrirel.luxury.market.bean.FiltrateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FiltratePopupWindow extends SupportPopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    @InjectView(R.id.gv_list1)
    GridView mGvList1;
    @InjectView(R.id.gv_list2)
    GridView mGvList2;
    @InjectView(R.id.gv_list3)
    GridView mGvList3;
    @InjectView(R.id.gv_list4)
    GridView mGvList4;
    @InjectView(R.id.tv_reset)
    TextView mTvReset;
    @InjectView(R.id.tv_confirm)
    TextView mTvConfirm;
    @InjectView(R.id.ll_list1)
    LinearLayout mLlList1;
    @InjectView(R.id.tv_title1)
    TextView mTvTitle1;
    @InjectView(R.id.tv_title2)
    TextView mTvTitle2;
    @InjectView(R.id.tv_title3)
    TextView mTvTitle3;
    @InjectView(R.id.tv_title4)
    TextView mTvTitle4;
    @InjectView(R.id.tv_selected_title1)
    TextView mTvSelectedTitle1;
    @InjectView(R.id.tv_selected_title2)
    TextView mTvSelectedTitle2;
    @InjectView(R.id.tv_selected_title3)
    TextView mTvSelectedTitle3;
    @InjectView(R.id.tv_selected_title4)
    TextView mTvSelectedTitle4;

    private Activity activity;
    /** The width of the screen */
    private int screenWidth = 0;

    /**
     * The ItemAdapter set backs type 0, and the FiltrateItemAdapter pair backs types 1 to 3. The
     * adapters of the other mode stay null, and onItemClick tells the two modes apart by whether
     * brandItemAdapter is null.
     */
    private ItemAdapter carTypeAdapter, priceAdapter, brandAdapter, vehicleTypeAdapter;
    private String[] carTypes, prices, brands, vehicleTypes;
    private FiltrateItemAdapter brandItemAdapter, vehicleTypeItemAdapter;
    private SelectedInterface listener;

    /**
     * These fields hold the current selection that the confirm button reads. brandId, priceMin and
     * priceMax start at 0. vehicleTypeName starts as null until a level is tapped or reset runs.
     */
    private int brandId;
    private int priceMin;
    private int priceMax;
    private String vehicleTypeName;
    private Context context;
    /**
     * Chooses the branch in setupFiltrateLists and resetSelections. A value outside 0 to 3 matches
     * neither branch, so the grids get no adapters.
     */
    private int type;
    /**
     * Non-null only while registered. The dismiss listener clears it and toggleDropDown re-creates
     * it, so at most one registration is live at a time.
     */
    private MyReceiver receiver;

    /**
     * ButterKnife.inject must run before the click listeners and setupFiltrateLists, because both
     * use the bound fields. The handler field is already set at this point, since field
     * initializers run before the constructor body.
     */
    public FiltratePopupWindow(Activity context, int type, SelectedInterface listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_filtrate, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        this.context = context;
        this.activity = context;
        this.type = type;

        // Get the width of the screen
        Display display = context.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;

        this.listener = listener;

        // Width is the display's pixel width taken from getSize, and height fills the parent.
        setWidth(screenWidth);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background is set so that PopupWindow has a background drawable,
        // which it uses for outside-touch and back-key dismissal.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.animationPreview);
        // Unregisters the brand receiver on each dismissal and nulls it, so toggleDropDown knows
        // to register a fresh one on the next show. The null check prevents a second unregister,
        // which would throw.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (receiver != null) {
                    FiltratePopupWindow.this.activity.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        });
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        filtrateBeans = new ArrayList<>();
        // Registered on the constructor's activity, which is the same object the dismiss listener
        // unregisters from.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("com.elrirel.luxury.market.brand");
        context.registerReceiver(receiver, intentFilter);
        setupFiltrateLists(context, type);
        loadCommodityCondition();
    }

    /**
     * Both branches set all four titles and start each shown grid at position 0 with the unlimited
     * label. Only type 0 fills the car type grid.
     */
    private void setupFiltrateLists(Context context, int type) {
        switch (type) {
            case 0:
                mLlList1.setVisibility(View.VISIBLE);
                mTvTitle1.setText(context.getString(R.string.tx_car_type));
                mTvTitle2.setText(context.getString(R.string.tx_price));
                mTvTitle3.setText(context.getString(R.string.tx_car_brand));
                mTvTitle4.setText(context.getString(R.string.tx_vehicle_type));
                // 车型
                carTypes = context.getResources().getStringArray(R.array.filtrate_car_type);
                carTypeAdapter = new ItemAdapter(this.context, carTypes);
                mGvList1.setAdapter(carTypeAdapter);
                carTypeAdapter.setSelectedPosition(0);
                mTvSelectedTitle1.setText(context.getString(R.string.tx_unlimited));
                mGvList1.setOnItemClickListener(this);
                // 价格
                prices = context.getResources().getStringArray(R.array.filtrate_price);
                priceAdapter = new ItemAdapter(this.context, prices);
                mGvList2.setAdapter(priceAdapter);
                priceAdapter.setSelectedPosition(0);
                mTvSelectedTitle2.setText(context.getString(R.string.tx_unlimited));
                mGvList2.setOnItemClickListener(this);
                // 品牌
                brands = context.getResources().getStringArray(R.array.filtrate_car_brand);
                brandAdapter = new ItemAdapter(this.context, brands);
                mGvList3.setAdapter(brandAdapter);
                brandAdapter.setSelectedPosition(0);
                mTvSelectedTitle3.setText(context.getString(R.string.tx_unlimited));
                mGvList3.setOnItemClickListener(this);
                // 车辆类型
                vehicleTypes = context.getResources().getStringArray(R.array.filtrate_vehicle_type);
                vehicleTypeAdapter = new ItemAdapter(this.context, vehicleTypes);
                mGvList4.setAdapter(vehicleTypeAdapter);
                vehicleTypeAdapter.setSelectedPosition(0);
                mTvSelectedTitle4.setText(context.getString(R.string.tx_unlimited));
                mGvList4.setOnItemClickListener(this);
                break;
            case 1:
            case 2:
            case 3:
                // The car type row is hidden, so in these types mGvList1 gets no adapter or
                // listener.
                mLlList1.setVisibility(View.GONE);
                mTvTitle1.setText(context.getString(R.string.tx_car_type));
                mTvTitle2.setText(context.getString(R.string.tx_price));
                mTvTitle3.setText(context.getString(R.string.tx_car_brand));
                mTvTitle4.setText(context.getString(R.string.tx_vehicle_type));
                // 价格
                prices = context.getResources().getStringArray(R.array.filtrate_price);
                priceAdapter = new ItemAdapter(this.context, prices);
                mGvList2.setAdapter(priceAdapter);
                priceAdapter.setSelectedPosition(0);
                mTvSelectedTitle2.setText(context.getString(R.string.tx_unlimited));
                mGvList2.setOnItemClickListener(this);
                // 品牌
                FiltrateBean filtrateBean = new FiltrateBean();
                filtrateBean.setBrandName(context.getResources().getString(R.string.tx_unlimited));
                brandList = new ArrayList<>();
                brandList.add(filtrateBean);
                brandItemAdapter = new FiltrateItemAdapter(this.context, 1);
                mGvList3.setAdapter(brandItemAdapter);
                brandItemAdapter.setSelectedIndex(0);
                mTvSelectedTitle3.setText(context.getString(R.string.tx_unlimited));
                mGvList3.setOnItemClickListener(this);
                commodityLevelList = new ArrayList<>();
                commodityLevelList.add(filtrateBean);
                vehicleTypeItemAdapter = new FiltrateItemAdapter(this.context, 0);
                mGvList4.setAdapter(vehicleTypeItemAdapter);
                vehicleTypeItemAdapter.setSelectedIndex(0);
                mTvSelectedTitle4.setText(context.getString(R.string.tx_unlimited));
                mGvList4.setOnItemClickListener(this);
                break;
        }
    }

    /**
     * Sends an empty JSON body to the commodity condition endpoint. VolleyUtil gets the handler
     * and HANDLE_WHAT1, so handleMessage can match the reply.
     */
    private void loadCommodityCondition() {
        JSONObject json = new JSONObject();
        String url = BaseValue.apiUrl + "commodity/get_commodity_condition";
        VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Set the screen transparency
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        // The attributes are read, changed and then written back with setAttributes, because
        // editing the returned params alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Show the popup window below the view, or dismiss it if it is showing
     */
    public void toggleDropDown(View view) {
        // When the popup is hidden, this re-registers the brand receiver if the last dismissal
        // removed it. It then shows the popup anchored below view, offset by 1 pixel on each axis.
        if (!isShowing()) {
            if (receiver == null) {
                receiver = new MyReceiver();
                activity.registerReceiver(receiver, new IntentFilter("com.elrirel.luxury.market.brand"));
            }
            this.showAsDropDown(view, 1, 1);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                resetSelections(type);
                break;
            case R.id.tv_confirm:
                // Passes the selection fields exactly as they stand, then dismisses, which also
                // unregisters the receiver.
                listener.onSelected(vehicleTypeName, brandId, priceMin, priceMax);
                dismiss();
                break;
        }
    }

    /**
     * Clear the filter conditions
     */
    private void resetSelections(int type) {
        // Puts every shown grid back on position 0 and sets its label to unlimited. Types 1 to 3
        // also set brandId to 0 and set vehicleTypeName to an empty string rather than null.
        switch (type) {
            case 0:
                priceMin = 0;
                priceMax = 0;
                carTypeAdapter.setSelectedPosition(0);
                priceAdapter.setSelectedPosition(0);
                brandAdapter.setSelectedPosition(0);
                vehicleTypeAdapter.setSelectedPosition(0);
                mTvSelectedTitle1.setText(this.context.getString(R.string.tx_unlimited));
                mTvSelectedTitle2.setText(this.context.getString(R.string.tx_unlimited));
                mTvSelectedTitle3.setText(this.context.getString(R.string.tx_unlimited));
                mTvSelectedTitle4.setText(this.context.getString(R.string.tx_unlimited));
                break;
            case 1:
            case 2:
            case 3:
                brandId = 0;
                priceMin = 0;
                priceMax = 0;
                vehicleTypeName = "";
                priceAdapter.setSelectedPosition(0);
                brandItemAdapter.setSelectedIndex(0);
                vehicleTypeItemAdapter.setSelectedIndex(0);
                mTvSelectedTitle2.setText(this.context.getString(R.string.tx_unlimited));
                mTvSelectedTitle3.setText(this.context.getString(R.string.tx_unlimited));
                mTvSelectedTitle4.setText(this.context.getString(R.string.tx_unlimited));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the tapped grid's id. The car type grid only moves its highlight, so its
        // choice is never passed to the listener.
        switch (parent.getId()) {
            case R.id.gv_list1:
                carTypeAdapter.setSelectedPosition(position);
                break;
            case R.id.gv_list2:
                priceAdapter.setSelectedPosition(position);
                // The price range comes from the tapped cell's ViewHolder tag, not from the prices
                // array. For example, a holder with minValue 10 and maxValue 20 sets priceMin to
                // 10 and priceMax to 20.
                ItemAdapter.ViewHolder vh = (ItemAdapter.ViewHolder) view.getTag();
                mTvSelectedTitle2.setText(vh.name);
                priceMin = vh.minValue;
                priceMax = vh.maxValue;
                break;
            case R.id.gv_list3:
                // A null brandItemAdapter means type 0, where the tap only moves the highlight and
                // brandId is left as it was. Otherwise the holder's id becomes brandId and its
                // text becomes the label.
                if (brandItemAdapter == null) {
                    brandAdapter.setSelectedPosition(position);
                    break;
                }
                FiltrateItemAdapter.ViewHolder vh1 = (FiltrateItemAdapter.ViewHolder) view.getTag();
                brandItemAdapter.setSelectedIndex(position);
                mTvSelectedTitle3.setText(vh1.text);
                brandId = vh1.id;
                break;
            case R.id.gv_list4:
                // Same split as the brand grid. In types 1 to 3 the holder's text becomes both the
                // label and the vehicleTypeName sent on confirm.
                if (vehicleTypeItemAdapter == null) {
                    vehicleTypeAdapter.setSelectedPosition(position);
                    break;
                }
                vehicleTypeItemAdapter.setSelectedIndex(position);
                FiltrateItemAdapter.ViewHolder vh2 = (FiltrateItemAdapter.ViewHolder) view.getTag();
                mTvSelectedTitle4.setText(vh2.text);
                vehicleTypeName = vh2.text;
                break;
        }
    }

    /**
     * Restores the activity window to full opacity by setting its alpha to 1.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(this.activity, 1.0f);
    }

    /**
     * Receives the confirmed selection. priceMin and priceMax both at 0 match the state that reset
     * leaves.
     */
    public interface SelectedInterface {
        void onSelected(String typeName, int brandId, int priceMin, int priceMax);
    }

    private List<FiltrateBean> filtrateBeans;
    private List<FiltrateBean> commodityLevelList;
    private List<FiltrateBean> brandList;

    /**
     * Bound to the looper of the thread that builds the popup, so the adapter updates in
     * handleMessage run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    JSONObject json = (JSONObject) msg.obj;
                    Gson gson = new Gson();
                    boolean result = json.getBoolean("success");
                    // commodityLevelList is created only for types 1 to 3, so type 0 ignores the
                    // reply. Both arrays sit under the json object and parse to FiltrateBean
                    // lists. Each list is appended after its unlimited entry and handed to its
                    // adapter.
                    if (result && commodityLevelList != null) {
                        Type type = new TypeToken<ArrayList<FiltrateBean>>(){}.getType();
                        ArrayList<FiltrateBean> list = gson.fromJson(json.getJSONObject("json").getJSONArray("commidutyLevels").toString(), type);
                        commodityLevelList.addAll(list);
                        vehicleTypeItemAdapter.setItems(commodityLevelList);

                        ArrayList<FiltrateBean> list2 = gson.fromJson(json.getJSONObject("json").getJSONArray("commodityBrand").toString(), type);
                        brandList.addAll(list2);
                        brandItemAdapter.setItems(brandList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handles broadcasts with the brand action. It sets brandId from the brandId extra, using 0
     * when the extra is absent, and shows brandName on the brand label without moving the grid
     * highlight.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String brandName = intent.getStringExtra("brandName");
            brandId = intent.getIntExtra("brandId", 0);
            mTvSelectedTitle3.setText(brandName);
        }
    }
}
