/*
 * Describes one coupon list tab as a fragment name, a tab title and the arguments Bundle for that
 * fragment. The four subclasses add no members, so they only let callers tell the tab kinds apart
 * by type.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle

sealed class CouponListTabWrapper(
    val fragmentName: String,
    val title: String,
    val bundle: Bundle,
) {
    class ECoupon(
        fragmentName: String,
        title: String,
        bundle: Bundle,
    ) : CouponListTabWrapper(fragmentName, title, bundle)

    class StoreCoupon(
        fragmentName: String,
        title: String,
        bundle: Bundle,
    ) : CouponListTabWrapper(fragmentName, title, bundle)

    class GiftCoupon(
        fragmentName: String,
        title: String,
        bundle: Bundle
    ) : CouponListTabWrapper(fragmentName, title, bundle)

    class ShippingCoupon(
        fragmentName: String,
        title: String,
        bundle: Bundle,
    ) : CouponListTabWrapper(fragmentName, title, bundle)
}
