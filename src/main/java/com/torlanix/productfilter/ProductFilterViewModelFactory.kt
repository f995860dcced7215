/*
 * Creates a ProductFilterViewModel for ViewModelProvider using the given repository, which
 * defaults to null; any class not assignable from ProductFilterViewModel throws
 * IllegalArgumentException.
 */
package com.torlanix.productfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductFilterViewModelFactory @JvmOverloads constructor (
    private val repository: ProductFilterRepository? = null,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(ProductFilterViewModel::class.java) -> {
                // Every ViewModel this factory creates shares the same repository instance.
                ProductFilterViewModel(repository) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
