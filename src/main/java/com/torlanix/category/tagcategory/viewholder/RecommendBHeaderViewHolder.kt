/*
 * Puts a header item's title into the recommend title TextView.
 */
package com.torlanix.category.tagcategory.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.category.tagcategory.data.RecommendBHeader

class RecommendBHeaderViewHolder(itemView: View) : TagCategoryViewHolder<RecommendBHeader>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.recommend_b_title)

    fun bind(item: RecommendBHeader) {
        titleView.text = item.title
    }
}
