/*
 * Sets the review entry label according to whether the user is logged in.
 */
package com.torlanix.product.secondscreen.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.secondscreen.model.ProductReviewEntryModel

class ProductReviewEntryViewHolder(
    private val rootView: View
) : MultiViewHolder<ProductReviewEntryModel>(rootView) {

    override fun bind(
        element: ProductReviewEntryModel,
        position: Int
    ) {
        // The text view is looked up again on every bind, not cached.
        rootView.findViewById<TextView>(R.id.entry_text).text = if (element.isLoggedIn) {
            rootView.context.getString(R.string.product_review_entry_review)
        } else {
            rootView.context.getString(R.string.product_review_entry_login_to_review)
        }
    }
}
