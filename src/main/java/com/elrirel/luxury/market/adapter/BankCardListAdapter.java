/*
 * Shows a plain list of bank cards, each with the bank name and a masked card number. setBanks
 * stores the list and caches its size in count. getCount returns that cached size rather than
 * reading the list.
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

public class BankCardListAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean> banks;
    /**
     * Row count captured by setBanks. It does not follow later changes to the list, so callers
     * must call setBanks again after adding or removing cards.
     */
    private int count = 0;

    public BankCardListAdapter(Context context) {
        this.context = context;
    }

    public void setBanks(List<BankBean> banks) {
        this.banks = banks;
        if (this.banks != null) {
            count = this.banks.size();
        } else {
            // A null list gives 0 rows, so getView is not called and the null list is not read.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind overwrites both texts, using the empty string in the else branch, so values
        // from a reused row do not carry over.
        BankBean bank = banks.get(position);
        viewHolder.tvBankName.setText(bank.getBankName());
        // Only numbers longer than 15 characters, such as a 16-digit card, are masked and shown.
        // Shorter or blank numbers leave tvBankCard empty.
        if (StringUtil.isNotBlank(bank.getBankNumber()) && bank.getBankNumber().length() > 15) {
            String bankCardNo = StringUtils.maskCardNumber(context, bank.getBankNumber());
            viewHolder.tvBankCard.setText(bankCardNo);
        } else {
            viewHolder.tvBankCard.setText("");
        }
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_bank_name)
        TextView tvBankName;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_bank_card)
        TextView tvBankCard;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
