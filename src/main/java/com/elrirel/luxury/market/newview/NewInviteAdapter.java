/*
 * Shows invites as a list of type 0 group headers built from FirstEntity and type 1 entries built
 * from SecondEntity, each type with its own layout. convert binds a row by its view type and
 * formats the date as yyyy-MM-dd. A header click passes the row's adapter position to the
 * HeadItemClick set by the caller, and the arrow shows the header's expanded state. addItems
 * appends to the existing data.
 */
package com.elrirel.luxury.market.newview;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.DateUtil;

import java.util.List;

public class NewInviteAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private HeadItemClick headItemClick;
    public NewInviteAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: 分组头  1: 邀请条目
        addItemType(0, R.layout.item_invite_group_list);
        addItemType(1, R.layout.item_invite_list);
    }

    public void addItems(List<MultiItemEntity> results) {
        // Appends to the current data and redraws the whole list.
        mData.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The cast holds only if every item whose type is 0 is a FirstEntity; type 1 items
                // must likewise be SecondEntity.
                final FirstEntity firstEntity = (FirstEntity) item;
                String date = DateUtil.formatDateString(firstEntity.getDate(), "yyyy-MM-dd");
                helper.setText(R.id.tv_invite_name, firstEntity.getName()).setText(R.id.tv_invite_date, date).setImageResource(R.id.iv_arrow, firstEntity.isExpanded() ?
                        R.drawable.ic_arrow_up_gray : R.drawable.ic_arrow_down_gray);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it is current after rows are
                        // added or removed; setHeadItemClick must have been called before any
                        // header is clicked.
                        headItemClick.onHeadItemClick(helper.getAdapterPosition());
                    }
                });
                break;
            case 1:
                SecondEntity secondEntity = (SecondEntity) item;
                // The entry's extra field is shown as its date.
                String crateDate = DateUtil.formatDateString(secondEntity.getExtra(), "yyyy-MM-dd");
                helper.setText(R.id.tv_invite_name, secondEntity.getContent())
                        .setText(R.id.tv_invite_date, crateDate);
                break;
        }
    }

    /**
     * Lets the owner handle a header click at the given adapter position.
     */
    public interface HeadItemClick {

        void onHeadItemClick(int position);
    }

    public void setHeadItemClick(HeadItemClick headItemClick) {
        this.headItemClick = headItemClick;
    }
}
