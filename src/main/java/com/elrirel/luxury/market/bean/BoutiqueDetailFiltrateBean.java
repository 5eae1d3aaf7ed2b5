/*
 * Models a filter tree. Each node has an id, a title, content text and a title id, plus two child
 * lists of the same type, so nodes can nest to any depth.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class BoutiqueDetailFiltrateBean {

    private int filterId;
    private String title;
    private String content;
    /**
     * Both child lists are null until set. The getters return the stored list itself, so a caller
     * that edits it changes this node.
     */
    private ArrayList<BoutiqueDetailFiltrateBean> twos;
    private ArrayList<BoutiqueDetailFiltrateBean> threes;
    private int titleId;

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public ArrayList<BoutiqueDetailFiltrateBean> getTwos() {
        return twos;
    }

    public void setTwos(ArrayList<BoutiqueDetailFiltrateBean> twos) {
        this.twos = twos;
    }

    public ArrayList<BoutiqueDetailFiltrateBean> getThrees() {
        return threes;
    }

    public void setThrees(ArrayList<BoutiqueDetailFiltrateBean> threes) {
        this.threes = threes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
