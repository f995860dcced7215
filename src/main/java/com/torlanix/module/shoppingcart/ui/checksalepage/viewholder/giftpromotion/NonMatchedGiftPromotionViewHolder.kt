/*
 * Binds a gift promotion the cart has not matched: title, description and image, with the row's
 * tap action chosen by calculateType. An Incompatible promotion replaces its title with a prompt
 * to view the reason and opens an explanatory dialog when tapped. Every other calculateType shows
 * the promotion's own title and sends its id to the listener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.base.R as BaseR
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.promotion.CalculateTypeDefEnum
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

class NonMatchedGiftPromotionViewHolder(
    itemView: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<NonMatchedGiftPromotionWrapper>(itemView) {
    private val context = itemView.context

    private val titleTextView by itemView.bindView<TextView>(R.id.promotionTitle)
    private val imageView by itemView.bindView<ImageView>(R.id.promotionImage)
    private val descTextView by itemView.bindView<TextView>(R.id.promotionDesc)

    override fun bind(wrapper: NonMatchedGiftPromotionWrapper) {
        // Both branches assign a new click listener, so a holder that is bound again never keeps
        // the previous wrapper's action.
        if (wrapper.calculateType == CalculateTypeDefEnum.Incompatible) {
            titleTextView.text = context.getString(R.string.promotion_view_the_reason)
            itemView.setOnClickListener {
                // The only handler supplied is for the positive button, and it just dismisses the
                // dialog.
                DialogUtils.showDialog(
                    context,
                    context.getString(R.string.promotion_mutually_exclusive_dialog_title),
                    context.getString(R.string.promotion_mutually_exclusive_dialog_message),
                    posButtonClickListener = { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
            }
        } else {
            titleTextView.text = wrapper.promotionTitle
            itemView.setOnClickListener {
                listener.onPromotionClick(wrapper.promotionId, "PromotionEngine", false)
            }
        }

        descTextView.text = wrapper.promotionDesc

        // Uses the same image rule as the matched holder: an empty string shows the built-in gift
        // icon, and any other value gets the https prefix before it is loaded.
        if (wrapper.promotionImage.isEmpty()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gift))
        } else {
            ImageLoader.getInstance(context)
                .loadImageWithPlaceholder(
                    withHttps(wrapper.promotionImage),
                    imageView,
                    BaseR.drawable.bg_default,
                    R.drawable.icon_gift
                )
        }
    }

    private fun withHttps(url: String): String = if (!url.startsWith("https:")) {
        "https:$url"
    } else {
        url
    }
}
