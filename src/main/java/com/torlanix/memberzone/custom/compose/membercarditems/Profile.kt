/*
 * Renders the member-data row on the member card. It builds a subtitle from the open-card status
 * and passes it, with a fixed title, to SimpleItemView. Tapping the row opens the member zone
 * setting route through openMemberZoneSetting.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torlanix.R
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.memberzone.custom.compose.simpleitem.ItemData
import com.torlanix.memberzone.custom.compose.simpleitem.SimpleItemView
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

@Composable
fun Profile(data: OpenCardV2StatusWrapper?) {
    val context = LocalContext.current

    val shouldShowOpenCard = data?.shouldShowOpenCard ?: false
    val openCardName = data?.openCardPresentName
    // The subtitle is empty unless open card is shown and has a name, so shouldShowOpenCard true
    // with an empty or null name still gives "".
    val subTitle = if (!shouldShowOpenCard || openCardName.isNullOrEmpty()) {
        ""
    } else {
        openCardName
    }

    SimpleItemView(
        data = ItemData(
            title = stringResource(R.string.memberzone_memberdata),
            subTitle = subTitle,
        ),
        onClick = { openMemberZoneSetting(context) },
    )
}

/**
 * Opens the member zone setting route with no arguments.
 */
fun openMemberZoneSetting(context: Context) {
    val routeMeta = NyRouteDestinations.toRouteMeta()
    routeMeta.navigate(context)
}
