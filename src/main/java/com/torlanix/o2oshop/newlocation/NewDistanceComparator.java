/*
 * Sorts store entries so that those with a domestic flag of 1 come before those with 0, and then
 * by straight-line distance from an origin point. The origin starts at the fixed coordinate from
 * the static block, which the instance initializer copies in. setOrigin moves the origin and
 * resetOrigin puts it back. compare passes the work to compareLocations, which calls
 * measureDistance for both entries; measureDistance parses each entry's latitude and longitude
 * strings and calls Location.distanceBetween.
 */
package com.torlanix.o2oshop.newlocation;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

public class NewDistanceComparator implements Comparator<LocationListDataList> {
    /**
     * The origin that every distance is measured from; setPoint updates this object in place
     * rather than replacing it.
     */
    public GeoP point;
    public static final GeoP defaultPoint = new GeoP();
    static {
        defaultPoint.latitude = 25.038141;
        defaultPoint.longitude = 121.550246;
    }

    {
        // Runs before any constructor body, so point already holds the default coordinate when a
        // new comparator is used.
        this.resetOrigin();
    }

    public final boolean isEmpty(float[] fs) {
        return fs == null || fs.length == 0;
    }

    @Override
    public int compare(LocationListDataList o1, LocationListDataList o2) {
        return compareLocations(o1, o2);
    }

    public final int compareLocations(LocationListDataList o1, LocationListDataList o2) {
        // Only the pair 1 against 0 is ordered here; any other pair of flag values falls through
        // to the distance comparison.
        if (o1.getDomestic() == 1 && o2.getDomestic() == 0) {
            return -1;
        } else if (o1.getDomestic() == 0 && o2.getDomestic() == 1) {
            return 1;
        }

        float[] fs = this.measureDistance(o1);
        float[] fs2 = this.measureDistance(o2);

        if (this.isEmpty(fs) && this.isEmpty(fs2)) {
            return 0;
        } else if (this.isEmpty(fs) && !this.isEmpty(fs2)) {
            return -1;
        } else if (!this.isEmpty(fs) && this.isEmpty(fs2)) {
            return 1;
        }

        // Index 0 holds the distance in metres, so nearer entries sort first.
        return Float.compare(fs[0], fs2[0]);
    }

    public final float[] measureDistance(LocationListDataList data) {
        // Double.parseDouble throws on a null or non-numeric coordinate string, and that exception
        // escapes compare and stops the sort.
        double lat = Double.parseDouble(data.getLatitude());
        double lng = Double.parseDouble(data.getLongitude());
        double dLatitude = this.point.latitude;
        double dLongitude = this.point.longitude;
        // Location.distanceBetween writes the distance to index 0 and the start and end bearings
        // to indices 1 and 2 when the array has room for them.
        float[] fs = new float[3];
        Location.distanceBetween(lat, lng, dLatitude, dLongitude, fs);
        return fs;
    }

    public static class GeoP {
        public double latitude;
        public double longitude;
    }

    public final void setPoint(double latitude, double longitude) {
        if (this.point == null) {
            this.point = new GeoP();
        }

        GeoP point = this.point;
        point.latitude = latitude;
        point.longitude = longitude;
    }

    public final void resetOrigin() {
        setPoint(defaultPoint.latitude, defaultPoint.longitude);
    }

    public void setOrigin(double latitude, double longitude) {
        setPoint(latitude, longitude);
    }
}
