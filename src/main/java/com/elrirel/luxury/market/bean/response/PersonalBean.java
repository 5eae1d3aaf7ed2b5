/*
 * Holds the logged-in user's profile, returned by login, user-detail and real-name calls and
 * stored whole in SharedPreferences. It has only getters, so the stored copy changes only when a
 * new response replaces it. Several flags are ints, so a flag missing from the data reads as 0.
 */
package com.elrirel.luxury.market.bean.response;

/**
 * 用户个人信息：登录、获取用户详情、实名认证后返回，登录时整份存进 SharedPreferences。
 */
public class PersonalBean {
    private int userId;
    private String phoneNo;
    private String nickName;
    private String realName;// 真实姓名
    private String avatar;// 头像，相对路径
    private String inviteCode;// 自己的邀请码
    /**
     * 1 已在本机验证过，可直接登录；0 需要再做一次短信验证（VerifyLoginActivity）。
     */
    private int isLogin;
    private int isAegis;// 账户保护：1 开启 0 关闭
    /**
     * The numbers for each verification state are not defined here; compare against the values the
     * server uses.
     */
    private int status;// 实名认证状态
    private int mark;// 会员等级标记
    private String gradeName;// 会员等级名称
    /**
     * The discount is a string as sent by the server and has to be parsed before any arithmetic.
     */
    private String discount;// 会员折扣
    private int isIntegra;// 是否积分用户：1 是 0 否
    /**
     * An empty or null value means no payment password has been set yet.
     */
    private String payPassword;// 钱包支付密码（摘要），空为未设置
    private String platformMoneymormore;// 第三方支付平台账户
    private String submitUrlPrefix;// 第三方支付提交地址前缀
    private String privateKey;
    private String publicKey;
    /**
     * Gender is the string "1" or "0", not an int, so compare it as a string.
     */
    private String gender;// 性别：1 男 0 女
    /**
     * Parse this with the pattern yyyy-MM-dd; a blank value means no birthday is set.
     */
    private String birthDate;// 生日 yyyy-MM-dd

    public int getUserId() {
        return userId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getIsAegis() {
        return isAegis;
    }

    public int getStatus() {
        return status;
    }

    public int getMark() {
        return mark;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIsIntegra() {
        return isIntegra;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getPlatformMoneymormore() {
        return platformMoneymormore;
    }

    public String getSubmitUrlPrefix() {
        return submitUrlPrefix;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }
}
