/*
 * Fills a ChipGroup with one chip per FilterTag, styled by whether the tag is selected. setTags
 * diffs the new list against the old one, and DiffUtil then drives chip creation and binding
 * through the base adapter. Clicks go through the tagClickListener field set by
 * setOnTagClickListener.
 */
package com.torlanix.productfilter.recyclerview.chipgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.ChipGroupAdapter

class FilterTagChipsController(chipGroup: ChipGroup) : ChipGroupAdapter(chipGroup) {

    var tagClickListener: ((tag: FilterTag) -> Unit)? = null

    private var tags: List<FilterTag> = emptyList()

    override fun onCreateChip(parent: ViewGroup, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.product_tag_chip, parent, false)
    }

    override fun onBindChip(chip: View, position: Int) {
        if (chip !is TextView) return

        val tag = tags[position]
        chip.applyChipStyle(tag.isSelected)
        chip.text = tag.name
        // The listener is read at click time, so replacing it later still reaches chips that are
        // already bound. The tag passed is the one captured at bind.
        chip.setOnClickListener { tagClickListener?.invoke(tag) }
    }

    fun setTags(tags: List<FilterTag>) {
        val callback = FilterTagDiffCallback(this.tags, tags)
        val diffResult = DiffUtil.calculateDiff(callback)
        // The list is assigned before dispatch so that chips rebound by the update read the new
        // tags.
        this.tags = tags
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnTagClickListener(listener: ((tag: FilterTag) -> Unit)?) {
        this.tagClickListener = listener
    }

    private fun TextView.applyChipStyle(isSelected: Boolean) {
        if (isSelected) {
            background.setTint(CmsColor.getInstance().primaryBtnBgColor)
            setTextColor(CmsColor.getInstance().primaryBtnTextColor)
        } else {
            // Unselected chips drop any tint and use black text, which undoes the selected style
            // on a reused chip.
            background.setTintList(null)
            setTextColor(getContext().getColor(com.torlanix.module.base.R.color.cms_color_black))
        }
    }

}
