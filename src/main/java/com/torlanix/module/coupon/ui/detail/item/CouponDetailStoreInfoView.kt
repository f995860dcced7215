/*
 * Inflates the exchange-store layout into this LinearLayout and keeps references to its title,
 * store name, address and phone text views and to two constraint Groups. A caller fills in the
 * store text and shows one group or the other; this class sets no text or visibility itself.
 */
package com.torlanix.module.coupon.ui.detail.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.module.coupon.R

/**
 * 兌換門市資訊的view
 */
class CouponDetailStoreInfoView(context: Context?) : LinearLayout(context) {
    val title: TextView
    val storeName: TextView
    val address: TextView
    val tel: TextView

    /**
     * 無法兌換時顯示的Group
     */
    val noExchangeGroup: Group

    /**
     * 可兌換時顯示
     */
    val canExchangeGroup: Group

    init {
        // Inflation must come first, because every findViewById below searches the children that
        // inflate attaches to this view.
        View.inflate(context, R.layout.coupon_detail_exchange_store, this)
        title = findViewById(R.id.coupon_detail_exchange_store_store_title)
        storeName = findViewById(R.id.coupon_detail_exchange_store_store_name)
        address = findViewById(R.id.coupon_detail_exchange_store_address)
        tel = findViewById(R.id.coupon_detail_exchange_store_tel)
        noExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_no_exchange)
        canExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_can_exchange)
    }
}
