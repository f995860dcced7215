/*
 * Routes a notification message of type TradesOrderDetailV2 to the V2 trades detail entry. Unlike
 * MyTradesOrderDetailNotifyDeterminer, this code does no splitting or piece-count check.
 * CustomField1 is handed whole to TorlaNixWSConfig, which returns the detail URL.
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
import com.torlanix.routeargs.argsgen.MyTradesDetailV2EntryObj
import kotlin.reflect.KClass

internal object MyTradesOrderDetailV2NotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        val url = TorlaNixWSConfig.getTradesOrderDetailUrl(target.CustomField1)

        // The route key is the V2 entry, but the arguments reuse MyTradesDetailFragmentArgs with
        // that single URL.
        return webRoute(MyTradesDetailV2EntryObj.key, MyTradesDetailFragmentArgs(url).toBundle()
        )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.TradesOrderDetailV2
    }
}
