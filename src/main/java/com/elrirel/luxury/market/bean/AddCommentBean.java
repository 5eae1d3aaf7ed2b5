/*
 * Data holder for one follow-up comment: its text plus images that reuse
 * CarEvaluateBean.CommentImg, so follow-up images use the same photoUrl form as review images.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

/**
 * 追加评价：内容和追评的晒图
 */
public class AddCommentBean {

    private String comment;
    private List<CarEvaluateBean.CommentImg> commentImgs;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<CarEvaluateBean.CommentImg> getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(List<CarEvaluateBean.CommentImg> commentImgs) {
        this.commentImgs = commentImgs;
    }
}
