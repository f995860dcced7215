package com.torlanix.nineyirouter

import com.torlanix.nineyirouter.interceptor.InterceptorService
import com.torlanix.nineyirouter.service.DeterminerService

/**
 * The services shared by every navigation of the engine.
 */
class RouterService(
    val interceptorService: InterceptorService,
    val determinerService: DeterminerService,
)
