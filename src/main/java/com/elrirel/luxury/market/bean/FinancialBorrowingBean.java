/*
 * Holds one borrowing record, and through two lists of its own type it can also act as the
 * container for many such records. One class therefore covers both a wrapper and its items. Nearly
 * all values are Strings, including loanId and status; only type and tenderStatus are ints.
 * Accessors only read and write single fields, and nothing ties the figures to one another. Unlike
 * FinanceInvestBean, loanId and status are text here, so code that copies values between the two
 * beans must convert them.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so any field change alters the derived id. The
 * nested checkLoans and loans lists serialize only if the List implementation stored in them is
 * itself serializable; otherwise writing throws NotSerializableException.
 */
public class FinancialBorrowingBean implements Serializable{


    /**
     * loanId : 2
     * title : 试试试
     * remark : 厉害啦
     * price : 12222.12
     * scale : 12.0
     * mode : 123123
     * planValue : 12.0
     * loanValue : 12.0
     * vouchValue : 12.0
     * vouchType : 保险类型
     * vouchIncome : 123123.0
     * monthPI : 123.0
     * monthManage : 123.0
     * monthI : 123.0
     * principal : 123.0
     * interest : 123.0
     * manage : 123.0
     * status : 1
     * createdDate
     * updatedDate
     * nickName
     *  wordUrl: 文件URL
     *   creditUrl: 征信资料
     * incomeUrl: 收入证明
     * electronicUrl: 电子产品
     * estateUrl: 房产
     *  carUrl: 汽车行驶证
     * schoolUrl: 在校证明
     * skillUrl: 技能证明
     * liveUrl: 住宿证明
     * marryUrl: 婚姻证明
     *  type: int                0竞标标地 1首页标地2发车首页
     *
     */

    private String loanId;//编号
    /**
     * type is a primitive int, so an unset value reads as 0 and cannot be told from an explicit
     * code 0.
     */
    private int type;
    private String title;//标题
    private String remark;//备注
    /**
     * Money, ratio and amount fields are Strings. A sample value such as 12222.12 must be parsed
     * before use: parsing into double can round it, while BigDecimal keeps it exact.
     */
    private String price;//车价格
    private String scale;//贷款首付比例
    private String mode;//贷款方式
    private String planValue;//训练额度
    private String loanValue;//贷款额度
    private String vouchValue;//保证金金额
    private String vouchType;//保证金类型
    private String vouchPrice;
    private String vouchIncome;//担保人收入
    /**
     * Monthly and total figures are stored as given, with no check that they agree with each other
     * or with price.
     */
    private String monthPI;//月本金
    private String monthManage;//月管理费
    private String monthI;//月利息
    private String principal;//本金
    private String interest;//利息
    private String manage;//管理费
    /**
     * status is text here, so compare it with equals. Using == compares references and can be
     * false for two strings that both read "1".
     */
    private String status;//状态
    private String icon;//用户头像
    private String disallowancecount;
    private String fraction;
    private String beginPrice;
    /**
     * tenderStatus is a primitive int, so a missing value reads as 0.
     */
    private int tenderStatus;
    private String createdDate;
    private String updatedDate;
    private String nickName;
    /**
     * Document URL fields are plain strings with no validation; any of them may be null.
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
     * totalPrice is stored on its own and never computed from price or the loan figures.
     */
    private String totalPrice;

    /**
     * checkLoans and loans hold items of this same class. They stay null until set, and each item
     * can carry its own lists in turn. Code walking them must therefore stop at nulls rather than
     * assume a single level.
     */
    private List<FinancialBorrowingBean> checkLoans;//我的贷款
    private List<FinancialBorrowingBean> loans;//贷款列表

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list object itself, so edits made through it change this bean.
     */
    public List<FinancialBorrowingBean> getCheckLoans() {
        return checkLoans;
    }

    public void setCheckLoans(List<FinancialBorrowingBean> checkLoans) {
        this.checkLoans = checkLoans;
    }

    public List<FinancialBorrowingBean> getLoans() {
        return loans;
    }

    public void setLoans(List<FinancialBorrowingBean> loans) {
        this.loans = loans;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
