/*
 * Keeps per-card sale page info and per-card one-off view events for a list of product cards, both
 * in Int-keyed live maps that screens observe through read-only views. Coroutines in
 * viewModelScope call the repository and write each result under the card's key: loaded infos go
 * into the info map, while toasts, dialogs and loading markers go into the event map.
 * addToShoppingCart fetches the page and lets checkEvents and buildEvent choose an event that
 * stands in for the add, adding only when none is chosen. Sorting, the restriction check and
 * favorite refreshes read only the infos already cached.
 */
package com.torlanix.productcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.enumator.IOrderByEnum
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.category.OrderByEnum
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.enumator.SalePageStatus
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.data.ProductCardViewEvent
import com.torlanix.productcard.repo.AddToCartResult
import com.torlanix.productcard.repo.ProductCardRepo
import com.torlanix.productcard.viewmodel.livedatamap.LiveDataMap
import com.torlanix.productcard.viewmodel.livedatamap.MutableLiveDataMap
import com.torlanix.productcard.viewmodel.livedatamap.SingleMutableLiveDataMap
import com.torlanix.ui.addshoppingcart.RestrictedPurchasesByMemberMatchStatus
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoProcessor
import kotlinx.coroutines.launch

class ProductCardViewModel(
    private val repository: ProductCardRepo,
) : ViewModel() {

    /**
     * Keyed by sale page id wherever this class reads it (sorting, restriction check,
     * refreshStock), so loaders must store under that same id for those reads to find the entry.
     */
    private val mutableSalePageInfos = MutableLiveDataMap<Int, ProductCardSalePageInfo>()
    val salePageInfos: LiveDataMap<Int, ProductCardSalePageInfo> = mutableSalePageInfos

    /**
     * Uses the same keys as the info map, so each event is routed to the card it belongs to.
     */
    private val mutableViewEvents = SingleMutableLiveDataMap<Int, ProductCardViewEvent>()
    val viewEvents: LiveDataMap<Int, ProductCardViewEvent> = mutableViewEvents

    fun getProductGroupItem(
        key: Int,
        targetSalePageId: Int,
    ) {
        // Both a null result and a thrown error end in the same data-error toast for this key; the
        // info map is left untouched in either case.
        viewModelScope.launch {
            try {
                val info = repository.getProductInfoWithoutSalePageGroup(key, targetSalePageId)
                if (info != null) {
                    mutableSalePageInfos[key] = info
                } else {
                    mutableViewEvents[key] = ProductCardViewEvent.Toast(
                        repository.dataErrorMessage
                    )
                }
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
                mutableViewEvents[key] = ProductCardViewEvent.Toast(
                    repository.dataErrorMessage
                )
            }
        }
    }

    fun sortProductCards(
        data: List<ProductCardEntity>,
        orderByEnum: IOrderByEnum
    ): List<ProductCardEntity> = when (orderByEnum) {
        // sortedBy orders null selectors first and keeps equal items in their original order, so
        // cards with no cached info or no price lead. For example, prices 300, null and 100 come
        // out as null, 100, 300.
        OrderByEnum.l, SearchOrderByEnum.l -> {
            data.sortedBy {
                mutableSalePageInfos[it.salePageId]?.finalDisplayPricePair?.price
            }
        }

        OrderByEnum.h, SearchOrderByEnum.h -> {
            // With descending order the nulls go last, so the same prices come out as 300, 100,
            // null.
            data.sortedByDescending {
                mutableSalePageInfos[it.salePageId]?.finalDisplayPricePair?.price
            }
        }

        else -> {
            // Any other order returns the given list instance as it was.
            data
        }
    }

    /**
     * True only when the cached info is marked restricted and the repository's
     * isRestrictedProductOn flag is off; a card with no cached info counts as not restricted.
     */
    fun isRestrictedPurchase(key: Int): Boolean {
        val salePageInfo = mutableSalePageInfos[key]
        return if (salePageInfo != null) {
            salePageInfo.isRestricted && !repository.isRestrictedProductOn
        } else {
            false
        }
    }

    fun clearSalePageInfos() {
        // The cards take the infos built from the entities the list has just stored; infos of
        // entities it no longer holds are dropped.
        mutableSalePageInfos.replaceAll(repository.getProductCardInfoMap())
    }

    /** Rebuilds every card's info from the entities the list holds now (after the list or a setting changed). */
    fun refreshProductCards() {
        // Uses putAll, whereas clearSalePageInfos uses replaceAll.
        mutableSalePageInfos.putAll(repository.getProductCardInfoMap())
    }

    fun outputSalePageInfo(
        key: Int,
        output: (Int, ProductCardSalePageInfo) -> Unit,
    ) {
        // The index passed to output is the entry's position in the map's iteration order, not the
        // sale page id. Only the first entry with a matching key is reported, and output is never
        // called when the key is absent.
        mutableSalePageInfos.entriesWithIndex().run {
            while (hasNext()) {
                val (index, entry) = next()
                if (entry.key == key) {
                    output(index, entry.value)
                    break
                }
            }
        }
    }

    /**
     * 將商品加入購物車
     */
    fun addToShoppingCart(
        salePageId: Int,
    ) {
        viewModelScope.launch {
            try {
                // The finally block below always sends StopLoading after this StartLoading,
                // including on early events and exceptions.
                mutableViewEvents[salePageId] = ProductCardViewEvent.StartLoading
                val status = repository.getProductInfo(salePageId)
                // A non-null event from checkEvents replaces the add entirely: it is sent to the
                // card, and no cart call or count clear happens.
                checkEvents(
                    salePageId,
                    status,
                )?.let { event ->
                    mutableViewEvents[salePageId] = event
                } ?: run {
                    // The repository's remembered SKU wins; otherwise the first SKU of the page is
                    // used. first() throws on an empty SKU list, and the catch below turns that
                    // into the data-error toast.
                    val skuId = repository.getSkuIdOrNull(salePageId)
                        ?: status.getSKUPropertySetList().first().SaleProductSKUId

                    // The cart call takes the id from the fetched page, while events stay keyed by
                    // the requested salePageId.
                    when (val addToCartResult = repository.addToCart(status.salePageId, skuId)) {
                        is AddToCartResult.Success -> {
                            mutableViewEvents[salePageId] =
                                ProductCardViewEvent.Toast(repository.addCartSuccessMessage)
                            // Tracking runs only after a successful add, between the success toast
                            // and the success event.
                            repository.trackAddShoppingCart(salePageId, status)
                            mutableViewEvents[salePageId] = ProductCardViewEvent.AddToShoppingCartSuccess
                        }

                        is AddToCartResult.Failed -> {
                            mutableViewEvents[salePageId] = ProductCardViewEvent.IKnowDialog(
                                message = addToCartResult.message
                            )
                        }
                    }

                    // Runs after both Success and Failed results.
                    repository.clearShoppingCartCount()
                }
            } catch (throwable: Throwable) {
                // Catches failures from the fetch, checkEvents, SKU lookup and cart call alike.
                ApiErrorHandler.handleError(throwable)
                mutableViewEvents[salePageId] = ProductCardViewEvent.Toast(
                    repository.dataErrorMessage
                )
            } finally {
                mutableViewEvents[salePageId] = ProductCardViewEvent.StopLoading
            }
        }
    }

    /**
     * 檢查 API 成功後，該商品是否需要進一步執行相對應的 event
     */
    private suspend fun checkEvents(
        salePageId: Int,
        salePageWrapper: SalePageWrapper,
    ): ProductCardViewEvent? {
        // Additional info is always fetched; regular-order info is fetched only when the page's
        // majorList marks it as a regular-order page, and it is null otherwise.
        val additionalInfo = repository.getProductAdditionalInfo(salePageId)
        val regularOrderInfo = if (RegularSalePageChecker.isRegularOrderSalePage(salePageWrapper.majorList)) {
            repository.getRegularOrderInfo(salePageId)
        } else {
            null
        }

        // The member-restricted promotion is matched against the repository's propertyNames, and
        // the match result decides which branch builds the event.
        return when (
            val matchStatus = SalePagePromotionInfoProcessor.matchRestrictedPurchasesByMemberPromotion(
                additionalInfo.promotionInfoList,
                repository.propertyNames,
            )
        ) {
            is RestrictedPurchasesByMemberMatchStatus.Matched,
            is RestrictedPurchasesByMemberMatchStatus.NoPromotion,
            -> {
                // The restrict dialog's action calls addToShoppingCart again for the same id,
                // which runs the whole fetch-and-check flow from the start.
                if (isRestrictedPurchase(salePageId)) {
                    ProductCardViewEvent.ShowRestrictDialog {
                        addToShoppingCart(salePageId)
                    }
                } else {
                    buildEvent(
                        salePageId,
                        salePageWrapper,
                        regularOrderInfo,
                        additionalInfo.specChartData,
                    )
                }
            }

            is RestrictedPurchasesByMemberMatchStatus.NoMatched -> {
                // Carries the restricted promotions the member did not match, for the dialog to
                // show.
                ProductCardViewEvent.ShowMemberNotQualifiedDialog(
                    matchStatus.memberRestrictedPromotionList
                )
            }

            RestrictedPurchasesByMemberMatchStatus.ShouldLogin -> {
                // Hidden pages pass -1 as the id and their salePageCode, or an empty string if
                // that is null; other pages pass the wrapper's id and an empty code. The kind
                // falls back to Normal when no entity is cached.
                val salePageCardInfo = repository.getProductEntity(salePageId)
                ProductCardViewEvent.RequestLoginToGoProductPage(
                    salePageId = if (salePageCardInfo?.statusDef === SalePageKindDef.Hidden) {
                        -1
                    } else {
                        salePageWrapper.salePageId
                    },
                    salePageCode = if (salePageCardInfo?.statusDef == SalePageKindDef.Hidden) {
                        salePageCardInfo.salePageCode
                    } else {
                        null
                    } ?: "",
                    salePageKindDef = salePageCardInfo?.statusDef ?: SalePageKindDef.Normal,
                )
            }
        }
    }

    private fun buildEvent(
        salePageId: Int,
        salePageWrapper: SalePageWrapper,
        regularOrderInfo: SalePageRegularOrder?,
        specChartData: SpecChartData?,
    ): ProductCardViewEvent? {
        // The page's statusDef picks the branch; only Normal pages can return null and so let the
        // add proceed.
        val salePageStatus = SalePageStatus.valueOf(salePageWrapper.statusDef)
        return when (salePageStatus) {
            SalePageStatus.Normal -> {
                // Checks run in order, so a share-to-buy page shows its toast even if it is also a
                // bundle or needs a SKU choice.
                when {
                    salePageWrapper.isShareToBuy -> {
                        ProductCardViewEvent.Toast(
                            repository.shareToBuyDialogTitle
                        )
                    }

                    salePageWrapper.isSalePageBundle -> {
                        ProductCardViewEvent.GoToSalePageBundleWebView(
                            salePageWrapper.salePageId.toString(),
                            salePageWrapper.hiddenCode,
                        )
                    }

                    // The SKU dialog appears only when no SKU is remembered and the repository
                    // says this page needs a choice; otherwise the caller adds with the fallback
                    // SKU.
                    repository.getSkuIdOrNull(salePageId) == null && repository.needsSkuSelection(salePageWrapper) -> {
                        ProductCardViewEvent.SkuDialog(
                            salePageWrapper = salePageWrapper,
                            addShoppingCartMode = repository.getAddShoppingCartMode(salePageId),
                            regularOrderInfo = regularOrderInfo,
                            memberCollectionIds = repository.propertyNames,
                            specChartData = specChartData,
                        )
                    }

                    else -> null
                }
            }

            SalePageStatus.NoStart -> {
                ProductCardViewEvent.Toast(repository.salePageNotStartMessage)
            }

            SalePageStatus.SoldOut -> {
                // When the repository enables back-in-stock alerts for the page, a sold-out page
                // opens the same SKU dialog as a Normal page instead of the sold-out toast.
                if (repository.isBackInStockAlertEnabled(salePageWrapper)) {
                    ProductCardViewEvent.SkuDialog(
                        salePageWrapper = salePageWrapper,
                        addShoppingCartMode = repository.getAddShoppingCartMode(salePageId),
                        regularOrderInfo = regularOrderInfo,
                        memberCollectionIds = repository.propertyNames,
                        specChartData = specChartData,
                    )
                } else {
                    ProductCardViewEvent.Toast(repository.soldOutLabel)
                }
            }

            // These three statuses share one not-available toast.
            SalePageStatus.UnListing, SalePageStatus.IsClosed, SalePageStatus.UnableToBuy -> {
                ProductCardViewEvent.Toast(repository.salePageNotAvailableMessage)
            }
        }
    }

    /**
     * 將商品從最愛中移除
     */
    fun removeFavoriteProduct(
        salePageId: Int,
    ) {
        viewModelScope.launch {
            try {
                repository.removeFavoriteProduct(salePageId)
                // Runs only if the removal did not throw, so the card's favorite state is re-read
                // after the server call and before the toast.
                refreshStock(salePageId)
                mutableViewEvents[salePageId] =
                    ProductCardViewEvent.Toast(repository.favoriteCancelMessage)
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
                mutableViewEvents[salePageId] = ProductCardViewEvent.Toast(
                    repository.dataErrorMessage
                )
            }
        }
    }

    /**
     * 將商品放入最愛中
     */
    fun addFavoriteProduct(
        salePageId: Int,
    ) {
        viewModelScope.launch {
            try {
                repository.addFavoriteProduct(salePageId)
                // As with removal, a failed add skips the refresh, and the card keeps its old
                // favorite state.
                refreshStock(salePageId)
                mutableViewEvents[salePageId] =
                    ProductCardViewEvent.Toast(repository.favoriteAddSuccessMessage)
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
                mutableViewEvents[salePageId] = ProductCardViewEvent.Toast(
                    repository.dataErrorMessage
                )
            }
        }
    }

    /**
     * Does nothing for cards with no cached info. Otherwise it stores a copy whose favorite status
     * is rebuilt from repository.isFavorite, leaving every other field as it was.
     */
    fun refreshStock(salePageId: Int) {
        mutableSalePageInfos[salePageId]?.let { salePageProductCardInfo ->
            mutableSalePageInfos[salePageId] = salePageProductCardInfo.copy(
                favoriteButtonStatus = (
                    salePageProductCardInfo.favoriteButtonStatus
                        .withFavorite(repository.isFavorite(salePageId))
                    ),
            )
        }
    }
}
