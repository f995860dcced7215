/*
 * Renders the referee row on the member card and handles taps on it. Referee saves the bind flag
 * to NySetting, picks a title and a bound or unbound value, then SimpleItemView calls openReferee
 * on tap. openReferee shows an info dialog when a referee is already bound. Otherwise it navigates
 * to the referee list route with arguments built from the same RefereeData. showRefereeInfoDialog
 * builds its message with getRefereeMessage.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.IsFrom
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.data.model.referee.HasRefereeInfo
import com.torlanix.memberzone.custom.compose.simpleitem.ItemData
import com.torlanix.memberzone.custom.compose.simpleitem.SimpleItemView
import com.torlanix.memberzone.custom.data.RefereeData
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.LocationRefereeListFragmentEntryObj
import com.torlanix.settings.NySetting
import com.torlanix.utils.DialogUtils

@Composable
fun Referee(data: RefereeData) {
    val context = LocalContext.current

    // remember keeps one NySetting across recompositions, but the next line still writes the flag
    // on every recomposition, storing false when isBindMan is null.
    val nySetting = remember { NySetting(context.applicationContext) }
    nySetting.setRefereeBindMan(data.isBindMan ?: false)

    // ifBlank falls back to the referee string when the configured title is empty or whitespace
    // only.
    val title = NyConfigV2.getRefereeTitle().ifBlank {
        context.getString(R.string.referee)
    }

    // Only an explicit true counts as bound, so a null anywhere in the chain shows the unbound
    // text.
    val displayValue = if (data.isHasRefereeInfo?.data?.isHasRefereeMan == true) {
        stringResource(R.string.member_zone_account_binding_already_bound)
    } else {
        "尚未綁定"
    }

    SimpleItemView(
        data = ItemData(title = title, displayValue = displayValue),
        onClick = { openReferee(data, context) },
    )
}

fun getRefereeMessage(data: HasRefereeInfo, context: Context): String {
    return if (data.isRefereeManBindFromGuid) {
        context.getString(R.string.setting_referee_msg4)
    } else {
        context.getString(R.string.setting_referee_msg2)
    }
}

fun openReferee(data: RefereeData, context: Context) {
    val refereeInfo = data.isHasRefereeInfo?.data
    // This uses the same bound test as the display value, so tapping a row that shows bound opens
    // the dialog.
    if (refereeInfo != null && refereeInfo.isHasRefereeMan) {
        showRefereeInfoDialog(refereeInfo, context)
    } else {
        val args = LocationRefereeListFragmentArgs(
            isShowWorker = data.isBindMan ?: false,
            isFrom = IsFrom.CUSTOM_VIP,
        )
        val routeMeta = NyRouteDestinations.createContentRedirectRoute(
            LocationRefereeListFragmentEntryObj.getKey(),
            args.toBundle(),
        )
        routeMeta.navigate(context)
    }
}

fun showRefereeInfoDialog(data: HasRefereeInfo, context: Context) {
    val title = NyConfigV2.getRefereeTitle().ifBlank {
        context.getString(R.string.referee)
    }
    val locationName = data.locationName
    // When locationName is null no dialog is shown, so tapping a bound row does nothing.
    if (locationName != null) {
        // Both message strings are formatted with locationName first and name second.
        val message = String.format(getRefereeMessage(data, context), locationName, data.name)

        DialogUtils.showDialog(
            context,
            title,
            message,
            null,
            { _, _ ->
                // do nothing
            },
            null,
            null,
            null,
        )
    }
}
