// Stand-in for com.amap.api.maps.CameraUpdate of the AMap 3D map SDK (com.amap.api:3dmap), whose
// served jar holds only Android-ARM native code. Made by CameraUpdateFactory, given to
// AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move: the new centre of the map.
 */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
