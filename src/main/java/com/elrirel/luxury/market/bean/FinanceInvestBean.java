/*
 * Holds one loan project as a flat set of values: identity and type, descriptive text, price and
 * loan figures, monthly and total breakdowns, bidding state, dates, a nickname and icon, document
 * URL strings and two flags for list views. All money and ratio figures are Strings, while loanId,
 * type, status, tenderStatus and tenderId are ints. Every accessor only reads or writes one field,
 * so the class keeps no rule linking fields. A reader must not assume, for example, that principal
 * plus interest matches any stored total.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field changes that id, and reading an older serialized copy then
 * throws InvalidClassException.
 */
public class FinanceInvestBean implements Serializable {

    /**
     * {"loanId":1,                     * 项目id
     * "title":"车子  标题",              * 标题
     * "remark":"宝马车  介绍",           * 介绍
     * "price":123456,                  * 车子价格
     * "scale":"30",                    * 贷款比例
     * "mode":"反租,续租",              * 贷款方式
     * "planValue":'123456',            * 车价额度
     * "loanValue":'123456',            * 贷款额度
     * "vouchValue":'123456',           * 保证额度
     * "vouchType":"先锋基金",          * 保险类型
     * "vouchIncome":'123456',          * 保证收入
     * "monthPI":'123456',              * 月本金
     * "monthManage":'123456',          * 月管理费
     * "monthI":'123456',               * 月利息
     * "principal":'123456',            * 本金
     * "interest":'123456',             * 利息
     * "manage":'123456',               * 管理费
     * "status":1,                      * 金额状态(0:已竞标金额未更新,1:已竞标金额小于千,2:已竞标金额大于千,3:得分未更新,4:得分大于千,5:已开标,6:无人竞标,7:流标)
     * "disallowancecount":1,           不合格项目
     * "fraction":'123456',             得分
     * "beginPrice":'123456'            起拍价
     * "tenderStatus":1,                竞标状态  0 可以出价  1没有出价
     * "createdDate":"",
     * "updatedDate":"",
     * "nickName":"",                   * 代理商
     * "wordUrl":"文件URL",
     * "creditUrl":"征信资料",
     * "incomeUrl":"收入证明",
     * "electronicUrl":"电子产品",
     * "estateUrl":"房产",
     * "carUrl":"汽车行驶证",
     * "schoolUrl":"在校证明",
     *“skillUrl":"技能证明",
     * "liveUrl":"住宿证明",
     * "marryUrl":"婚姻证明",
     * "totalPrice":'123456',   投票总额度
     * "tenderPrice":24410,     提供投标价格
     *  "canRemove":false,       是否可以移除
     *  "icon":""                头像
     * }
     */
    private int loanId;
    /**
     * type is a plain int with no codes defined in this class; an unset value reads as 0.
     */
    private int type;
    private String title;
    private String remark;
    /**
     * From here on most money and ratio values are Strings: arithmetic needs parsing first, and a
     * null or non-numeric value fails at that parse, so parse before computing.
     */
    private String price;
    private String scale;
    private String mode;
    private String planValue;
    private String loanValue;
    private String vouchValue;
    private String vouchType;
    /**
     * vouchPrice has its own accessors and is not linked to vouchValue; setting one leaves the
     * other unchanged.
     */
    private String vouchPrice;
    private String vouchIncome;
    /**
     * The monthly and total figures are stored exactly as given; the class never derives one from
     * another, so changing principal does not update monthPI or interest.
     */
    private String monthPI;
    private String monthManage;
    private String monthI;
    private String principal;
    private String interest;
    private String manage;
    /**
     * disallowancecount and fraction are text even where they hold a count or a score. Comparing
     * them as strings orders by characters, so "9" sorts after "10"; parse them first.
     */
    private String disallowancecount;
    private String fraction;
    private String beginPrice;
    /**
     * tenderStatus is a primitive int, so a value absent from the source reads as 0 and looks the
     * same as an explicit 0.
     */
    private int tenderStatus;
    /**
     * Dates are kept as raw strings with no format check; parsing and time zones are left to the
     * caller.
     */
    private String createdDate;
    private String updatedDate;
    private String nickName;
    /**
     * Each *Url field holds one string per document kind; none is validated or required, so any
     * may be null.
     */
    private String wordUrl;
    private String creditUrl;
    private String incomeUrl;
    private String electronicUrl;
    private String estateUrl;
    private String carUrl;
    private String schoolUrl;
    private String skillUrl;
    private String liveUrl;
    private String marryUrl;
    /**
     * As a primitive int, status reads as 0 when it was never set, which cannot be told apart from
     * a real 0.
     */
    private int status;//金额状态
    private String totalPrice;
    private String tenderPrice;
    private String icon;
    /**
     * canRemove is a boxed Boolean, so it is null when never set. Unboxing it, as in if
     * (bean.getCanRemove()), then throws NullPointerException.
     */
    private Boolean canRemove;
    /**
     * isSelected is a primitive flag that starts false and is not part of the loaded figures; list
     * code sets it through setIsSelected.
     */
    private boolean isSelected;
    private String beginDate;//开标时间
    /**
     * tenderId is an int that reads as 0 until set.
     */
    private int tenderId;

