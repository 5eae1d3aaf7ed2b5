/*
 * Read-only item total; e.g. 45 items at 10 per page gives 5 pages, found by rounding 45/10 up.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 分页数据的公共部分：总条数，调用方用它和每页条数算出还有没有下一页。
 */
public class BasePageBean {
    private int totalCount;// 总条数

    public int getTotalCount() {
        return totalCount;
    }
}
