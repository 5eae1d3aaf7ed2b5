/*
 * Shows a list of VehicleOfficeBean offices with name, address and phone, and lets a row start a
 * phone call or open CheckMapActivity for that office. The list arrives later through setOffices,
 * which also refreshes the view, and until then getCount is 0. Each bind keeps the row's bean and
 * phone in final locals, so the click listeners act on the office shown at bind time.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CheckMapActivity;
import com.elrirel.luxury.market.bean.VehicleOfficeBean;

import java.util.List;

/**
 * @description 网点列表adapter
 */
public class VehicleOfficeAdapter extends BaseAdapter {

	private Context context;
	private List<VehicleOfficeBean> offices;

	public VehicleOfficeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged, so the attached list asks for its rows
	 * again. Passing null empties the list.
	 */
	public void setOffices(List<VehicleOfficeBean> offices) {
		this.offices = offices;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return offices != null ? offices.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_office, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final VehicleOfficeBean bean = offices.get(position);

		viewHolder.mTvOfficeName.setText(bean.getVehicleName());
		viewHolder.mTvOfficeAddress.setText(bean.getLocation());
		final String phone = bean.getPhone();
		viewHolder.mTvPhone.setText(phone);

		viewHolder.mLlPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null or empty phone makes the tap do nothing. ACTION_CALL dials directly,
				// which needs the call-phone permission at runtime.
				if (!TextUtils.isEmpty(phone)) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					// NEW_TASK lets startActivity work when the context given to the constructor
					// is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});

		viewHolder.mLlCheckMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CheckMapActivity.class);
				// The map screen receives the office name and the location text under the keys
				// vehicleName and location.
				intent.putExtra("vehicleName", bean.getVehicleName());
				intent.putExtra("location", bean.getLocation());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.tv_office_name) TextView mTvOfficeName;
		@InjectView(R.id.tv_office_address) TextView mTvOfficeAddress;
		@InjectView(R.id.tv_phone) TextView mTvPhone;
		@InjectView(R.id.ll_phone) LinearLayout mLlPhone;
		@InjectView(R.id.ll_check_map) LinearLayout mLlCheckMap;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
