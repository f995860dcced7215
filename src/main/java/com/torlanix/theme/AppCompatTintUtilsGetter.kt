/*
 * Each ITintProvider call goes unchanged, with the same arguments, to the matching
 * AppCompatTintUtil method. The class holds no state, so any instance behaves alike, and the base
 * module only ever sees the ITintProvider interface.
 */
package com.torlanix.theme

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.torlanix.base.provider.tint.ITintProvider

/**
 * Hands the app's [AppCompatTintUtil] to the base module through the tint provider.
 */
class AppCompatTintUtilsGetter : ITintProvider {
    override fun tintToolbar(toolbar: Toolbar) {
        AppCompatTintUtil.tintToolbar(toolbar)
    }

    override fun tintCompoundDrawables(view: TextView, color: Int) {
        AppCompatTintUtil.tintCompoundDrawables(view, color)
    }

    override fun tintSearchCursor(searchView: SearchView) {
        AppCompatTintUtil.tintSearchCursor(searchView)
    }
}
