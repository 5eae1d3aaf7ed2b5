/*
 * One class serves both levels of a two-level tree. A group node uses titleId, normTitle and
 * norms, which is a list of the same class. A leaf uses normId, paramName and paramValue. Walking
 * the tree means reading norms on each group and the param fields on each child.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

/**
 * 车型参数。commodityNormTitles 里是参数分组（titleId、normTitle 和该组的 norms），
 * 每车的 params 里是单项参数（normId、paramName、paramValue）
 */
public class CarParameterBean {

    private String titleId;
    private String normTitle; // 分组标题
    private List<CarParameterBean> norms; // 该分组下的参数项
    private String normId;
    private String paramName;
    private String paramValue;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getNormTitle() {
        return normTitle;
    }

    public void setNormTitle(String normTitle) {
        this.normTitle = normTitle;
    }

    public List<CarParameterBean> getNorms() {
        return norms;
    }

    public void setNorms(List<CarParameterBean> norms) {
        this.norms = norms;
    }

    public String getNormId() {
        return normId;
    }

    public void setNormId(String normId) {
        this.normId = normId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
