/*
 * Shows a list of business entries as single-line rows, one business name each. The list comes
 * through the two-argument constructor or through setBusinesses, which also redraws. Each row's
 * holder carries the business name and address id, so code given the row view can read them from
 * its tag without touching the list.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.BusinessBean;

import java.util.List;

public class CarAddressAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessBean> businesses;

    public CarAddressAdapter(Context context) {
        this.context = context;
    }

    public CarAddressAdapter(Context context, List<BusinessBean> businesses) {
        this.context = context;
        this.businesses = businesses;
    }

    public void setBusinesses(List<BusinessBean> businesses) {
        this.businesses = businesses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, which is the state after the one-argument constructor.
        return businesses != null ? businesses.size() : 0;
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
        public View getView ( int i, View view, ViewGroup viewGroup){
            ViewHolder holder;
            // Reuses a recycled row and its tagged holder when one is given, and inflates
            // item_area only for a fresh row.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            BusinessBean businessBean = businesses.get(i);
            // Stored on the holder as well as shown, so these values travel with the view through
            // getTag.
            holder.businessName = businessBean.getBusinessName();
            holder.addressId = businessBean.getAddressId();
            holder.tvName.setText(businessBean.getBusinessName());

            return view;
        }

    public static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;

        public int addressId;
        public String businessName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
