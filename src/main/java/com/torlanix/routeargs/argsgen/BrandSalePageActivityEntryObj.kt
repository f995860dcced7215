/*
 * Pairs the BrandSalePageActivity route with BrandSalePageArg as its argument class, and both sit
 * under a brands subpackage.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the BrandSalePageActivity route: key "com.torlanix.base.router.args.brands.BrandSalePageActivity", no interceptor.
 */
object BrandSalePageActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = BrandSalePageArg::class

    /**
     * The key carries the brands segment, unlike the flat base.router.args keys of most
     * neighbouring entries.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
}
