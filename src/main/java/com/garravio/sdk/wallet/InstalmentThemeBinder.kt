/*
 * Applies a theme's colors and wallet name to the instalment screen's three buttons and
 * description when invoked; a null theme leaves every view untouched.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

internal class InstalmentThemeBinder(
    private val positiveButton: TextView,
    private val confirmButton: TextView,
    private val negativeButton: TextView,
    private val descriptionView: TextView,
    private val fragment: Fragment
) : (ThemeData?) -> Unit {
    override fun invoke(theme: ThemeData?) {
        theme?.let {
            // parseColor throws on a malformed color string; the primary color is parsed before
            // anything is tinted, but minorColor is parsed only after both backgrounds are tinted.
            val primaryColor = Color.parseColor(it.color.primaryColor)
            DrawableCompat.setTint(positiveButton.background, primaryColor)
            DrawableCompat.setTint(confirmButton.background, primaryColor)
            positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
            confirmButton.setTextColor(Color.parseColor(it.color.minorColor))
            negativeButton.setTextColor(primaryColor)
            DrawableCompat.setTint(negativeButton.background, primaryColor)
            // The format string takes the wallet name as its argument and replaces the description
            // text.
            descriptionView.text = String.format(fragment.getString(R.string.open_instalment_description), it.walletName)
        }
    }
}