    public int getLoanId() {
        return loanId;
    }

    public void setLoanId(int loanId) {
        this.loanId = loanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPlanValue() {
        return planValue;
    }

    public void setPlanValue(String planValue) {
        this.planValue = planValue;
    }

    public String getLoanValue() {
        return loanValue;
    }

    public void setLoanValue(String loanValue) {
        this.loanValue = loanValue;
    }

    public String getVouchValue() {
        return vouchValue;
    }

    public void setVouchValue(String vouchValue) {
        this.vouchValue = vouchValue;
    }

    public String getVouchType() {
        return vouchType;
    }

    public void setVouchType(String vouchType) {
        this.vouchType = vouchType;
    }

    public String getVouchPrice() {
        return vouchPrice;
    }

    public void setVouchPrice(String vouchPrice) {
        this.vouchPrice = vouchPrice;
    }

    public String getVouchIncome() {
        return vouchIncome;
    }

    public void setVouchIncome(String vouchIncome) {
        this.vouchIncome = vouchIncome;
    }

    public String getMonthPI() {
        return monthPI;
    }

    public void setMonthPI(String monthPI) {
        this.monthPI = monthPI;
    }

    public String getMonthManage() {
        return monthManage;
    }

    public void setMonthManage(String monthManage) {
        this.monthManage = monthManage;
    }

    public String getMonthI() {
        return monthI;
    }

    public void setMonthI(String monthI) {
        this.monthI = monthI;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getManage() {
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisallowancecount() {
        return disallowancecount;
    }

    public void setDisallowancecount(String disallowancecount) {
        this.disallowancecount = disallowancecount;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getBeginPrice() {
        return beginPrice;
    }

    public void setBeginPrice(String beginPrice) {
        this.beginPrice = beginPrice;
    }

    public int getTenderStatus() {
        return tenderStatus;
    }

    public void setTenderStatus(int tenderStatus) {
        this.tenderStatus = tenderStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWordUrl() {
        return wordUrl;
    }

    public void setWordUrl(String wordUrl) {
        this.wordUrl = wordUrl;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public void setIncomeUrl(String incomeUrl) {
        this.incomeUrl = incomeUrl;
    }

    public String getElectronicUrl() {
        return electronicUrl;
    }

    public void setElectronicUrl(String electronicUrl) {
        this.electronicUrl = electronicUrl;
    }

    public String getEstateUrl() {
        return estateUrl;
    }

    public void setEstateUrl(String estateUrl) {
        this.estateUrl = estateUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public String getSkillUrl() {
        return skillUrl;
    }

    public void setSkillUrl(String skillUrl) {
        this.skillUrl = skillUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getMarryUrl() {
        return marryUrl;
    }

    public void setMarryUrl(String marryUrl) {
        this.marryUrl = marryUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(String tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public Boolean getCanRemove() {
        return canRemove;
    }

    public void setCanRemove(Boolean canRemove) {
        this.canRemove = canRemove;
    }

    /**
     * Reads the selection flag. Its writer is named setIsSelected, not setSelected, which matters
     * to code that pairs accessors by name.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getTenderId() {
        return tenderId;
    }

    public void setTenderId(int tenderId) {
        this.tenderId = tenderId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }
}
