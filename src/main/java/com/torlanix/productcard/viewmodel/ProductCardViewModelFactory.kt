/*
 * Builds a ProductCardViewModel for ViewModelProvider, giving each one a new ProductCardRepo made
 * from a localized application context and the data source passed in (DefaultProductCardDataSource
 * if none is given); any other requested class throws IllegalArgumentException.
 */
package com.torlanix.productcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardDataSource
import com.torlanix.productcard.repo.ProductCardRepo

class ProductCardViewModelFactory @JvmOverloads constructor(
    private val context: Context,
    private val dataSource: ProductCardDataSource = DefaultProductCardDataSource(),
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T cannot be checked at runtime because of type erasure, so the
        // isAssignableFrom test below is what makes it valid.
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(ProductCardViewModel::class.java) -> {
                // The application context is used so the ViewModel, which can outlive an Activity,
                // holds no reference to one.
                val localizedContext = LocaleUtils.getLocalizedContext(context.applicationContext)
                ProductCardViewModel(
                    ProductCardRepo(
                        context = localizedContext,
                        dataSource = dataSource,
                    ),
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
