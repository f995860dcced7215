package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

/** Which list the cart's shipping area sheet shows: the oversea areas or one country's regions. */
enum class AreaLevel {
    Oversea,
    Region,
}
