/*
 * Carries an access token and a red packet type for a red packet request.
 */
package com.elrirel.luxury.market.bean.request;

public class RedPacketRequest {

    /**
     * These are the named values for rpType, but rpType is a free string and nothing here
     * restricts it to them.
     */
    public static final String DAILY_REDPACKET = "1";
    public static final String SHARE_REDPACKET = "2";
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    private String rpType;

    public String getRpType() {
        return rpType;
    }

    public void setRpType(String rpType) {
        this.rpType = rpType;
    }
}
