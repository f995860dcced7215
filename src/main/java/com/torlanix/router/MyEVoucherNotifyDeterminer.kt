/*
 * Routes a notification message whose target type is EVoucher to the virtual product entry,
 * opening its e-voucher list page. supports chooses the message by its TargetType alone.
 * resolveRoute builds a fixed web route that reads neither the message contents nor the context,
 * so every matching message opens the same page.
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductPage
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.VirtualProductEntryObj
import kotlin.reflect.KClass

internal object MyEVoucherNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        return webRoute(VirtualProductEntryObj.key, VirtualProductArgs(VirtualProductPage.EVoucherList).toBundle(),
        )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.EVoucher
    }
}
