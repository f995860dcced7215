/*
 * Provides ticket text styles as composable lambdas, each rendering one Material3 Text with a
 * fixed color resource, padding and a font size passed through dpToSp. They share no state and may
 * be called in any order; limitedText pads at the end and caps width, while the rest add 2dp
 * above.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp

/**
 * Shared text composables used by the coupon ticket.
 */
object CouponTicketTexts {

    /**
     * Light text limited to a maximum width of 100dp.
     */
    val limitedText: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp).widthIn(max = 100.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = dpToSp(12.dp),
        )
    }

    /**
     * Largest style: bold, 20dp size, plain black, unlike the 12dp and 14dp styles below.
     */
    val boldText: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
            fontSize = dpToSp(20.dp),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Same 12dp size as grayText but uses the default text color instead of faded black.
     */
    val smallText: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_text_default_color),
            fontSize = dpToSp(12.dp),
        )
    }

    /**
     * Like smallText but at 14dp.
     */
    val mediumText: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_text_default_color),
            fontSize = dpToSp(14.dp),
        )
    }

    /**
     * Matches limitedText in color and size but has no width cap, so long text is not held to
     * 100dp.
     */
    val grayText: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = dpToSp(12.dp),
        )
    }
}
