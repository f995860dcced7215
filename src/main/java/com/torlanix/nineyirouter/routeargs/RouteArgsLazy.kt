/*
 * Lazily builds a typed args object from a Bundle. The first read of value calls argumentProducer,
 * then finds the args class's static fromBundle(Bundle) through a method cache keyed by class,
 * invokes it and keeps the result. Later reads return that same instance without touching the
 * producer again.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class RouteArgsLazy<Args : RouteArgs>(
    val navArgsClass: KClass<Args>,
    val argumentProducer: () -> Bundle,
) : Lazy<Args> {

    private var cachedArgs: Args? = null
    override val value: Args
        get() {
            var cacheObj = cachedArgs
            if (cacheObj == null) {
                val bundle = argumentProducer()
                val javaClass = navArgsClass.java
                // The static fromBundle(Bundle) of each args class is looked up once and cached
                val method = routeArgsMethodCache[navArgsClass]
                    ?: javaClass.getMethod("fromBundle", *fromBundleParameterTypes)
                        .also {
                            routeArgsMethodCache[navArgsClass] = it
                        }
                // The null receiver works because fromBundle is static. If fromBundle throws, the
                // error surfaces wrapped in InvocationTargetException and cachedArgs stays null,
                // so the next read retries.
                cacheObj = method.invoke(null, bundle) as Args
                cachedArgs = cacheObj
            }
            return cacheObj
        }

    /**
     * Becomes true only after value has been read successfully; checking it never runs the
     * producer.
     */
    override fun isInitialized(): Boolean = cachedArgs != null
}
