/*
 * Keeps the Compose and LiveData state for one brand's product listing page. initBrandPage loads
 * the brand settings, settles the sort order, loads filter and category data, and then calls
 * fetchSalePageListData. That call replaces the product list and the total count. loadMoreSalePage
 * then appends further pages, starting at the current list size. Changing the category, filter or
 * sort triggers a fresh full fetch. Every request is built by buildSalePageParams from the
 * category, sort and filter state held at that moment. onShareClick publishes a share payload
 * through shareData, and the UI must clear it with clearShareData before a new one can be built.
 */
package com.torlanix.productbrand.category

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.enumator.IOrderByEnum
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.category.OrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.category.salepagelist.SalePageListParams
import com.torlanix.productbrand.category.ui.CategoryViewType
import com.torlanix.productbrand.category.ui.LoadingStatus
import com.torlanix.productbrand.category.wrapper.BrandImageInfo
import com.torlanix.productbrand.category.wrapper.BrandPromotionData
import com.torlanix.productbrand.category.wrapper.ProductBrandFilterDataHolder
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.search.result.CategoryData
import com.torlanix.search.result.PayAndShippingType
import com.torlanix.share.NyShare
import com.torlanix.share.ShareableV2
import kotlinx.coroutines.launch

/**
 * A null categoryId is stored as 0. sortModeFromLink may be null; initBrandPage fills it in later.
 */
