/*
 * Pairs an int detailId with a list of CarParameterBean entries; the list is null until set and is
 * returned without copying.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class CarParameterJsonBean {

    private int detailId;
    private ArrayList<CarParameterBean> params;

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public ArrayList<CarParameterBean> getParams() {
        return params;
    }

    public void setParams(ArrayList<CarParameterBean> params) {
        this.params = params;
    }
}
