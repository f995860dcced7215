/*
 * Renders an icon row for e-coupons that shows the member's coupon count and opens the
 * collected-coupon tab when tapped. The count is turned into a string once per composition. That
 * same string goes to the row as its info text and to the click handler, so a missing count leaves
 * the info empty and also makes the tap do nothing.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.memberzone.custom.compose.iconitem.IconItemData
import com.torlanix.memberzone.custom.compose.iconitem.IconItemView
import com.torlanix.memberzone.custom.data.LinksWithExtraInfoData
import com.torlanix.module.base.R

@Composable
fun ECouponInfo(
    data: LinksWithExtraInfoData,
    modifier: Modifier
) {
    // The context is read here because the click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    val couponCount = data.couponCount?.toString()

    val iconItemData = IconItemData(
        icon = stringResource(id = R.string.ico_coupon),
        title = stringResource(id = com.torlanix.R.string.memberzone_dashboard_ecoupon),
        info = couponCount
    )
    IconItemView(
        data = iconItemData,
        modifier = modifier,
        onClick = {
            openCollectedCoupons(couponCount, context)
        }
    )
}

// Only navigates when coupon info is available
private fun openCollectedCoupons(
    couponCount: String?,
    context: Context
) {
    if (couponCount != null) {
        // The navigator is built with the context captured at composition and opens directly on
        // the collected-coupon tab.
        CouponMainNavigator(context)
            .buildRoute(CouponMainTabEnum.CollectedCouponList)
            .navigate(context)
    }
}
