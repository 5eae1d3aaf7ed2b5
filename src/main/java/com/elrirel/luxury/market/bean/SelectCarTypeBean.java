/*
 * Bundles the option lists for car selection: four FiltrateBean lists for style, level, amount and
 * color, plus a brand list and a series list. Every list is stored and returned as the same
 * reference, with no copying.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

public class SelectCarTypeBean {
    /**
     * The four lists share FiltrateBean, so they differ only by field name; each is null until
     * set.
     */
    private List<FiltrateBean> commidutyStyles;
    private List<FiltrateBean> commidutyLevels;
    private List<FiltrateBean> commidutyAmounts;
    private List<FiltrateBean> commidutyColors;

    /**
     * These two names are spelled commodity while the four filter lists use commiduty, so a search
     * for one spelling misses the other accessors.
     */
    private List<CommodityBrandBean> commodityBrand;

    private List<SelectedBrandCarsBean> commoditySeries;

    public List<CommodityBrandBean> getCommodityBrand() {
        return commodityBrand;
    }

    public void setCommodityBrand(List<CommodityBrandBean> commodityBrand) {
        this.commodityBrand = commodityBrand;
    }

    public List<SelectedBrandCarsBean> getCommoditySeries() {
        return commoditySeries;
    }

    public void setCommoditySeries(List<SelectedBrandCarsBean> commoditySeries) {
        this.commoditySeries = commoditySeries;
    }

    public List<FiltrateBean> getCommidutyLevels() {
        return commidutyLevels;
    }

    public void setCommidutyLevels(List<FiltrateBean> commidutyLevels) {
        this.commidutyLevels = commidutyLevels;
    }

    public List<FiltrateBean> getCommidutyStyles() {
        return commidutyStyles;
    }

    public void setCommidutyStyles(List<FiltrateBean> commidutyStyles) {
        this.commidutyStyles = commidutyStyles;
    }

    public List<FiltrateBean> getCommidutyColors() {
        return commidutyColors;
    }

    public void setCommidutyColors(List<FiltrateBean> commidutyColors) {
        this.commidutyColors = commidutyColors;
    }

    public List<FiltrateBean> getCommidutyAmounts() {
        return commidutyAmounts;
    }

    public void setCommidutyAmounts(List<FiltrateBean> commidutyAmounts) {
        this.commidutyAmounts = commidutyAmounts;
    }
}
