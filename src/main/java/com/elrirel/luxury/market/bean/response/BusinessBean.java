/*
 * Holds a merchant or one of its pickup locations. Server fields have only getters, while
 * location, distance and list position have setters so the client can fill them after it gets a
 * location fix. The class is Serializable so instances can travel in an Intent or a cached
 * home-page object. addressList nests more BusinessBean objects, which lets one type describe both
 * a merchant and its pickup points.
 */
package com.elrirel.luxury.market.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商家（16S 店、首页商家摊位、提车门店）。放进 Intent 和首页缓存，所以可序列化。
 * distance、latitude、longitude 由客户端定位后算出填入；position 是客户端列表里的行号。
 */
public class BusinessBean implements Serializable {
    /**
     * businessId, businessBoothId and addressId are ints, so any of them absent from the data
     * stays 0.
     */
    private int businessId;// 商家id
    private int businessBoothId;// 首页摊位id
    private int addressId;// 提车地点id
    private String businessName;
    private String businessPhone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;// 详细地址
    private String listImg;// 列表图，相对路径
    private String bannerImage;// 详情页顶部图，相对路径
    private String contentUrl;// 商家简介页，相对路径
    /**
     * The nested list has to be serializable for the whole bean to serialize; ArrayList and
     * BusinessBean both are.
     */
    private ArrayList<BusinessBean> addressList;// 该商家的提车地点
    /**
     * Like longitude, this has a setter so the client can store coordinates used to work out
     * distance.
     */
    private double latitude;
    private double longitude;
    /**
     * A float in metres, so 1234.5 means about 1.2 km. A bean that was never given a distance
     * keeps 0, which counts as unknown.
     */
    private float distance;// 与用户的直线距离，米；0 为未知
    /**
     * Holds the row index in the client's list, so the bean can be found again after sorting, for
     * example by distance.
     */
    private int position;

    public int getBusinessId() {
        return businessId;
    }

    public int getBusinessBoothId() {
        return businessBoothId;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getListImg() {
        return listImg;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public ArrayList<BusinessBean> getAddressList() {
        return addressList;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
