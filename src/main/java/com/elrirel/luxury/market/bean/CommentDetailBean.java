/*
 * Data holder for an already posted review with a float star rating, a date string and the text.
 * Unlike CarEvaluateBean it carries no reviewer, images or follow-ups.
 */
package com.elrirel.luxury.market.bean;

/**
 * 已发表的评价（追评时显示在上方）：星级、日期和内容
 */
public class CommentDetailBean {

    private float star;
    private String commentDate;
    private String comment;

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
