package com.torlanix.base.utils

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play services can be used on this device, as a ConnectionResult code
 * (Utils.isGooglePlayAvailable reads it).
 */
object NyGooglePlayServiceUtils {

    @JvmStatic
    fun checkAvailability(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}
