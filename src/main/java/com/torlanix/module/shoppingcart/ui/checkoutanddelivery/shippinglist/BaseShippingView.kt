/*
 * Abstract RelativeLayout base for a shipping-list row. A subclass draws the row from its
 * position, the shipping-type wrapper and the shop's fee settings, and can hide the recommended
 * tag. It also reports radio-button clicks to the listener it is given.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayShippingTypeListWrapper

abstract class BaseShippingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /*
    * 是否隱藏推薦標籤
    */
    abstract fun updateShippingList(
        position: Int,
        wrapper: DisplayShippingTypeListWrapper,
        shippingFee: List<ShopShippingTypeDisplaySettingDetail>?,
        shouldHideRecommendTag: Boolean
    )

    /**
     * The listener parameter is nullable, so callers may pass null.
     */
    abstract fun setOnCheckRadioClickListener(listener: OnShippingViewItemClickListener?)
}
