/*
 * Renders one part-number history row on the search page and forwards taps on it. The init block
 * sets the label wording once from the part number field name in AppSettingPrefs and makes the row
 * its own click handler. bindData then stores the wrapper and position that onClick passes to the
 * adapter's listener.
 */
package com.torlanix.search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.search.SearchPageAdapter
import com.torlanix.search.wrapper.PartNumberHistoryWrapper

class PartNumberHistoryViewHolder(v: View, listener: SearchPageAdapter.SearchPageViewHolderClickListener?) :
    SearchPageViewHolder<PartNumberHistoryWrapper>(v),
    View.OnClickListener {

    private val partNumberText: TextView = v.findViewById(R.id.search_part_number)
    private val wordingText: TextView = v.findViewById(R.id.search_part_number_wording)

    private var node: PartNumberHistoryWrapper? = null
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

    fun bindData(data: PartNumberHistoryWrapper, position: Int) {
        node = data
        this.position = position
        partNumberText.text = data.partNumber
    }

    override fun onClick(v: View) {
        // A tap before the first bindData throws, because node is still null; with no listener the
        // tap is dropped.
        clickListener?.onItemClick(node!!, position)
    }
}
