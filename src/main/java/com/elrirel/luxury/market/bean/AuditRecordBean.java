/*
 * Holds a project label and a date, both as plain strings, so any date parsing or formatting is
 * left to callers.
 */
package com.elrirel.luxury.market.bean;

public class AuditRecordBean {

    private String auditProject;
    private String date;

    public String getAuditProject() {
        return auditProject;
    }

    public void setAuditProject(String auditProject) {
        this.auditProject = auditProject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
