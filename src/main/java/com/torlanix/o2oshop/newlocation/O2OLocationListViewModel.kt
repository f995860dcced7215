/*
 * Loads shop locations for a list screen and publishes each result through a LiveData wrapper that
 * carries flags and a left-side title. The current selectType and selectId decide which repository
 * query loadStoreList runs, and selectLocation changes that selection before reloading. Only the
 * city and area queries can be paged through loadMore. On any failure the error goes to
 * ApiErrorHandler, and then a wrapper with a null list and a null title is published.
 * fetchShowerData runs separately and stores the city/area tree in a plain property without
 * notifying observers.
 */
package com.torlanix.o2oshop.newlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.helper.NyLocation
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.newo2o.CityAreaListRoot
import kotlinx.coroutines.launch

class O2OLocationListViewModel : ViewModel() {

    // 0 = all, 1 = city, 2 = area, 3 = oversea
    var selectType = 0
        private set
    var selectId = 0
        private set
    private var shopId = 0

    var cityAreaList: CityAreaListRoot? = null
        private set
    var hasMore: Boolean = false
        private set

    private val shopListData = MutableLiveData<ShopListDataWrapper>()
    fun getShopList(): LiveData<ShopListDataWrapper> {
        return shopListData
    }

    private val locationData = MutableLiveData<NyLocation>()
    fun getLocation(): LiveData<NyLocation> {
        return locationData
    }
    /**
     * Built on first access using whatever shopId holds at that moment, so setShopId must run
     * before any load; a later setShopId no longer reaches the repository.
     */
    private val repo: O2OLocationListRepo by lazy { O2OLocationListRepo(shopId) }

    fun setShopId(shopId: Int) {
        this.shopId = shopId
    }

    fun loadDefault(location: NyLocation) {
        // Loads only while the selection is still the initial 0/0 pair, so a city or area the user
        // already picked is not replaced by the all-locations list.
        if (selectId == 0 && selectType == 0) {
            loadStoreList(false, location)
        }
    }

    fun selectLocation(selectId: Int, selectType: Int, location: NyLocation) {
        // Picking the pair that is already selected returns early, so tapping the current city
        // again triggers no request.
        if (this.selectId == selectId && this.selectType == selectType) {
            return
        }

        this.selectId = selectId
        this.selectType = selectType
        loadStoreList(false, location)
    }

    /**
     * Only area (2) and city (1) page; when selectType is 0 or 3, nothing is requested and nothing
     * is posted.
     */
    fun loadMore(startIndex: Int) {
        if (selectType == 2) {
            loadStoreListByArea(startIndex, isLoadMore = true)
        } else if (selectType == 1) {
            loadStoreListByCity(startIndex, isLoadMore = true)
        }
    }

    fun loadStoreList(isPullToRefresh: Boolean, location: NyLocation) {
        // The checks run in this order, and some pairs match none of them. For example, type 3
        // with id 5, or type 0 with id 7, start no load and leave the LiveData unchanged.
        if (selectId == 0 && selectType == 0) {
            // all
            loadAllStoreList(isPullToRefresh, location)
        } else if (selectType == 2) {
            // area
            loadStoreListByArea(isPullToRefresh = isPullToRefresh)
        } else if (selectType == 1) {
            // city
            loadStoreListByCity(isPullToRefresh = isPullToRefresh)
        } else if (selectId == 0 && selectType == 3) {
            // oversea
            loadOverseaStoreList(isPullToRefresh = isPullToRefresh)
        }
    }

    /**
     * A fresh load starts at index 0 with the default page size of 100. loadMore passes its own
     * startIndex and sets isLoadMore to true, so the observer can tell an appended page from a
     * replacement.
     */
    private fun loadStoreListByCity(
        startIndex: Int = 0,
        maxCount: Int = 100,
        isLoadMore: Boolean = false,
        isPullToRefresh: Boolean = false,
    ) {
        viewModelScope.launch {
            try {
                // The repository call runs while the wrapper is being built, so if it throws,
                // nothing is posted before the catch publishes the empty wrapper.
                shopListData.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = isLoadMore,
                        isPullToRefresh = isPullToRefresh,
                        shopList = repo.getShopLocationListByCity(selectId = selectId, startIndex = startIndex, maxCount = maxCount),
                        leftTitle = O2OLeftTitle.City,
                    ),
                )
            } catch (apiException: Throwable) {
                ApiErrorHandler.handleError(apiException)
                // Like the other loaders, this failure path posts the isPullToRefresh that the
                // caller passed.
                postEmptyList(isPullToRefresh = isPullToRefresh)
            }
        }
    }

    private fun loadAllStoreList(isPullToRefresh: Boolean, location: NyLocation) {
        viewModelScope.launch {
            try {
                // The location is published only after the shop query succeeds, so on failure
                // locationData keeps its previous value.
                val shopList = repo.getShopLocationList(location)
                locationData.postValue(location)
                // This is the only path that marks the result as non-filtered.
                shopListData.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = true,
                        isLoadMore = false,
                        isPullToRefresh = isPullToRefresh,
                        shopList = shopList,
                        leftTitle = O2OLeftTitle.AllLocation,
                    ),
                )
            } catch (apiException: Throwable) {
                ApiErrorHandler.handleError(apiException)
                postEmptyList(isPullToRefresh = isPullToRefresh)
            }
        }
    }

    private fun loadOverseaStoreList(
        startIndex: Int = 0,
        maxCount: Int = 100,
        isPullToRefresh: Boolean = false,
    ) {
        viewModelScope.launch {
            try {
                shopListData.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = false,
                        isPullToRefresh = isPullToRefresh,
                        shopList = repo.getOverseaLocationList(startIndex = startIndex, maxCount = maxCount),
                        leftTitle = O2OLeftTitle.OverSea,
                    ),
                )
            } catch (apiException: Throwable) {
                ApiErrorHandler.handleError(apiException)
                postEmptyList(isPullToRefresh = isPullToRefresh)
            }
        }
    }

    private fun loadStoreListByArea(
        startIndex: Int = 0,
        maxCount: Int = 100,
        isLoadMore: Boolean = false,
        isPullToRefresh: Boolean = false,
    ) {
        viewModelScope.launch {
            try {
                shopListData.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = isLoadMore,
                        isPullToRefresh = isPullToRefresh,
                        shopList = repo.getShopLocationListByArea(selectId = selectId, startIndex = startIndex, maxCount = maxCount),
                        leftTitle = O2OLeftTitle.Area,
                    ),
                )
            } catch (apiException: Throwable) {
                ApiErrorHandler.handleError(apiException)
                postEmptyList(isPullToRefresh = isPullToRefresh)
            }
        }
    }

    private fun postEmptyList(isPullToRefresh: Boolean) {
        // Sets the value synchronously instead of posting it. This works because viewModelScope
        // coroutines resume on the main dispatcher, and the catch blocks call this from there.
        shopListData.value = ShopListDataWrapper(isNonFiltered = false, isLoadMore = false, isPullToRefresh, null, null)
    }

    fun fetchShowerData() {
        viewModelScope.launch {
            try {
                // Read-only state with no observer. It stays null, or keeps its earlier value,
                // when the request fails, so callers must check it after the coroutine finishes.
                cityAreaList = repo.getCityAreaList()
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    companion object
}
