package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.RouteData

/**
 * What the engine fetched before the first design-cloud page (QuasaTraApp.getPreInitialInformation):
 * the site's init config, its routes by path, whether the cart was left out, and the error when a
 * call failed.
 */
data class DCInitInfo(
    val initConfig: DCReadInitConfigTypeRaw? = null,
    val routes: Map<String, RouteData> = emptyMap(),
    val disableCart: Boolean = false,
    val errorInfo: ErrorInfo? = null,
)
