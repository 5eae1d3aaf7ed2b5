/*
 * Data holder that pairs an int status code with the submitted AuthenticationBean. An unset status
 * stays 0, which is neither of the two codes documented on the class.
 */
package com.elrirel.luxury.market.bean;

/**
 * 实名认证状态：status 1 已认证，2 未通过审核；authentication 为提交的认证信息
 */
public class AuthenticationStatusBean {

    private int status;
    private AuthenticationBean authentication;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }
}