class BrandSalePageListViewModel(
    private val brandId: String,
    categoryId: Int?,
    sortModeFromLink: OrderByEnum?,
    private val repo: BrandSalePageListRepo,
): ViewModel() {

    private val _viewType = mutableStateOf(CategoryViewType.Grid)
    val viewType: State<CategoryViewType>
        get() = _viewType

    private val _brandImageInfo = mutableStateOf(BrandImageInfo(brandId, ""))
    val brandImageInfo: State<BrandImageInfo>
        get() = _brandImageInfo

    private val _promotionList = mutableStateOf<List<BrandPromotionData>>(listOf())
    val promotionList: State<List<BrandPromotionData>>
        get() = _promotionList

    private val _salePages = mutableStateOf<List<ProductCardEntity>>(listOf())
    val salePages: State<List<ProductCardEntity>>
        get() = _salePages

    private val _loadingStatus = mutableStateOf<LoadingStatus>(LoadingStatus.OnLoading)
    val loadingStatus: State<LoadingStatus>
        get() = _loadingStatus

    /**
     * -1 means unknown. While it holds, loadMoreSalePage does nothing, because no list size is
     * below -1.
     */
    private val _totalCount = mutableStateOf(-1)
    val totalCount: State<Int>
        get() = _totalCount

    val filterDataHolder = ProductBrandFilterDataHolder(brandId)

    /**
     * Cached tag groups. setFilterOption empties the cache so the next loadMoreProductTags call
     * fetches them again.
     */
    var itemTagGroups = listOf<ItemTagGroup>()

    private val _orderBy = mutableStateOf(sortModeFromLink)
    val orderBy: State<OrderByEnum?>
        get() = _orderBy

    private val _categoryId = mutableStateOf(categoryId ?: 0)
    val categoryId: State<Int>
        get() = _categoryId

    private val _categoryData = mutableStateOf<CategoryData?>(null)
    val categoryData: State<CategoryData?>
        get() = _categoryData

    private val _shareData = MutableLiveData<NyShare?>(null)
    val shareData: LiveData<NyShare?>
        get() = _shareData

    val TAG = "BrandSalePageList"

    /**
     * Returns the cached groups when there are any. Otherwise it fetches from index 0 with the
     * current params. An empty result leaves the cache empty, so the next call fetches again.
     */
    suspend fun loadMoreProductTags(): List<ItemTagGroup> {
        return if (itemTagGroups.isEmpty()) {
            repo.loadMoreProductTags(0, buildSalePageParams()).let {
                itemTagGroups = it
                itemTagGroups
            }
        } else {
            itemTagGroups
        }
    }

    fun loadMoreSalePage() {
        // Loads only while fewer cards are shown than the total. For example, 40 shown of 100
        // gives a request starting at index 40.
        if (salePages.value.size < totalCount.value) {
            // Blocks overlapping loads. The status starts as OnLoading, so this also returns until
            // the first load has finished.
            if (loadingStatus.value == LoadingStatus.OnLoading) return
            viewModelScope.launch {
                try {
                    _loadingStatus.value = LoadingStatus.OnLoading
                    val startIdx = salePages.value.size
                    val params = buildSalePageParams()
                    val torlanixProducts = repo.loadMoreSalePageList(startIdx, params)
                    val newProducts = torlanixProducts.map { product ->
                        ProductCardEntity.from(product)
                    }
                    // Builds a new list and assigns it, so the state sees a new value; changing
                    // the old list in place would not signal a change.
                    val mutableSalePages = salePages.value.toMutableList()
                    mutableSalePages += newProducts
                    _salePages.value = mutableSalePages
                    repo.cacheProductCards(newProducts)
                } catch (e: Throwable) {
                    // Errors here are only logged. The finally block still resets the status, so
                    // calling again retries the same start index.
                    Log.e(TAG, "bff/loadSalePageList: ${e.message}")
                } finally {
                    _loadingStatus.value = LoadingStatus.OnComplete
                }
            }
        }
    }

    /**
     * Only DisplayCodeException changes the status; every other throwable is ignored here.
     */
    fun handleError(throwable: Throwable) {
        if (throwable is DisplayCodeException) {
            _loadingStatus.value = LoadingStatus.OnError(throwable.displayCode)
        }
    }
    
    fun onShareClick() {
        // A non-null value means a share is still waiting. Further clicks do nothing until
        // clearShareData runs.
        if (shareData.value != null) return
        viewModelScope.launch {
            try {
                val shareTargetInfo = ShareableV2.BrandSalePageListShareable(
                    brandId,
                    orderBy.value?.orderType,
                    brandImageInfo.value.brandDisplayName,
                    categoryId.value,
                )
                val parameters = DynamicLinkParameters(targetUrl = shareTargetInfo.url)
                val shortLink = createShortLink(parameters)
                // The share title comes from the shareable's description, and the content is the
                // generated short link.
                _shareData.value = NyShare.Builder().setTitle(shareTargetInfo.description).setContent(shortLink).build()
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
            }
        }
    }

    fun clearShareData() {
        _shareData.value = null
    }


    /**
     * The same id is ignored, so no reload is triggered.
     */
    fun setCategoryId(categoryId: Int) {
        if (this.categoryId.value == categoryId) return
        _categoryId.value = categoryId
        fetchSalePageListData()
    }

    /**
     * Any filter change resets the tag cache and reloads, even when the filter is the same as
     * before.
     */
    fun setFilterOption(filter: SelectedSalePageListFilterOption) {
        filterDataHolder.applyFilter(filter)
        itemTagGroups = listOf()
        fetchSalePageListData()
    }

    fun setOrderBy(sortMode: IOrderByEnum) {
        // Only OrderByEnum values are accepted. Other IOrderByEnum types, and the value already
        // set, cause no reload.
        if (sortMode is OrderByEnum && this.orderBy.value != sortMode) {
            _orderBy.value = sortMode
            fetchSalePageListData()
        }
    }

    /**
     * Full reload. The member collection id is loaded first, then the first page of the list. The
     * repo cache is cleared before the new cards are cached, so the cache matches the shown list.
     */
    fun fetchSalePageListData() {
        viewModelScope.launch {
            try {
                _loadingStatus.value = LoadingStatus.OnLoading

                repo.loadMemberCollectionId()

                val salePageListRes = repo.initSalePageListData(
                    buildSalePageParams()
                )

                // A missing response gives -1, which turns off loadMoreSalePage until a later
                // successful fetch.
                _totalCount.value = salePageListRes.salePageListResponse?.totalSize ?: -1

                filterDataHolder.updatePriceAndTags(salePageListRes.minPrice, salePageListRes.maxPrice, salePageListRes.productTagsGroups)

                val newSalePages = salePageListRes.salePages.map {
                    ProductCardEntity.from(it)
                }

                repo.clearCache()
                _salePages.value = newSalePages
                repo.cacheProductCards(newSalePages)
            } catch (t: Throwable) {
                Log.e(TAG, "bff/loadBrandSalePageList: get salePageList error. error: ${t.stackTrace}", t)
                handleError(t)
                // On failure the list is emptied and the cache cleared, so no earlier results
                // remain shown.
                _salePages.value = listOf()
                repo.clearCache()
            } finally {
                _loadingStatus.value = LoadingStatus.OnComplete
            }
        }
    }

    fun initBrandPage() {
        viewModelScope.launch {
            try {
                _loadingStatus.value = LoadingStatus.OnLoading

                val brandPageSetting = repo.fetchBrandPageSetting(brandId)

                // The order of precedence is the sort from the link, then the brand's default,
                // then OrderByEnum.s. For example, null from the link with a null default gives
                // OrderByEnum.s.
                _orderBy.value = orderBy.value ?: brandPageSetting.defaultSort ?: OrderByEnum.s

                _brandImageInfo.value = BrandImageInfo(brandId, brandPageSetting.brandDisplayName, brandPageSetting.brandImage, brandPageSetting.brandLogo)
                // Promotions with an empty image URL are dropped.
                _promotionList.value = brandPageSetting.promotionList.filter { it.imageUrl.isNotEmpty() }

                filterDataHolder.updateFilterEnabled(brandPageSetting.isAdvanceFilterEnable)

                // An empty display name skips the filter and list loading, and the finally block
                // then marks loading complete.
                if (brandPageSetting.brandDisplayName.isNotEmpty()) {
                    // The query uses the holder's current filter info and the current category id.
                    val queryFiltersData = repo.fetchQueryFilters(filterDataHolder.filterInfo.value, this@BrandSalePageListViewModel.categoryId.value)
                    // A missing pay-and-shipping type is replaced with one made of two empty
                    // lists.
                    filterDataHolder.setPayAndShippingType(queryFiltersData.payAndShippingType ?: PayAndShippingType(listOf(), listOf()))
                    _categoryData.value = queryFiltersData.categoryData
                    
                    fetchSalePageListData()
                }
            } catch (t: Throwable) {
                // failures while loading the brand page are not reported
            } finally {
                _loadingStatus.value = LoadingStatus.OnComplete
            }
        }
    }

    /**
     * Reports isCuratorable from freshly built params. buildSalePageParams sets it to true, so
     * this returns true.
     */
    fun checkSalePageParams(): Boolean {
        val salePageListParams = buildSalePageParams()
        return salePageListParams.isCuratorable
    }

    /**
     * Reads the state at call time, so every fetch uses the latest category, sort and selected
     * filter option.
     */
    private fun buildSalePageParams(): SalePageListParams {
        return SalePageListParams(
            categoryId = categoryId.value,
            orderBy = orderBy.value,
            isCuratorable = true,
            filterOption = filterDataHolder.filterInfo.value.selectedSalePageListFilterOption
        )
    }
}
