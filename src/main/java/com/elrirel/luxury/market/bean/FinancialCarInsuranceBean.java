/*
 * One class serves both as the outer insurance record and as every coverage element inside utils,
 * so a single record is a small tree of the same type. Outer objects fill the applicant, car,
 * price and invoice fields. Elements fill the coverage fields, and each side's other fields stay
 * null. Every field is a String or a List of this type, so Serializable holds for the whole tree
 * as long as the list itself is serializable. Nothing links an element back to its parent or
 * checks that a level-two entry has a level-one partner.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的车险办理记录：投保人信息、裸车价、发票，以及所选各险种（utils）。
 * utils 的每项也是这个类，只带险种 oneId 和一级/二级的名称、价格、费率。
 * 整条放进 Intent（"detail"），所以实现 Serializable
 */
public class FinancialCarInsuranceBean implements Serializable {

    private String insureId;
    private String name; // 险种/方案名称
    private String realName;
    private String phoneNo;
    private String carNo; // 车牌号
    private String address;
    private String invoice; // 购车发票图片路径
    /**
     * Text rather than a number, so any premium worked out from it must parse it and handle null
     * first.
     */
    private String price; // 裸车价
    /**
     * Must be a serializable List implementation, such as ArrayList, or serializing the record
     * throws NotSerializableException.
     */
    private List<FinancialCarInsuranceBean> utils; // 所选险种
    private String oneId;
    private String onePrice;
    private String ontScale; // 一级费率
    private String twoName;
    private String twoPrice;
    private String twoScale;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record's coverages.
     */
    public List<FinancialCarInsuranceBean> getUtils() {
        return utils;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setUtils(List<FinancialCarInsuranceBean> utils) {
        this.utils = utils;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getOntScale() {
        return ontScale;
    }

    public void setOntScale(String ontScale) {
        this.ontScale = ontScale;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getTwoPrice() {
        return twoPrice;
    }

    public void setTwoPrice(String twoPrice) {
        this.twoPrice = twoPrice;
    }

    public String getTwoScale() {
        return twoScale;
    }

    public void setTwoScale(String twoScale) {
        this.twoScale = twoScale;
    }
}
