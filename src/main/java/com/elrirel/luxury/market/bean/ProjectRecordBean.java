/*
 * Carries a borrower's profile for an investment project, exposed through getters only, so callers
 * can read the values but not change them. The text fields are ready to display. Gender and the
 * four asset and loan flags are int codes that a page must turn into words. Implementing
 * Serializable lets the object ride in an Intent, and that works because every field is a
 * primitive or a String.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 投资项目的借款人资料（项目详情接口的 record），随 Intent 传给项目详情页，所以可序列化。
 */
public class ProjectRecordBean implements Serializable {
    /**
     * An int that reads 0 when the field is absent, so a missing gender cannot be told apart from
     * a sent 0.
     */
    private int gender;// 性别：0 女 1 男
    private String sex;// 年龄（详情页“年龄”一栏显示此项）
    private String marry;// 婚姻状况
    private String city;// 工作城市
    private String companyIndustry;// 公司行业
    private String companyName;// 公司名字
    private String companyScale;// 公司规模
    private String position;// 职位
    private String positionStatus;// 职位状态
    private String income;// 工作收入
    private String school;// 学历
    private String schoolYear;// 入学年份
    /**
     * Each flag is an int, not a boolean, so any value other than 1, including the default 0 when
     * absent, has to be read as no.
     */
    private int isCar;// 有无购车：1 有
    private int isRoom;// 有无购房：1 有
    private int isCarLoan;// 有无车贷：1 有
    private int isRoomLoan;// 有无房贷：1 有

    public int getGender() {
        return gender;
    }

    public String getSex() {
        return sex;
    }

    public String getMarry() {
        return marry;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionStatus() {
        return positionStatus;
    }

    public String getIncome() {
        return income;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public int getIsCar() {
        return isCar;
    }

    public int getIsRoom() {
        return isRoom;
    }

    public int getIsCarLoan() {
        return isCarLoan;
    }

    public int getIsRoomLoan() {
        return isRoomLoan;
    }
}
