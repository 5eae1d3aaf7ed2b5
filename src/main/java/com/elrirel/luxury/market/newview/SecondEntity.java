/*
 * Holds a title, content and extra text for a list row, and getItemType reports view type 1 for
 * every instance, whatever the type field holds.
 */
package com.elrirel.luxury.market.newview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondEntity implements MultiItemEntity {
    private String content;
    private String extra;
    private String title;
    private int type;

    public String getContent() {
        return this.content;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Only content and extra have getters; title is stored but never read in this class.
     */
    public SecondEntity(String title, String content, String extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.type = this.type;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
