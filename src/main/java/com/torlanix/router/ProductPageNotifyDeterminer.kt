/*
 * Turns a notification whose target type is SalePage into a product-page route that also carries
 * the cart option. supports filters by target type, and resolveRoute then uses the CustomField1
 * text to choose between an id-based route and a code-based route. It returns null when neither
 * applies.
 */
package com.torlanix.router

import com.torlanix.base.router.args.routeToProductByCodeWithCart
import com.torlanix.base.router.args.routeToProductByIdWithCart
import android.content.Context
import android.net.Uri
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.reflect.KClass

object ProductPageNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        val action = target.CustomField1.orEmpty().trim()
        // A numeric value is a sale page id; otherwise the first non-slash part of the path is used as the product code.
        action.toIntOrNull()?.let {
            return NyRouteDestinations.routeToProductByIdWithCart(it)
        }
        // The whole text must be one run of characters that are neither whitespace nor slash. Text
        // containing a slash or a space is therefore rejected before the path lookup below. For
        // example, "ABC?ref=1" passes this check, its parsed path is "ABC", and the product code
        // becomes "ABC".
        if (Regex("([\\d\\S&&[^/]]+)").matches(action)) {
            val uri = Uri.parse(action).path.orEmpty()
            val pattern = Pattern.compile("([\\d\\S&&[^/]]+)")
            val matcher: Matcher = pattern.matcher(uri)
            if (matcher.find()) {
                // find takes the first slash-free run in the parsed path. If that path is empty,
                // find fails and the method falls through to null.
                return NyRouteDestinations.routeToProductByCodeWithCart(matcher.group()
                )
            }
        }
        return null
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType
            .from(target.TargetType) == NotifyMessageTargetType.SalePage
    }
}
