package com.torlanix.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.base.router.args.WebActivityUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.MyTradesDetailV2EntryObj
import kotlin.reflect.KClass

internal object MyTradesOrderDetailV2NotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    /**
     * Takes CustomField1 whole as the order key, unlike the older detail determiner, which splits
     * it on commas.
     */
    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        val url = TorlaNixWSConfig.getWebMyTradesOrderDetailV2Url(target.CustomField1)

        return WebActivityUtils.webRoute(
            entryKey = MyTradesDetailV2EntryObj.key,
            args = MyTradesDetailFragmentArgs(url).toBundle()
        )
    }

    /**
     * Matches only TradesOrderDetailV2, leaving the older TradesOrderDetail type to its own
     * determiner.
     */
    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.TradesOrderDetailV2
    }
}
