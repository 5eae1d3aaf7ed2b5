/*
 * Shows the basic sales data of one car product: main photo, name, a struck-through sell price,
 * member and integral prices, and a grid of styles with a list of the chosen style's variants.
 * newInstance packs the product, its style list and a collect type into arguments; readArguments
 * unpacks them, initView picks visible sections by collect type and attaches adapters, and
 * initData fills the views through bindData. Taps on the grid swap the variant list, taps on a
 * variant record its ids, and the image area opens ShoppingImagesActivity with the current
 * detailId.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.adapter.CarStyleAdapter;
import com.elrirel.luxury.market.adapter.ChooseCarsAdapter;
import com.elrirel.luxury.market.bean.CommidutyStyleBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

import java.util.ArrayList;

/**
 * @name 汽车基本数据
 */

public class CarBasicInfoFragment extends BaseCompatFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private CarStyleAdapter carStyleAdapter;
    private ChooseCarsAdapter chooseCarsAdapter;
    /**
     * Set only here and never changed in this class, so the image screen always receives 1.
     */
    private int goodsType = 1;
    /**
     * Starts as the shown product's detail id in bindData and is replaced whenever a variant row
     * is tapped.
     */
    private int detailId;
    private int selectedStyleId;
    /**
     * Compared with BaseValue.levelTwo in initView to choose hidden sections, and passed to
     * ChooseCarsAdapter.
     */
    private int collectType;
    /**
     * Replaced by the argument value in readArguments; bindData needs it non-null whenever
     * productDetail is non-null.
     */
    private ArrayList<CommidutyStyleBean> commodityStyles = new ArrayList<>();
    /**
     * When null, bindData does nothing and every view keeps its layout default.
     */
    public ProductDetailBean productDetail;
    @InjectView(R.id.tv_collect_num)
    public TextView mTvCollectNum;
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
    @InjectView(R.id.ll_car_from)
    LinearLayout mCarFrom;


    /**
     * Both objects go in with putSerializable, so ProductDetailBean and the style list contents
     * must be Serializable; the keys must match those read in readArguments.
     */
    public static CarBasicInfoFragment newInstance(ProductDetailBean detail, ArrayList<CommidutyStyleBean> commidutyStyles, int collectType) {
        CarBasicInfoFragment carBasicInfoFragment = new CarBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        bundle.putSerializable("commidutyStyles", commidutyStyles);
        bundle.putInt("collectType", collectType);
        carBasicInfoFragment.setArguments(bundle);
        return carBasicInfoFragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_basic_info;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (getArguments() != null) {
            productDetail = (ProductDetailBean) getArguments().getSerializable("detail");
            commodityStyles = (ArrayList<CommidutyStyleBean>) getArguments().getSerializable("commidutyStyles");
            // getInt returns 0 when the key is missing.
            collectType = getArguments().getInt("collectType");

        }
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // At levelTwo the origin and detail sections are hidden; for any other collect type the
        // annual sales and collect count are hidden instead.
        if (collectType == BaseValue.levelTwo) {
            mCarFrom.setVisibility(View.GONE);
            mRlDetail.setVisibility(View.GONE);
        } else {
            mTvAnnualSales.setVisibility(View.GONE);
            mTvCollectNum.setVisibility(View.GONE);
        }
        // Both adapters are created here and used by bindData, so initView must run before
        // initData.
        chooseCarsAdapter = new ChooseCarsAdapter(activity, collectType);
        mLvCars.setAdapter(chooseCarsAdapter);
        carStyleAdapter = new CarStyleAdapter(activity);
        mGvCarStyle.setAdapter(carStyleAdapter);
        // One listener serves the grid and the list; onItemClick tells them apart by the parent's
        // id.
        mGvCarStyle.setOnItemClickListener(this);
        mLvCars.setOnItemClickListener(this);
        mRlShoppingImages.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bindData();
    }


    /**
     * Filled by bindData and readable from outside; they stay null until then, or for good when
     * productDetail is null.
     */
    public String photoUrl, commodityName, sellPrice;

    private void bindData() {
        if (productDetail != null) {
            detailId = productDetail.getDetailId();
            sellPrice = productDetail.getSellPrice();
            carStyleAdapter.setStyles(commodityStyles);
            // Finds the style whose id equals the product's style id, selects it in the grid and
            // marks the matching variant selected; the loop does not stop at a match, so if
            // several styles share the id the last one's variants end up shown.
            for (int i = 0; i < commodityStyles.size(); i++) {
                if (commodityStyles.get(i).getStyleId() == productDetail.getStyleId()) {
                    carStyleAdapter.setSelectedPosition(i);
                    ArrayList<ProductDetailBean> products = commodityStyles.get(i).getDetails();
                    // The null check in the loop condition lets a style without details skip the
                    // marking.
                    for (int j = 0; products != null && j < products.size(); j++) {
                        if (products.get(j).getDetailId() == productDetail.getDetailId()) {
                            products.get(j).setIsSelect(true);
                        }
                    }

                    // A null or empty variant list leaves the adapter's previous products in place
                    // rather than clearing them.
                    if (products != null && products.size() > 0) {
                        chooseCarsAdapter.setProducts(products);
                    }
                    // Runs for every matched style, even when the list kept its old products.
                    CommonUtil.fitListViewHeight(mLvCars);
                }
            }
            // The product's photo path is appended to BaseValue.baseUrl; for a path "a.jpg" the
            // loaded address is baseUrl followed by "a.jpg".
            photoUrl = BaseValue.baseUrl + productDetail.getPhotoUrl();
            CommonUtil.loadImage(activity, photoUrl, mIvImageMain);
            mVehicleInfo.setText(productDetail.getVehicleInfo());
            mTvCommodityName.setText(productDetail.getCommodityName());
            commodityName = productDetail.getCommodityName();
            // ORs in the strike-through flag so the paint's existing flags survive, drawing the
            // sell price crossed out.
            mTvSellPrice.getPaint().setFlags(mTvSellPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A null sell price shows "0"; otherwise the value is formatted by
            // StringUtils.toWanString.
            if (productDetail.getSellPrice() != null) {
                String sell = StringUtils.toWanString(productDetail.getSellPrice());
                mTvSellPrice.setText(sell);
            } else {
                mTvSellPrice.setText("0");
            }
            mTvAnnualSales.setText(activity.getResources().getString(R.string.tx_annual_sales, productDetail.getSellCount()));
            mTvAlbumCount.setText(activity.getString(R.string.tx_album_count, productDetail.getAlbumCount()));
            mTvMemberPrice.setText(StringUtils.formatVipOrAmount(activity, productDetail.getOnePrice(), productDetail.getFivePrice()));
            // Both integral prices must be non-blank to be formatted together; otherwise the
            // integral price string is shown with 0.
            if (StringUtil.isNotBlank(productDetail.getIonePrice()) && StringUtil.isNotBlank(productDetail.getIthreePrice())) {
                String integral = StringUtils.formatVipOrAmount(activity, productDetail.getIonePrice(), productDetail.getIthreePrice());
                mTvIntegralPrice.setText(integral);
            } else {
                mTvIntegralPrice.setText(activity.getString(R.string.tv_integral_price, String.valueOf(0)));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_car_style:
                // The tapped cell's holder carries its style, whose details become the variant
                // list as they are; unlike bindData, no variant is marked selected here.
                CarStyleAdapter.ViewHolder holder = (CarStyleAdapter.ViewHolder) view.getTag();
                carStyleAdapter.setSelectedPosition(position);
                chooseCarsAdapter.setProducts(holder.style.getDetails());
                CommonUtil.fitListViewHeight(mLvCars);
                break;
            case R.id.lv_cars:
                ChooseCarsAdapter.ViewHolder holder1 = (ChooseCarsAdapter.ViewHolder) view.getTag();
                // Only the ids are recorded, with no change to the list's selection marks;
                // detailId is what the image area sends on its next tap.
                detailId = holder1.detailId;
                selectedStyleId = holder1.commodityId;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopping_images:
                // Sends the current detailId, either the initial product's or the last tapped
                // variant's, together with goodsType.
                Intent intent = new Intent(activity, ShoppingImagesActivity.class);
                intent.putExtra("detailId", detailId);//商品版本id
                intent.putExtra("goodsType", goodsType);
                activity.startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
