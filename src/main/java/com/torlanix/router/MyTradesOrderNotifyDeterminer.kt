/*
 * Sends a notification message of type TradesOrderList to the trades order list web route. The
 * route is built from default MyTradesOrderArgs, so neither the message fields nor the context
 * change the destination. supports decides by TargetType alone.
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import kotlin.reflect.KClass

internal object MyTradesOrderNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        return webRoute(MyTradesOrderEntryObj.key, MyTradesOrderArgs().toBundle()
        )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.TradesOrderList
    }
}
