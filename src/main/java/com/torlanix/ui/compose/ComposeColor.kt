/*
 * Defines fixed Compose colors (greys, dark, light, translucent black scrim) and three theme
 * colors taken from the CmsColor singleton.
 */
package com.torlanix.ui.compose

import androidx.compose.ui.graphics.Color
import com.torlanix.base.utils.ui.CmsColor

val colorGrey = Color(0xFF999999)
val colorGreyAlt = Color(0xFF999999)
val colorDark = Color(0xFF333333)
val colorScrim = Color(0x66000000)
val colorLight = Color(0xFFF0F0F0)
/**
 * These values are read once, at first access of this file's properties, so later CmsColor theme
 * changes are not reflected here.
 */
val colorCmsPrimary = CmsColor.getInstance().mainThemeColor.let {
    Color(it)
}
val colorCmsSecondary = CmsColor.getInstance().mainThemeColorDarken.let {
    Color(it)
}
val colorCmsTertiary = CmsColor.getInstance().subThemeColor.let {
    Color(it)
}
