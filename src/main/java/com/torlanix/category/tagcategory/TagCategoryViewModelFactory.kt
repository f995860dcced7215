/*
 * Builds TagCategoryViewModel for a ViewModelProvider. Each call creates a new TagCategoryRepo
 * that combines the product card data source, two recommendation repos built from the stored
 * context, and the sale-page-group flag. Any other requested class throws IllegalArgumentException
 * with the class name.
 */
package com.torlanix.category.tagcategory

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.category.tagcategory.repo.TagCategoryRecommendARepo
import com.torlanix.category.tagcategory.repo.TagCategoryRecommendBRepo
import com.torlanix.category.tagcategory.repo.TagCategoryRepo
import com.torlanix.productcard.repo.DefaultProductCardDataSource

@StabilityInferred(parameters = 0)
class TagCategoryViewModelFactory(
    private val context: Context,
    private val tags: List<String>,
    private val productCardDataSource: DefaultProductCardDataSource,
    private val isSalePageGroupEnable: Boolean,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts supertypes of TagCategoryViewModel. The cast to T is
            // unchecked.
            modelClass.isAssignableFrom(TagCategoryViewModel::class.java) -> {
                TagCategoryViewModel(
                    tags = tags,
                    repo = TagCategoryRepo(
                        productCardDataSource = productCardDataSource,
                        recommendARepo = TagCategoryRecommendARepo(context),
                        recommendBRepo = TagCategoryRecommendBRepo(context),
                        salePageGroupEnable = isSalePageGroupEnable
                    )
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
