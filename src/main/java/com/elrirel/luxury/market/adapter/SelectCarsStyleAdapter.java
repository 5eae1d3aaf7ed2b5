/*
 * Lists SelectCarDetailBean rows grouped into titled sections and feeds a PinnedHeaderListView's
 * floating header. Sections come from two parallel constructor lists: sectionTitles, and
 * sectionPositions, which holds the first row index of each section. sectionPositions must be
 * sorted ascending for the binary search in getSectionForPosition. getView shows an inline header
 * only on a section's first row. onScroll forwards the first visible row to the list's
 * updatePinnedHeader, and getPinnedHeaderState and configurePinnedHeader answer the
 * PinnedHeaderAdapter calls for that header.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCarsStyleAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private ArrayList<SelectCarDetailBean> beans;
    private LayoutInflater inflater;
    /**
     * A row equal to this value gets header state 0; every other call to getPinnedHeaderState
     * resets it to -1.
     */
    private int selectedPosition = -1;

    private List<String> sectionTitles;
    /**
     * First row index of each section, parallel to sectionTitles and sorted ascending. For
     * example, titles [A, B] with positions [0, 3] put rows 0-2 under A and rows 3 onward under B.
     */
    private List<Integer> sectionPositions;


    public SelectCarsStyleAdapter(Context context, ArrayList<SelectCarDetailBean> beans, List<String> sectionTitles,
                                  List<Integer> sectionIndicesList) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.sectionTitles = sectionTitles;
        this.sectionPositions = sectionIndicesList;
    }


    @Override
    public int getCount() {
        // A null beans list counts as zero rows.
        return null != beans ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the looked-up row views and the bound bean. It is stored as the row's tag so recycled
     * rows skip findViewById.
     */
    public static class ViewHolder {
        LinearLayout headerParent;
        LinearLayout imageLayout;
        TextView carBrandName;
        TextView headerText;
        public SelectCarDetailBean bean;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final int section = getSectionForPosition(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_cars, null);
            viewHolder = new ViewHolder();
            viewHolder.headerParent = (LinearLayout) convertView.findViewById(R.id.ll_item_header_parent);
            viewHolder.headerText = (TextView) convertView.findViewById(R.id.tv_item_head);
            viewHolder.carBrandName = (TextView) convertView.findViewById(R.id.tv_car_brand_name);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        SelectCarDetailBean bean = beans.get(position);

        viewHolder.bean=bean;

        // Only the first row of a section shows the inline header. With positions [0, 3], rows 0
        // and 3 show it and rows 1, 2 and 4 hide it. The else branch also hides the header on a
        // recycled row that showed one before.
        if (getPositionForSection(section) == position) {
            viewHolder.headerParent.setVisibility(View.VISIBLE);
            viewHolder.headerText.setText(sectionTitles.get(section));
        } else {
            viewHolder.headerParent.setVisibility(View.GONE);
        }


        // The image area is hidden on every row here, leaving only the commodity name.
        viewHolder.imageLayout.setVisibility(View.GONE);
        viewHolder.carBrandName.setText(bean.getCommodityName());

        return convertView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is updated; any other AbsListView passed in is left alone.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }



    /**
     * 0: 隐藏, 1: 显示, 2: 被下一分组顶起
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // With positions [0, 3], row 1 gives 1, and row 2 gives 2 because the next section starts
        // at 3. Every row of the last section gives 1, since the next-section lookup returns -1. A
        // negative row gives 0.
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
        // The title comes from getSections, indexed by the row's section. The header view must
        // contain a TextView with the friends_list_header_text id.
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        TextView textView = (TextView) header.findViewById(R.id.friends_list_header_text);
        textView.setText(title);
    }


    @Override
    public Object[] getSections() {
        // Builds a new array from sectionTitles on every call.
        return sectionTitles.toArray();
    }



    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indices return -1, which getPinnedHeaderState reads as there being no next
        // section.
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
        // When the row is not a section start, binarySearch returns -(insertion point) - 1, so
        // -index - 2 is the section just before the insertion point. With positions [0, 3, 7] and
        // row 5, the search gives -3 and the result is 1. Rows before the first section start give
        // -1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }
}
