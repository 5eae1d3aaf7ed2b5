/*
 * Lists a user's bank cards for choosing one, followed by one final row that offers a new card.
 * setBanks and setSelectedPosition each store their value and refresh the view. getView fills
 * either a card row or the new-card row, and copies the card's name, ids, number and holder name
 * onto the ViewHolder. Because getItem returns null, those holder fields are the way to reach a
 * row's card through its tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.List;

/**
 * 选择银行卡 adapter
 */
public class BankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean> banks;
    /**
     * Index of the card that shows the check mark. It starts at 0, so the first card is marked
     * until setSelectedPosition is called.
     */
    private int selectedPosition;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setBanks(List<BankBean> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row follows the cards: with 3 banks the count is 4, positions 0–2 are cards
        // and position 3 is the new-card row. A null list gives 0 rows, not even the extra one.
        return banks != null ? banks.size() + 1 : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_cards, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last position has no BankBean behind it. Its name text is set and the card data
        // left by a recycled card row is cleared.
        if (position == banks.size()) {
            viewHolder.mTvName.setText("使用新卡");
            viewHolder.mTvTailNo.setText("");
            viewHolder.mIvSelected.setVisibility(View.GONE);
            viewHolder.bankName = null;
            viewHolder.bankCardId = null;
            viewHolder.bankNumber = null;
            viewHolder.userName = null;
            viewHolder.bankId = null;
        } else {
            BankBean bank = banks.get(position);
            viewHolder.bankName = bank.getBankName();
            viewHolder.mTvName.setText(viewHolder.bankName);

            String bankNo = bank.getBankNumber();
            // Only the last four characters are shown, so 1234567890123456 becomes 3456; numbers
            // of four characters or fewer are shown whole.
            if (StringUtil.isNotBlank(bankNo) && bankNo.length() > 4) {
                bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
            }
            viewHolder.mTvTailNo.setText(context.getString(R.string.tv_bank_card_tail_no, bankNo));
            viewHolder.bankCardId = bank.getBankCardId();
            viewHolder.bankNumber = bank.getBankNumber();
            viewHolder.userName = bank.getUserName();
            viewHolder.bankId = bank.getBankId();

            // The mark is set in both branches so that a reused row does not keep a previous row's
            // mark.
            if(selectedPosition == position) {
                viewHolder.mIvSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvSelected.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    public static class ViewHolder {

        @InjectView(R.id.tv_bank_name)
        TextView mTvName;
        @InjectView(R.id.tv_tail_no)
        TextView mTvTailNo;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;
        /**
         * Data of the bound card, which is null on the new-card row, so the row's tag tells the
         * two kinds of row apart.
         */
        public String bankName;
        public String bankCardId;
        public String bankNumber;
        public String userName;
        public String bankId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
