/*
 * Read-only description of the newest release, passed between screens through Java serialization.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 服务器上的最新版本信息，随 Intent 传给版本更新页，所以可序列化。
 */
public class UpdateBean implements Serializable {
    /**
     * Compare this int with the installed versionCode, not the text in no: 21 against 20 means an
     * update exists, while comparing "2.10.0" and "2.9.0" as text would put them in the wrong
     * order.
     */
    private int versionId;// 版本号（versionCode），大于本机时表示有新版本
    private String no;// 版本名，如 "2.1.0"
    private String name;// 版本名称
    private String size;// 安装包大小
    private String createdDate;// 发布时间
    private String html;// 版本功能介绍页，相对路径

    public int getVersionId() {
        return versionId;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHtml() {
        return html;
    }
}
