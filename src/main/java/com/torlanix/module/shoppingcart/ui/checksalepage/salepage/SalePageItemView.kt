package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView

/**
 * One line of the cart: the product's title and spec, its quantity and price. Lines that can be
 * bought (the view types of the cart's own lines) get the quantity buttons: plus asks the cart to
 * add one, minus to take one off; a tap on the title opens the line's product. A regular order's
 * line shows its period and number of deliveries to choose ([RegularPurchaseView]).
 */
class SalePageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleText: TextView
    private val skuText: TextView
    private val priceText: TextView
    private val qtyText: TextView
    private val minusButton: View
    private val plusButton: View
    /** a regular order's period and number of deliveries, under the line */
    private val regularPurchaseView: RegularPurchaseView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.shoppingcart_salepage_item_content, this)
        titleText = findViewById(R.id.shoppingcart_salepage_item_title)
        skuText = findViewById(R.id.shoppingcart_salepage_item_sku)
        priceText = findViewById(R.id.shoppingcart_salepage_item_price)
        qtyText = findViewById(R.id.shoppingcart_salepage_item_qty)
        minusButton = findViewById(R.id.shoppingcart_salepage_item_minus)
        plusButton = findViewById(R.id.shoppingcart_salepage_item_plus)
        regularPurchaseView = RegularPurchaseView(context).also { addView(it) }
    }

    fun setup(
        wrapper: BaseShoppingCartSalePageWrapper,
        listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener?,
        viewType: Int,
    ) {
        titleText.text = wrapper.title
        skuText.text = wrapper.skuPropertyDisplay
        skuText.visibility = if (wrapper.skuPropertyDisplay.isNullOrEmpty()) View.GONE else View.VISIBLE
        priceText.text = PriceFormatHelper.parse(wrapper.totalPayment).format()
        qtyText.text = wrapper.qty.toString()
        val canChangeQty = viewType in CHANGEABLE_VIEW_TYPES
        minusButton.visibility = if (canChangeQty) View.VISIBLE else View.GONE
        plusButton.visibility = if (canChangeQty) View.VISIBLE else View.GONE
        minusButton.setOnClickListener { listener?.onSalePageRemove(wrapper) }
        plusButton.setOnClickListener { listener?.onSalePageClick(wrapper) }
        titleText.setOnClickListener { listener?.onSalePageDetailClick(wrapper) }
        regularPurchaseView.visibility = if (viewType == REGULAR_ORDER) View.VISIBLE else View.GONE
        if (viewType == REGULAR_ORDER) {
            regularPurchaseView.setupData(wrapper)
            regularPurchaseView.setOnSetPeriodListener { listener?.onDeliveryPeriodSelect(it) }
            regularPurchaseView.setOnSetTimesListener { listener?.onMaxDeliveryCountSelect(it) }
        }
    }

    fun bindSalePage(
        wrapper: BaseShoppingCartSalePageWrapper,
        listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener?,
        viewType: Int,
    ) = setup(wrapper, listener, viewType)

    private companion object {
        /** the codes SalePageItemViewHolder passes for a line of the cart, by its shipping type */
        val CHANGEABLE_VIEW_TYPES = setOf(3, 5, 6, 20, 22)
        /** the code of a regular order's line */
        const val REGULAR_ORDER = 20
    }
}
