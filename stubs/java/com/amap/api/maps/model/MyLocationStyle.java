// Stand-in for com.amap.api.maps.model.MyLocationStyle of the AMap 3D map SDK (com.amap.api:3dmap),
// whose served jar holds only Android-ARM native code. Only the members the app calls; the
// stand-in map draws no location dot, so the style is only kept.
package com.amap.api.maps.model;

/**
 * How the user's own location is shown and followed on the map.
 */
public class MyLocationStyle {
    private int myLocationType = 4;
    private boolean showMyLocation = true;

    /** 0 shows the location once without moving the map; other types follow it. */
    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
