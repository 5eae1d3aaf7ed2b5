/*
 * One class covers two roles: an invited user, with an id, name and date, or the inviter, named by
 * userName. For any one object, the fields of the other role stay null unless set. The invited
 * user's id is kept as a String, so no numeric conversion happens here.
 */
package com.elrirel.luxury.market.bean;

/**
 * 邀请关系。invites 里的每项是我邀请的用户（id、用户名、邀请时间）；
 * invite 是邀请我的人，只读 userName
 */
public class InviteBean {

    private String inviteUserId; // 被邀请用户 id
    private String inviteUserName; // 被邀请用户名
    private String createdDate; // 邀请时间
    /**
     * Stays null on objects that describe an invited user, so reading it for the inviter needs its
     * own null check.
     */
    private String userName; // 邀请人用户名

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
