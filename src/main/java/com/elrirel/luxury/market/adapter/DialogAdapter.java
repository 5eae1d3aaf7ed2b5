/*
 * Backs a single-choice list in a dialog by wrapping a fixed array of labels and showing each one
 * as a row with a title, a divider and a radio button. getView inflates list_cell_dialog only when
 * no recycled row is offered and caches its child views in a DialogHolder stored as the view tag.
 * It then fills the text, hides the divider on the last row, and checks the radio only on the row
 * whose index equals the selection given to the constructor.
 */
package com.elrirel.luxury.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

public class DialogAdapter extends BaseAdapter {
    /**
     * Kept as given; getCount and getItemText read it directly, so a null array makes both throw
     * NullPointerException.
     */
    private CharSequence[] items;
    /**
     * Index of the row whose radio is checked. No setter exists, so it stays at defaultIndex; an
     * index outside 0..count-1 leaves every radio unchecked.
     */
    private int selectedIndex;

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public DialogAdapter(CharSequence[] items, int defaultIndex) {
        this.items = items;
        this.selectedIndex = defaultIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    public String getItemText(int position) {
        return items[position].toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DialogHolder holder = null;
        if (convertView == null) {
            holder = new DialogHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_cell_dialog, null, false);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.divider = convertView.findViewById(R.id.list_divider);
            holder.radio = (RadioButton) convertView.findViewById(R.id.rb_select);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // are skipped.
            holder = (DialogHolder) convertView.getTag();
        }
        holder.title.setText(getItemText(position));
        // With 3 items only position 2 hides its divider; the VISIBLE branch is needed because a
        // reused view may have been the last row before.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (showSelector) {
            holder.radio.setVisibility(View.VISIBLE);

            if (selectedIndex == position) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
        } else {
            holder.radio.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class DialogHolder {
        public TextView title;
        public RadioButton radio;
        public View divider;
    }

    /**
     * Starts true and is not changed in this class, so every row shows its radio.
     */
    private boolean showSelector = true;
}
