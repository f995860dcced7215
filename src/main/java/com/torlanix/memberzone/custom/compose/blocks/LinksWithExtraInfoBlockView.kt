/*
 * Builds the loyalty entries for a member-zone block and shows them through
 * MemberZoneLoyaltyInfoLayout. The entries are an e-coupon count and a points summary, placed in
 * the order of the block items' index. The list is computed in a LaunchedEffect keyed on data and
 * stored in remembered state. Because of this, the first frame shows nothing until the effect has
 * run. Each entry carries its own click: points open the loyalty point route, and coupons open the
 * collected coupon tab only when a count is known.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.LinksWithExtraInfoItemType
import com.torlanix.memberzone.custom.data.LinksWithExtraInfoData
import com.torlanix.memberzone.v3.viewholder.MemberZoneLoyaltyInfo
import com.torlanix.memberzone.v3.viewholder.ui.MemberZoneLoyaltyInfoLayout
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import java.math.BigDecimal

@Composable
fun LinksWithExtraInfoBlockView(
    data: LinksWithExtraInfoData,
    block: Block,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Starts empty, so nothing is drawn until the effect below fills it.
    val memberZoneLoyaltyInfoList = remember {
        mutableStateOf<List<MemberZoneLoyaltyInfo>>(emptyList())
    }
    // Re-runs only when data changes; a different block passed with equal data does not rebuild
    // the list.
    LaunchedEffect(data) {
        val list = mutableListOf<MemberZoneLoyaltyInfo>()
        // Null items give an empty list. Entries follow index order: items with index 1 =
        // PointsWithData and 2 = ECouponWithData give points first, then coupons. Items of other
        // types add nothing, and each repeated item adds another entry.
        block.items?.sortedBy { it.index }
            ?.forEach { item ->
                if (item.type == LinksWithExtraInfoItemType.ECouponWithData) {
                    list.add(createECouponInfo(data, context))
                } else if (item.type == LinksWithExtraInfoItemType.PointsWithData) {
                    // Null when display settings hide loyalty points, so that item is skipped
                    // rather than shown empty.
                    createPointsInfo(data, context)?.let {
                        list.add(it)
                    }
                }
            }
        memberZoneLoyaltyInfoList.value = list
    }
    // Nothing is rendered at all when no entry was built, for example a block whose only item is
    // points while points are hidden.
    if (memberZoneLoyaltyInfoList.value.isNotEmpty()) {
        MemberZoneLoyaltyInfoLayout(
            modifier = modifier.padding(top = 12.dp),
            infoList = memberZoneLoyaltyInfoList.value
        )
    }
}

private fun createPointsInfo(
    data: LinksWithExtraInfoData,
    context: Context
): MemberZoneLoyaltyInfo? {
    return buildPointsInfo(data, context)
}

private fun createECouponInfo(
    data: LinksWithExtraInfoData,
    context: Context
): MemberZoneLoyaltyInfo {
    return buildECouponInfo(data, context)
}

private fun buildPointsInfo(
    data: LinksWithExtraInfoData,
    context: Context
): MemberZoneLoyaltyInfo? {
    // Returns null when the display setting hides loyalty points.
    return if (data.displaySettingsData.IsShowLoyaltyPointInfo) {
        buildLoyaltyPointsInfo(context, data)
    } else {
        null
    }
}

private fun buildLoyaltyPointsInfo(
    context: Context,
    data: LinksWithExtraInfoData
): MemberZoneLoyaltyInfo {
    val title = context.getString(R.string.custom_memberzone_points)
    // A missing point balance is shown as zero rather than hidden.
    val loyaltyPoint = data.loyaltyPoint ?: BigDecimal.ZERO
    val loyaltyPointsToDollars = data.loyaltyPointsToDollars
    val points = context.getString(com.torlanix.module.base.R.string.points, LoyaltyPointFormatter.format(loyaltyPoint))
    // Right text is null when the conversion display is off. A null or negative amount shows "/",
    // the currency symbol and "-". Zero or more shows "/" followed by the formatted price.
    val subTitle = if (data.displaySettingsData.isShowPointsToDollars) {
        if (loyaltyPointsToDollars == null ||
            loyaltyPointsToDollars.compareTo(BigDecimal.ZERO) < 0
        ) {
            "/" + PriceFormatHelper.symbol + "-"
        } else {
            "/" + PriceFormatHelper.parse(loyaltyPointsToDollars).format()
        }
    } else {
        null
    }
    return MemberZoneLoyaltyInfo(
        title = title,
        leftText = points,
        rightText = subTitle,
        onClick = { openPointsPage(context) }
    )
}

private fun openPointsPage(context: Context) {
    NyRouteDestinations.buildMemberLoyaltyPointRoute().navigate(context)
}

private fun buildECouponInfo(
    data: LinksWithExtraInfoData,
    context: Context
): MemberZoneLoyaltyInfo {
    val title = context.getString(R.string.memberzone_dashboard_ecoupon)
    // A null count still fills the count string, with "-" in place of the number.
    val couponCountText = if (data.couponCount == null) {
        context.getString(R.string.custom_memberzone_coupon_count, "-")
    } else {
        context.getString(R.string.custom_memberzone_coupon_count, data.couponCount.toString())
    }

    return MemberZoneLoyaltyInfo(
        title = title,
        leftText = couponCountText,
        onClick = { openCollectedCoupons(data, context) }
    )
}

private fun openCollectedCoupons(
    data: LinksWithExtraInfoData,
    context: Context
) {
    // With no known count the tap does nothing, matching the "-" placeholder shown in the entry.
    if (data.couponCount != null) {
        val eCouponPageIntent =
            CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CollectedCouponList)
        eCouponPageIntent.navigate(context)
    }
}
