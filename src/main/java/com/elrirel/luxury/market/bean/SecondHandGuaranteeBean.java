/*
 * Read-only guarantee name and relative icon path for one cell of the guarantee grid; the caller
 * must add the server base to the path before loading the icon.
 */
package com.elrirel.luxury.market.bean;

/**
 * 二手车详情里的一项服务保障（详情接口的 guarantees），在保障宫格里显示图标和名称。
 */
public class SecondHandGuaranteeBean {
    private String guaranteeName;// 保障名称
    private String photoUrl;// 图标，相对路径

    public String getGuaranteeName() {
        return guaranteeName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
