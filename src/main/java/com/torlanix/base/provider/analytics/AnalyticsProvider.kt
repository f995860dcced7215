package com.torlanix.base.provider.analytics

/**
 * Holds the application's [IAnalyticsProvider], set once at start; null until then.
 */
class AnalyticsProvider private constructor() {

    var getter: IAnalyticsProvider? = null

    companion object {
        private val INSTANCE = AnalyticsProvider()

        @JvmStatic
        fun getInstance(): AnalyticsProvider = INSTANCE
    }
}
