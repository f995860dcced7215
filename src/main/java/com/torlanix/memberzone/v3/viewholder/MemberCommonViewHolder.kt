/*
 * Binds one generic member-zone row from CommonItemData: title, subtitle, icon-font glyph, tag
 * chip and a click action. Each optional part is hidden with GONE when its value is empty or null.
 * Because of this, a recycled row never keeps content from the item it showed before. Other data
 * types leave the row as it was.
 */
package com.torlanix.memberzone.v3.viewholder

import android.content.Context
import android.view.View
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.databinding.MemberzoneCommonItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.sectiondata.CommonItemData

class MemberCommonViewHolder(itemView: View): MemberZoneViewHolder(itemView) {

    val commonBinding: MemberzoneCommonItemBinding = MemberzoneCommonItemBinding.bind(itemView)

    override fun bind(data: IMemberZoneData, position: Int) {
        if (data is CommonItemData) {
            bindMainTitle(data.title)
            bindSubTitle(data.subTitle)
            bindIcon(data.iconFont)
            bindAction(data.clickAction)
            bindTag(data.chipIndicator)
        }
    }

    /**
     * The icon is a font glyph string set as text, not an image resource.
     */
    fun bindIcon(iconString: String) {
        commonBinding.commonItemIcon.apply {
            if (iconString.isNotEmpty()) {
                setText(iconString)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun bindAction(action: ((Context) -> Unit)?) {
        commonBinding.categoryArrow.apply {
            if (action != null) {
                // The action runs with the arrow view's context
                itemView.setOnClickListener {
                    action.invoke(context)
                }
                visibility = View.VISIBLE
            } else {
                // Clearing the listener stops a recycled row from still running an earlier item's
                // action.
                itemView.setOnClickListener(null)
                visibility = View.GONE
            }
        }
    }

    fun bindMainTitle(mainTitle: String) {
        // The title is always set, even when empty, so it is never hidden.
        commonBinding.commonItemTitle.text = mainTitle
    }

    fun bindSubTitle(subTitle: String) {
        commonBinding.commonItemSubtitle.apply {
            if (subTitle.isNotEmpty()) {
                text = subTitle
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun bindTag(tag: String) {
        commonBinding.tagView.apply {
            if (tag.isNotEmpty()) {
                // The shared tag style is applied again on every bind, before the text is set.
                CmsColor.getInstance().applyGeneralTagStyle(this)
                this.text = tag
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
