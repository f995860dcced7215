/*
 * Binds the footer row under a staff board. It applies spacing and sets the footer text, using a
 * default string when the text is blank. A click handler on the text view passes the module's
 * brand data to the listener.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemStaffBoardFooter
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsStaffBoardFooterViewHolder(itemView: View, onCmsStaffBoardFooterClickListener: CmsAdapter.OnCmsStaffBoardFooterClickListener) :
    CmsViewHolder<CmsItemStaffBoardFooter>(itemView) {
    private val footerView: TextView = itemView.findViewById<View>(R.id.cms_staff_board_footer) as TextView

    private val listener = onCmsStaffBoardFooterClickListener

    private fun setFooterText(text: String) {
        var footerText = text
        // isBlank, so whitespace-only text also gets the default string.
        if (footerText.isBlank()) {
            footerText = itemView.context.getString(R.string.staffboard_module_footer_default)
        }

        footerView.text = footerText
    }

    /**
     * A null spaceInfo leaves the view untouched. The sides default to 0 and top and bottom to
     * 15dp. The custom setting can change bottom, left and right as screen percentages, e.g.
     * bottom 2 on a 2400 px screen gives 48 px, but top always stays 15dp.
     */
    private fun applySpacing(spaceInfo: CmsSpaceInfo?) {
        if (spaceInfo == null) return

        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        var paddingLeft = 0
        var paddingRight = 0
        val paddingTop = UiUtils.dpToPx(15F, itemView.resources.displayMetrics)
        var paddingBottom = UiUtils.dpToPx(15F, itemView.resources.displayMetrics)
        if (spaceInfo.spacingSetting.equals("custom", true)) {
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            spaceInfo.paddingBottom?.let { paddingBottom = it.toInt() * screenHeight / 100 }
            spaceInfo.paddingLeft?.let { paddingLeft = it.toInt() * screenWidth / 100 }
            spaceInfo.paddingRight?.let { paddingRight = it.toInt() * screenWidth / 100 }
        }
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun bind(data: CmsItemStaffBoardFooter) {
        applySpacing(data.data.cmsSpaceInfo)
        setFooterText(data.data.footerText)

        // Only the text view is clickable, not the whole row; the handler is replaced on each
        // bind.
        footerView.setOnClickListener { listener.onStaffBoardFooterClick(data.data.brandData) }
    }
}
