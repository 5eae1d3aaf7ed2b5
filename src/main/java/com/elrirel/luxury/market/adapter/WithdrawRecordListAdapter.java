/*
 * Feeds a list view with withdrawal records, one row per BankBean. setBankList stores the list,
 * caches its size in count and asks the view to redraw. getView then inflates a new row or reuses
 * an old one, reaches its text views through the holder kept in the row's tag, and fills in the
 * time, a status label and the signed amount. Rows are read by position straight from the stored
 * list.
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
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

public class WithdrawRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<BankBean> bankList;
    /**
     * Size of bankList as of the last setBankList call. It stays 0 until then, so no row is asked
     * for while bankList is still null.
     */
    private int count = 0;

    public WithdrawRecordListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null empties the list. count is only refreshed here, so items added to or removed
     * from the same list object later are not seen until this is called again.
     */
    public void setBankList(List<BankBean> bankList) {
        this.bankList = bankList;
        if (this.bankList != null) {
            count = this.bankList.size();
        } else {
            count = 0;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return count;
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
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the holder saved earlier is taken back from the
        // tag, which saves looking up the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every holder field is rewritten for each position because a recycled row still shows the
        // values of the record it last held.
        BankBean bankBean = bankList.get(position);
        holder.bankBean = bankBean;
        holder.tvTitle.setText("提现");
        holder.tvWithdrawTime.setText(bankBean.getCreatedDate());
        // Status codes map to labels: "0" in progress, "1" success, "2" failure. Any other value,
        // including null, gives an empty label.
        if ("0".equals(bankBean.getStatus())) {
            holder.tvWithdrawCheckValue.setText("处理中");
        } else if ("1".equals(bankBean.getStatus())) {
            holder.tvWithdrawCheckValue.setText("提现成功");
        } else if ("2".equals(bankBean.getStatus())) {
            holder.tvWithdrawCheckValue.setText("提现失败");
        } else {
            holder.tvWithdrawCheckValue.setText("");
        }
        // The amount is shown with a leading minus as money leaving the balance. A blank amount
        // clears the text.
        if (StringUtil.isNotBlank(bankBean.getCash()))
            holder.tvWithdrawValue.setText("-" + StringUtils.formatPrice(bankBean.getCash()));
        else
            holder.tvWithdrawValue.setText("");

        return convertView;
    }

    /**
     * Holds the four row views filled by ButterKnife injection, plus the record the row currently
     * shows.
     */
    public static class ViewHolder {
        public BankBean bankBean;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_withdraw_time)
        TextView tvWithdrawTime;
        @InjectView(R.id.tv_withdraw_check_value)
        TextView tvWithdrawCheckValue;
        @InjectView(R.id.tv_withdraw_value)
        TextView tvWithdrawValue;

        public ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
