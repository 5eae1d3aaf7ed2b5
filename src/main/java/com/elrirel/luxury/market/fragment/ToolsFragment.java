/*
 * Shows a grid of tools whose labels and icons come from two resource arrays, under the shared
 * search and cart header. onCreateView inflates the layout, injects the views and calls
 * setupViews. setupViews loads the arrays, sizes the cells so three rows fill the height between
 * the header and the bottom bar, and attaches the adapter. Clicking a cell opens the activity for
 * its position, and onDestroyView recycles the icon array the adapter reads.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.LuxuryContrastActivity;
import com.elrirel.luxury.market.activity.QueryImmigrationActivity;
import com.elrirel.luxury.market.activity.QueryVehicleOfficeActivity;
import com.elrirel.luxury.market.ui.commodity.CarCalculationActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.UIHelper;

public class ToolsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.iv_icon)//购物车
    ImageView mIvShoppingCart;
    @InjectView(R.id.gv_tools)
    GridView mGvTools;
    @InjectView(R.id.ll_search)
    LinearLayout mLlViewTop;
    @InjectView(R.id.tv_search)//搜索
    TextView mTvSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tools, null);
        // Injection must come before setupViews, which uses the bound views straight away.
        ButterKnife.inject(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A TypedArray may be recycled only once. It is nulled so a repeated call skips it, and
        // setupViews obtains a fresh one when the view is recreated.
        if (iconArray != null) {
            iconArray.recycle();
            iconArray = null;
        }
    }

    /**
     * Icons and names are matched by index, and the length of nameArray sets the item count.
     * tools_icon therefore needs at least as many entries as tools_name.
     */
    private TypedArray iconArray;
    private String[] nameArray;
    private int itemHeight;//GridView Item高度

    private void setupViews() {
        CommonUtil.initTopTitle(getContext(),mLlViewTop);
        mTvSearch.setOnClickListener(this);
        mIvShoppingCart.setOnClickListener(this);
        mIvShoppingCart.setImageResource(R.drawable.btn_selector_shopping_cart);
        mIvShoppingCart.setVisibility(View.VISIBLE);
        iconArray = getContext().getResources().obtainTypedArray(R.array.tools_icon);
        nameArray = getContext().getResources().getStringArray(R.array.tools_name);
        int topH = getContext().getResources().getDimensionPixelOffset(R.dimen.top_title_h);
        int statusH = getContext().getResources().getDimensionPixelOffset(R.dimen.status_h);
        int bottomH = getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_h);
        int gapT = getContext().getResources().getDimensionPixelOffset(R.dimen.item_gap);
        int screenH = DensityUtil.getScreenHeight(getContext());
        // Subtracts the header, status bar, bottom bar and four gaps from the screen height, then
        // divides by three rows. For example, with 1920 - 144 - 75 - 150 - 4 * 15 = 1491, each
        // cell is 497 px tall.
        itemHeight = (screenH - topH - statusH - bottomH - 4 * gapT) / 3;
        ItemAdapter itemAdapter = new ItemAdapter();
        mGvTools.setAdapter(itemAdapter);
        mGvTools.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), CommonSearchActivity.class));
                break;
            case R.id.iv_icon:
                UIHelper.showShoppingCart(getActivity());
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the tool arrays: 0 opens CarCalculationActivity, 1
        // LuxuryContrastActivity, 2 QueryVehicleOfficeActivity and 3 QueryImmigrationActivity. Any
        // other position opens nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(getContext(), CarCalculationActivity.class));
                break;
            case 1:
                startActivity(new Intent(getContext(), LuxuryContrastActivity.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), QueryVehicleOfficeActivity.class));
                break;
            case 3:
                startActivity(new Intent(getContext(), QueryImmigrationActivity.class));
                break;
        }
    }

    /**
     * Inner adapter that reads the fragment's nameArray, iconArray and itemHeight directly.
     * getItem returns null and getItemId returns 0, so only the position identifies a cell.
     */
    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return nameArray.length;
        }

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
            // A new cell is inflated and given a holder only when no recycled view is offered.
            // Recycled views carry their holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tools, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The height is applied on every bind, including recycled cells, so each cell gets the
            // itemHeight computed in setupViews.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.mLlItemTools.setLayoutParams(params);
            holder.mTvItemName.setText(nameArray[position]);
            // getResourceId falls back to 0 when the icon entry at this position holds no resource
            // id.
            holder.mIvItemIcon.setImageResource(iconArray.getResourceId(position, 0));

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_item_icon)
            ImageView mIvItemIcon;
            @InjectView(R.id.tv_item_name)
            TextView mTvItemName;
            @InjectView(R.id.ll_item_tools)
            LinearLayout mLlItemTools;

            /**
             * getView creates one holder per inflated cell and stores it in the view's tag for
             * reuse.
             */
            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
