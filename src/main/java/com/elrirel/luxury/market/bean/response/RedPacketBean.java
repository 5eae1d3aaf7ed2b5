/*
 * Wraps one red packet whose amount is kept as a string; the outer bean holds a single RedPacket
 * that is null until set.
 */
package com.elrirel.luxury.market.bean.response;

public class RedPacketBean {

    /**
     * Static nested, so a RedPacket can be created without an outer RedPacketBean.
     */
    public static class RedPacket {
        private String rpAmount;

        public String getRpAmount() {
            return rpAmount;
        }

        public void setRpAmount(String rpAmount) {
            this.rpAmount = rpAmount;
        }
    }

    private RedPacket redPacket;

    public RedPacket getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }
}
