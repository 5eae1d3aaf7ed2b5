/*
 * Data holder for one car review. It holds the reviewer nickname and avatar, the text and date,
 * the chosen color and style, a float star rating, images and follow-up comments. Its nested lists
 * link it to CommentImg for image paths and to AddCommentBean, whose own images also use
 * CommentImg. One review can therefore carry images at two levels.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

/**
 * 车辆评价：评价人、内容、星级、晒图和追评
 */
public class CarEvaluateBean {

    /**
     * 1 匿名，0 显示昵称
     */
    private int isAnonymous;
    private String nickName;
    private String avatar;
    private String comment;
    /**
     * Dates are plain strings, shown as received with no parsing here.
     */
    private String commentDate;
    private String color;
    private String style;
    /**
     * A float, so fractional ratings are kept; an unset rating reads as 0.
     */
    private float star;
    /**
     * Either list stays null when it is not set, so check it before iterating.
     */
    private List<CommentImg> commentImgs; // 晒图
    private List<AddCommentBean> addComments; // 追评

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public List<CommentImg> getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(List<CommentImg> commentImgs) {
        this.commentImgs = commentImgs;
    }

    public List<AddCommentBean> getAddComments() {
        return addComments;
    }

    public void setAddComments(List<AddCommentBean> addComments) {
        this.addComments = addComments;
    }

    /**
     * 评价图片，photoUrl 为相对路径，显示时前面拼上 BaseValue.baseUrl
     */
    public static class CommentImg {

        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
