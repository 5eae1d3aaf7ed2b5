package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.BankBean;

import java.util.List;

/**
 * 开户银行列表 adapter（侧滑栏里选择银行），行 view 的 tag 是 ViewHolder，存该行的 bankId 和 bankName。
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean> banks;

    public BankListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BankBean> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    /**
     * 同 setData
     */
    public void setBanks(List<BankBean> banks) {
        setData(banks);
    }

    @Override
    public int getCount() {
        return banks != null ? banks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankBean bank = banks.get(position);
        holder.bankId = bank.getBankId();
        holder.bankName = bank.getBankName();
        holder.tvName.setText(bank.getBankName());
        return convertView;
    }

    public static class ViewHolder {
        TextView tvName;

        public String bankId;
        public String bankName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
