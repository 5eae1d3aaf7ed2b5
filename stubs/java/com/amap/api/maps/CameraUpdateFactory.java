// Stand-in for com.amap.api.maps.CameraUpdateFactory of the AMap 3D map SDK (com.amap.api:3dmap),
// whose served jar holds only Android-ARM native code. Only the member the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Makes camera moves for AMap.moveCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the map on latLng, keeping the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
