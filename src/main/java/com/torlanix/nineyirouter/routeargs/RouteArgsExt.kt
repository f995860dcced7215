package com.torlanix.nineyirouter.routeargs

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.reflect.Method
import kotlin.reflect.KClass

/** Each args class's static fromBundle, looked up once. */
internal val routeArgsMethodCache: MutableMap<KClass<out RouteArgs>, Method> = java.util.concurrent.ConcurrentHashMap()

internal val fromBundleParameterTypes: Array<Class<*>> = arrayOf(Bundle::class.java)

/**
 * The route arguments of this Activity, read from its intent's extras on first use.
 */
inline fun <reified Args : RouteArgs> Activity.routeArgs(): RouteArgsLazy<Args> = RouteArgsLazy(Args::class) {
    intent?.extras ?: throw IllegalStateException("Activity $this has null extras")
}

/**
 * The route arguments of this Fragment, read from its arguments on first use.
 */
inline fun <reified Args : RouteArgs> Fragment.routeArgs(): RouteArgsLazy<Args> = RouteArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
