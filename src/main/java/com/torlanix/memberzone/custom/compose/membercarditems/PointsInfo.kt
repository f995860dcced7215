/*
 * Renders an icon row for points that shows the member's loyalty balance, formatted by
 * LoyaltyPointFormatter, and opens the loyalty-point page when tapped. Unlike the coupon row, a
 * tap here always navigates.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.memberzone.custom.compose.iconitem.IconItemData
import com.torlanix.memberzone.custom.compose.iconitem.IconItemView
import com.torlanix.memberzone.custom.data.LinksWithExtraInfoData
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import java.math.BigDecimal

@Composable
fun PointsInfo(
    data: LinksWithExtraInfoData,
    modifier: Modifier
) {
    val context = LocalContext.current
    // A missing balance is shown as zero and never left blank, so the formatter always receives a
    // number.
    val point = data.loyaltyPoint ?: BigDecimal.ZERO

    val iconItemData = IconItemData(
        icon = stringResource(R.string.ico_point),
        title = stringResource(com.torlanix.R.string.custom_memberzone_points),
        info = LoyaltyPointFormatter.format(point)
    )
    IconItemView(
        data = iconItemData,
        modifier = modifier,
        onClick = {
            openPointsPage(context)
        }
    )
}

private fun openPointsPage(
    context: Context
) {
    // The route is built again on each tap and navigated with the context captured during
    // composition.
    NyRouteDestinations.buildMemberLoyaltyPointRoute().navigate(context)
}
