package com.torlanix.base.provider.tint

/**
 * Holds the application's [ITintProvider], set once at start; null until then.
 */
class TintProvider private constructor() {

    var getter: ITintProvider? = null

    companion object {
        private val INSTANCE = TintProvider()

        @JvmStatic
        fun getInstance(): TintProvider = INSTANCE
    }
}
