/*
 * Loads a store-stock description and a stock list for one SKU in parallel and exposes them, with
 * loading and failure flags, as Compose state for a screen to read. fetchStoreStockResult builds
 * both requests through queryStockDeferreds and then waits for them in awaitAndMarkFailure. Each
 * request writes its own state as soon as it returns, so the description may appear before the
 * list.
 */
package com.torlanix.storestock.result

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.AsyncCollector
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class StoreStockQueryResultViewModel(
    val repo: StoreStockQueryResultRepo
) : ViewModel() {

    /**
     * Each public State below wraps the same MutableState, so only this class writes it while
     * observers see every change.
     */
    private val mutableStockList: MutableState<List<StoreStockItemData>> = mutableStateOf(emptyList<StoreStockItemData>())
    val stockListState: State<List<StoreStockItemData>> = mutableStockList

    private val mutableDescriptionText: MutableState<String> = mutableStateOf("")
    val descriptionTextState: State<String> = mutableDescriptionText

    /**
     * Starts true so the screen shows loading before any fetch; only the finally block in
     * fetchStoreStockResult clears it, and nothing sets it back to true.
     */
    private val mutableIsLoading: MutableState<Boolean> = mutableStateOf(true)
    val isLoadingState: State<Boolean> = mutableIsLoading

    private val mutableHasFailed: MutableState<Boolean> = mutableStateOf(false)
    val hasFailedState: State<Boolean> = mutableHasFailed

    private fun <T> hasAnyFailure(results: Collection<Result<T>>): Boolean =
        results.any { it.isFailure }

    /**
     * Only ever raises the flag and never clears it, so one failed request marks the whole fetch
     * as failed.
     */
    private suspend fun awaitAndMarkFailure(deferreds: Collection<Deferred<Result<Unit>>>) {
        if (hasAnyFailure(deferreds.awaitAll())) {
            mutableHasFailed.value = true
        }
    }

    private fun queryStockDeferreds(
        scope: CoroutineScope,
        skuId: Long,
        cityId: Int,
        areaId: Int?,
    ): List<Deferred<Result<Unit>>> = AsyncCollector.collectedAsync(scope, Dispatchers.IO, false, null) {
        async {
            repo.getStoreStockDescription()
                .also { result -> mutableDescriptionText.value = result.data?.content.orEmpty() }
        }
        // A null data or stock list yields an empty list, replacing whatever was shown before.
        async {
            (if (areaId != null) {
                // Area wins over city: with areaId 5 and cityId 12 the area query runs and cityId
                // is ignored.
                repo.getStoreStockByArea(skuId, areaId)
            }
            // A city ID of -99 queries by SKU only.
            else if (cityId == -99) {
                repo.getStoreStockQueryResult(skuId)
            } else {
                repo.getStoreStockByCity(skuId, cityId)
            }).also { result -> mutableStockList.value = result.data?.stockList.orEmpty() }
        }
    }

    fun fetchStoreStockResult(
        skuId: Long,
        cityId: Int,
        areaId: Int?
    ) {
        viewModelScope.launch {
            try {
                val deferreds = queryStockDeferreds(
                    scope = this,
                    skuId = skuId,
                    cityId = cityId,
                    areaId = areaId,
                )
                awaitAndMarkFailure(deferreds)
            } catch (e: Throwable) {
                // A thrown exception goes to the shared handler and does not set hasFailedState.
                ApiErrorHandler.handleError(e)
            } finally {
                mutableIsLoading.value = false
            }
        }
    }
}
