package com.torlanix.category.tagcategory.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.category.tagcategory.data.RecommendBFooter

class RecommendBFooterViewHolder(itemView: View) : TagCategoryViewHolder<RecommendBFooter>(itemView) {

    private val copyRightView: TextView = itemView.findViewById(R.id.copy_right)

    fun bind(item: RecommendBFooter) {
        // Empty text is skipped, so the view keeps whatever it already shows.
        if (item.text.isNotEmpty()) {
            copyRightView.text = item.text
        }
    }
}
