/*
 * Sends notification messages about partial-pickup history or lists to the PX web screen.
 * targetType declares NotifyMessage as the accepted input. isMatch maps TargetType through
 * NotifyTargetType.from, and getRouteMeta opens CustomField1 as the page URL.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import notify.NotifyTargetType
import routing.RouteMetaBuilder

internal object PxWebNotifyDeterminer : RouteDeterminer() {

    override val targetType: KClass<*>
        get() = NotifyMessage::class

    override fun isMatch(target: Any): Boolean {
        val type = NotifyTargetType.from((target as NotifyMessage).TargetType)
        return type == NotifyTargetType.PartialPickupHistory ||
            type == NotifyTargetType.PartialPickupList
    }

    override fun getRouteMeta(context: Context, target: Any): RouteMeta {
        // CustomField1 is passed on as the URL without checking that it is a web URL.
        val url: String = (target as NotifyMessage).CustomField1
        return RouteMetaBuilder.build(
            PxWebFragmentArgs(url)
                .toBundle(),
            "com.torlanix.base.router.args.PxWebWithControlFragment"
        )
    }
}
