/*
 * Sorts referee locations by straight-line distance from one reference point, nearest first.
 * compare parses each item's Latitude and Longitude strings, wraps them with createLocation, and
 * hands both to compareDistances, which measures each against the stored point through
 * measureDistance. The reference point is the shared GeoP held in location, set by setLocation
 * from the caller's coordinates or from defaultLocation.
 */
package com.torlanix.settings.referee;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

public  class LocationRefereeComparator implements Comparator<RefereeLocationListInfo> {
	
	public GeoP location;

	/**
	 * Compares items by their distance to the given coordinates.
	 */
	public LocationRefereeComparator(double lat, double lon) 
	{
		this.setLocation(lat, lon);
	}
	
	// Default reference point used when no coordinates are given
	public static final GeoP defaultLocation = new GeoP();
	static 
	{
		defaultLocation.latitude = 25.038141;
		defaultLocation.longitude = 121.550246;
	}
	
	public LocationRefereeComparator() {
		this.setLocation(defaultLocation.latitude, defaultLocation.longitude);
	}

	@Override
	public int compare(RefereeLocationListInfo object1, RefereeLocationListInfo object2) {
		// A Latitude or Longitude string that is not numeric makes Double.parseDouble throw
		// NumberFormatException, which stops the sort. Distances are recomputed on every
		// comparison.
		return compareDistances(createLocation(Double.parseDouble(object1.Latitude), Double.parseDouble(object1.Longitude)), 
				createLocation(Double.parseDouble(object2.Latitude), Double.parseDouble(object2.Longitude)));
	}

	public final int compareDistances(Location loc1, Location loc2) 
	{
		float[] dist1 = measureDistance(loc1);
		float[] dist2 = measureDistance(loc2);
		// Index 0 of the distanceBetween result holds the distance in metres. A nearer item gives
		// a negative result, so the sort is ascending.
		return Float.compare(dist1[0], dist2[0]);
	}

	public final Location createLocation(double lat, double lon) 
	{
		Location loc = new Location("gps");
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		return loc;
	}


	public final float[] measureDistance(Location loc1) 
	{
		float[] dist = new float[3];
		Location.distanceBetween(loc1.getLatitude(), loc1.getLongitude(), this.location.latitude, 
				this.location.longitude, dist);
		return dist;
	}

	public final void setLocation(double lat, double lon) 
	{
		// The GeoP is created on the first call only, and later calls overwrite its coordinates in
		// place.
		if (this.location == null) 
		{
			this.location = new GeoP();
		}
		this.location.latitude = lat;
		this.location.longitude = lon;
	}
	
	/**
	 * Holds a latitude/longitude pair.
	 */
	public static class GeoP 
	{
		public GeoP() {}
		public double latitude;
		public double longitude;
	}
}
