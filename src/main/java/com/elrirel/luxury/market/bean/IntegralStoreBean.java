/*
 * One class is reused for three payloads: a store item, the points cash rule, and the user's
 * balance. For any one object most fields therefore stay null. Every value, ids included, is a
 * String. Converting integraId or detailId with Integer.parseInt throws NumberFormatException on
 * null or non-numeric text, so check before converting.
 */
package com.elrirel.luxury.market.bean;

/**
 * 积分商城的一件商品（integras）；积分规则（integraCashRuleDetail：cash 兑换比例、counterFee 手续费）
 * 和积分余额（integraUserBalanceDetail：integraBalance）也用这个类读取。id 以文本给出，用时再转 int
 */
public class IntegralStoreBean {

    /**
     * Text id; for example, "42" becomes 42 only after Integer.parseInt, and a null id must be
     * caught before that call.
     */
    private String integraId;
    private String detailId;
    private String integraName;
    private String photoUrl;
    private String ithreePrice; // 积分价
    private String teletextHtml; // 图文详情页路径
    /**
     * If cash is read as points per yuan, a value of "100" means 5 yuan corresponds to 5 × 100 =
     * 500 points. The class itself only stores the text.
     */
    private String cash; // 1 元兑换的积分数
    private String counterFee; // 手续费（百分比）
    /**
     * Stays null on objects filled from the item or rule payloads, so showing it needs a null
     * check.
     */
    private String integraBalance; // 积分余额

    public String getIntegraId() {
        return integraId;
    }

    public void setIntegraId(String integraId) {
        this.integraId = integraId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getIntegraName() {
        return integraName;
    }

    public void setIntegraName(String integraName) {
        this.integraName = integraName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getIthreePrice() {
        return ithreePrice;
    }

    public void setIthreePrice(String ithreePrice) {
        this.ithreePrice = ithreePrice;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public void setTeletextHtml(String teletextHtml) {
        this.teletextHtml = teletextHtml;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(String counterFee) {
        this.counterFee = counterFee;
    }

    public String getIntegraBalance() {
        return integraBalance;
    }

    public void setIntegraBalance(String integraBalance) {
        this.integraBalance = integraBalance;
    }
}
