// Stand-in for com.amap.api.maps.model.BitmapDescriptor of the AMap 3D map SDK
// (com.amap.api:3dmap), whose served jar holds only Android-ARM native code. Made by
// BitmapDescriptorFactory for MarkerOptions.icon.
package com.amap.api.maps.model;

/**
 * A marker icon: the drawable resource it is drawn from.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
