/*
 * A greenDAO entity for one saved search keyword. The annotations make keywordId an auto-increment
 * primary key, and the full constructor builds a row from all three columns.
 */
package com.elrirel.luxury.market.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地搜索历史，一条一个关键字，存在 greenDAO 表里（db.PopularSearchBeanDao 读写）。
 * keywordId 自增，越大越新。
 */
@Entity
public class PopularSearchBean {
    /**
     * Boxed Long rather than long, so a new row can carry null and let the database assign the
     * next id.
     */
    @Id(autoincrement = true)
    private Long keywordId;
    private String keyword;// 搜索的关键字
    private String type;// 搜索类型（搜索页的 searchType）

    /**
     * Pass null as keywordId when creating a new keyword so the database assigns the id on insert.
     */
    public PopularSearchBean(Long keywordId, String keyword, String type) {
        this.keywordId = keywordId;
        this.keyword = keyword;
        this.type = type;
    }

    public PopularSearchBean() {
    }

    public Long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(Long keywordId) {
        this.keywordId = keywordId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
