package com.torlanix.routeargs

/**
 * The default of a route argument, written as text, on a parameter of a route args data class.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteArgsDefault(val value: String)
