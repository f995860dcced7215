/*
 * A stateless RouteEntry that links the PayPromotionWebFragment key to
 * PayPromotionWebFragmentArgs, answering each method from a constant.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the PayPromotionWebFragment route: key "com.torlanix.base.router.args.PayPromotionWebFragment", no interceptor.
 */
object PayPromotionWebFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * The key and the argument class share the base.router.args package path but are written out
     * separately.
     */
    override fun getArgsClass(): KClass<*> = PayPromotionWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.PayPromotionWebFragment"
}
