/*
 * A ConstraintLayout bar whose setters change its background color and, through a view binding,
 * its logo image and logo height.
 */
package com.torlanix.views

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.databinding.ActionbarRetailStoreSelectorBinding

@SuppressLint("ViewConstructor")
class RetailStoreCustomActionBar protected constructor() : ConstraintLayout(null) {
    /**
     * Set custom background color.
     */
    fun setCustomBackgroundColor(@ColorInt color: Int) {
        // Replaces any existing background drawable with a solid color.
        background = ColorDrawable(color)
    }

    /**
     * Set custom action bar logo.
     */
    fun setCustomLogo(@DrawableRes image: Int) {
        binding.logoImageView.setImageResource(image)
    }

    /**
     * Set custom action bar logo height.
     */
    fun setLogoHeight(heightDp: Int) {
        // Converts the dp value to pixels with the screen's display metrics and writes it into the
        // logo's existing layout params.
        binding.logoImageView.layoutParams.height = UiUtils.dpToPx(
            heightDp,
            context.resources.displayMetrics
        )
    }

    /**
     * Holds the logo view used by setCustomLogo and setLogoHeight.
     */
    private lateinit var binding: ActionbarRetailStoreSelectorBinding
}
