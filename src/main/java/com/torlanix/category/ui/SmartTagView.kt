package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.utils.ActivityNavUtils

/**
 * A row of smart tags (the shop's tag categories a page belongs to): each tag shows its text and a
 * tap opens the tag category of its keys (`textList`), tracked under the category and sale page
 * that [setTrackingData] gives. No tags hide the row.
 */
class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var trackingCategory: String? = null
    private var trackingSalePageId: String? = null

    init {
        orientation = HORIZONTAL
    }

    /** [isWrapped]: the callers' second argument (false on the product page); the row is drawn the same either way. */
    fun setSmartTags(tags: List<Android_smartTagDataQuery.Tag>, isWrapped: Boolean) {
        removeAllViews()
        tags.forEach { tag -> addView(tagView(tag)) }
        visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setTrackingData(sCategory: String, sSalePageId: String) {
        trackingCategory = sCategory
        trackingSalePageId = sSalePageId
    }

    private fun tagView(tag: Android_smartTagDataQuery.Tag) = TextView(context).apply {
        text = tag.text
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            AnalyticsManager.getInstance().trackEvent(trackingCategory, tag.text, trackingSalePageId)
            ActivityNavUtils.tagCategoryNavigator(tag.textList.filterNotNull().toTypedArray()).navigate(context)
        }
    }
}
