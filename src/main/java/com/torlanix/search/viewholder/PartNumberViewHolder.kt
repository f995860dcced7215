/*
 * Renders one part-number search row and reports taps on it to the adapter. The label wording is
 * set once at construction from the part number field name in AppSettingPrefs. Each bindData
 * replaces the shown part number and the wrapper and position that a later click hands to the
 * listener.
 */
package com.torlanix.search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.search.SearchPageAdapter
import com.torlanix.search.wrapper.PartNumberWrapper

class PartNumberViewHolder(v: View, listener: SearchPageAdapter.SearchPageViewHolderClickListener?) :
    SearchPageViewHolder<PartNumberWrapper>(v),
    View.OnClickListener {

    private val partNumberText: TextView = v.findViewById(R.id.search_part_number)
    private val wordingText: TextView = v.findViewById(R.id.search_part_number_wording)

    private var node: PartNumberWrapper? = null
    private var position: Int = 0

    private var clickListener: SearchPageAdapter.SearchPageViewHolderClickListener? = null

    init {
        wordingText.text = v.resources.getString(
            R.string.search_by_part_number,
            AppSettingPrefs(v.context).partNumberFieldDefinition
        )
        clickListener = listener
        v.setOnClickListener(this)
    }

    fun bindData(data: PartNumberWrapper, position: Int) {
        node = data
        this.position = position
        partNumberText.text = data.partNumber
    }

    override fun onClick(v: View) {
        // Needs bindData to have run first, otherwise node is null here and this throws.
        clickListener?.onItemClick(node!!, position)
    }
}
