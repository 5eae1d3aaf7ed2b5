/*
 * Carries four lists of FiltrateBean, each behind a plain getter and setter with no logic between
 * them. The setters keep the list object they are given, and the getters return that same object.
 * A caller that edits a returned list therefore changes this bean too.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class FiltrateParameterBean {
    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating.
     */
    private ArrayList<FiltrateBean> commidutyColors;
    private ArrayList<FiltrateBean> commidutyAmounts;
    private ArrayList<FiltrateBean> commidutyStyles;
    private ArrayList<FiltrateBean> commidutyLevels;

    public ArrayList<FiltrateBean> getCommidutyColors() {
        return commidutyColors;
    }

    public void setCommidutyColors(ArrayList<FiltrateBean> commidutyColors) {
        this.commidutyColors = commidutyColors;
    }

    public ArrayList<FiltrateBean> getCommidutyAmounts() {
        return commidutyAmounts;
    }

    public void setCommidutyAmounts(ArrayList<FiltrateBean> commidutyAmounts) {
        this.commidutyAmounts = commidutyAmounts;
    }

    public ArrayList<FiltrateBean> getCommidutyStyles() {
        return commidutyStyles;
    }

    public void setCommidutyStyles(ArrayList<FiltrateBean> commidutyStyles) {
        this.commidutyStyles = commidutyStyles;
    }

    public ArrayList<FiltrateBean> getCommidutyLevels() {
        return commidutyLevels;
    }

    public void setCommidutyLevels(ArrayList<FiltrateBean> commidutyLevels) {
        this.commidutyLevels = commidutyLevels;
    }
}
