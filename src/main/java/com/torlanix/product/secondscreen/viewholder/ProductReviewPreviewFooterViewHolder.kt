/*
 * A footer for the review preview. Tapping it logs a content view, labeled with the footer's text,
 * against the sale page's comment list URL, then opens the full review screen for that sale page.
 */
package com.torlanix.product.secondscreen.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.product.secondscreen.model.ProductReviewPreviewFooterModel
import com.torlanix.utils.ActivityNavUtils

class ProductReviewPreviewFooterViewHolder(itemView: View) :
    MultiViewHolder<ProductReviewPreviewFooterModel>(itemView) {

    val context = itemView.context
    private val footerText = itemView.findViewById<TextView>(R.id.product_review_footer_text)

    override fun bind(element: ProductReviewPreviewFooterModel, position: Int) {
        // The listener is set again on each bind, so the captured element is always the one bound
        // last.
        itemView.setOnClickListener {
            // The label is read from the footer text at tap time, not at bind time. It reflects
            // whatever the layout shows then.
            AnalyticsManager.getInstance().trackContentView(
                context.getString(com.torlanix.module.base.R.string.fa_salepage_review_content),
                null,
                footerText.text.toString(),
                context.getString(com.torlanix.module.base.R.string.fa_sale_page),
                element?.salePageId?.toString() ?: "",
                TorlaNixWSConfig.getSalePageCommentListUrl(element?.salePageId?.toString() ?: "")
            )

            ActivityNavUtils.startProductAllReview(it.context, element?.salePageId?.toString() ?: "")
        }
    }
}
