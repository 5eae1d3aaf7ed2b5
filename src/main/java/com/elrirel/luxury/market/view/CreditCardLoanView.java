/*
 * Shows a fixed list of three recommended credit cards in a MyListView. The constructor inflates
 * the layout, binds the list view and calls initData. initData fills recommends with hard-coded
 * RecommendBean entries and only then attaches RecommendAdapter. The adapter turns each bean into
 * a row: card name, recommend and gift badges, bank logo, reason text, and a nested MyListView of
 * benefit lines built by CreditCardContentAdapter. Callers take the inflated tree from
 * getRootView.
 */
package com.elrirel.luxury.market.view;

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
import com.elrirel.luxury.market.adapter.CreditCardContentAdapter;
import com.elrirel.luxury.market.bean.RecommendBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditCardLoanView {

    @InjectView(R.id.lv_recommend)
    MyListView mLvRecommend;

    private View rootView;
    private Context context;
    /**
     * Filled only in initData and never changed afterwards, so the adapter's count is always
     * three.
     */
    private List<RecommendBean> recommends;

    public CreditCardLoanView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_credit_card_loan, null);
        // Binding must precede initData, which calls setAdapter on mLvRecommend.
        ButterKnife.inject(this, rootView);
        initData();
    }

    private void initData() {
        recommends = new ArrayList<>();
        RecommendBean rcommendBean = new RecommendBean();
        rcommendBean.setCreditCardName("交通银行沃尔玛卡");
        // The flags use 1 for on; getView hides the matching badge for any other value.
        rcommendBean.setIsRecommend(1);
        rcommendBean.setIsGift(0);
        // This is a drawable resource id rather than a URL, loaded in getView through
        // CommonUtil.loadResourceImage.
        rcommendBean.setDrawableId(R.drawable.ic_jiaotong_bank);
        rcommendBean.setReason("店内双倍积分，可参加“天天优惠”和“最红星期五”超市活动，积分可抵扣店内消费，回馈最高1%");
        // Each string becomes one line of the nested benefit list shown under the card.
        ArrayList<String> contents = new ArrayList<>();
        contents.add("店内双倍积分");
        contents.add("“天天优惠”，刷卡最高可享交易金额2.5%刷卡金奖励");
        contents.add("“最红星期五”,刷卡最高可享交易金额5%刷卡金奖励");
        contents.add("加油5%返现沃尔玛购物5%返现易申请");
        rcommendBean.setContents(contents);
        recommends.add(rcommendBean);

        RecommendBean rcommendBean1 = new RecommendBean();
        rcommendBean1.setCreditCardName("畅行华夏•白金信用卡");
        rcommendBean1.setIsRecommend(1);
        rcommendBean1.setIsGift(0);
        rcommendBean1.setDrawableId(R.drawable.ic_huaxia_bank);
        rcommendBean1.setReason("积分永久有效，加油返还2%加油金，ETC速通卡");
        ArrayList<String> contents1 = new ArrayList<>();
        contents1.add("汽车加油返还2%加油金");
        contents1.add("当月非加油类计积分交易达1000元，加油类消费返还2%加油金，每月最高返还20元");
        contents1.add("5万积分兑换全年5次汽车代驾");
        contents1.add("2万积分兑换全年道路救援");
        contents1.add("ETC速通标签（限北京、石家庄、天津、广州、沈阳、南昌等部分城市）");
        contents1.add("加油返2%加油金2万分换道路救援ETC速通标签");
        rcommendBean1.setContents(contents1);
        recommends.add(rcommendBean1);

        RecommendBean rcommendBean2 = new RecommendBean();
        rcommendBean2.setCreditCardName("花旗礼享卡");
        rcommendBean2.setIsRecommend(1);
        // Of the three entries, only this one has isGift set to 1, so only its row shows the gift
        // badge.
        rcommendBean2.setIsGift(1);
        rcommendBean2.setDrawableId(R.drawable.ic_city_bank);
        rcommendBean2.setReason("餐饮类刷卡消费享5X积分，百货服饰类刷卡消费3X积分，积分可兑换");
        ArrayList<String> contents2 = new ArrayList<>();
        contents2.add("花旗礼享卡全国24小时紧急道路救援");
        contents2.add("全年指定类别商户刷卡消费最高享6X积分累积");
        contents2.add("生日当月餐饮和百货服饰类享6X积分");
        contents2.add("积分永久有效首年免年费积分可转赠");
        rcommendBean2.setContents(contents2);
        recommends.add(rcommendBean2);
        // The adapter is attached after all three beans are added, so the first layout already
        // sees the full list.
        RecommendAdapter adapter = new RecommendAdapter();
        mLvRecommend.setAdapter(adapter);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A non-static inner class that reads recommends and context from the enclosing view; getItem
     * returns null and getItemId returns 0 for every position.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommends != null ? recommends.size() : 0;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Inflates a row only when none is recycled, and stores its holder in the tag so later
            // binds skip the lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_credit_card_recommend, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            RecommendBean recommendBean = recommends.get(i);
            holder.mTvCardName.setText(recommendBean.getCreditCardName());
            // For example, the third entry has isRecommend 1 and isGift 1, so it shows both
            // badges, while the first two show only the recommend badge.
            if (recommendBean.getIsRecommend() == 1) {
                holder.mIvRecommend.setVisibility(View.VISIBLE);
            } else {
                holder.mIvRecommend.setVisibility(View.GONE);
            }
            if (recommendBean.getIsGift() == 1) {
                holder.mIvGift.setVisibility(View.VISIBLE);
            } else {
                holder.mIvGift.setVisibility(View.GONE);
            }
            CommonUtil.loadResourceImage(context, recommendBean.getDrawableId(), holder.mIvBank);
            holder.mTvReason.setText(recommendBean.getReason());
            // A new content adapter is built on every bind, recycled rows included, so the nested
            // list always shows this bean's lines and never those of the row's previous occupant.
            CreditCardContentAdapter contentAdapter = new CreditCardContentAdapter(context, recommendBean.getContents());
            holder.mLvContent.setAdapter(contentAdapter);

            return view;
        }

        /**
         * Holds the six views of one row; the constructor binds them through ButterKnife against
         * the row view.
         */
        class ViewHolder {

            @InjectView(R.id.tv_card_name)
            TextView mTvCardName;
            @InjectView(R.id.iv_recommend)
            ImageView mIvRecommend;
            @InjectView(R.id.iv_gift)
            ImageView mIvGift;
            @InjectView(R.id.lv_content)
            MyListView mLvContent;
            @InjectView(R.id.iv_bank)
            ImageView mIvBank;
            @InjectView(R.id.tv_reason)
            TextView mTvReason;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
