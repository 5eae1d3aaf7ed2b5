/*
 * Pairs two IntegralStoreBean values, a user balance detail and a cash-rule detail, in one object.
 */
package com.elrirel.luxury.market.bean;

public class MeIntegralJsonBean {
    /**
     * Both fields share one type, so only the field they are read from tells them apart; each is
     * null until set.
     */
    private IntegralStoreBean integraUserBalanceDetail;
    private IntegralStoreBean integraCashRuleDetail;

    public IntegralStoreBean getIntegraUserBalanceDetail() {
        return integraUserBalanceDetail;
    }

    public void setIntegraUserBalanceDetail(IntegralStoreBean integraUserBalanceDetail) {
        this.integraUserBalanceDetail = integraUserBalanceDetail;
    }

    public IntegralStoreBean getIntegraCashRuleDetail() {
        return integraCashRuleDetail;
    }

    public void setIntegraCashRuleDetail(IntegralStoreBean integraCashRuleDetail) {
        this.integraCashRuleDetail = integraCashRuleDetail;
    }
}
