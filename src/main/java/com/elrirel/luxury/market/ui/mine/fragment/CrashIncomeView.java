package com.elrirel.luxury.market.ui.mine.fragment;

import com.elrirel.luxury.market.bean.request.InviteRequestBean;

/**
 * @描述   账单收入页面：只列出收入类的现金记录（充值 2、活动奖励 4、红包 51、资讯分享奖励 52），
 * 按日期分组，可下拉刷新和上拉加载；其余与账单支出页面相同。
 */
public class CrashIncomeView extends CrashExpenseView {

    public static CrashIncomeView newInstance() {
        return new CrashIncomeView();
    }

    /**
     * The four status codes are the income codes MonthIncomeActivity asks for.
     */
    @Override
    protected void setStatus(InviteRequestBean inviteRequest) {
        inviteRequest.setStatus("2");
        inviteRequest.setStatusTwo("51");
        inviteRequest.setStatusThree("52");
        inviteRequest.setStatusFour("4");
    }
}
