/*
 * Builds ProductPageViewModel for a ViewModelProvider by combining the injected data source and
 * three repositories into one SalePageRepo.
 */
package com.torlanix.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductPageViewModelFactory(
    private val dataSource: ProductPageMultiProductCardDataSource,
    private val recommendProductARepo: ProductPageRecommendARepo,
    private val recommendProductBRepo: ProductPageRecommendBRepo,
    private val productSpecChartRepo: ProductSpecChartRepo,
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because the branch runs only when T can be assigned from
     * ProductPageViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ProductPageViewModel::class.java) -> {
                // Each call makes a new SalePageRepo, but every one shares the same repository
                // instances held by this factory.
                ProductPageViewModel(
                    repo = SalePageRepo(
                        multiProductCardDataSource = dataSource,
                        recommendARepo = recommendProductARepo,
                        recommendBRepo = recommendProductBRepo,
                        productSpecChartRepo = productSpecChartRepo,
                    ),
                ) as T
            }
            else -> {
                // Any other requested class fails here.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
