/*
 * A generic response holder that gathers many result kinds in one object: car parameters, cancel
 * data, addresses, bank cards, notices, terms, version info, logistics companies, point-store
 * items, guide titles, home-page lists, personal info and a typed detail. Paging fields come from
 * BasePageBean. Nothing requires any field to be set, and unset ones stay null, so callers check
 * the field they need. The type parameter T is used only by detail.
 */
package com.elrirel.luxury.market.bean.response;

import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.AfterMarketBean;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.CancelReasonBean;
import com.elrirel.luxury.market.bean.CarComputesBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.LogisticsCompanyBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.bean.UpdateBean;
import com.elrirel.luxury.market.bean.request.BasePageBean;

import java.util.List;

/**
 * 所有UI的中间层
 */
public class InterlayerBean<T> extends BasePageBean {

    /**
     * Lists read null, not empty, when the field was never set.
     */
    private List<CarComputesBean> carComputes; //车系参数
    /**
     * A single object rather than a list, unlike reasons below.
     */
    private CancelCarBean cancelCar;
    private List<CancelReasonBean> reasons;// 取消原因
    private List<AddressBean> addressList;
    private List<BankBean> bankInformations;// 银行卡
    /**
     * Shares AboutBean with provisions, so only the field name separates notices from the terms of
     * service.
     */
    private List<AboutBean> notices;
    /**
     * Holds an UpdateBean under the name version, so the getter is getVersion.
     */
    private UpdateBean version;
    private List<AboutBean> provisions;//服务条款

    /**
     * The same list type serves as the logistics company source.
     */
    private  List<LogisticsCompanyBean> returnGoods;//发货物流公司数据源

    public List<LogisticsCompanyBean> getReturnGoods() {
        return returnGoods;
    }

    public void setReturnGoods(List<LogisticsCompanyBean> returnGoods) {
        this.returnGoods = returnGoods;
    }

    /**
     * Declared apart from its accessors further down; the order of fields and methods has no
     * effect in Java.
     */
    private List<IntegralStoreBean> integras; //  积分商城

    public List<ShoppingGuideBean> getShoppingGuideTitlePages() {
        return shoppingGuideTitlePages;
    }

    public void setShoppingGuideTitlePages(List<ShoppingGuideBean> shoppingGuideTitlePages) {
        this.shoppingGuideTitlePages = shoppingGuideTitlePages;
    }

    /**
     * The field comes after its own getter and setter, which is legal because member order does
     * not matter.
     */
    private List<ShoppingGuideBean> shoppingGuideTitlePages; //  购姿态标题

    public List<IntegralStoreBean> getIntegras() {
        return integras;
    }

    public void setIntegras(List<IntegralStoreBean> integras) {
        this.integras = integras;
    }

    /**
     * PersonalBean and the Booth, Car and Carousel bean types below are not imported, so Java
     * resolves them from this package.
     */
    private PersonalBean authentication; // 个人基本信息

    public List<CarComputesBean> getCarComputes() {
        return carComputes;
    }

    public void setCarComputes(List<CarComputesBean> carComputes) {
        this.carComputes = carComputes;
    }

    public CancelCarBean getCancelCar() {
        return cancelCar;
    }

    public void setCancelCar(CancelCarBean cancelCar) {
        this.cancelCar = cancelCar;
    }

    public List<CancelReasonBean> getReasons() {
        return reasons;
    }

    public void setReasons(List<CancelReasonBean> reasons) {
        this.reasons = reasons;
    }

    public List<AddressBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
    }

    public List<BankBean> getBankInformations() {
        return bankInformations;
    }

    public void setBankInformations(List<BankBean> bankInformations) {
        this.bankInformations = bankInformations;
    }

    public List<AboutBean> getNotices() {
        return notices;
    }

    public void setNotices(List<AboutBean> notices) {
        this.notices = notices;
    }

    public UpdateBean getVersion() {
        return version;
    }

    public void setVersion(UpdateBean version) {
        this.version = version;
    }

    public List<AboutBean> getProvisions() {
        return provisions;
    }

    public void setProvisions(List<AboutBean> provisions) {
        this.provisions = provisions;
    }

    /**
     * Each home-page list below is independent, and none is built from another.
     */
    private List<BusinessBean> businessBooths;//首页商家摊位列表

    public List<BusinessBean> getBusinessBooths() {
        return businessBooths;
    }

    public void setBusinessBooths(List<BusinessBean> businessBooths) {
        this.businessBooths = businessBooths;
    }

    private List<NewsBean> newsBooths;//首页行业资讯列表

    public List<NewsBean> getNewsBooths() {
        return newsBooths;
    }

    public void setNewsBooths(List<NewsBean> newsBooths) {
        this.newsBooths = newsBooths;
    }

    /**
     * Home-page car models are kept as SelectCarBean items under the name commodities.
     */
    private List<SelectCarBean> commodities;// 首页车型


    public List<SelectCarBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<SelectCarBean> commodities) {
        this.commodities = commodities;
    }

    private List<CarouselsBean> carousels;//首页轮播图


    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<CarouselsBean> carousels) {
        this.carousels = carousels;
    }

    public PersonalBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(PersonalBean authentication) {
        this.authentication = authentication;
    }

    /**
     * The only use of T; a raw InterlayerBean returns Object here, so callers must cast.
     */
    private T detail;// 详情

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    /**
     * Holds one AfterMarketBean, not a list, with accessors named after the lowercase field.
     */
    private AfterMarketBean aftermarket;

    public AfterMarketBean getAftermarket() {
        return aftermarket;
    }

    public void setAftermarket(AfterMarketBean aftermarket) {
        this.aftermarket = aftermarket;
    }


}
