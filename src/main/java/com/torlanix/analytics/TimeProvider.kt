package com.torlanix.analytics

/**
 * Supplies the "ht" timestamp for TorlaNixTracker hits, in epoch milliseconds.
 */
class TimeProvider {

    fun getCurrentTimeMillis() = System.currentTimeMillis()

}
