/*
 * Opens the sale page list for notifications of type MallSalePageCategory or ShopSalePageCategory.
 * supports accepts just those two types. resolveRoute reads the category id from CustomField1,
 * picks the mall or shop category type from the same target type, and wraps the args in a content
 * redirect route.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.SalePageListFragmentEntryObj
import kotlin.reflect.KClass

internal object SalePageListNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // CustomField1 holds the category id; an empty or non-numeric one gives no route.
        val salePageListFragmentArgs = SalePageListFragmentArgs(
            categoryId = target.CustomField1.orEmpty().trim().toIntOrNull() ?: return null,
            categoryType = if (
                NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.MallSalePageCategory
            ) {
                CategoryType.Mall
            } else {
                // Every type other than MallSalePageCategory lands here, which for supported
                // messages means ShopSalePageCategory.
                CategoryType.Shop
            }
        )

        // The early return from a failed id parse happens inside the args constructor call, so no
        // bundle is built in that case.
        return NyRouteDestinations
            .createContentRedirectRoute(
                SalePageListFragmentEntryObj.key,
                salePageListFragmentArgs
                    .toBundle()
            )
    }

    override fun supports(target: NotifyMessage): Boolean {
        // apply serves only as a scope for this. The return inside it exits supports itself with
        // the comparison result.
        NotifyMessageTargetType.from(target.TargetType).apply {
            return this == NotifyMessageTargetType.MallSalePageCategory ||
                this == NotifyMessageTargetType.ShopSalePageCategory
        }
    }
}
