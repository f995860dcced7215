/*
 * Drives one product card: the bound card entity sits in a single LiveData, and every display
 * value the view observes is mapped from it together with the view attributes stored at bind time.
 * Pressing the cart button runs a coroutine that loads the sale page, its optional regular-order
 * data, its additional info and the member's collection ids from the repository. From those it
 * decides whether to warn, ask for login, open a SKU picker or web view, or add or change the cart
 * line directly. Outcomes leave through one-shot events that are created on first use and sent
 * with postValue. bindProductCard must run first, since onAddToShoppingCart returns at once when
 * no card is bound.
 */
package com.torlanix.category.productcardcomponent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.enumator.SalePageStatus
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SpecChartData
import com.torlanix.productcard.repo.AddToCartResult
import com.torlanix.ui.addshoppingcart.RestrictedPurchasesByMemberMatchStatus
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoProcessor
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Calendar

/**
 * The repository defaults to a new ProductCardComponentRepo, and callers may pass another one.
 */
class ProductCardComponentVM(
    private val repo: ProductCardComponentRepo = ProductCardComponentRepo(),
) : ViewModel() {

    sealed class Event {
        /**
         * Carries every outcome of onAddToShoppingCart except the results of a quantity change, so
         * member, login, restricted and status warnings land here even when qty was given.
         */
        sealed class AddToCartResultEvent {
            data object Success : AddToCartResultEvent()
            data object ShowRestrictedDialog : AddToCartResultEvent()
            data class ShowMemberNotQualifiedDialog(val promotionList: List<PromotionInfo>) : AddToCartResultEvent()
            data class Failed(val message: String) : AddToCartResultEvent()

            data object WarnProductNotStart : AddToCartResultEvent()
            data object WarnProductSoldOut : AddToCartResultEvent()
            data object WarnProductIsShareToBuy : AddToCartResultEvent()
            data object WarnProductUnavailable : AddToCartResultEvent()

            /**
             * Filled from the bound card's own id, code and kind, not from the loaded product
             * info.
             */
            data class RequestLoginToGoProductPage(
                val salePageId: Int,
                val salePageCode: String?,
                val salePageKindDef: SalePageKindDef,
            ) : AddToCartResultEvent()
        }

        /**
         * Posted before any request is made, so it fires even when the later steps warn or fail.
         */
        data class SendClickShoppingCartEvent(val product: ProductCardEntity)

        /**
         * Show is posted only when showProgress is true, but Dismiss is posted on every run.
         */
        sealed class DialogEvent {
            object ShowProgressDialog : DialogEvent()
            object DismissProgressDialog : DialogEvent()
        }

        /**
         * Used only when onAddToShoppingCart is given a qty; a Warning arrives after the corrected
         * quantity has already been written into the card.
         */
        sealed class ModifyCartQtyResultEvent {
            object Success : ModifyCartQtyResultEvent()
            data class Warning(val message: String) : ModifyCartQtyResultEvent()
            data class Failed(val message: String) : ModifyCartQtyResultEvent()
        }

        /**
         * Posted after a successful add, a successful quantity change or a quantity warning, and
         * never after a failure.
         */
        data class SendEcommerceEvent(val data: SalePageWrapper)
        /**
         * salePageId holds the query value, which for a Hidden card is its salePageCode rather
         * than its numeric id; salePageCode holds the product's hiddenCode.
         */
        data class ShowProductToCartWebViewEvent(
            val salePageId: String,
            val salePageCode: String,
        )

        /**
         * regularOrderInfo is null unless the loaded page is a regular-order sale page.
         */
        data class ShowSkuEvent(
            val salePage: SalePageWrapper,
            val regularOrderInfo: SalePageRegularOrder?,
            val specChartData: SpecChartData?,
        )
    }

    /**
     * Built from the bound card; categoryName is always null here, and isEnable falls back to true
     * when no view attributes are stored.
     */
    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String?,
        val imageUrl: String?,
    )

    /**
     * Every mapped getter below derives from this one value, which is set by bindProductCard and
     * refreshed in place by updateCartQty.
     */
    private val productCardLiveData = MutableLiveData<ProductCardEntity>()

    /**
     * Lazy, so each SingleLiveEvent is created on the first read of its LiveData getter or the
     * first post, whichever comes first.
     */
    private val addToCartResultEvent = lazy { SingleLiveEvent<Event.AddToCartResultEvent>() }
    private val dialogEvent = lazy { SingleLiveEvent<Event.DialogEvent>() }
    private val modifyCartQtyResultEvent = lazy { SingleLiveEvent<Event.ModifyCartQtyResultEvent>() }

    private val sendClickShoppingCartEvent =
        lazy { SingleLiveEvent<Event.SendClickShoppingCartEvent>() }
    private val sendEcommerceEvent = lazy { SingleLiveEvent<Event.SendEcommerceEvent>() }
    private val showSkuEvent = lazy { SingleLiveEvent<Event.ShowSkuEvent>() }
    private val showProductToCartWebViewEvent =
        lazy { SingleLiveEvent<Event.ShowProductToCartWebViewEvent>() }

    /**
     * Read inside the mapping lambdas when the card emits, so a changed attribute only shows once
     * the card emits again.
     */
    private var viewAttr: ProductCardViewAttr? = null
    /**
     * Written as a side effect of soldOutStateLiveData's mapping, which only runs while that
     * mapped LiveData has an active observer.
     */
    private var soldOutState: Triple<Boolean, Boolean, SoldOutActionType>? = null

    val addToCartResultLiveData: LiveData<Event.AddToCartResultEvent>
        get() = addToCartResultEvent.value

    // combine isComingSoon, isSoldOut, soldoutActionType
    val soldOutStateLiveData: LiveData<Triple<Boolean, Boolean, SoldOutActionType>>
        get() = productCardLiveData.map { productCard ->
            val comingSoonStatus = productCard?.run {
                // Coming soon needs both the flag and a start still in the future: with the start
                // one hour ahead it is true, and once the start has passed it is false even though
                // isComingSoon stays set.
                isComingSoon &&
                    sellingStartDateTime.timestampMillis > Calendar.getInstance().timeInMillis
            } ?: false

            Triple(comingSoonStatus, productCard.isSoldOut, productCard.soldOutActionType).also {
                soldOutState = it
            }
        }

    val dialogLiveData: LiveData<Event.DialogEvent>
        get() = dialogEvent.value

    val favButtonSettingLiveData: LiveData<FavButtonSetting>
        get() = productCardLiveData.map { productCard ->
            productCard.run {
                // With pictures [a, b] the image is a; with no multiple pictures it is
                // singlePicUrl.
                FavButtonSetting(
                    isEnable = viewAttr?.isFavButtonEnabled ?: true,
                    itemTitle = title,
                    itemPrice = price,
                    categoryName = null,
                    imageUrl = multiplePicUrls.takeIf { it.isNotEmpty() }?.first() ?: singlePicUrl,
                )
            }
        }

    val modifyCartQtyResultLiveData: LiveData<Event.ModifyCartQtyResultEvent>
        get() = modifyCartQtyResultEvent.value

    val currentProductCard: ProductCardEntity?
        get() = productCardLiveData.value

    val productNameLiveData: LiveData<String>
        get() = productCardLiveData.map { it.brandName }
    /**
     * Emits the quantity inside productCartQtyWrapper, which updateCartQty replaces after a
     * quantity warning.
     */
    val promotionTypeLiveData: LiveData<Int>
        get() = productCardLiveData.map { it.productCartQtyWrapper.productCartQty }
    val edgeAndImagesLiveData: LiveData<Pair<CmsProductCardEdge, List<String>>>
        get() = productCardLiveData.map { productCard ->
            val edge = viewAttr?.edge ?: CmsProductCardEdge(1.0)
            // The list always has at least one entry, because an empty picture list becomes a
            // one-element list of singlePicUrl.
            edge to if (productCard.multiplePicUrls.isEmpty()) {
                listOf(productCard.singlePicUrl)
            } else {
                productCard.multiplePicUrls
            }
        }

    val productImageUrlLiveData: LiveData<String>
        get() = productCardLiveData.map { it.skuDisplayName }
    val itemTitleLiveData: LiveData<String>
        get() = productCardLiveData.map { it.title }
    val salePageIdLiveData: LiveData<Int>
        get() = productCardLiveData.map { it.salePageId }
    val sendClickShoppingCartLiveData: LiveData<Event.SendClickShoppingCartEvent>
        get() = sendClickShoppingCartEvent.value
    val sendEcommerceLiveData: LiveData<Event.SendEcommerceEvent>
        get() = sendEcommerceEvent.value
    val showProductToCartWebViewLiveData: LiveData<Event.ShowProductToCartWebViewEvent>
        get() = showProductToCartWebViewEvent.value
    val showSkuLiveData: LiveData<Event.ShowSkuEvent>
        get() = showSkuEvent.value
    /**
     * Emits only when the card emits, but ignores the card's fields and depends on the stored
     * attributes alone, defaulting to true.
     */
    val cartEnabledLiveData: LiveData<Boolean>
        get() = productCardLiveData.map { viewAttr?.isCartEnabled ?: true }

    fun bindProductCard(
        productCardEntity: ProductCardEntity,
        attribute: ProductCardViewAttr,
    ) {
        // viewAttr is stored before the value is set so that mappers triggered by the new value
        // already read the new attributes; setting value directly needs the main thread.
        viewAttr = attribute
        productCardLiveData.value = productCardEntity
    }

    /**
     * These helpers use postValue, which, unlike setting value, may be called off the main thread.
     */
    private fun postAddToCartResult(event: Event.AddToCartResultEvent) {
        addToCartResultEvent.value.postValue(event)
    }

    private fun postSendEcommerce(data: SalePageWrapper) {
        sendEcommerceEvent.value.postValue(Event.SendEcommerceEvent(data))
    }

    private fun postModifyCartQtyResult(event: Event.ModifyCartQtyResultEvent) {
        modifyCartQtyResultEvent.value.postValue(event)
    }

    private fun postShowProductToCartWebView(
        salePageId: String,
        salePageCode: String,
    ) {
        showProductToCartWebViewEvent.value.postValue(
            Event.ShowProductToCartWebViewEvent(
                salePageId,
                salePageCode,
            ),
        )
    }

    private fun postShowSku(
        data: SalePageWrapper,
        regularOrderInfo: SalePageRegularOrder?,
        specChartData: SpecChartData?,
    ) {
        showSkuEvent.value.postValue(
            Event.ShowSkuEvent(
                salePage = data,
                regularOrderInfo = regularOrderInfo,
                specChartData = specChartData,
            ),
        )
    }

    private fun showProgressDialog() {
        dialogEvent.value.postValue(Event.DialogEvent.ShowProgressDialog)
    }

    private fun dismissProgressDialog() {
        dialogEvent.value.postValue(Event.DialogEvent.DismissProgressDialog)
    }

    /**
     * When no card is bound nothing is changed, but the refresh still runs.
     */
    private fun updateCartQty(qty: Int) {
        productCardLiveData.value?.apply {
            productCartQtyWrapper = ProductCartQtyWrapper(qty)
        }
        // the entity was changed in place, so observers have to be notified again
        LiveDataUtils.refresh(productCardLiveData)
    }

    fun onAddToShoppingCart(
        qty: Int? = null,
        showProgress: Boolean = true,
    ) {
        viewModelScope.launch {
            // The card reference is read once, so later steps use this card's ids even if
            // bindProductCard runs again while the requests are pending.
            val currentProductCard = currentProductCard ?: return@launch
            try {
                sendClickShoppingCartEvent.value
                    .postValue(Event.SendClickShoppingCartEvent(currentProductCard))
                if (showProgress) {
                    showProgressDialog()
                }
                // A normal card with salePageId 123 is queried as "123", while a Hidden card is
                // queried by its salePageCode; every repository call below uses this same value.
                val productQueryValue = if (currentProductCard.statusDef == SalePageKindDef.Hidden) {
                    // for hidden item, use salePageCode to query
                    currentProductCard.salePageCode
                } else {
                    // for normal item, use productId to query
                    currentProductCard.salePageId.toString()
                }
                val productInfo = repo.getProductInfo(productQueryValue)
                // Only regular-order pages fetch order info; otherwise null is passed on to the
                // SKU event.
                val regularOrderInfo =
                    if (RegularSalePageChecker.isRegularOrderSalePage(productInfo.majorList)) {
                        repo.getRegularOrderInfo(productQueryValue)
                    } else {
                        null
                    }
                val productAdditionalInfo = repo.getProductAdditionalInfo(
                    productQueryValue,
                )
                // The member's collection ids are fetched and matched against the
                // member-restricted promotions, and the result picks one of four branches below.
                val matchedPromotionResult = SalePagePromotionInfoProcessor
                    .matchRestrictedPurchasesByMemberPromotion(
                        additionalPromotionInfo = productAdditionalInfo.promotionInfoList,
                        memberCollectionIds = repo.getMemberCollectionIds(),
                    )

                when (matchedPromotionResult) {
                    is RestrictedPurchasesByMemberMatchStatus.NoMatched -> {
                        postAddToCartResult(
                            Event.AddToCartResultEvent.ShowMemberNotQualifiedDialog(
                                promotionList = matchedPromotionResult.memberRestrictedPromotionList,
                            ),
                        )
                    }

                    RestrictedPurchasesByMemberMatchStatus.ShouldLogin -> {
                        postAddToCartResult(
                            Event.AddToCartResultEvent.RequestLoginToGoProductPage(
                                salePageId = currentProductCard.salePageId,
                                salePageCode = currentProductCard.salePageCode,
                                salePageKindDef = currentProductCard.statusDef,
                            ),
                        )
                    }

                    RestrictedPurchasesByMemberMatchStatus.NoPromotion,
                    is RestrictedPurchasesByMemberMatchStatus.Matched,
                    -> {
                        // A card flagged restricted stops here with a dialog when
                        // repo.isRestrictedProduct() returns false; otherwise the sale page status
                        // decides.
                        if (currentProductCard.isRestricted && !repo.isRestrictedProduct()) {
                            postAddToCartResult(Event.AddToCartResultEvent.ShowRestrictedDialog)
                        } else {
                            // The status comes from the freshly loaded product info, not the bound
                            // card, so a card shown as available can still end in a warning.
                            val salePageStatus = SalePageStatus.valueOf(productInfo.statusDef)
                            when (salePageStatus) {
                                SalePageStatus.NoStart -> {
                                    postAddToCartResult(Event.AddToCartResultEvent.WarnProductNotStart)
                                }

                                SalePageStatus.SoldOut -> {
                                    // The SKU picker opens only for the back-in-stock alert action
                                    // when the page has SKUs or points pay is enabled; an alert
                                    // page without SKUs and with points pay off gets
                                    // WarnProductSoldOut.
                                    if (SoldOutActionType.from(productInfo.soldOutActionType) ==
                                        SoldOutActionType.BACK_IN_STOCK_ALERT &&
                                        (productInfo.hasSKU() || NyConfigV2.isPointsPayEnabled())
                                    ) {
                                        postShowSku(productInfo, regularOrderInfo, productAdditionalInfo.specChartData)
                                    } else {
                                        postAddToCartResult(Event.AddToCartResultEvent.WarnProductSoldOut)
                                    }
                                }

                                SalePageStatus.Normal -> {
                                    // Order matters: share-to-buy is checked before bundle and
                                    // bundle before SKU, so a share-to-buy bundle only gets the
                                    // warning.
                                    if (productInfo.isShareToBuy) {
                                        postAddToCartResult(Event.AddToCartResultEvent.WarnProductIsShareToBuy)
                                    } else if (productInfo.isSalePageBundle) {
                                        // 加入組合包需要進到產品頁操作
                                        val productCode = productInfo.hiddenCode
                                        postShowProductToCartWebView(productQueryValue, productCode)
                                    } else if (productInfo.hasSKU() || productInfo.isPointsPayProduct || NyConfigV2.isPointsPayEnabled()) {
                                        // A points-pay product, or points pay enabled globally,
                                        // also opens the SKU picker even when the page has no SKU
                                        // choices.
                                        postShowSku(productInfo, regularOrderInfo, productAdditionalInfo.specChartData)
                                    } else {
                                        // no SKU selection, so the list only holds the default SKU
                                        val defaultSKUId: Int =
                                            productInfo.skuPropertySetList.first().SaleProductSKUId

                                        // A given qty sets the cart line to that quantity through
                                        // modifyCartItemQty, while null adds the default SKU; an
                                        // empty skuPropertySetList makes first() throw above,
                                        // which the catch reports as a failure.
                                        val result = if (qty != null) {
                                            repo.modifyCartItemQty(
                                                productInfo.salePageId,
                                                defaultSKUId,
                                                qty,
                                            )
                                        } else {
                                            repo.addToCart(
                                                productInfo.salePageId,
                                                defaultSKUId,
                                            )
                                        }

                                        // Both call kinds share this when, and only the branches
                                        // for the call that actually ran can match.
                                        when (result) {
                                            is AddToCartResult.Success -> {
                                                postAddToCartResult(Event.AddToCartResultEvent.Success)
                                                postSendEcommerce(productInfo)
                                            }
                                            is AddToCartResult.Failed -> {
                                                postAddToCartResult(
                                                    Event.AddToCartResultEvent.Failed(
                                                        result.message,
                                                    ),
                                                )
                                            }
                                            is ModifyCartResult.Success -> {
                                                postModifyCartQtyResult(Event.ModifyCartQtyResultEvent.Success)
                                                postSendEcommerce(productInfo)
                                            }
                                            is ModifyCartResult.Warning -> {
                                                // The returned qty is written into the card first,
                                                // so the quantity view shows the corrected value
                                                // before the warning is handled.
                                                updateCartQty(result.qty)
                                                postModifyCartQtyResult(
                                                    Event.ModifyCartQtyResultEvent.Warning(
                                                        result.message,
                                                    ),
                                                )
                                                postSendEcommerce(productInfo)
                                            }
                                            is ModifyCartResult.Failed -> {
                                                postModifyCartQtyResult(
                                                    Event.ModifyCartQtyResultEvent.Failed(
                                                        result.message,
                                                    ),
                                                )
                                            }
                                        }
                                        // Runs after every result of the direct call, failed ones
                                        // included, but is skipped when the call throws, since
                                        // control jumps to the catch.
                                        repo.clearCartCount()
                                    }
                                }

                                // just post Unavailable
                                SalePageStatus.UnListing,
                                SalePageStatus.IsClosed,
                                SalePageStatus.UnableToBuy,
                                -> {
                                    // All three statuses end in the same unavailable warning.
                                    postAddToCartResult(Event.AddToCartResultEvent.WarnProductUnavailable)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed request or unexpected product data is a failure with no server message.
                if (qty != null) {
                    // qty picks the stream that matches the call the user made, unlike the
                    // warnings above, which always use the add stream.
                    postModifyCartQtyResult(Event.ModifyCartQtyResultEvent.Failed(""))
                } else {
                    postAddToCartResult(Event.AddToCartResultEvent.Failed(""))
                }
            } finally {
                // Runs on every path out of the try, including early returns inside the when and
                // caught exceptions, so a dialog shown earlier is always dismissed. When
                // showProgress was false this still posts a dismiss event, which observers must
                // tolerate.
                dismissProgressDialog()
            }
        }
    }
}
