/*
 * Suspends while the wrapped GoogleAdvertisingWrapper fetches the advertising id, and adds no
 * caching or error handling of its own.
 */
package com.torlanix.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AdvertisingIdProviderKt(private val wrapper: AdvertisingIdProvider.GoogleAdvertisingWrapper) {

    suspend fun getAdvertisingId(): String {
        return wrapper.fetchAdvertisingId()
    }
}
