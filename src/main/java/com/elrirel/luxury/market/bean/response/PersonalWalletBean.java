/*
 * Gathers wallet data for one view: point and cash balances, the cash return rule, consumption
 * records, invited users and the user's own invite code, plus experience. It extends BasePageBean,
 * so the record lists can be paged. Each field is set and read on its own through accessors, and
 * none is derived from another.
 */
package com.elrirel.luxury.market.bean.response;

import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.InviteBean;
import com.elrirel.luxury.market.bean.request.BasePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class PersonalWalletBean extends BasePageBean {
    /**
     * A free string with no named values here.
     */
    private String type;
    /**
     * This field and the next share IntegralStoreBean, so the field name is the only way to tell
     * the rule from the balance.
     */
    private IntegralStoreBean integraCashRuleDetail;// 返还现金规则
    private IntegralStoreBean integraUserBalanceDetail;// 积分余额
    private CashBean userCashUserBalanceDetail;//奖学金余额
    /**
     * Declared as ArrayList, not List, so its setter only accepts an ArrayList, unlike
     * cashConsumptionRecord.
     */
    private ArrayList<ExpenseBean> integraConsumptionRecord;//积分页面奖学金消费记录
    private List<ExpenseBean> cashConsumptionRecord;//奖学金消费记录
    private List<InviteBean> invites;// 邀请的用户list
    /**
     * Stored apart from invites, so it need not match invites.size(); nothing here keeps the two
     * in step.
     */
    private int inviteNumber;// 邀请用户的数量
    private InviteBean invite;// 自己的邀请码
    /**
     * An int that reads 0 until set.
     */
    private int finalExp;// 经验

    /**
     * Returns the raw jsonString text, which stays null unless setJsonString was called.
     */
    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    /**
     * The field is declared after its accessors; member order has no effect in Java.
     */
    private String jsonString;

    public List<ExpenseBean> getCashConsumptionRecord() {
        return cashConsumptionRecord;
    }

    public void setCashConsumptionRecord(List<ExpenseBean> cashConsumptionRecord) {
        this.cashConsumptionRecord = cashConsumptionRecord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IntegralStoreBean getIntegraCashRuleDetail() {
        return integraCashRuleDetail;
    }

    public void setIntegraCashRuleDetail(IntegralStoreBean integraCashRuleDetail) {
        this.integraCashRuleDetail = integraCashRuleDetail;
    }

    public IntegralStoreBean getIntegraUserBalanceDetail() {
        return integraUserBalanceDetail;
    }

    public void setIntegraUserBalanceDetail(IntegralStoreBean integraUserBalanceDetail) {
        this.integraUserBalanceDetail = integraUserBalanceDetail;
    }

    public CashBean getUserCashUserBalanceDetail() {
        return userCashUserBalanceDetail;
    }

    public void setUserCashUserBalanceDetail(CashBean userCashUserBalanceDetail) {
        this.userCashUserBalanceDetail = userCashUserBalanceDetail;
    }

    public ArrayList<ExpenseBean> getIntegraConsumptionRecord() {
        return integraConsumptionRecord;
    }

    public void setIntegraConsumptionRecord(ArrayList<ExpenseBean> integraConsumptionRecord) {
        this.integraConsumptionRecord = integraConsumptionRecord;
    }

    public List<InviteBean> getInvites() {
        return invites;
    }

    public void setInvites(List<InviteBean> invites) {
        this.invites = invites;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public int getFinalExp() {
        return finalExp;
    }

    public void setFinalExp(int finalExp) {
        this.finalExp = finalExp;
    }
}
