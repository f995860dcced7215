package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * An interceptor that runs for every route; handed to NyRouter.init, never named by a destination.
 */
interface GlobalInterceptor : RouteInterceptor
