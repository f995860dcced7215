/*
 * Binds a gift-coupon line from either of two wrappers that both carry a SalePageList: setupView
 * for a mapped line, setupUnMappingView for an unmapped one. Both share bindLine for title, spec
 * and quantity and differ only in the shipping text, which the mapped path hides and the unmapped
 * path fills and shows. Since a view can be bound again with the other kind of wrapper, each path
 * sets the shipping text's visibility itself.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

/**
 * A line of the cart that a gift coupon brings: its title, spec and quantity. Unmapped, it also
 * names the shipping that can't take it.
 */
class SalePageGiftCouponItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener? = null
    private val titleText: TextView
    private val skuText: TextView
    private val qtyText: TextView
    private val shippingText: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.shoppingcart_salepage_giftcoupon_item_content, this)
        titleText = findViewById(R.id.shoppingcart_giftcoupon_item_title)
        skuText = findViewById(R.id.shoppingcart_giftcoupon_item_sku)
        qtyText = findViewById(R.id.shoppingcart_giftcoupon_item_qty)
        shippingText = findViewById(R.id.shoppingcart_giftcoupon_item_shipping)
    }

    fun setOnItemClickListener(listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener) {
        this.listener = listener
    }

    fun setupView(wrapper: SalePageGiftCouponItemWrapper) {
        bindLine(wrapper.salePageItem)
        // Hidden on every mapped bind, because the view may still show a shipping name left from
        // an earlier unmapped bind.
        shippingText.visibility = View.GONE
    }

    fun setupUnMappingView(wrapper: UnMappingSalePageGiftCouponItemWrapper) {
        bindLine(wrapper.salePageItem)
        shippingText.text = wrapper.shippingType
        shippingText.visibility = View.VISIBLE
    }

    private fun bindLine(salePage: SalePageList) {
        titleText.text = salePage.title
        // The spec is set as given; unlike SalePageItemView, its visibility does not depend on
        // whether it is empty.
        skuText.text = salePage.skuPropertyDisplay
        // The quantity is shown as its plain number, with no formatting or unit.
        qtyText.text = salePage.qty.toString()
    }
}
