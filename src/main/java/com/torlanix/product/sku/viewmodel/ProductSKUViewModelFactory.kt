/*
 * Gives ViewModelProvider a way to build ProductSkuViewModel with constructor arguments. It passes
 * in the SKU repository and the analytics repository that it holds.
 */
package com.torlanix.product.sku.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.product.sku.repo.ProductSkuAnalyticsRepo
import com.torlanix.product.sku.repo.ProductSkuRepo

internal class ProductSKUViewModelFactory(
    private val repo: ProductSkuRepo,
    private val analyticsRepo: ProductSkuAnalyticsRepo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for any supertype of ProductSkuViewModel. Every
        // other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(ProductSkuViewModel::class.java)) {
            ProductSkuViewModel(repo, analyticsRepo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
