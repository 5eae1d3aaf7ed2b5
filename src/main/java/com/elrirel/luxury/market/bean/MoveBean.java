/*
 * Mutable record of one vehicle's emission data: a numeric id, an emission norm, detail text and a
 * vehicle name, all stored exactly as given.
 */
package com.elrirel.luxury.market.bean;

public class MoveBean {
    /**
     * A primitive int, so an unset id reads as 0 rather than null; the three string fields read as
     * null until set.
     */
    private int moveId;
    private String emissionNorm;
    private String emissionDetail;
    private String vehicleName;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public int getMoveId() {
        return moveId;
    }

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }

    public String getEmissionNorm() {
        return emissionNorm;
    }

    public void setEmissionNorm(String emissionNorm) {
        this.emissionNorm = emissionNorm;
    }

    public String getEmissionDetail() {
        return emissionDetail;
    }

    public void setEmissionDetail(String emissionDetail) {
        this.emissionDetail = emissionDetail;
    }

}
