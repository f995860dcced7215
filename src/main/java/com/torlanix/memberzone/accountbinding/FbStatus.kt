/*
 * Draws the Facebook row of the account-binding list through a shared row composable that takes
 * its icon, colour and fallback name as arguments. The row is a fixed 48dp box with an icon glyph
 * and a name at the start. A status button is aligned to the end of the same box. It shows a plain
 * bound label when status.isBound is true, and otherwise a clickable bind action that calls the
 * listener.
 */
package com.torlanix.memberzone.accountbinding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.module.base.R

/**
 * Facebook passes its glyph string resource, a brand colour hex and a fallback name. Clicks go
 * straight to the caller's listener.
 */
@Composable
fun FbStatus(
    status: AccountBindingStatusWrapper,
    fbBindingClickListener: () -> Unit
) {
    AccountBindingRow(status, R.string.ico_facebook, "#1877F2", "Facebook", fbBindingClickListener)
}

/**
 * One account row (Facebook, LINE): the icon glyph [iconRes] in [iconColor], the user name or
 * [defaultName], and a bind action or a bound label aligned to the right end.
 */
@Composable
internal fun AccountBindingRow(
    status: AccountBindingStatusWrapper,
    iconRes: Int,
    iconColor: String,
    defaultName: String,
    bindingClickListener: () -> Unit
) {
    // The Row and the button share this Box, so the button can sit at CenterEnd whatever the Row's
    // width is. The 12dp horizontal padding applies to both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 12.dp, end = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is a text glyph drawn in the icon font, not an image. The 28dp square with
            // wrapContentSize centres it, and the end padding keeps it away from the name.
            // iconColor goes through android.graphics.Color.parseColor, which throws on a string
            // it cannot parse, so callers must pass a form such as "#1877F2".
            Text(
                text = stringResource(iconRes),
                modifier = Modifier
                    .height(28.dp)
                    .width(28.dp)
                    .wrapContentSize()
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically),
                color = Color(android.graphics.Color.parseColor(iconColor)),
                fontSize = 24.dp.dpToSp(),
                fontFamily = iconFontFamily()
            )

            // An empty user name shows the account's own name so the row never reads blank.
            Text(
                text = status.userName.ifEmpty { defaultName },
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.cms_color_black),
                fontSize = 14.dp.dpToSp()
            )
        }

        // Only the unbound state gets a click handler. The bound label has none, so a bound
        // account cannot start binding again from this row.
        if (status.isBound) {
            NormalButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                text = stringResource(id = com.torlanix.R.string.member_zone_account_binding_already_bound),
            )
        } else {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noIndicationClickable { bindingClickListener() },
                text = stringResource(id = com.torlanix.R.string.member_zone_account_binding_bind),
            )
        }
    }
}
