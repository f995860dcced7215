/*
 * Search bar section that only inflates its fixed layout; setup checks the section type but
 * applies no data from it.
 */
package com.torlanix.customui.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.customui.item.CustomUISectionItem
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class CustomUISearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CustomUISectionItem {

    private val contentView =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_search_bar_view, this, true)

    /**
     * Non-search-bar data returns early, and matching data changes nothing either, so the view
     * looks the same in both cases.
     */
    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUISearchBarData) return
    }
}
