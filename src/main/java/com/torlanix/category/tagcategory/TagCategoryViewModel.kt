/*
 * Drives a paged product listing for a fixed set of tags, with two optional recommendation blocks
 * and a share-link action, and exposes the results through LiveData and one-shot events.
 * loadInitial resets paging, fetches the first 20 products and the card display options, and emits
 * them with an optional recommend A placeholder. It then starts the recommend A and B fetches,
 * while loadRange appends later pages from the offset the previous response returned. pageOffset
 * is the shared paging state: each response's paging.next is stored, and a stored 0 makes
 * isFirstPage true, which switches loadRange from fetching products to fetching recommend B. Every
 * fetched product list goes to the repo cache through updateProducts before it is emitted, and
 * changing the sort order reloads from the start.
 */
package com.torlanix.category.tagcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.enumator.ListMode
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.category.OrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.tagcategory.data.NormalProduct
import com.torlanix.category.tagcategory.data.RecommendA
import com.torlanix.category.tagcategory.data.RecommendBWrapper
import com.torlanix.category.tagcategory.repo.TagCategoryRepo
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardImageCoverTextLengthType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import java.math.BigDecimal
import kotlinx.coroutines.launch

class TagCategoryViewModel(
    private val tags: List<String>,
    private val repo: TagCategoryRepo
) : ViewModel() {

    // Page offset
    private var pageOffset = 0

    /**
     * Makes getRecommendBProducts request recommend B at most once until resetRecommendBLoading or
     * loadInitial clears it; the fetch itself never clears it.
     */
    private var recommendBLoading = false

    /**
     * True while a loadRange fetch runs, so repeated calls during that time are dropped.
     */
    private var rangeLoading: Boolean = false

    sealed class Event {
        /**
         * Carries the whole product list to show; only loadInitial sets recommendAItem, so events
         * from loadRange carry null there.
         */
        data class InitItems(
            val tagCategoryItems: List<NormalProduct>,
            val recommendAItem: RecommendA? = null
        )
    }

    /**
     * The lazy fields are created on first access, whether through a getter or a load call.
     */
    private val initItems: SingleLiveEvent<Event.InitItems> by lazy { createInitItemsEvent() }

    private val normalProductsLiveData: MutableLiveData<List<NormalProduct>> by lazy { createNormalProductsLiveData() }

    private val linkLiveData = MutableLiveData<String>()

    private val sortOrderEvent: SingleLiveEvent<OrderByEnum> by lazy { createSortOrderEvent() }

    /**
     * Starts as an empty list; after loadInitial it holds the response's non-null tags, or null
     * when the response has no tag page.
     */
    private val tagsLiveData = MutableLiveData<List<Android_smartTagDataQuery.Tag?>?>(emptyList())

    private val loadingEvent: SingleLiveEvent<Boolean> by lazy { createLoadingEvent() }

    private val errorEvent: SingleLiveEvent<Boolean> by lazy { createErrorEvent() }

    private val listModeLiveData = MutableLiveData(ListMode.Default)

    private val recommendALiveData: MutableLiveData<RecommendA> by lazy { createRecommendALiveData() }

    private val recommendBLiveData: MutableLiveData<RecommendBWrapper> by lazy { createRecommendBLiveData() }

    private val recommendBLoadingEvent: SingleLiveEvent<Boolean> by lazy { createRecommendBLoadingEvent() }

    private val productCardOptionLiveData: MutableLiveData<ProductCardGridViewOption> by lazy { createProductCardOption() }

    fun resetRecommendBLoading() {
        recommendBLoading = false
    }

    fun setListMode(input: ListMode) {
        listModeLiveData.value = input
    }

    fun getListMode(): LiveData<ListMode> = listModeLiveData

    fun setPageOffset(index: Int?) {
        // A null next, meaning the response offered no further page, stores 0, which isFirstPage
        // then reads as true.
        pageOffset = index ?: 0
    }

    fun setOrderBy(type: OrderByEnum) {
        // Set before refresh, so the fetch in loadInitial reads the new order through
        // getCurrentOrder.
        sortOrderEvent.value = type
        refresh()
    }

    fun getOrderBy(): LiveData<OrderByEnum> = sortOrderEvent

    fun getCurrentOrder(): OrderByEnum {
        // Falls back to OrderByEnum.s when no order is set, the same as the initial value from
        // createSortOrderEvent.
        return sortOrderEvent.value ?: OrderByEnum.s
    }

    /**
     * Each fetch path calls this with its products before emitting them.
     */
    fun updateProducts(data: List<ProductCardEntity>) {
        repo.cacheProductCards(data)
    }

    fun createLink(dynamicLinkParameters: DynamicLinkParameters) {
        viewModelScope.launch {
            try {
                loadingEvent.postValue(true)
                val linkValue = createShortLink(dynamicLinkParameters)
                linkLiveData.postValue(linkValue)
            } catch (error: Throwable) {}
            // Runs after success and failure alike, so loading is cleared even when
            // createShortLink throws; a failure posts no link.
            loadingEvent.postValue(false)
        }
    }

    fun getRecommendA(): LiveData<RecommendA> {
        return recommendALiveData
    }

    fun getRecommendAProducts() {
        viewModelScope.launch {
            try {
                val response = repo.getRecommendAProducts(tags)
                updateProducts(response.products)
                // On success this replaces the isLoading placeholder that loadInitial emitted with
                // the response and the repo's embed rule.
                val item = RecommendA(response, isLoading = false, embedRule = repo.embedRule)
                recommendALiveData.value = item
            }
            catch (ex: Throwable) {
                // On any failure the placeholder is still replaced, with isLoading false and no
                // response, so the loading state does not stay.
                val item = RecommendA(isLoading = false)
                recommendALiveData.value = item
            }
        }
    }

    fun getRecommendB(): LiveData<RecommendBWrapper> {
        return recommendBLiveData
    }

    fun getRecommendBProducts() {
        if (recommendBLoading) {
            return
        }
        // Set before the coroutine starts, so a second call made while this request is pending
        // returns at once.
        recommendBLoading = true
        // Uses setValue, so this method must be called on the main thread, as LiveData requires.
        recommendBLoadingEvent.value = true
        viewModelScope.launch {
            try {
                val response = repo.getRecommendBProducts(tags)
                updateProducts(response.products)
                recommendBLiveData.value = RecommendBWrapper(response)

            } catch (ex: Throwable) {
                // A failure emits a wrapper around an empty RecommendProductWrapper rather than
                // emitting nothing.
                recommendBLiveData.value = RecommendBWrapper(RecommendProductWrapper())
            }
        }
    }

    fun getLinkLiveData(): LiveData<String> = linkLiveData

    fun getTagsLiveData() = tagsLiveData

    fun getTags() = tags

    fun getInitItemsEvent(): LiveData<Event.InitItems> = initItems

    fun getErrorLiveData(): LiveData<Boolean> {
        return errorEvent
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingEvent
    }

    fun isRecommendAEnabled(): Boolean = repo.isRecommendAEnabled()

    fun isRecommendBEnabled(): Boolean = repo.isRecommendBEnabled()

    fun getRecommendBLoadingLiveData(): LiveData<Boolean> {
        return recommendBLoadingEvent
    }

    /**
     * pageOffset is 0 before the first fetch and also after a response with no next page. For
     * example, next = 20 stores 20 and gives false, while a null next stores 0 and gives true.
     */
    fun isFirstPage(): Boolean = pageOffset <= 0

    fun loadInitial() {
        // Both resets run before the launch, so a reload starts at index 0 and may request
        // recommend B again.
        resetPageOffset()
        resetRecommendBLoading()

        viewModelScope.launch {
            try {
                loadingEvent.postValue(true)
                // Called inside the same try as the fetch, so if it throws, the fetch is skipped
                // and the error path runs.
                repo.setupMemberCollectionId()
                // Page size is fixed at 20 here and in loadRange; startIndex is 0 because of the
                // reset above.
                val response = repo.fetchTagCategory(
                    tags = tags,
                    sort = getCurrentOrder().orderType,
                    startIndex = pageOffset,
                    pageSize = 20
                )

                val smartTag = response?.smartTag
                tagsLiveData.postValue(smartTag?.page?.tags?.filterNotNull())

                val productInfo = smartTag?.page?.productInfo
                // Stores the offset for the next loadRange call.
                setPageOffset(productInfo?.paging?.next)

                val attributes = response?.shopCategory?.productCardAttribute
                // A missing attribute defaults to true. The value is negated into the ...Hidden
                // flags, so without attributes both buttons are shown.
                val showFav = attributes?.isFavButtonVisible ?: true
                val showShopCart = attributes?.isShoppingCartButtonVisible ?: true
                // Only the two hidden flags depend on the response; the scale factor and text
                // length type are fixed and replace the default from createProductCardOption.
                val option = ProductCardGridViewOption(
                    isFavoriteIconHidden = !showFav,
                    isShoppingCartButtonHidden = !showShopCart,
                    cellWidthScaleFactor = 1.0,
                    imageCoverTextLengthType = ProductCardImageCoverTextLengthType.Normal
                )
                // viewModelScope runs on the main dispatcher, so setValue is allowed inside this
                // coroutine.
                productCardOptionLiveData.value = option
                // A null productInfo gives an empty list, not an error.
                val products = productInfo.toProductCards()
                updateProducts(products)

                val normalProducts = products.map { NormalProduct(it) }
                normalProductsLiveData.value = normalProducts
                // The embed rule is always fetched; the placeholder is only shown when recommend A is enabled
                val recommendAItem = RecommendA(
                    isLoading = true,
                    embedRule = repo.embedRule
                ).takeIf { isRecommendAEnabled() }
                val items = Event.InitItems(normalProducts, recommendAItem)
                // Emitted before the recommendation fetches start, so the list and placeholder
                // appear first and recommend A arrives later through getRecommendA.
                initItems.value = items

                if (isRecommendAEnabled()) {
                    getRecommendAProducts()
                }
                // Checked after setPageOffset, so recommend B is fetched here only when the first
                // response has no next page. Otherwise loadRange fetches it once paging reaches
                // the end.
                if (isFirstPage() && isRecommendBEnabled()) {
                    getRecommendBProducts()
                }
            } catch (error: Throwable) {
                // Any throw in the try, including one from setupMemberCollectionId, is passed to
                // ApiErrorHandler and raises the error event; finally clears loading on both
                // paths.
                ApiErrorHandler.handleError(error)
                errorEvent.postValue(true)
            } finally {
                loadingEvent.postValue(false)
            }
        }
    }

    fun loadRange() {
        if (rangeLoading) {
            return
        }
        // Here a zero offset means there is nothing more to page. For example, after pages at 0
        // and 20, a response with null next stores 0, and the next call fetches recommend B
        // instead of products.
        if (isFirstPage()) {
            if (isRecommendBEnabled()) {
                getRecommendBProducts()
            }
            return
        }
        viewModelScope.launch {
            try {
                rangeLoading = true
                val response = repo.fetchTagCategory(
                    tags = tags,
                    sort = getCurrentOrder().orderType,
                    startIndex = pageOffset,
                    pageSize = 20
                )
                val productInfo = response?.smartTag?.page?.productInfo
                // Advances the offset for the next call, or drops it to 0 on the last page.
                setPageOffset(productInfo?.paging?.next)

                val products = productInfo.toProductCards()

                updateProducts(products)

                // Appends to the list loaded so far. normalProductsLiveData is set by loadInitial
                // and updated here, so each call appends to all earlier pages. Each
                // emitted event carries the whole list, not just the new page.
                val mutableList = normalProductsLiveData.value?.toMutableList() ?: mutableListOf()
                mutableList.addAll(products.map { NormalProduct(it) })
                normalProductsLiveData.value = mutableList

                // Built without a recommend A item, so this event carries only the grown list.
                val items = Event.InitItems(mutableList)
                initItems.postValue(items)
            } catch (ex: Throwable) {
                ApiErrorHandler.handleError(ex)
                errorEvent.postValue(true)
            } finally {
                // Cleared on success and failure, so later calls can load again.
                rangeLoading = false
            }
        }
    }

    /**
     * Same as loadInitial, so the page offset and the recommend B guard are reset as well.
     */
    fun refresh() {
        loadInitial()
    }

    fun resetPageOffset() {
        pageOffset = 0
    }

    private fun Android_smartTagDataQuery.ProductInfo?.toProductCards(): List<ProductCardEntity> {
        // A null ProductInfo or a null productList both give an empty list.
        val productList = this?.productList ?: return listOf()

        // Null entries are dropped. Each missing field gets a default (id 0, prices
        // BigDecimal.ZERO, flags false, timestamps NyTimestamp(0L)), so a gap in the data does not
        // remove the product. multiplePicUrls is empty when imageUrl is null.
        val products = productList.filterNotNull().map { it ->
            ProductCardEntity(
                salePageId = it.id ?: 0,
                title = it.title ?: "",
                multiplePicUrls = listOfNotNull(it.imageUrl),
                singlePicUrl = it.imageUrl ?: "",
                price = it.salePrice?.toBigDecimal() ?: BigDecimal.ZERO,
                suggestPrice = it.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                isSoldOut = it.isSoldOut ?: false,
                priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                pairsPrice = it.pairsPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                pairsPoint = it.pairsPoints ?: 0,
                displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { tag -> tag?.displayTag }),
                isComingSoon = it.isComingSoon ?: false,
                sellingStartDateTime = it.sellingStartDateTime ?: NyTimestamp(0L),
                soldOutActionType = SoldOutActionType.from(it.soldOutActionType),
                salePageGroup = SalePageGroup.fromBff(it.salePageGroup),
                pricePromotion = it.promotionPrices?.map { promoPrice ->
                    PricePromotion.from(promoPrice?.promotionPrice)
                } ?: emptyList(),
                isRestricted = it.isRestricted ?: false,
                listingStartDateTime = it.listingStartDateTime ?: NyTimestamp(0L),
                isShowSellingStartDateTime = it.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = it.enableIsComingSoon ?: false,
                metaFields = it.metafields ?: MetaFieldModel()
            )
        }
        return products
    }

    /**
     * Factories for the lazy LiveData fields; these values are what observers see before any load:
     * loading and error false, order OrderByEnum.s, and the default card option.
     */
    companion object {
        private fun createInitItemsEvent() = SingleLiveEvent<Event.InitItems>()

        private fun createErrorEvent() = SingleLiveEvent(false)

        private fun createLoadingEvent() = SingleLiveEvent(false)

        private fun createSortOrderEvent() = SingleLiveEvent(OrderByEnum.s)

        private fun createRecommendBLoadingEvent() = SingleLiveEvent(false)

        private fun createProductCardOption() = MutableLiveData(ProductCardGridViewOption.default)

        private fun createRecommendALiveData() = MutableLiveData<RecommendA>()

        private fun createRecommendBLiveData() = MutableLiveData<RecommendBWrapper>()

        private fun createNormalProductsLiveData() = MutableLiveData<List<NormalProduct>>()
    }
}
