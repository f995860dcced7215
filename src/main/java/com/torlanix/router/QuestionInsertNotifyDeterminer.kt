/*
 * Sends a notification whose target type is QuestionList to the question-insert web screen. The
 * message content is never read when building the route, so every supported message gets the same
 * route with the fixed type argument "1".
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.QuestionInsertEntryObj
import kotlin.reflect.KClass

object QuestionInsertNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Any message passed here yields a route, whatever its TargetType, because the type
        // filtering lives only in supports.
        return webRoute(
                QuestionInsertEntryObj.key,
                QuestionInsertFragmentArgs(type = "1").toBundle()
            )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType
            .from(target.TargetType) == NotifyMessageTargetType.QuestionList
    }
}
