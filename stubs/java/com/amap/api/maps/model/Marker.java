// Stand-in for com.amap.api.maps.model.Marker of the AMap 3D map SDK (com.amap.api:3dmap), whose
// served jar holds only Android-ARM native code. Only the members the app calls.
package com.amap.api.maps.model;

/**
 * A marker on the map, made by AMap.addMarker from its MarkerOptions.
 */
public final class Marker {
    private final MarkerOptions options;
    private final Runnable infoWindowShower;

    /** Made by AMap.addMarker; infoWindowShower puts this marker's info window on the map. */
    public Marker(MarkerOptions options, Runnable infoWindowShower) {
        this.options = options;
        this.infoWindowShower = infoWindowShower;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** Shows the info window the map's InfoWindowAdapter builds for this marker. */
    public void showInfoWindow() {
        infoWindowShower.run();
    }
}
