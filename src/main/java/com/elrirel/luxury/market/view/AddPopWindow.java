/*
 * A popup menu drops down from an anchor view and lists icon and label pairs. The constructor
 * inflates the popup layout, sizes the window from the screen width and attaches the inner
 * adapter. The adapter reads the icon array and labels held by the outer window. toggleDropDown
 * opens or closes the popup on each call, and the offset it uses comes from the same stored screen
 * width.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;

public class AddPopWindow extends PopupWindow {
	private ListView listView;

	private View contentView;
	private int screenWidth = 0;

	public ListView getListView() {
		return listView;
	}

	private TypedArray iconArray;
	private String[] labels;

	/**
	 * iconArray and labels are read by index together. labels needs at least as many entries as
	 * iconArray has, or getView runs past its end.
	 */
	public AddPopWindow(Activity context, TypedArray iconArray, String[] labels) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.iconArray = iconArray;
		this.labels = labels;
		contentView = inflater.inflate(R.layout.add_popup_dialog, null);
		listView = (ListView) contentView.findViewById(R.id.lv_album);
		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();

		// Kept as a field so toggleDropDown can compute its horizontal offset from the same value.
		screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
		setContentView(contentView);
		// Integer math; a 1080 px wide screen gives 1080 / 3 + 30 = 390 px.
		setWidth(screenWidth / 3 + 30);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A fully transparent background, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.animationPreview);

		listView.setAdapter(new AddMnuAdapter(context));

	}

	public void toggleDropDown(View view) {
		if (!isShowing()) {
			Log.e("AddPopWindow", "width : " + screenWidth);
			// Integer division happens first. For width 1080: 1080 / 3 = 360, then * 2 = 720, then
			// - 50 = 670 px right of the anchor, and 1 px down.
			showAsDropDown(view, screenWidth / 3 * 2 - 50, 1);
		} else {
			dismiss();
		}
	}

	class AddMnuAdapter extends BaseAdapter {

		class ViewHolder {

			@InjectView(R.id.ll_add_menu_item)
			LinearLayout mLlAddMenuItem;
			@InjectView(R.id.iv_add_menu_item)
			ImageView mIvAddMenuItem;
			@InjectView(R.id.tv_add_menu_item)
			TextView mTvAddMenuItem;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		Context context;

		public AddMnuAdapter(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			// The row count comes from the icon array alone, not from labels.
			return iconArray.length();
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
			// Reuses a recycled row and its tagged holder, so the inflate and lookups run once per
			// row view rather than once per bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_add_popup, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// getResourceId returns 0 when an entry is not a resource reference.
			holder.mIvAddMenuItem.setImageResource(iconArray.getResourceId(
					position, 0));
			holder.mTvAddMenuItem.setText(labels[position]);
			return convertView;
		}

	}
}
