/*
 * Builds the brand sale page list view model from the brand id, an optional sort mode and category
 * id, and the product card data source and config. When create is called, the source and config
 * are wrapped in a list repo, which is handed to the new view model.
 */
package com.torlanix.productbrand.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torlanix.category.OrderByEnum
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig

class BrandSalePageListVMFactory(
    private val brandId: String,
    private val sortMode: OrderByEnum?,
    private val categoryId: Int?,
    private val dataSource: DefaultProductCardDataSource,
    private val productCardConfig: ProductCardConfig,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that is not a supertype of the list view model is rejected here
        // rather than given the wrong type.
        if (!modelClass.isAssignableFrom(BrandSalePageListViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        val repo = BrandSalePageListRepo(dataSource, productCardConfig = productCardConfig)

        // The check above ensures T is a supertype of the created class. Note that the view model
        // takes categoryId before sortMode, which is the reverse of this factory's order.
        @Suppress("UNCHECKED_CAST")
        return BrandSalePageListViewModel(brandId, categoryId, sortMode, repo) as T
    }
}
