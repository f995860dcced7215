/*
 * Pairs a map Marker with the store location data it stands for, so that map events on the marker
 * can be traced back to that store.
 */
package com.torlanix.o2oshop.dotNet;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

/**
 * Marker相關資料
 *
 */
public class MarkerData {

    public Marker marker;
    public LocationListDataList locationData;

    public MarkerData(Marker marker, LocationListDataList locationData) {
        this.marker = marker;
        this.locationData = locationData;
    }

    /**
     * Builds a new LatLng from the marker's current position on each call.
     */
    public LatLng getLatLng() {
        LatLng returnLatLng = new LatLng(
                this.marker.getPosition().latitude,
                this.marker.getPosition().longitude);
        return returnLatLng;
    }

    public Marker getMarker() {
        return marker;
    }

    public LocationListDataList getLocationData() {
        return locationData;
    }

}
