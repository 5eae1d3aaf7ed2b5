package com.elrirel.luxury.market.bean;

public class FindAccountBean {

    /**
     * idNo : string             身份证号码
     * idPhoto : string          身份证照片
     * newMobileNo : string      用户新手机号码
     * oldMobileNo : string      用户原手机号码
     * phoneCode : string        手机验证码
     * rcvType : int           0  更改手机号码  1 忘记登陆密码 2 忘记交易密码 3 更改安全手机号码 4 更改安全身份证
     * userPassword : string     新密码
     */
    private String idNo;
    private String idPhoto;
    private String newMobileNo;
    private String oldMobileNo;
    private String phoneCode;
    /**
     * A String, although the notes above give int codes 0 to 4. Set it to the digit as text, such
     * as "1".
     */
    private String rcvType;
    private String userPassword;
}
