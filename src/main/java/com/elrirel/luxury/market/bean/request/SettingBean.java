/*
 * Carries one message-switch setting as a string flag; nothing here checks its value.
 */
package com.elrirel.luxury.market.bean.request;

public class SettingBean {

    private String isNew;// 消息开关,1 打开 0 关闭

    public String getIsNew() {
        return isNew;
    }


    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
