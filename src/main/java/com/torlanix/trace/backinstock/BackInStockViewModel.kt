/*
 * Holds the back-in-stock screen's state in three LiveData values: the loaded list wrapper, the
 * outcome of the last cancel, and the product just cancelled. getBackInStockList awaits the
 * collection ids, then builds the wrapper from the query result. cancelBackInStockSubscribe
 * publishes the outcome and, on success, removes the product from the current wrapper before
 * publishing that product. clearInfo and clearResponse reset the one-shot values after an observer
 * has handled them.
 */
package com.torlanix.trace.backinstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BackInStockViewModel constructor(
    val repo: BackInStockRepo = BackInStockRepo()
) : ViewModel() {

    private val _wrapperData: MutableLiveData<BackInStockWrapper?> = MutableLiveData()
    private val _responseData: MutableLiveData<BackInStockResponse?> = MutableLiveData()
    private val _infoData: MutableLiveData<BackInStockInfo?> = MutableLiveData()
    val emptyInfo = BackInStockInfo(
        salePageId = -1,
        saleProductSkuId = -1,
        salePageCode = ""
    )

    val wrapperData: LiveData<BackInStockWrapper?>
        get() = _wrapperData

    val responseData: LiveData<BackInStockResponse?>
        get() = _responseData

    val infoData: LiveData<BackInStockInfo?>
        get() = _infoData

    fun getBackInStockList() {
        viewModelScope.launch {
            // This is awaited before the query starts, so every wrapper is built with ids that are
            // already loaded.
            val memberCollectionIds = repo.getMemberCollectionIds()
            repo.queryBackInStockList()
                .catch { _wrapperData.value = null }
                .collect { data ->
                    data.backInStock?.let {
                        // When backInStock is null, the previous wrapper stays in place.
                        _wrapperData.value = BackInStockWrapper.from(it, memberCollectionIds)
                    }
                }
        }
    }

    fun cancelBackInStockSubscribe(product: BackInStockInfo) {
        viewModelScope.launch {
            repo.cancelBackInStockSubscribe(product.salePageId.toString(), product.saleProductSkuId.toString())
                .catch { _responseData.value = BackInStockResponse.FAIL }
                .collect { data ->
                    val response = BackInStockResponse.from(data.deleteBackInStock?.message)
                    // The outcome is published on every emission, FAIL included, before the list
                    // is changed.
                    _responseData.value = response
                    if (response == BackInStockResponse.SUCCESS) {
                        // The wrapper is updated before infoData changes, so an infoData observer
                        // already sees the shortened list.
                        removeProduct(product)
                        _infoData.value = product
                    }
                }
        }
    }

    private fun removeProduct(product: BackInStockInfo) {
        val wrapper = wrapperData.value
        val list = wrapper?.backInStockList?.toMutableList()

        // The list is edited only when it is loaded, not empty and the count is positive, so the
        // count cannot drop below zero.
        if (wrapper != null && list?.isNotEmpty() == true && wrapper.totalSubscribedCount > 0) {
            list.remove(product)
            // For example, a list of 3 items with a count of 3 becomes a list of 2 with a count of
            // 2.
            _wrapperData.value = wrapper.copy(
                backInStockList = list.toList(),
                totalSubscribedCount = wrapper.totalSubscribedCount - 1
            )
        }
    }

    fun clearInfo() {
        _infoData.value = null
    }

    fun clearResponse() {
        _responseData.value = null
    }
}
