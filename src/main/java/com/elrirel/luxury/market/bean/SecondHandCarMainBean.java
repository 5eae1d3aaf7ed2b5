/*
 * Pairs one SecondHandDetailBean with its list of SecondHandGuaranteeBean entries.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class SecondHandCarMainBean {
    /**
     * Both start null and the guarantee list is never created here, so callers check it before
     * iterating.
     */
    private SecondHandDetailBean hand;
    private ArrayList<SecondHandGuaranteeBean> guarantees;


    public ArrayList<SecondHandGuaranteeBean> getGuarantees() {
        return guarantees;
    }

    public void setGuarantees(ArrayList<SecondHandGuaranteeBean> guarantees) {
        this.guarantees = guarantees;
    }


    public SecondHandDetailBean getHand() {
        return hand;
    }

    public void setHand(SecondHandDetailBean hand) {
        this.hand = hand;
    }
}
