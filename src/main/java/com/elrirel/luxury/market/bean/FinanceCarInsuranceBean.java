/*
 * Two constructors fill two separate field groups that never overlap. The no-argument one leaves
 * every String null and drawableId 0, for setters to fill with server data. The four-argument one
 * fills only drawableId, title, insureRatio and content. An object built one way therefore returns
 * null, or 0 for drawableId, from the other group's getters.
 */
package com.elrirel.luxury.market.bean;

/**
 * 车险。服务端的险种（insureId、name、poster 海报路径），
 * 以及本地写死的险种说明（图标、名称、投保比例、说明）
 */
public class FinanceCarInsuranceBean {

    /**
     * Kept as a String, so ids are compared as text and never converted here.
     */
    private String insureId;
    private String name;
    private String poster;
    private int drawableId;
    private String title;
    private String insureRatio; // 投保比例，如 "90%的车主投保"
    private String content;

    /**
     * Leaves insureId, name and poster null until their setters run.
     */
    public FinanceCarInsuranceBean() {
    }

    /**
     * 本地险种说明
     */
    public FinanceCarInsuranceBean(int drawableId, String title, String insureRatio, String content) {
        // insureId, name and poster are not touched on this path and stay null.
        this.drawableId = drawableId;
        this.title = title;
        this.insureRatio = insureRatio;
        this.content = content;
    }

    public String getInsureId() {
        return insureId;
    }

    public void setInsureId(String insureId) {
        this.insureId = insureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInsureRatio() {
        return insureRatio;
    }

    public void setInsureRatio(String insureRatio) {
        this.insureRatio = insureRatio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
