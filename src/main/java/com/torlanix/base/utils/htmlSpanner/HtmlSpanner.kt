package com.torlanix.base.utils.htmlSpanner

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML of a CMS text module into styled text (links, bold, lists, paragraphs). */
class HtmlSpanner {
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
