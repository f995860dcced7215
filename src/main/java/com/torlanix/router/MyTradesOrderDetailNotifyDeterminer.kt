/*
 * Turns a notification message of type TradesOrderDetail into a web route for the trades order
 * detail page. resolveRoute splits CustomField1 into comma-separated pieces and formats the first
 * three, in order, into the detail URL template from TorlaNixWSConfig. It then wraps the resulting
 * URL in MyTradesDetailFragmentArgs under the MyTradesDetailEntryObj key.
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.MyTradesDetailEntryObj
import kotlin.reflect.KClass

@Deprecated("still used?")
internal object MyTradesOrderDetailNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // CustomField1 carries the three comma-separated values filled into the detail URL
        val parts = target.CustomField1.orEmpty().split(",")
        // A null field becomes the empty string, which splits into a single piece, so no route is
        // returned. 'a,b' gives two pieces and also returns null. 'a,b,c,d' passes the check, but
        // only a, b and c are used.
        if (parts.size < 3) return null
        val tradesOrderDetailUrl = String.format(
            TorlaNixWSConfig.getTradesOrderDetailPageUrl(),
            parts[0],
            parts[1],
            parts[2]
        )
        return webRoute(MyTradesDetailEntryObj.key, MyTradesDetailFragmentArgs(tradesOrderDetailUrl).toBundle()
        )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.TradesOrderDetail
    }
}
