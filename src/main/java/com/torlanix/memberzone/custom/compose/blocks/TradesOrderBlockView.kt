/*
 * Shows a row of three order counts followed by a button that opens the member's trades-order
 * page. TradesOrderBlockView gets the counts from MemberTradesOrderData through
 * createTradesOrderItems and draws each one with TradesOrderItemColumn. The button's click goes
 * through onCheckOrderClick to openMyTradesOrder, which builds a web-view route and navigates with
 * the Context captured during composition.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.memberzone.v3.sectiondata.MemberTradesOrderData
import com.torlanix.memberzone.v3.sectiondata.TradesOrderItem
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

@Composable
fun TradesOrderBlockView(data: MemberTradesOrderData, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context is read here because LocalContext.current can only be read during
        // composition, not inside the onClick lambda.
        val context = LocalContext.current
        val tradesOrderItems = data.createTradesOrderItems()

        // Each item splits into a count and a string resource id. Weight 1f gives every column an
        // equal share of the width the unweighted button leaves over.
        tradesOrderItems.forEach { (count, labelId) ->
            TradesOrderItemColumn(
                count = count,
                label = stringResource(id = labelId),
                modifier = Modifier.weight(1f)
            )
        }
        // The button has no weight, so the Row measures it first at its text's width and the
        // columns split the rest.
        val checkOrderBtnModifier = Modifier
            .padding(horizontal = 7.dp, vertical = 9.dp)
            .wrapContentWidth()

        PrimaryBtn(
            modifier = checkOrderBtnModifier,
            text = stringResource(id = R.string.frontend_vip_member_index_check_order),
            fontSize = 14.dp.dpToSp(),
            onClick = {
                onCheckOrderClick(context)
            }
        )
    }
}

private fun onCheckOrderClick(context: Context) {
    context.openMyTradesOrder()
}

@Composable
fun TradesOrderItemColumn(
    count: Int,
    label: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // -1 means the count is not available
        val displayCount = if (count == -1) "-" else count.toString()
        // Only -1 gets the dash: 0 shows "0" and any other negative value, such as -2, prints as
        // "-2".
        Text(
            text = displayCount,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            fontSize = 12.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

fun MemberTradesOrderData.createTradesOrderItems(): List<TradesOrderItem> {
    // The list order sets the left-to-right order on screen: waiting for shipping, then shipping,
    // then delivery.
    return listOf(
        TradesOrderItem(waitForShippingCount, R.string.memberzone_dashboard_order_wait_for_shipping),
        TradesOrderItem(shippingCount, R.string.memberzone_dashboard_order_shipping),
        TradesOrderItem(deliveryCount, R.string.memberzone_dashboard_order_delivery)
    )
}

fun Context.openMyTradesOrder() {
    // The route carries the trades-order entry key and an empty MyTradesOrderArgs bundle as the
    // web activity's target.
    val path = NyRouteDestinations.buildWebViewContentRoute(
        WebActivityArgs(
            targetName = MyTradesOrderEntryObj.getKey(),
            targetArguments = MyTradesOrderArgs()
                .toBundle()
        )
    )
    path.navigate(this)
}
