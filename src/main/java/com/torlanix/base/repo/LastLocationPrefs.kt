/*
 * Stores the last known coordinate as two Float values in a dedicated preferences file. The
 * default location is returned until one is written. Writes use apply, so they return before the
 * data reaches disk.
 */
package com.torlanix.base.repo

import android.content.Context
import android.content.SharedPreferences

import com.torlanix.base.helper.NyLocation

class LastLocationPrefs(context: Context) {

    /**
     * The delegates below read prefs during construction, so the file is opened when the object is
     * created.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.lastLocation", 0)
    }

    var latitude: Float by SharedPreferenceDelegate(prefs, "com.torlanix.latestLocation.latitude", 25.038141f, Strategy.ASYNC)

    var longitude: Float by SharedPreferenceDelegate(prefs, "com.torlanix.latestLocations.longitude", 121.55025f, Strategy.ASYNC)

    var lastLocation: NyLocation
        get() = NyLocation(latitude.toDouble(), longitude.toDouble())
        set(value) {
            // Converting to Float keeps about seven significant digits, so a location read back
            // can differ slightly from the one written.
            latitude = value.latitude.toFloat()
            longitude = value.longitude.toFloat()
        }
}
