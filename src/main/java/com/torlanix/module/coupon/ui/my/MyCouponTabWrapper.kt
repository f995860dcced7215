/*
 * Describes one tab of the my-coupon screen: the fragment name, its title and the argument bundle.
 * The subtypes add no fields and differ only by type, so a when over the sealed class can branch
 * on every tab kind.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle

sealed class MyCouponTabWrapper(val fragmentName: String, val title: String, val bundle: Bundle) {
    class StoreCoupon(fragmentName: String, title: String, bundle: Bundle) :
        MyCouponTabWrapper(fragmentName, title, bundle)

    class GiftCoupon(fragmentName: String, title: String, bundle: Bundle) :
        MyCouponTabWrapper(fragmentName, title, bundle)

    class ShippingCoupon(fragmentName: String, title: String, bundle: Bundle) :
        MyCouponTabWrapper(fragmentName, title, bundle)

    class ECoupon(fragmentName: String, title: String, bundle: Bundle) :
        MyCouponTabWrapper(fragmentName, title, bundle)
}
