/*
 * Binds one reward-point promotion row. It fills in the tag and the price-formatted description,
 * shows or collapses the optional sub-description and hint, and hides the divider on the last row.
 * Taps go to the adapter's listener with the promotion id, the type name and the match flag.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

class RewardPointPromotionViewHolder(
    view: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<RewardPointPromotionWrapper>(view) {

    private val descriptionTextView by view.bindView<TextView>(R.id.promotion_description)
    private val hintTextView by view.bindView<TextView>(R.id.promotion_hint)
    private val subDescriptionTextView by view.bindView<TextView>(R.id.promotion_sub_description)
    private val tagTextView by view.bindView<TextView>(R.id.promotion_type_tag)
    private val dividerView by view.bindView<View>(R.id.promotion_divider)

    /**
     * Each view is set in both branches because a recycled holder still shows the state of its
     * previous row.
     */
    override fun bind(wrapper: RewardPointPromotionWrapper) {
        tagTextView.setText(wrapper.tagText)
        descriptionTextView.text = PriceFormatHelper.parseWordingPrice(wrapper.description)
        // Empty text uses GONE, so the view takes no space.
        if (wrapper.subDescription.isEmpty()) {
            subDescriptionTextView.visibility = View.GONE
        } else {
            subDescriptionTextView.text = wrapper.subDescription
            subDescriptionTextView.visibility = View.VISIBLE
        }

        if (wrapper.hint.isEmpty()) {
            hintTextView.visibility = View.GONE
        } else {
            hintTextView.text = wrapper.hint
            hintTextView.visibility = View.VISIBLE
        }
        // INVISIBLE hides the divider but keeps its space in the layout.
        if (wrapper.isLast) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        // Each bind replaces the previous listener, so a tap reports the wrapper bound most
        // recently.
        itemView.setOnClickListener {
            listener.onPromotionClick(wrapper.promotionId, wrapper.promotionType.name, wrapper.isPromotionMatchCondition)
        }
    }
}
