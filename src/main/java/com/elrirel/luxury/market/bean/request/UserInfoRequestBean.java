/*
 * Carries only the login token, for endpoints that need nothing else.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 只带登录令牌的请求体：用户信息、钱包、银行卡列表、首页数据等。
 */
public class UserInfoRequestBean {
    private String access_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
