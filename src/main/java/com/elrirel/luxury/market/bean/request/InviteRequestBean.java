/*
 * Request bodies for the invite list, lookup by invite code, one invitee's own invitees and the
 * paged income/expense record list. Callers set only the fields an endpoint needs.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 邀请与积分/奖学金记录的请求体：邀请列表、按邀请码查询、某个被邀请人的下级、收支记录分页。
 * 状态码以字符串发送，收支记录可同时带 status、statusTwo、statusThree、statusFour 几个状态。
 */
public class InviteRequestBean {
    private String access_token;
    private String userId;// 当前用户id
    private String inviteCode;// 邀请码
    private String inviteUserId;// 被邀请用户id，查他邀请的人
    private String status;// 记录状态，如 1 支出 2 收入
    private String statusTwo;
    private String statusThree;
    private String statusFour;
    /**
     * pageNo is an int, so an instance that never calls setPageNo carries 0 rather than null,
     * unlike every String field here.
     */
    private int pageNo;// 页码，从 1 开始
    /**
     * pageSize is a String while pageNo is an int, so the two paging values are set in different
     * forms.
     */
    private String pageSize;// 每页条数

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusTwo(String statusTwo) {
        this.statusTwo = statusTwo;
    }

    public void setStatusThree(String statusThree) {
        this.statusThree = statusThree;
    }

    public void setStatusFour(String statusFour) {
        this.statusFour = statusFour;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
