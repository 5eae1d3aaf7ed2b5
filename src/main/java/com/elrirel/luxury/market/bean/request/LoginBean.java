/*
 * Request body for SMS-code login, registration and checking the current phone number.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 手机验证码登录、注册、校验原手机号的请求体。
 */
public class LoginBean {
    private String access_token;// 校验原手机号时传
    private String phoneNo;
    private String phoneCode;// 短信验证码
    /**
     * Identifies the device the request comes from.
     */
    private String phoneId;// 设备id
    private String nickName;// 注册时的昵称

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
