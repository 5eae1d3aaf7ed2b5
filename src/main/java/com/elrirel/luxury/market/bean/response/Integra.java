/*
 * Groups a user's level and membership with two points details: the user's balance and the cash
 * rule. Both details share the inner UserIntegra type, and amounts are kept as decimal strings.
 */
package com.elrirel.luxury.market.bean.response;

import com.elrirel.luxury.market.bean.VipBean;

public class Integra {
    private int level;// 级别， 0 ，1 ，2 ，3
    private VipBean membership;
    /**
     * Both this field and the next are UserIntegra, so the field name is the only way to tell the
     * balance from the cash rule.
     */
    private UserIntegra integraUserBalanceDetail;
    private UserIntegra integraCashRuleDetail;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public VipBean getMembership() {
        return membership;
    }

    public void setMembership(VipBean membership) {
        this.membership = membership;
    }

    public UserIntegra getIntegraUserBalanceDetail() {
        return integraUserBalanceDetail;
    }

    public void setIntegraUserBalanceDetail(UserIntegra integraUserBalanceDetail) {
        this.integraUserBalanceDetail = integraUserBalanceDetail;
    }

    public UserIntegra getIntegraCashRuleDetail() {
        return integraCashRuleDetail;
    }

    public void setIntegraCashRuleDetail(UserIntegra integraCashRuleDetail) {
        this.integraCashRuleDetail = integraCashRuleDetail;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Integra; code outside
     * must create it as integra.new UserIntegra().
     */
    public class UserIntegra {
        /**
         * Amounts are text with up to four decimal places in the sample values, so converting them
         * is left to callers.
         */
        private String integraBalance;// "5000"
        private String cash;// "0.5000"
        private String counterFee;// 服务费 "0.2500"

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
}
