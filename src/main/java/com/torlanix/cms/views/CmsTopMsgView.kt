/*
 * Fills a centred text view from TopMessageData, falling back to white text and the theme colour
 * when a colour isn't a hex value.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * The message bar above the home page: the CMS's text in its colours; a tap opens its link
 * through the app's navigation.
 */
class CmsTopMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setup(data: TopMessageData) {
        text = data.text
        setTextColor(data.fontColor.toColor() ?: Color.WHITE)
        setBackgroundColor(data.backgroundColor.toColor() ?: CmsColor.getInstance().mainThemeColor)
        val link = data.linkUrl
        // Setting the listener on every setup replaces any earlier one, so a message with no link
        // drops a previous message's action.
        setOnClickListener(
            if (link.isNullOrEmpty()) {
                null
            } else {
                // If no classifier is registered or the link doesn't parse, the ?. chain stops and
                // the tap does nothing.
                OnClickListener { NaviClassifierProvider.getClassifier()?.parse(link)?.navigate(context) }
            },
        )
    }

    private fun String?.toColor(): Int? =
        if (CmsColor.getInstance().isHexColor(this)) Color.parseColor(this) else null
}
