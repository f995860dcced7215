package com.torlanix.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The icon of a sidebar row, tinted with the theme colour while selected and the plain colour otherwise. */
class SidebarIconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setIconColors(selectedColor: Int, normalColor: Int) {
        imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, normalColor)
        )
    }
}
