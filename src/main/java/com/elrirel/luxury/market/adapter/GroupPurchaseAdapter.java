/*
 * Binds group-purchase rows: a photo loaded from the base URL plus the bean's path, the title, a
 * sign-up count with its numbers highlighted, and either a running countdown or a fixed cutoff
 * day. setData replaces the list and refreshes the list. getView reuses rows through the holder in
 * the view tag, and also stores the group id and the raw cutoff date in that holder. getItem
 * returns null and getItemId returns 0, so rows are not addressed through them.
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
import com.elrirel.luxury.market.bean.GroupPurchaseBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.RushBuyCountDownTimerView;

import java.util.ArrayList;

/**
 * 团购列表
 */
public class GroupPurchaseAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GroupPurchaseBean> groupPurchaseBeans;

    public GroupPurchaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<GroupPurchaseBean> groupPurchaseBeans) {
        this.groupPurchaseBeans = groupPurchaseBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groupPurchaseBeans != null ? groupPurchaseBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The range passed to highlight runs from just after the first ':' to the first '/'. In
     * "报名人数:12/30" that is indices 5 to 7, the count 12. The string must contain both characters.
     */
    private void setHighlightText(String string, TextView textView) {
        CharSequence builder = StringUtils.highlight(string, context.getResources().getColor(R.color.main_color), string.indexOf(":")+1, string.indexOf("/"));
        textView.setText(builder);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_purchase, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GroupPurchaseBean bean = groupPurchaseBeans.get(i);

        String photoUrl = BaseValue.baseUrl + bean.getPhotoUrl();
        CommonUtil.loadImage(context, photoUrl, holder.mIvPhoto);

        holder.mTvTitle.setText(bean.getTitle());

        // The count line is set only when a group price exists. Otherwise mTvContent1 is cleared.
        if (StringUtil.isNotBlank(bean.getGroupPrice())) {
            // The names cross: participatePeople holds getNumberPeople and totalPeopleNum holds
            // getParticipatePeople, and totalPeopleNum is printed before the slash.
            Integer participatePeople = bean.getNumberPeople();
            Integer totalPeopleNum = bean.getParticipatePeople();

            // 参与人数
            String participateStr = "0";

            // 已报名人数
            String totalPeopleNumStr = "0";
            // A count that fails StringUtil.isNotEmpty is shown as "0".
            if (StringUtil.isNotEmpty(participatePeople)) {
                participateStr = String.valueOf(participatePeople);
            }
            if (StringUtil.isNotEmpty(totalPeopleNum)) {
                totalPeopleNumStr = String.valueOf(totalPeopleNum);
            }

            // Counts of 12 and 30 give "报名人数:12/30".
            setHighlightText("报名人数:" + totalPeopleNumStr + "/" +participateStr, holder.mTvContent1);
        } else {
            holder.mTvContent1.setText("");
        }


        String cutoffDate = bean.getCutoffDate();
        cutoffDate = DateUtil.formatDateString(cutoffDate, "yyyy-MM-dd HH:mm:ss");

        holder.groupId = bean.getGroupId();
        // holder.cutoffDate keeps the bean's raw value, not the reformatted local string.
        holder.cutoffDate = bean.getCutoffDate();

        // When the cutoff is not more than a day ahead, a live countdown is shown. Otherwise a
        // fixed month-and-day label is shown.
        if (!DateUtil.isOverOneDayAhead(cutoffDate)) {

            // 以毫秒为单位的时差
            Long diffTime = DateUtil.getPositiveDiffMillis(cutoffDate);

            // The duration is split into hour, minute and second strings, which are parsed into
            // the countdown's three arguments.
            String[] times = DateUtil.splitDuration(diffTime);
            int h = Integer.parseInt(times[0]);
            int m = Integer.parseInt(times[1]);
            int s = Integer.parseInt(times[2]);
            holder.timerView.setVisibility(View.VISIBLE);
            holder.timerView.setTime(h, m, s);

            holder.timerView.setFinishView(holder.mTvContent2, "已结束");
        } else {
            // The timer's visibility is set in both branches, because a recycled row may come from
            // the other branch.
            holder.timerView.setVisibility(View.GONE);
            // Takes the text after the first '-' and drops the last three characters (":ss"),
            // leaving "MM-dd HH:mm". Characters 0–1 become the month and 3–4 the day, giving
            // "MM月dd日".
            String merchantNo = cutoffDate.substring(cutoffDate.indexOf("-") + 1, cutoffDate.length() - 3).trim();
            String merchantNoInterception1 = merchantNo.substring(0, 2).trim() + "月";
            String merchantNoInterception2 = merchantNo.substring(3, 5).trim() + "日";
            String result = merchantNoInterception1 + merchantNoInterception2;
            holder.mTvContent2.setVisibility(View.VISIBLE);
            holder.mTvContent2.setText("报名截止时间:" + result);
        }

        return view;
    }

    /**
     * groupId and cutoffDate are public, so code holding the row's tag can read which group the
     * row shows.
     */
    public static class ViewHolder {
        @InjectView(R.id.iv_photo)
        ImageView mIvPhoto;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_content1)
        TextView mTvContent1;
        @InjectView(R.id.tv_content2)
        TextView mTvContent2;
        @InjectView(R.id.tv_deadline_title)
        TextView mTvDeadlineTitle;
        @InjectView(R.id.tv_deadline)
        TextView mTvDeadline;
        @InjectView(R.id.tv_count_down)
        RushBuyCountDownTimerView timerView;

        public int groupId;
        public String cutoffDate;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
