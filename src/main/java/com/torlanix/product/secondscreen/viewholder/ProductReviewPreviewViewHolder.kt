/*
 * Fills one review row from the model's Comment, looking up each view by id on every bind. Every
 * nullable field falls back to a blank: missing text becomes an empty string and a missing date an
 * empty label.
 */
package com.torlanix.product.secondscreen.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.secondscreen.model.ProductReviewPreviewModel
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView

/** One previewed review: the reviewer's name, the stars given, the day, the SKU bought and the review's text. */
class ProductReviewPreviewViewHolder(itemView: View) : MultiViewHolder<ProductReviewPreviewModel>(itemView) {

    override fun bind(element: ProductReviewPreviewModel, position: Int) {
        val comment = element.comment
        itemView.findViewById<TextView>(R.id.product_review_user_name).text = comment.memberName.orEmpty()
        // The star level comes from commentRatingStars through toInt. With no rating the view gets
        // level 0.
        itemView.findViewById<ProductReviewStarLevelView>(R.id.product_review_star_level).level = comment.commentRatingStars?.toInt() ?: 0
        // A present date is formatted through DateTimeFormatter. The let skips formatting when the
        // date is null.
        itemView.findViewById<TextView>(R.id.product_review_datetime).text =
            comment.commentDateTime?.let { DateTimeFormatter.fromDate(it).format().toString() }.orEmpty()
        itemView.findViewById<TextView>(R.id.product_review_sku_name).text = comment.saleProductSKU.orEmpty()
        itemView.findViewById<TextView>(R.id.product_review_content).text = comment.commentContent.orEmpty()
    }
}
