/*
 * Carries only the phone number for SMS sending and the registration check.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 发送短信验证码、查询手机号是否已注册的请求体。
 */
public class SendCodeBean {
    private String phoneNo;

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
