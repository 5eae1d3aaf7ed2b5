/*
 * Data holder where an unset key reads as 0, so a key of 0 cannot be told apart from a missing
 * one. remark may be null or empty.
 */
package com.elrirel.luxury.market.bean;

/**
 * 车贷申请的一个选项（职位、收入、房产、信用、联系时间等）：key 为提交的值，value 为显示文字
 */
public class CarLoanBean {

    private int key;
    private String value;
    private String remark; // 选项说明，空则不显示

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
