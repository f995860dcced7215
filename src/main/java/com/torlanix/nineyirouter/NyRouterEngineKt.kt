/*
 * Helpers for `NyRouterEngine.navigate` when a fragment route has no container: one tests the
 * calling context, the other looks up the parent route and merges bundles into it.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.airport.RouteType

internal fun Context?.matchesActivity(routeMeta: RouteMeta): Boolean {
    // A null context also yields true, since null is not an `Activity`.
    return this !is Activity || (routeMeta.hasParent && routeMeta.className == this::class.java.name)
}

internal fun RouteMeta.findParentRoute(): RouteMeta {
    if (type == RouteType.FRAGMENT && parent != null) {
        // Needs the engine initialized. The parent bundle goes in first and the child's second, so
        // duplicate keys take the child's value. Example: parent `{tab=1}` and child `{tab=2,
        // id=5}` give `{tab=2, id=5}`.
        val parentRoute = NyRouterEngine.instance.findRoute(parent.key)?.withInfo {
            val bundle = Bundle()
            bundle.putAll(this@findParentRoute.parent.bundle)
            bundle.putAll(this@findParentRoute.bundle)
            setBundle(bundle)
        }

        if (parentRoute != null) {
            return parentRoute
        } else {
            throw IllegalArgumentException("Parent key ${parent.key} not found for $className")
        }
    } else {
        // Reached for non-fragment routes or fragments without a parent; the message includes the
        // type and parent info.
        throw IllegalArgumentException(
            listOf(
                "route type needs to be fragment and parent should not be null",
                "${className} route type = $type, parent info = $parent"
            ).joinToString("\n")
        )
    }
}
