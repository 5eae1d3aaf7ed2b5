package com.elrirel.luxury.market.newview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of the invite list: one invited user, whose own invites are added as SecondEntity
 * children when the row is first opened. getItemType always returns 0 (the group-header layout).
 */
public class FirstEntity extends AbstractExpandableItem<SecondEntity> implements MultiItemEntity {
    private String id;// 被邀请用户id
    private String name;// 被邀请用户名
    private String date;// 邀请时间，服务器给的日期串

    public FirstEntity(String id, String name, String date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    /**
     * Top level of the tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
