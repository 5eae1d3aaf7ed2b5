// Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory of the AMap 3D map SDK
// (com.amap.api:3dmap), whose served jar holds only Android-ARM native code. Only the member the
// app calls.
package com.amap.api.maps.model;

/**
 * Makes marker icons.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
