/*
 * Binds a search bar module. It applies the row background and padding and shows the configured
 * hint, or a default string when the hint is empty. A click anywhere on the row sends the module's
 * search type and the shown text to the search listener. Spacing uses the same screen-percentage
 * scheme as the other CMS holders, but with no pixel offsets.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemSearch
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsSearchViewHolder(
    view: View,
    onCmsSearchClickListener: CmsAdapter.OnCmsSearchClickListener
) : CmsViewHolder<CmsItemSearch>(view) {
    val listener = onCmsSearchClickListener

    /**
     * A null spaceInfo returns without touching the view, so a recycled row keeps its last
     * background and padding. Defaults are 10dp left and right and 5dp top and bottom. Custom
     * values are screen percentages in integer math, e.g. left 4 on a 1080 px wide screen gives
     * 4*1080/100 = 43 px.
     */
    private fun applySpacing(spaceInfo: CmsSpaceInfo?, isTitleTurnOn: Boolean) {
        if (spaceInfo == null) return

        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

        var paddingLeft = UiUtils.dpToPx(10F, itemView.resources.displayMetrics)
        var paddingRight = UiUtils.dpToPx(10F, itemView.resources.displayMetrics)
        var paddingTop = UiUtils.dpToPx(5F, itemView.resources.displayMetrics)
        var paddingBottom = UiUtils.dpToPx(5F, itemView.resources.displayMetrics)
        val screenHeight = itemView.resources.displayMetrics.heightPixels
        val screenWidth = itemView.resources.displayMetrics.widthPixels
        if (spaceInfo.spacingSetting.equals("custom", true)) {
            spaceInfo.paddingBottom?.let { paddingBottom = it.toInt() * screenHeight / 100 }
            spaceInfo.paddingTop?.let {
                // The custom top value applies only while the title is off.
                if (!isTitleTurnOn) {
                    paddingTop = it.toInt() * screenHeight / 100
                }
            }
            spaceInfo.paddingLeft?.let { paddingLeft = it.toInt() * screenWidth / 100 }
            spaceInfo.paddingRight?.let { paddingRight = it.toInt() * screenWidth / 100 }
        }

        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun bind(data: CmsItemSearch) {
        applySpacing(data.data.cmsSpaceInfo, data.data.title.isTurnOn)

        val textView = itemView.findViewById<View>(R.id.cms_search_module_text) as TextView
        var text = data.data.searchItem.hint
        // Only an empty hint is replaced; a hint made of spaces is shown as it is.
        if (text.isEmpty()) {
            text = itemView.context.getString(R.string.cms_search_bar_module_default_hint)
        }
        textView.text = text

        // The listener is set again on each bind and captures this bind's text, so a click reports
        // the default hint when that is what is shown.
        itemView.setOnClickListener {
            listener.onSearchClick(
                data.data.searchItem.type,
                text
            )
        }
    }
}
