/*
 * Holds one consultation message and its reply as four independent strings. The reply pair is not
 * tied to the message pair, so getReply and getReplyDate can each be null or empty on their own.
 * Display code must check them separately.
 */
package com.elrirel.luxury.market.bean;

/**
 * 我的咨询留言：留言内容和时间，以及客服的回复和回复时间（未回复时为空）
 */
public class HoldsServiceBean {

    private String messageContent;
    private String createdDate;
    private String reply;
    private String replyDate;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }
}
