package com.torlanix.base.provider.tint

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

/**
 * What the application hands to the base module for tinting views in its theme colours.
 */
interface ITintProvider {
    fun tintToolbar(toolbar: Toolbar)

    fun tintCompoundDrawables(view: TextView, color: Int)

    fun tintSearchCursor(searchView: SearchView)
}
