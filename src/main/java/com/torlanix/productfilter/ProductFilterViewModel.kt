/*
 * Holds the product filter list as LiveData for the UI, loads and extends it through the optional
 * repository, and applies selection edits. Every edit goes through applyOperations, which maps the
 * current list through copy-based transforms and posts a new list, so wrappers are never changed
 * in place. fetch and fetchMore set the loading flag before starting and clear it in finally,
 * whether they succeed or fail. With no repository, fetch posts an empty list and the selected
 * count reads as zero.
 */
package com.torlanix.productfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper
import kotlinx.coroutines.launch

class ProductFilterViewModel(
    private val repository: ProductFilterRepository?,
) : ViewModel() {

    private val mutableWrappers = MutableLiveData<List<ProductFilterWrapper>>()
    val wrappers: LiveData<List<ProductFilterWrapper>> = mutableWrappers

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    // region Public operations

    fun toggleTag(
        groupId: String,
        tagId: String,
        setIsSelected: Boolean,
        exceedLimitCallback: () -> Unit,
    ): Boolean {
        // No more than 20 options may be selected at once
        val exceed = setIsSelected && getSelectedFilterOption().selectedCount >= 20
        // The limit applies only when selecting. With 20 options already selected, selecting
        // another calls the callback and changes nothing. Deselecting is never blocked.
        if (exceed) {
            exceedLimitCallback()
            return false
        }
        // This is set inside the mapping lambda, which runs synchronously within applyOperations,
        // so on return it holds the toggled tag's new state. It stays false if no tag matches
        // groupId and tagId.
        var newState = false
        applyOperations({ wrapper ->
            if (wrapper is ProductFilterWrapper.ProductTagGroup && wrapper.groupId == groupId) {
                wrapper.copy(tags = wrapper.tags.map { tag ->
                    if (tag.id == tagId) {
                        newState = !tag.isSelected
                        tag.copy(isSelected = !tag.isSelected)
                    } else {
                        tag
                    }
                })
            } else {
                wrapper
            }
        })
        return newState
    }

    fun toggleOtherTag(optionType: String, tagId: String) {
        applyOperations({ wrapper ->
            if (wrapper is ProductFilterWrapper.OtherTagGroup && wrapper.optionType == optionType) {
                wrapper.copy(tags = wrapper.tags.map { item ->
                    if (item.id == tagId) {
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item
                    }
                })
            } else {
                wrapper
            }
        })
    }

    fun fetch() {
        mutableLoading.postValue(true)
        viewModelScope.launch {
            try {
                // A null repository yields an empty list rather than leaving wrappers unset.
                val wrappers = repository?.loadFilterWrappers() ?: emptyList()
                mutableWrappers.postValue(wrappers)
            } catch (tr: Throwable) {
                // Errors are passed to ApiErrorHandler and the current list is left as it was.
                ApiErrorHandler.handleError(tr)
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    fun fetchMore(onClickedGroupId: String?) {
        mutableLoading.postValue(true)
        viewModelScope.launch {
            try {
                // The repository receives the current list and the clicked group id, and the list
                // it returns replaces the current one.
                val list = repository?.fetchMoreFilterList(mutableWrappers.value ?: emptyList(), onClickedGroupId)
                mutableWrappers.postValue(list)
            } catch (tr: Throwable) {
                ApiErrorHandler.handleError(tr)
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * The repository computes the count from the current list. If the repository is null or
     * returns null, a stub that reports zero selections is used.
     */
    fun getSelectedFilterOption(): SelectedFilterOption = repository?.createSelectedFilterOption(
        wrappers = mutableWrappers.value ?: emptyList(),
    ) ?: object : SelectedFilterOption {
        override val selectedCount: Int
            get() = 0
    }

    fun clearSelectedFilterOption() {
        // Each reset changes only its own wrapper type, so one pass over the list clears the tags
        // and the price inputs together.
        applyOperations(
            ::resetOtherTags,
            ::resetPriceRange,
            ::resetProductTags,
        )
        // After the displayed state is cleared, the repository resets its own filter state.
        repository?.resetFilters()
    }

    // endregion

    // region Copy-based reset operations

    private fun resetProductTags(wrapper: ProductFilterWrapper): ProductFilterWrapper {
        if (wrapper !is ProductFilterWrapper.ProductTagGroup) return wrapper
        return wrapper.copy(tags = wrapper.tags.map { it.copy(isSelected = false) })
    }

    private fun resetOtherTags(wrapper: ProductFilterWrapper): ProductFilterWrapper {
        if (wrapper !is ProductFilterWrapper.OtherTagGroup) return wrapper
        return wrapper.copy(tags = wrapper.tags.map { it.copy(isSelected = false) })
    }

    private fun resetPriceRange(wrapper: ProductFilterWrapper): ProductFilterWrapper {
        if (wrapper !is ProductFilterWrapper.PriceRange) return wrapper
        return wrapper.copy(priceLowerBoundInput = "", priceUpperBoundInput = "")
    }

    // endregion

    // region Private helpers

    /**
     * Apply one or more copy-based transforms on each wrapper in the list,
     * in the given order, then emit the result. Each [operations] function
     * receives the previous wrapper and returns a new copy, or the same
     * instance if it does not apply.
     */
    private fun applyOperations(
        vararg operations: (ProductFilterWrapper) -> ProductFilterWrapper,
    ) {
        // For example, with resetOtherTags followed by resetPriceRange, a PriceRange wrapper
        // passes through the first unchanged and gets empty bounds from the second. If the list is
        // unset, an empty list is posted.
        mutableWrappers.postValue(
            mutableWrappers.value?.map { wrapper ->
                operations.fold(wrapper) { current, op -> op(current) }
            } ?: emptyList(),
        )
    }

    // endregion
}
