package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

/** The hint the shipping area sheet shows above a country's regions. */
enum class ShippingAreaHint {
    /** only some of the regions can be delivered to */
    OnlySomeArea,
}
