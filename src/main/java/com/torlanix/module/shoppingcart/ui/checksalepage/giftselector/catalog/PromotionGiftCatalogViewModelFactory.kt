/*
 * Builds PromotionGiftCatalogViewModel instances for ViewModelProvider and hands each one the repo
 * given to this factory. Any other requested class makes create throw IllegalArgumentException.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PromotionGiftCatalogViewModelFactory(
    private val repo: PromotionGiftCatalogRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PromotionGiftCatalogViewModel::class.java)) {
            return PromotionGiftCatalogViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
