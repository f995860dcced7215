/*
 * Supplies BackInStockProductCardViewModel instances to ViewModelProvider, each wired to a repo
 * over the given data source, which defaults to a new BackInStockProductCardDataSource. Any
 * unrelated requested class throws IllegalArgumentException.
 */
package com.torlanix.trace.backinstock.view.productcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BackInStockProductCardViewModelFactory @JvmOverloads constructor(
    private val dataSource: BackInStockProductCardDataSource = BackInStockProductCardDataSource()
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BackInStockProductCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BackInStockProductCardViewModel(BackInStockProductCardRepo(dataSource)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
