/*
 * The header of the review preview. It shows the rating to one decimal place and a review count
 * whose text carries its own click tracking, and optionally a "see all" entry. Tapping the review
 * count or the "see all" entry reports the same analytics event shape to `AnalyticsManager`
 * against the sale page's comment list URL. Only the "see all" path also navigates to the full
 * review screen here.
 */
package com.torlanix.product.secondscreen.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.toDecimalString
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.product.secondscreen.model.ProductReviewPreviewHeaderModel
import com.torlanix.utils.ActivityNavUtils

class ProductReviewPreviewHeaderViewHolder(itemView: View) :
    MultiViewHolder<ProductReviewPreviewHeaderModel>(itemView) {

    val context = itemView.context
    private val startLevelLazy = itemView.bindView<TextView>(R.id.product_review_header_star_level)
    private val starLevelView by startLevelLazy
    private val reviewQtyLazy = itemView.bindView<TextView>(R.id.product_review_header_reviews_qty)
    private val reviewQtyView by reviewQtyLazy
    private val seeAllTextLazy = itemView.bindView<TextView>(R.id.see_all_text)
    private val seeAllTextView by seeAllTextLazy
    private val arrowIconLazy = itemView.bindView<TextView>(R.id.arrow_icon)
    private val arrowIconView by arrowIconLazy

    override fun bind(element: ProductReviewPreviewHeaderModel, position: Int) {
        starLevelView.text = element.rating.toDecimalString(1)
        // The count text is built as spans with a callback, so without `LinkMovementMethod` those
        // spans would ignore taps.
        reviewQtyView.movementMethod = LinkMovementMethod.getInstance()
        bindSeeAllEntry(element.shouldShowSeeAllEntry, element.salePageId)
        // The callback receives the tapped text and reports it as the content label. The rest of
        // its arguments match the ones `openReviews` sends.
        reviewQtyView.text = createReviewCountText(context, element.reviewCount, element.salePageId.toString()) { text ->
            AnalyticsManager.getInstance().trackContentView(
                context.getString(com.torlanix.module.base.R.string.fa_salepage_review_content),
                null,
                text,
                context.getString(com.torlanix.module.base.R.string.fa_sale_page),
                element.salePageId.toString(),
                TorlaNixWSConfig.getSalePageCommentListUrl(element.salePageId.toString())
            )
        }
    }

    private fun bindSeeAllEntry(
        shouldShowSeeAllEntry: Boolean,
        salePageId: Int
    ) {
        // When the entry is hidden, its earlier click listener stays attached but cannot be
        // tapped.
        if (shouldShowSeeAllEntry) {
            showSeeAllEntry(salePageId)
        } else {
            seeAllTextView.visibility = View.GONE
            arrowIconView.visibility = View.GONE
        }
    }

    /**
     * `productId` here is the sale page id passed in from `bind`.
     */
    private fun showSeeAllEntry(productId: Int) {
        arrowIconView.visibility = View.VISIBLE
        seeAllTextView.visibility = View.VISIBLE
        seeAllTextView.setOnClickListener {
            openReviews(productId)
        }
    }

    /**
     * Tracks the tap with the fixed "show more" string as its label, then opens the review list
     * for the same id.
     */
    private fun openReviews(productId: Int) {
        AnalyticsManager.getInstance().trackContentView(
            context.getString(com.torlanix.module.base.R.string.fa_salepage_review_content),
            null,
            itemView.context.getString(R.string.product_salepage_review_show_more),
            context.getString(com.torlanix.module.base.R.string.fa_sale_page),
            productId.toString(),
            TorlaNixWSConfig.getSalePageCommentListUrl(productId.toString())
        )

        ActivityNavUtils.startProductAllReview(itemView.context, productId.toString())
    }
}
