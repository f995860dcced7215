/*
 * Renders an HTML text block into one TextView, sends link taps on with their URL and the item,
 * and sets the horizontal alignment from the data. Spacing is applied before the content on each
 * bind. Unlike the other blog holder, padding is always set, with defaults used when there is no
 * space info.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.NyLinkMovementMethod
import com.torlanix.base.utils.htmlSpanner.HtmlSpanner
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemBlogB
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsBlogBViewHolder(itemView: View, private val linkClickListener: CmsAdapter.OnCmsTextModuleLinkClickListener) : CmsViewHolder<CmsItemBlogB>(itemView) {

    private val textContent: TextView = itemView.findViewById(R.id.tv_cms_blog_text_content)

    init {
        // Set once at construction; bind never changes the text color.
        textContent.setTextColor(Color.BLACK)
    }

    private fun applySpacing(cmsSpaceInfo: CmsSpaceInfo?, isTurnOn: Boolean) {
        val heightPixels = itemView.resources.displayMetrics.heightPixels
        val widthPixels = itemView.resources.displayMetrics.widthPixels
        val defaultSpacing = UiUtils.dpToPx(8f, itemView.resources.displayMetrics)
        // The default side padding is 8% of the screen width, for example 1080*8/100 = 86px.
        var left = 8 * widthPixels / 100
        var right = 8 * widthPixels / 100
        var top = defaultSpacing
        var bottom = defaultSpacing
        cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            if (it.spacingSetting.equals("custom", ignoreCase = true)) {
                // A missing or zero bottom keeps the dp default; otherwise it is a percentage of
                // screen height, for example 2000*5/100 = 100px.
                bottom = it.paddingBottom?.toInt()?.takeIf { size -> size != 0 }?.run {
                    heightPixels * this / 100
                } ?: bottom

                top = it.paddingTop?.let {
                    // The custom top is used only when the module title is off and the value is
                    // non-zero.
                    if (!isTurnOn && it.toInt() != 0) heightPixels * it.toInt() / 100 else top
                } ?: top

                // A zero side padding falls back to the dp spacing, a missing one keeps the width-based default
                left = it.paddingLeft?.let {
                    if (it.toInt() != 0) {
                        widthPixels * it.toInt() / 100
                    } else {
                        defaultSpacing
                    }
                } ?: left

                right = it.paddingRight?.let {
                    if (it.toInt() != 0) widthPixels * it.toInt() / 100 else defaultSpacing
                } ?: right
            }
        }

        itemView.setPadding(left, top, right, bottom)
    }

    override fun bind(cmsBlogB: CmsItemBlogB) {
        applySpacing(cmsBlogB.spaceInfo, cmsBlogB.titleInfo.isTurnOn)
        // The link handler is set again on every bind so that taps report the current item.
        NyLinkMovementMethod.linkifyHtml(textContent)
            .setOnLinkClickListener { url ->
                onLinkClick(this, cmsBlogB, url)
                true
            }

        val spanner = HtmlSpanner()
        try {
            // If parsing throws, the text is cleared so that content from an earlier bind is not
            // shown.
            textContent.text = spanner.fromHtml(cmsBlogB.data.content)
        } catch (e: Exception) {
            textContent.text = ""
        }

        textContent.setLinkTextColor(CmsColor.getInstance().regularLinkColor)
        // Only the exact lowercase values are matched; anything else, null included, aligns to
        // START.
        when (cmsBlogB.data.align) {
            "center" -> textContent.gravity = Gravity.CENTER_HORIZONTAL
            "left" -> textContent.gravity = Gravity.START
            "right" -> textContent.gravity = Gravity.END
            else -> textContent.gravity = Gravity.START
        }
    }

    private fun onLinkClick(viewHolder: CmsBlogBViewHolder, item: CmsItemBlogB, url: String){
        linkClickListener.onTextLinkClick(url, item)
    }
}
