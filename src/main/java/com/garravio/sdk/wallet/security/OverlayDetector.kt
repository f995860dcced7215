/*
 * Guards an activity against overlay windows drawn over it. On Android 12 (API 31, S) and later it
 * asks the window to hide non-system overlays, and it reapplies the stored choice each time the
 * activity resumes. On older versions it can only inspect touch flags and show a warning toast.
 * setHideOverlays records the choice, and onMotionEvent acts only if the caller passes touch
 * events in.
 */
package com.garravio.sdk.wallet.security

import android.os.Build
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garravio.sdk.wallet.R

internal class OverlayDetector(private val activity: ComponentActivity, ) {
    private val hideOverlaySupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    private var hideOverlays = false
    private var overlayWarned = false

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (hideOverlaySupported) {
                activity.window?.setHideOverlayWindows(hideOverlays)
            }
        }
    }

    init {
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    fun onMotionEvent(event: MotionEvent?) {
        val eventFlags = event?.flags
        // Only the pre-S path reads the obscured flags, and overlayWarned is never reset, so the
        // toast appears at most once per detector.
        if (!hideOverlaySupported && hideOverlays && !overlayWarned && eventFlags != null) {
            val obscuredEvent =
                (eventFlags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0
            val objectEvent = (eventFlags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
            if (obscuredEvent || objectEvent) {
                overlayWarned = true
                // An overlay was detected, so we display a warning toast once.
                Toast.makeText(activity, activity.getString(R.string.alert_security_overlay_view), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setHideOverlays(hide: Boolean) {
        hideOverlays = hide
        if (hideOverlaySupported) {
            activity.window?.setHideOverlayWindows(hide)
        }
    }
}
