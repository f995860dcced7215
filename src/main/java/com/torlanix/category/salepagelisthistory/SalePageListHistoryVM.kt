/*
 * Gives the UI the browsing-history product cards and a loading flag, running the repo's
 * collection refresh, history fetch and cache replacement in that order on viewModelScope.
 */
package com.torlanix.category.salepagelisthistory

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.category.productcardcomponent.ProductCardEntity
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SalePageListHistoryVM(
    val repo: SalePageListHistoryRepo
) : ViewModel() {
    private val mutableEntities = MutableLiveData<List<ProductCardEntity>>()
    val entities: LiveData<List<ProductCardEntity>> = mutableEntities

    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun getSalePageHistoryData(ids: String) {
        // Set before the launch, so observers see loading before the coroutine runs.
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                // Runs first, so the collection ids are stored before cards are cached and shown.
                // If it throws, nothing is fetched.
                repo.updateMemberCollectionIds()

                repo.getSalePageListHistory(ids).let {
                    repo.replaceCache(it)
                    mutableEntities.value = it
                }
            } catch (t: Throwable) {
                // Any failure, including one from the collection refresh, goes to the shared
                // handler, and entities keep their previous value.
                ApiErrorHandler.handleError(t)
            } finally {
                // Clears the flag on both success and failure.
                mutableLoading.value = false
            }
        }
    }
}
