package com.torlanix.iconfont

import android.content.Context
import com.torlanix.module.base.R

/**
 * The glyphs of the app's icon font (assets/fonts/icon_font.ttf) by icon name, for the Design
 * Cloud pages (QuasaTraMainPage): each glyph is the app's "ico_" string of that name, e.g.
 * ico_menu under "menu".
 */
object IconFontConfig {

    private const val PREFIX = "ico_"

    @JvmStatic
    fun getIconNames(context: Context): Map<String, String> =
        R.string::class.java.fields
            .filter { it.name.startsWith(PREFIX) }
            .associate { it.name.removePrefix(PREFIX) to context.getString(it.getInt(null)) }
}
