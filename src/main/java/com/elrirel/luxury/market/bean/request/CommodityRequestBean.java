/*
 * Shared write-only request body for product, filter, favourite and member calls; a caller creates
 * an instance, sets the few fields one call needs and sends it. Reusing one instance across
 * different calls carries old fields into the next request, because nothing here clears them.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 商品相关请求体：商品详情、车型筛选列表、款式、收藏、积分与会员信息等共用，各接口只用到其中几项。
 * 未设置的项为 null，Gson 不会发送。
 */
public class CommodityRequestBean {
    private String access_token;
    private String commodityId;// 商品id
    private String detailId;// 商品详情（款式）id
    private String type;// 类型：款式类型、收藏类型等，随接口而定
    private String relatedId;// 关联id
    private String collectIds;// 收藏对象id
    private String isCommon;
    private String module;// 模块
    private String orderSelect;// 排序方式
    private String isDrop;// 是否降价
    private String brandId;// 品牌id
    private String level;// 级别
    /**
     * Both bounds are strings that the caller formats, and either one can be left null on its own.
     */
    private String priceBegin;// 价格区间起
    private String priceEnd;// 价格区间止
    /**
     * Unlike the other fields this is an int, so it is never null and is always serialized, as 0
     * when unset; set 1 for the first page, 2 for the next, and so on.
     */
    private int pageNo;// 页码，从 1 开始

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setCollectIds(String collectIds) {
        this.collectIds = collectIds;
    }

    public void setIsCommon(String isCommon) {
        this.isCommon = isCommon;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOrderSelect(String orderSelect) {
        this.orderSelect = orderSelect;
    }

    public void setIsDrop(String isDrop) {
        this.isDrop = isDrop;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPriceBegin(String priceBegin) {
        this.priceBegin = priceBegin;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
