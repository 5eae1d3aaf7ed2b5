/*
 * Serializable holder of ten URL strings, one per document category. Each is set and read
 * independently, with no check on format or presence.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets it go where java.io.Serializable is required; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing a
 * field changes it and breaks reading data written before.
 */
public class ProjectDatasBean implements Serializable {
    /**
     * Each URL is a String that stays null until set; nothing here distinguishes an empty string
     * from a missing one.
     */
    private String wordUrl;
    private String creditUrl;
    private String incomeUrl;
    private String electronicUrl;
    private String estateUrl;
    private String carUrl;
    private String schoolUrl;
    private String skillUrl;
    private String liveUrl;
    private String marryUrl;

    public String getWordUrl() {
        return wordUrl;
    }

    public void setWordUrl(String wordUrl) {
        this.wordUrl = wordUrl;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public void setIncomeUrl(String incomeUrl) {
        this.incomeUrl = incomeUrl;
    }

    public String getElectronicUrl() {
        return electronicUrl;
    }

    public void setElectronicUrl(String electronicUrl) {
        this.electronicUrl = electronicUrl;
    }

    public String getEstateUrl() {
        return estateUrl;
    }

    public void setEstateUrl(String estateUrl) {
        this.estateUrl = estateUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public String getSkillUrl() {
        return skillUrl;
    }

    public void setSkillUrl(String skillUrl) {
        this.skillUrl = skillUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getMarryUrl() {
        return marryUrl;
    }

    public void setMarryUrl(String marryUrl) {
        this.marryUrl = marryUrl;
    }

}
