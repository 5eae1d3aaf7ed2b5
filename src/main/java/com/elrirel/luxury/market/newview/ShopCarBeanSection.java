/*
 * Wraps a ShoppingCartBean as a row of a sectioned list: header rows carry a header string and an
 * int imgUrl, and item rows carry the bean and a type id.
 */
package com.elrirel.luxury.market.newview;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.elrirel.luxury.market.bean.ShoppingCartBean;

public class ShopCarBeanSection extends SectionEntity<ShoppingCartBean> {
    private int imgUrl;
    private int typeId;

    /**
     * Header constructor; typeId keeps its default of 0 unless setTypeId changes it.
     */
    public ShopCarBeanSection(boolean isHeader, String header,int imgUrl) {
        super(isHeader, header);
        this.imgUrl = imgUrl;
    }


    /**
     * Item constructor; imgUrl keeps its default of 0 unless setImgUrl changes it.
     */
    public ShopCarBeanSection(ShoppingCartBean hotInshop, int id) {
        super(hotInshop);
        this.typeId = id;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }
}
