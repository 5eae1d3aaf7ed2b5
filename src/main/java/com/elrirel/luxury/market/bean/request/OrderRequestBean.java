/*
 * One request body shared by the order endpoints and the service-terms lookup, each endpoint
 * filling only its own fields.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 订单相关请求体：订单列表、取消/删除订单、确认收货、取消购车、售后、评价详情，以及服务条款。
 * 各接口只用到其中几项，未设置的为 null，不会发送。
 */
public class OrderRequestBean {
    private String access_token;
    private String orderNo;// 订单号
    private String detailId;// 商品详情id
    private String type;// 订单类型
    /**
     * Unlike InviteRequestBean, the page number here is a String, so an unset value stays null
     * instead of 0.
     */
    private String pageNo;// 页码
    /**
     * Encrypted content is carried as one opaque string; this class does no encryption itself.
     */
    private String body;// 加密后的请求内容
    /**
     * Together with reasonId and directions, this forms a cancel-purchase request.
     */
    private String cancelCarId;// 之前的取消购车申请id
    private String reasonId;// 取消原因id
    private String directions;// 取消说明
    private String aftermarketId;// 售后单id
    private String orderIndex;// 条款序号

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCancelCarId(String cancelCarId) {
        this.cancelCarId = cancelCarId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setAftermarketId(String aftermarketId) {
        this.aftermarketId = aftermarketId;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }
}
