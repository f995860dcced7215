/*
 * Lays out a block's items as a grid of three per row, giving each supported item type an icon
 * glyph and a tap action. ItemGridBlockView chunks the items and turns each into a GridItemData
 * through createGridItemData. It passes that data to GridItemView, which draws either the item's
 * image or the icon text above its name. Taps go through onGridItemClick to the stored lambda. For
 * most types that lambda navigates using the Context captured at composition; for custom links it
 * calls back into the caller with the item's group name. Items whose type is not a GridItemType
 * are skipped, so the other items in that row share its width.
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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.GridItemType
import com.torlanix.data.model.memberzone.custom.Item
import com.torlanix.memberzone.custom.data.GridItemData
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import com.torlanix.utils.ActivityNavUtils

@Composable
fun GridItemView(modifier: Modifier, data: GridItemData?) {
    // A null here means an unsupported item type, and nothing is emitted. Because the weight
    // modifier is applied to the Column below, the other cells in the row widen to fill the space.
    data ?: return

    Column(
        modifier = modifier
            .padding(vertical = 4.dp)
            .noIndicationClickable { onGridItemClick(data) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val imageUrl = data.imageUrl
        // An image URL takes priority, and the icon glyph from textResId is only the fallback, so
        // every supported type still shows an icon.
        if (imageUrl != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(StringUtils.addHttpsPrefix(imageUrl))
                    .build(),
                contentDescription = "GridItemImage",
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(20.dp)
            )
        } else {
            // The size comes from the same 20.dp used for the image branch, so both branches use
            // the same value.
            IconText(
                text = stringResource(id = data.textResId),
                color = colorResource(id = R.color.cms_color_black),
                fontSize = 20.dp.dpToSp(),
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // A null name still emits an empty Text, which keeps the spacer and text slots the same in
        // every cell.
        Text(
            data.displayName ?: "",
            color = colorResource(id = R.color.cms_color_black),
            fontSize = 12.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun ItemGridBlockView(
    block: Block,
    modifier: Modifier,
    openCustomLink: (groupName: String?) -> Unit
) {
    // The Context is read once during composition and captured by each item's click lambda for
    // later navigation.
    val context = LocalContext.current
    val items = block.items

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        // Three items per row
        items?.chunked(3)?.forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives every cell in a row an equal share. For example, 7 items chunk
                // into rows of 3, 3 and 1, so the last item spans the full width. The GridItemData
                // and its lambda are rebuilt on each recomposition.
                rowItems.forEach { item ->
                    GridItemView(
                        modifier = Modifier.weight(1f),
                        data = createGridItemData(item, context, openCustomLink)
                    )
                }
            }
        }
    }
}

/**
 * If onClick is null the tap does nothing; createGridItemData always supplies a lambda.
 */
private fun onGridItemClick(data: GridItemData) {
    data.onClick?.invoke()
}

/**
 * Creates a [GridItemData] based on [Item].
 */
private fun createGridItemData(
    item: Item,
    context: Context,
    openCustomLink: (groupName: String?) -> Unit
): GridItemData? {
    val imageUrl = item.imageUrl?.getOrNull(0)
    val displayName = item.displayName
    val componentType = item.type
    // The safe cast returns null for any type that is not a GridItemType, and GridItemView treats
    // that as nothing to draw.
    val gridItemType = componentType as? GridItemType ?: return null

    // The when has no else branch and is used as an expression, so it must cover every
    // GridItemType. ApiCustomLinkGridItem reuses the id-card glyph of ProfileGridItem.
    val (textResId, onClick) = when (gridItemType) {
        GridItemType.LocationGridItem -> {
            val textResId = R.string.ico_store
            val onClick: () -> Unit = { navigateToLocationList(context) }
            textResId to onClick
        }
        GridItemType.PointExchangeECouponGridItem -> {
            val textResId = R.string.ico_gift
            val onClick: () -> Unit = { navigateToPointExchange(context) }
            textResId to onClick
        }
        GridItemType.ProfileGridItem -> {
            val textResId = R.string.ico_id_card
            val onClick: () -> Unit = { navigateToProfile(context) }
            textResId to onClick
        }
        GridItemType.MyECouponGridItem -> {
            val textResId = R.string.ico_coupon
            val onClick: () -> Unit = { navigateToMyECoupons(context) }
            textResId to onClick
        }
        GridItemType.MyFavoriteGridItem -> {
            val textResId = R.string.ico_heart
            val onClick: () -> Unit = { navigateToFavorites(context) }
            textResId to onClick
        }
        GridItemType.PointsGridItem -> {
            val textResId = R.string.ico_point
            val onClick: () -> Unit = { navigateToPoints(context) }
            textResId to onClick
        }
        GridItemType.ApiCustomLinkGridItem -> {
            val textResId = R.string.ico_id_card
            val onClick: () -> Unit = { openApiCustomLink(openCustomLink, item) }
            textResId to onClick
        }
    }

    // Only the first image URL is kept; any further images on the item are ignored.
    return GridItemData(imageUrl, textResId, displayName, onClick)
}

private fun navigateToLocationList(context: Context) {
    // The args are built with their default values and carry no shop-specific parameters.
    val args = O2OLocationListFragmentArgs()
    // Opens the location list of this shop through the content redirect route.
    NyRouteDestinations.createContentRedirectRoute(
        key = O2OLocationListFragmentEntryObj.getKey(),
        bundle = args.toBundle()
    ).navigate(context)
}

/**
 * The destination is resolved from a routing string resource in the router module rather than from
 * a generated route builder.
 */
private fun navigateToPointExchange(context: Context) {
    val couponPointExchangeListActivityRouteMeta =
        NyRouter.build(com.torlanix.nineyirouter.R.string.routingCouponPointExchangeListActivity)
    couponPointExchangeListActivityRouteMeta.navigate(context)
}

private fun navigateToProfile(context: Context) {
    NyRouteDestinations.toRouteMeta().navigate(context)
}

/**
 * Opens the coupon main screen directly on its collected-coupon tab.
 */
private fun navigateToMyECoupons(context: Context) {
    val couponMainNavigator = CouponMainNavigator(context)
    couponMainNavigator.buildRoute(CouponMainTabEnum.CollectedCouponList).navigate(context)
}

private fun navigateToFavorites(context: Context){
    // Opens the list screen on its second tab.
    ActivityNavUtils.traceListNavigatorForSecondTab().navigate(context)
}

private fun navigateToPoints(context: Context){
    NyRouteDestinations.buildMemberLoyaltyPointRoute().navigate(context)
}

private fun openApiCustomLink(
    openCustomLink: (groupName: String?) -> Unit,
    item: Item
) {
    // Only groupName is forwarded, and it may be null; the caller decides what to open for it.
    openCustomLink.invoke(item.groupName)
}
