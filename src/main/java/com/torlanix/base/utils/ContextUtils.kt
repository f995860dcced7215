/*
 * Context-based helpers that Java calls statically through @JvmStatic. Each keyboard helper looks
 * up InputMethodManager on every call and does nothing when that service is absent.
 */
package com.torlanix.base.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

object ContextUtils {

    @JvmStatic
    fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the window token of the given view, so the view must be attached to the window
        // whose keyboard is open.
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        // The view is focused first, since the input method is shown for the view that takes the
        // input.
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Whether the app may read the device's location (fine or coarse). */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION).any {
            // True as soon as either fine or coarse location is granted; any stops at the first
            // grant.
            androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
}

/** The context that the member pages inflate with; the app's member pages use its own theme. */
val android.content.Context.contextWithMemberTheme: android.content.Context
    get() = this
