/*
 * Renders a 48dp phone row with an icon, the member's masked number or a placeholder label, and a
 * trailing control chosen from the binding state. An unbound account gets a verify action, and a
 * bound account without a password gets a set-password action. Both actions open the same
 * verify-phone route with different arguments. Otherwise a static already-verified label is shown.
 * The only data source is the AccountBindingStatusWrapper fields read here.
 */
package com.torlanix.memberzone.accountbinding

import android.content.Context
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.utils.StringUtils
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildVerifyPhoneOnlyRoute

@Composable
fun CellphoneStatus(status: AccountBindingStatusWrapper) {
    // The context is captured during composition. It is used both for the placeholder string and,
    // later, inside the click lambdas to start navigation.
    val context = LocalContext.current
    // The Box layers the Row and the trailing button. The button is aligned CenterEnd within the
    // full-width box, so it overlays the right end rather than following the text.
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
            // The mobile icon is a glyph from a string resource drawn with iconFontFamily. It sits
            // in a 28dp square with 24dp text, and the end padding keeps it apart from the number.
            Text(
                text = stringResource(id = R.string.ico_mobile),
                modifier = Modifier
                    .height(28.dp)
                    .width(28.dp)
                    .wrapContentSize()
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.cms_color_black),
                fontSize = dpToSp(dp = 24.dp),
                fontFamily = iconFontFamily()
            )
            // An empty cellphone shows the setting label instead of a number. Otherwise the number
            // is masked first and formatted as plus, country code, space, masked number. For
            // example, code 886 with masked text M gives "+886 M".
            val text = if (status.cellphone.isEmpty()) {
                context.getString(com.torlanix.R.string.member_setting_cellphone)
            } else {
                val cellphone = StringUtils.maskSensitiveText(status.cellphone)
                "+" + status.countryCode + " " + cellphone
            }
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                text = text,
                color = colorResource(id = R.color.cms_color_black),
                fontSize = dpToSp(dp = 14.dp)
            )
        }
        // The order of checks matters. isSetPassword is only consulted once the phone is bound, so
        // an unbound account always gets the verify action whatever its password state.
        if (!status.isBound) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noIndicationClickable {
                        navigateToVerifyPhone(context)
                    },
                text = stringResource(id = com.torlanix.R.string.member_zone_account_binding_verify)
            )
        } else if (!status.isSetPassword) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noIndicationClickable {
                        navigateToVerifyPhoneWithAccount(status, context)
                    },
                text = stringResource(com.torlanix.R.string.member_zone_account_binding_set_password)
            )
        } else {
            NormalButton(
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd),
                text = stringResource(id = com.torlanix.R.string.member_zone_account_binding_already_verified)
            )
        }
    }
}

/**
 * Only shouldSetPassword is set here, with no phone or country values. The verify screen therefore
 * opens without a number from this status.
 */
private fun navigateToVerifyPhone(context: Context) {
    NyRouteDestinations.buildVerifyPhoneOnlyRoute(
        VerifyPhoneOnlyActivityArgs(
            shouldSetPassword = true
        )
    ).navigate(context)
}

/**
 * This path is reached only for a bound phone without a password. It forwards the stored phone,
 * countryCode and countryProfileId with shouldGoToSetPasswordDirectly, so the route receives the
 * existing number instead of asking for one.
 */
private fun navigateToVerifyPhoneWithAccount(
    status: AccountBindingStatusWrapper,
    context: Context
) {
    NyRouteDestinations.buildVerifyPhoneOnlyRoute(
        VerifyPhoneOnlyActivityArgs(
            shouldGoToSetPasswordDirectly = true,
            phone = status.cellphone,
            countryCode = status.countryCode,
            countryProfileId = status.countryProfileId
        )
    ).navigate(context)
}
