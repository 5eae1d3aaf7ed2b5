/*
 * Lists saved addresses with contact, phone, formatted address and a default mark, and turns taps
 * into actions. getView binds one AddressBean and attaches new click listeners on every bind, each
 * capturing that row's bean, so a reused row acts on its current address. Setting the default and
 * deleting are posted as an UpdateAddressEvent on the default EventBus for a subscriber to carry
 * out; editing opens AddAddressActivity directly.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.event.UpdateAddressEvent;
import com.elrirel.luxury.market.ui.mine.AddAddressActivity;
import com.elrirel.luxury.market.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 地址管理页面 adapter
 */
public class AddressManagementAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> addresses;

    public AddressManagementAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses != null ? addresses.size() : 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressBean address = addresses.get(position);
        // The bean is kept on the holder so that the row's tag leads back to it.
        viewHolder.address = address;
        viewHolder.tvContacts.setText(address.getRealName());
        viewHolder.mTvTel.setText(address.getPhoneNo());
        String addressInfo = CommonUtil.formatAddress(address);
        viewHolder.tvShippingAddress.setText(addressInfo);

        // isDefault is compared as a string: "0" clears the check, "1" selects it, and any other
        // value, null included, leaves whatever selected state the reused row already had.
        if ("0".equals(address.getIsDefault())) {
            viewHolder.ivCheck.setSelected(false);
        } else if ("1".equals(address.getIsDefault())) {
            viewHolder.ivCheck.setSelected(true);
        }


        viewHolder.llDefaultAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an address whose flag is "0" posts an event, with action code 1 and the
                // address id; tapping an address already marked "1" does nothing.
                if ("0".equals(address.getIsDefault())) {
                    //表明还不是默认地址
                    //这个时候要更改默认地址
                    //更改的接口
                    EventBus.getDefault().post(new UpdateAddressEvent(1, address.getAddressId()));
                } else if ("1".equals(address.getIsDefault())) {
                    //表明已经是默认地址
                    //这个时候不需要更改
                }
            }

        });


        // Delete posts the same event type with action code 2. Nothing is removed from the list
        // here, so the row stays until setAddresses is called with new data.
        viewHolder.LlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                //更改的接口
                EventBus.getDefault().post(new UpdateAddressEvent(2, address.getAddressId()));

            }
        });
        viewHolder.LlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("type", "1");

                context.startActivity(intent);
            }
        });


        // Edit passes "type" = "1", the address id and the bean itself to AddAddressActivity as
        // extras.
        viewHolder.LlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                Intent intent = new Intent();
                intent.setClass(context, AddAddressActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("addressId", address.getAddressId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The bean is read from the list at click time and cast to Serializable, so
                // AddressBean must implement Serializable or the tap throws ClassCastException.
                intent.putExtra("addressBean", (Serializable) addresses.get(position));
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_contacts)
        TextView tvContacts;
        @InjectView(R.id.tv_tel)
        TextView mTvTel;
        @InjectView(R.id.tv_shipping_address)
        TextView tvShippingAddress;
        @InjectView(R.id.iv_check)
        ImageView ivCheck;
        @InjectView(R.id.ll_delete)
        LinearLayout LlDelete;
        @InjectView(R.id.ll_edit)
        LinearLayout LlEdit;
        @InjectView(R.id.ll_default_address)
        LinearLayout llDefaultAddress;
        public AddressBean address;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
