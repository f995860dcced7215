/*
 * ViewModelProvider.Factory that builds view models from an injected map of class-to-Provider
 * bindings. create first tries the exact requested class as a key, then falls back to any bound
 * class that is a subtype of the requested one. It throws IllegalArgumentException when nothing
 * matches or when the provider fails.
 */
package com.torlanix.module.coupon.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class CouponViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // When several bound classes are subtypes of the requested class, the map's iteration
            // order decides which one wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // still not found -> fail fast
        if (creator == null) {
            throw IllegalArgumentException("The requested VM not bound")
        }

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
