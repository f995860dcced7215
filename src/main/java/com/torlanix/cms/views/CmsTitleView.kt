/*
 * Styles a bold text view from a CmsTitle. Its text, colour, size and alignment come from the
 * title's textStyle, and its background from the space info. Each falls back to a default when it
 * is missing or can't be read.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A CMS module's title: its text in the CMS's colour ("#RRGGBB"), size ("small", "large" or
 * medium) and alignment ("center", "right" or left), on the module's background.
 */
class CmsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        // 10 dp converted to pixels: at density 2 this is 20 px on three sides and 10 px at the
        // bottom.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        setTypeface(typeface, Typeface.BOLD)
    }

    fun setupCmsTitle(cmsTitle: CmsTitle) {
        text = cmsTitle.title.orEmpty()
        val style = cmsTitle.textStyle
        setTextColor(style.fontColor.toColor() ?: Color.BLACK)
        setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            when (style.fontSize?.lowercase()) {
                "small" -> 14f
                "large" -> 20f
                else -> 17f
            },
        )
        gravity = when (style.textAlign?.lowercase()) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }
        setBackgroundColor(cmsTitle.cmsSpaceInfo.backgroundColor.toColor() ?: Color.WHITE)
    }

    /**
     * Color.parseColor throws on text it can't read, so only strings that pass the null and hex
     * checks reach it; any other string gives null, and the caller's default is used.
     */
    private fun String?.toColor(): Int? =
        if (this != null && CmsColor.getInstance().isHexColor(this)) Color.parseColor(this) else null
}
