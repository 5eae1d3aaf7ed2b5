/*
 * Wraps one row of a multi-type list. It carries a public type code and up to three payload beans,
 * and returns the code through the MultiItemEntity contract so a multi-item adapter can pick a
 * layout per row. Nothing here ties a type code to which payload is set.
 */
package com.elrirel.luxury.market.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;

import java.io.Serializable;

public class HomeDataBean implements MultiItemEntity, Serializable {
    /**
     * Six row-type codes, 1 to 6; they must stay distinct because getItemType is the only thing
     * that tells rows apart.
     */
    public static final int TYPE_MAINLY_CAR_TOP = 1;
    public static final int TYPE_MAINLY_CAR = 2;
    public static final int TYPE_NEWS_TOP = 3;
    public static final int TYPE_NEWS = 4;
    public static final int TYPE_SIXTEEN_S_TOP = 5;
    public static final int TYPE_SIXTEEN_S = 6;

    private SelectCarBean selectCarBean;
    private NewsBean newsBean;
    private BusinessBean businessBean;
    /**
     * Public and without a setter, so callers assign it directly; left unset it reads 0, which
     * matches none of the constants above.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public SelectCarBean getSelectCarBean() {
        return selectCarBean;
    }

    public void setSelectCarBean(SelectCarBean selectCarBean) {
        this.selectCarBean = selectCarBean;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public BusinessBean getBusinessBean() {
        return businessBean;
    }

    public void setBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
    }
}
