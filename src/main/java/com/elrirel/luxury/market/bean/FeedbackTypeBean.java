/*
 * Pairs a numeric feedback type id with its text; typeId reads 0 until setTypeId is called, so an
 * unset id looks like id 0.
 */
package com.elrirel.luxury.market.bean;

/**
 * 意见反馈的类型：typeId 为提交的值，value 为显示文字
 */
public class FeedbackTypeBean {

    private int typeId;
    private String value;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
