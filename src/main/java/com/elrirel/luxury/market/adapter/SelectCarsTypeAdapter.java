/*
 * Lists CommodityBrandBean brands grouped into titled sections and feeds a PinnedHeaderListView's
 * floating header. The constructor's strings and integers lists are the section titles and the
 * first row index of each section. They are kept parallel, and the indices must be sorted
 * ascending for the binary search in getSectionForPosition. Each row shows a brand logo and the
 * brand name, with an inline header only on a section's first row. onScroll forwards the first
 * visible row to the list's updatePinnedHeader.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CommodityBrandBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;

/**
 * 快速选择车型
 */
public class SelectCarsTypeAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Kept so getView can pass it to CommonUtil.loadImage for each brand logo.
     */
    private Context context;

    private List<CommodityBrandBean> brands;
    private LayoutInflater inflater;
    /**
     * A row equal to this value gets header state 0; every other call to getPinnedHeaderState
     * resets it to -1.
     */
    private int selectedPosition = -1;

    private List<String> sectionTitles;
    /**
     * Start row of each section, parallel to sectionTitles. For example, titles [A, B, C] with [0,
     * 4, 9] put rows 0-3 under A, rows 4-8 under B and rows 9 onward under C.
     */
    private List<Integer> sectionPositions;


    public SelectCarsTypeAdapter(Context context, List<CommodityBrandBean> brands, List<String> strings, List<Integer> integers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.sectionTitles = strings;
        this.sectionPositions = integers;
    }

    @Override
    public int getCount() {
        // brands must be non-null here, because size is called with no null check.
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views and the bound brand; one instance is stored as the tag of each
     * inflated row.
     */
    public static class ViewHolder {
        LinearLayout headerParent;
        TextView brandName;
        TextView headerText;
        public CommodityBrandBean brand;
        ImageView brandLogo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final int section = getSectionForPosition(position);
        if (convertView == null) {
            // Inflates the same item_select_cars layout as SelectCarsStyleAdapter, and here also
            // looks up the brand logo view.
            convertView = inflater.inflate(R.layout.item_select_cars, null);
            viewHolder = new ViewHolder();
            viewHolder.headerParent = (LinearLayout) convertView.findViewById(R.id.ll_item_header_parent);
            viewHolder.headerText = (TextView) convertView.findViewById(R.id.tv_item_head);
            viewHolder.brandName = (TextView) convertView.findViewById(R.id.tv_car_brand_name);
            viewHolder.brandLogo = (ImageView) convertView.findViewById(R.id.iv_car_brand_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        CommodityBrandBean brand = brands.get(position);

        // Shows the inline header only when this row starts its section. Every other row hides it,
        // including recycled rows that showed one before.
        if (getPositionForSection(section) == position) {
            viewHolder.headerParent.setVisibility(View.VISIBLE);
            viewHolder.headerText.setText(sectionTitles.get(section));
        } else {
            viewHolder.headerParent.setVisibility(View.GONE);
        }

        viewHolder.brand = brand;
        // The logo URL is BaseValue.baseUrl followed directly by the brand's icon path.
        String logo = BaseValue.baseUrl + brand.getBrandIcon();

        CommonUtil.loadImage(context, logo, viewHolder.brandLogo);
        viewHolder.brandName.setText(brand.getBrandName());
        // A listener is attached to the header on each bind. Its onClick does nothing, but setting
        // it makes the header clickable, so taps on the header are consumed by it rather than
        // handled as a tap on the row.
        viewHolder.headerParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any list that is not a PinnedHeaderListView is left alone.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }


    /**
     * 0: 隐藏, 1: 显示, 2: 被下一分组顶起
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // With section starts [0, 4, 9], row 2 gives 1, and row 3 gives 2 because the next section
        // starts at 4. Row 8 also gives 2. Rows from 9 on give 1, since no fourth section exists.
        // A negative row gives 0.
        int realPosition = position;
        if (realPosition < 0
                || (selectedPosition != -1 && selectedPosition == realPosition)) {
            return 0;
        }
        selectedPosition = -1;
        int section = getSectionForPosition(realPosition);
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1
                && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }


    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Looks up the title through getSections. The header view must hold a TextView with the
        // friends_list_header_text id.
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        TextView textView = (TextView) header.findViewById(R.id.friends_list_header_text);
        textView.setText(title);
    }


    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns -1 for any index outside the titles, which tells getPinnedHeaderState there is
        // no next section.
        if (sectionIndex < 0 || sectionIndex >= sectionTitles.size()) {
            return -1;
        }
        return sectionPositions.get(sectionIndex);
    }


    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // A row that starts a section is found directly. Otherwise binarySearch returns
        // -(insertion point) - 1, and -index - 2 picks the section before that point. With [0, 4,
        // 9] and row 6, the insertion point is 2, the index is -3 and the result is 1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }
}
