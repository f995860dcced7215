/*
 * Renders a full-width yellow banner warning that step gifts are out of stock, picking its message
 * from the given sold-out status and rendering nothing at all when none are sold out.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.SoldOutStatus

@Composable
fun StepGiftStockAlert(
    modifier: Modifier = Modifier,
    soldOutStatus: SoldOutStatus
) {
    // Returning before any layout is emitted means the caller's modifier and padding take up no
    // space in the no-sold-out case.
    if (soldOutStatus == SoldOutStatus.NoSoldOut) {
        return
    }

    // All and Partial each map to their own shopping-cart string; any other status falls through
    // to an empty string, which still shows an empty yellow bar.
    val text = when (soldOutStatus) {
        SoldOutStatus.All -> stringResource(com.torlanix.module.shoppingcart.R.string.shopping_cart_promotion_gift_selector_stock_alert1)
        SoldOutStatus.Partial -> stringResource(com.torlanix.module.shoppingcart.R.string.shopping_cart_promotion_gift_selector_stock_alert2)
        else -> ""
    }
    Box(
        modifier = modifier
            .background(Color(LocalContext.current.getColor(R.color.cms_color_regularYellow)))
            .fillMaxWidth()
            .padding(horizontal = 22.5.dp, vertical = 10.dp)
    ) {
        Text(
            text = text,
            color = colorResource(R.color.cms_color_black),
            fontSize = dpToSp(12.dp)
        )
    }
}
