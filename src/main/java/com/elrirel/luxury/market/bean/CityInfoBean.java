/*
 * Bundles five independent lists of provinces, cities, VehicleOfficeBean entries, moves and
 * districts (as AreaBean), each with a plain getter and setter.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class CityInfoBean {

    /**
     * Nothing here links entries across lists, so matching a city to its province is left to
     * callers. Every list is null until set and is returned without a copy.
     */
    private ArrayList<ProvinceBean> provinces;
    private ArrayList<CityBean> citys;
    private ArrayList<VehicleOfficeBean> vehicles;
    private ArrayList<MoveBean> moves;
    private ArrayList<AreaBean> districts;

    public ArrayList<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<ProvinceBean> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<CityBean> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CityBean> citys) {
        this.citys = citys;
    }

    public ArrayList<VehicleOfficeBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<VehicleOfficeBean> vehicles) {
        this.vehicles = vehicles;
    }

    public ArrayList<MoveBean> getMoves() {
        return moves;
    }

    public void setMoves(ArrayList<MoveBean> moves) {
        this.moves = moves;
    }

    public ArrayList<AreaBean> getDistricts() {
        return districts;
    }

    public void setDistricts(ArrayList<AreaBean> districts) {
        this.districts = districts;
    }
}
