/*
 * Lets the router open screens from push messages. It claims a NotifyMessage only when its
 * TargetType maps to NotifyMessageTargetType.Login. For any message it claims, it resolves to the
 * main login route and ignores the message's other fields and the context.
 */
package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * A push message whose target is Login opens the login screen.
 */
object LoginDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.Login

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? = NyRouteDestinations.loginMainRoute()
}
