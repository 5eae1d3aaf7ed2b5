/*
 * Shows shopping-cart categories as rows, each with a title, an icon chosen by type id, a header
 * toggle and a nested list of that category's items. Binding a row stamps the category's type id
 * onto every item bean, wires a header click that marks all of the category's items selected or
 * unselected and records the category in selectedTypes, and wires item clicks that open a detail
 * screen chosen by type id. After each header toggle the refresh listener's refresh() is called so
 * its owner can react to the changed item selection. The header state shown on each bind comes
 * from allSelected or from membership in selectedTypes.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SecondHandCartDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.ShoppingCartTypeBean;
import com.elrirel.luxury.market.constant.BaseValue;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ShoppingCartTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ShoppingCartTypeBean> cartTypes;
    /**
     * Applied to every row's header toggle on each bind. When set, it overrides the header's own state, so
     * the toggle does not reflect whether the row's items are actually all selected.
     */
    private boolean allSelected;
    private RefreshViewInterface refreshListener;
    /**
     * Categories whose header toggle is on. The set compares by identity, so a different bean
     * instance with equal contents is not treated as a member. Keeping this state here rather than
     * in the row view lets it survive view recycling.
     */
    private final Set<ShoppingCartTypeBean> selectedTypes =
            Collections.newSetFromMap(new IdentityHashMap<ShoppingCartTypeBean, Boolean>());

    public interface RefreshViewInterface {
        void refresh();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to read it.
        return cartTypes != null ? cartTypes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up from cartTypes by position inside getView, not through getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag, so views are looked up only when a
        // row is first inflated.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_shopping_cart_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The anonymous listeners below need a final reference to this row's holder.
        final ViewHolder clickHolder = holder;

        // 当前位置的购物车分类
        final ShoppingCartTypeBean cartType = cartTypes.get(position);

        holder.mTvTitleName.setText(cartType.getType());
        // Ids outside 1 to 6 leave the icon untouched, so a recycled row keeps whatever icon its
        // previous category set.
        if (1 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_new_car);
        } else if (2 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_parallel_import_car);
        } else if (3 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_second_hand_car);
        } else if (4 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_gift);
        } else if (5 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_title_integral_store);
        } else if (6 == cartType.getTypeId()) {
            holder.mIvTitleImage.setImageResource(R.drawable.ic_finance_car);
        }

        // 在分类下每件商品的bean里设置分类的类型ID
        List<ShoppingCartBean> shoppingCarts = cartType.getShoppingCarts();
        // Runs on every bind, so each item always carries its current category's id;
        // getShoppingCarts must not return null or this loop throws.
        for (ShoppingCartBean shoppingCartBean : shoppingCarts)
            shoppingCartBean.setTypeId(cartType.getTypeId());

        // 设置分类标题的点击事件，点击则切换标题下所有商品的选中状态
        holder.mLlTitleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice follows the toggle's current selected state, not the beans. For
                // example, a header shown as on because allSelected is set will, on click,
                // deselect all items and remove the category from selectedTypes.
                if (clickHolder.mIvTitle.isSelected()) {
                    for (ShoppingCartBean shoppingCartBean : cartType.getShoppingCarts())
                        shoppingCartBean.setIsSelected(false);
                    clickHolder.mIvTitle.setSelected(false);
                    selectedTypes.remove(cartType);
                } else {
                    for (ShoppingCartBean shoppingCartBean : cartType.getShoppingCarts())
                        shoppingCartBean.setIsSelected(true);
                    clickHolder.mIvTitle.setSelected(true);
                    selectedTypes.add(cartType);
                }
                // Called after either branch, since the item beans changed in both cases.
                refreshListener.refresh();
            }
        });

        // 设置购物车listView点击事件
        holder.mLvShoppingCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Expects each nested list row to carry a ShoppingCartsAdapter.ViewHolder in its
                // tag whose bean is the clicked item.
                ShoppingCartsAdapter.ViewHolder holder = (ShoppingCartsAdapter.ViewHolder) view.getTag();
                Intent intent = null;
                // Type id 5 and any id not listed fall to default and open nothing.
                switch (cartType.getTypeId()) {
                    case 1:// 新车
                        // New cars and parallel-import cars build the same extras and differ only
                        // in collectType.
                        intent = new Intent(context, ShoppingDetailActivity.class);
                        intent.putExtra("goodsType", BaseValue.sortNone);
                        intent.putExtra("detailId", holder.bean.getDetailId());// 详情ID
                        intent.putExtra("teletextHtml", holder.bean.getTeletextHtml());// 图文详情
                        intent.putExtra("commodityId", holder.bean.getCommodityId());
                        intent.putExtra("collectType", BaseValue.levelOne);
                        context.startActivity(intent);
                        break;
                    case 2:// 平行进口车
                        intent = new Intent(context, ShoppingDetailActivity.class);
                        intent.putExtra("goodsType", BaseValue.sortNone);
                        intent.putExtra("detailId", holder.bean.getDetailId());// 详情ID
                        intent.putExtra("teletextHtml", holder.bean.getTeletextHtml());// 图文详情
                        intent.putExtra("commodityId", holder.bean.getCommodityId());
                        intent.putExtra("collectType", BaseValue.levelTwo);
                        context.startActivity(intent);
                        break;
                    case 3:// 二手车
                        // Second-hand items open a separate activity and pass only secondHandId
                        // and collectType.
                        intent = new Intent(context, SecondHandCartDetailActivity.class);
                        intent.putExtra("secondHandId", holder.bean.getSecondHandId());
                        intent.putExtra("collectType", BaseValue.levelThree);
                        context.startActivity(intent);
                        break;
                    case 4:// 礼品
                        // Gifts pass no commodityId and use sortCustom as goodsType.
                        intent = new Intent(context, ShoppingDetailActivity.class);
                        intent.putExtra("detailId", holder.bean.getDetailId());
                        intent.putExtra("goodsType", BaseValue.sortCustom);
                        intent.putExtra("teletextHtml", holder.bean.getTeletextHtml());
                        intent.putExtra("collectType", BaseValue.levelFour);
                        context.startActivity(intent);
                        break;
                    case 6:// 超值分期购
                        // Type 6 passes financialCarId where types 1 and 2 pass commodityId, and
                        // uses sortAsc as goodsType.
                        intent = new Intent(context, ShoppingDetailActivity.class);
                        intent.putExtra("goodsType", BaseValue.sortAsc);
                        intent.putExtra("detailId", holder.bean.getDetailId());
                        intent.putExtra("teletextHtml", holder.bean.getTeletextHtml());
                        intent.putExtra("financialCarId", holder.bean.getFinancialCarId());
                        intent.putExtra("collectType", BaseValue.levelSeven);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 如果全选被选
        if (allSelected || selectedTypes.contains(cartType))
            holder.mIvTitle.setSelected(true);
        else
            holder.mIvTitle.setSelected(false);

        return convertView;
    }

    /**
     * Caches the row's child views so getView avoids looking them up again on each bind.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_title)
        ImageView mIvTitle;
        @InjectView(R.id.ll_title_select)
        LinearLayout mLlTitleSelect;
        @InjectView(R.id.tv_title_name)
        TextView mTvTitleName;
        @InjectView(R.id.ll_title)
        LinearLayout mLlTitle;
        @InjectView(R.id.lv_shopping_cart)
        ListView mLvShoppingCart;
        @InjectView(R.id.iv_title_image)
        ImageView mIvTitleImage;

        ViewHolder(View view) {
            // Fills the annotated fields from the given row view, so the fields are set before
            // getView reads them.
            ButterKnife.inject(this, view);
        }
    }

}
