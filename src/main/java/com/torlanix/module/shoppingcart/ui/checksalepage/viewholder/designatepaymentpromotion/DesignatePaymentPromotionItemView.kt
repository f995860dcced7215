/*
 * Shows one credit-card promotion row: it inflates its layout into itself, displays the item's
 * title and forwards taps on the detail button to a lambda supplied by the caller.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R

class DesignatePaymentPromotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val view: View = inflate(context, R.layout.shoppingcart_designate_promotion_item_layout, this)
    private val title: TextView by view.bindView(R.id.designate_promotion_item_title)
    private val detailButton: TextView by view.bindView(R.id.designate_promotion_item_detail)

    fun setData(data: CreditCardPromotionItemWrapper) {
        title.text = data.title
        // A no-op listener still makes the title clickable, so taps on it are consumed here and do
        // not reach the parent row's expand toggle.
        title.setOnClickListener {  }
    }

    /**
     * Each call replaces the detail button's previous listener.
     */
    fun setOnDetailClickListener(listener: () -> Unit) {
        detailButton.setOnClickListener { listener() }
    }
}
