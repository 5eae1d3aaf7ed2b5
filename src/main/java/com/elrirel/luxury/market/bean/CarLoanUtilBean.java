/*
 * Groups five separate lists of CarLoanBean, one each for golds, incomes, credits, housings and
 * positions, with a getter and setter per list.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class CarLoanUtilBean {

    /**
     * Every list is null until its setter runs. Each getter returns the stored list itself, so
     * callers must handle null, and edits to a returned list change this bean.
     */
    private ArrayList<CarLoanBean> golds;
    private ArrayList<CarLoanBean> incomes;

    private ArrayList<CarLoanBean> credits;
    private ArrayList<CarLoanBean> housings;

    private ArrayList<CarLoanBean> positions;

    public ArrayList<CarLoanBean> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<CarLoanBean> positions) {
        this.positions = positions;
    }

    public ArrayList<CarLoanBean> getHousings() {
        return housings;
    }

    public void setHousings(ArrayList<CarLoanBean> housings) {
        this.housings = housings;
    }

    public ArrayList<CarLoanBean> getCredits() {
        return credits;
    }

    public void setCredits(ArrayList<CarLoanBean> credits) {
        this.credits = credits;
    }

    public ArrayList<CarLoanBean> getIncomes() {
        return incomes;
    }

    public void setIncomes(ArrayList<CarLoanBean> incomes) {
        this.incomes = incomes;
    }

    public ArrayList<CarLoanBean> getGolds() {
        return golds;
    }

    public void setGolds(ArrayList<CarLoanBean> golds) {
        this.golds = golds;
    }
}
