/*
 * Drives a product SKU picker. It publishes LiveData for the title, image, price, stock, quantity
 * limits, option groups, points-pay choices, regular-order choices, spec chart and one-off view
 * events. initializeSkuState runs first: it settles the points-pay choice and then calls loadSku.
 * loadSku refreshes stock in a coroutine, builds the option groups and posts the first price and
 * image. Each tap goes through selectSkuOption, which recomputes the groups and the matching
 * SkuProperty and then refreshes the image, stock and quantity, price and footer in turn.
 * onConfirmClick checks the selection and quantity, then either posts a basket event or calls
 * addToCart. The selectedPointsPayProperty field is shared by price building and both confirm
 * paths.
 */
package com.torlanix.product.sku.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.NonNullLiveData
import com.torlanix.base.viewmodel.NonNullMutableLiveData
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.repo.PointsPayProperty
import com.torlanix.product.sku.repo.ProductSkuAnalyticsRepo
import com.torlanix.product.sku.repo.ProductSkuRepo
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.product.sku.repo.SkuImage
import com.torlanix.product.sku.repo.SkuProperty
import com.torlanix.product.sku.repo.SkuViewInfo
import com.torlanix.product.sku.repo.SpecChartHTMLData
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionGroup
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionParser
import com.torlanix.product.sku.viewmodel.optionparser.RegularOrderOptionParser
import com.torlanix.product.sku.viewmodel.optionparser.SkuRegularOrderOption
import kotlinx.coroutines.launch

class ProductSkuViewModel(
    private val repo: ProductSkuRepo,
    private val analyticsRepo: ProductSkuAnalyticsRepo
) : ViewModel() {

    /**
     * Current points-pay pair, or null when none applies. It is written by initializeSkuState,
     * setupPointsPayOptions and selectPointsPayOption, and read by loadSku, selectSkuOption,
     * addToCart and onConfirmClick.
     */
    private var selectedPointsPayProperty: PointsPayProperty? = null

    private val mutableImageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = mutableImageUrl

    private val mutableSkuDesc = MutableLiveData<String>()
    val skuDesc: LiveData<String> = mutableSkuDesc

    private val mutableSkuPrice = MutableLiveData<SkuPrice>()
    val skuPrice: LiveData<SkuPrice> = mutableSkuPrice

    private val mutableStockQty = MutableLiveData<Int>()
    val stockQty: LiveData<Int> = mutableStockQty

    /**
     * Holds a default SkuFooterInfo until initializeSkuState or updateFooter posts a real one.
     */
    private val mutableFooterInfo = NonNullMutableLiveData(SkuFooterInfo())
    internal val footerInfo: NonNullLiveData<SkuFooterInfo> = mutableFooterInfo

    /**
     * Stays 0 until a SKU is selected. With 0, the check selectedQty in 1..0 in onConfirmClick
     * covers an empty range, so every quantity fails.
     */
    private val mutableMaxQty = NonNullMutableLiveData(0)
    val maxQty: NonNullLiveData<Int> = mutableMaxQty

    /**
     * Public so the view can write the chosen quantity. updateStockAndQty overwrites it with
     * repo.getPromotionQty each time the SKU changes.
     */
    val mutableSelectedQty = NonNullMutableLiveData(0)

    private val mutableOptionGroups = MutableLiveData<List<ProductSkuOptionGroup>>()
    val optionGroups: LiveData<List<ProductSkuOptionGroup>> = mutableOptionGroups

    private val mutableSelectedSku = MutableLiveData<SkuProperty>()
    val selectedSku: LiveData<SkuProperty> = mutableSelectedSku

    private val mutableOptionWrappers = MutableLiveData<List<ProductSkuOptionWrapper>>()
    val optionWrappers: LiveData<List<ProductSkuOptionWrapper>> = mutableOptionWrappers

    /**
     * Null until setupRegularOrder posts an option. The select and deselect methods fall back to
     * SkuRegularOrderOption.emptyOption while it is null.
     */
    private val mutableRegularOrderOption = MutableLiveData<SkuRegularOrderOption?>(null)
    val regularOrderOption: LiveData<SkuRegularOrderOption?> = mutableRegularOrderOption

    private val mutableRegularOrderMinQty = MutableLiveData(0)
    val regularOrderMinQty: LiveData<Int> = mutableRegularOrderMinQty

    /**
     * Public and writable by the view. onConfirmClick passes it as times when building the
     * regular-order insert option.
     */
    val mutableRegularOrderSetQty = NonNullMutableLiveData(0)

    private val mutableSpecChart = MutableLiveData<SpecChartData>()
    val specChart: LiveData<SpecChartData> = mutableSpecChart

    private val mutableSpecChartHtml = MutableLiveData<SpecChartHTMLData>()
    val specChartHtml: LiveData<SpecChartHTMLData> = mutableSpecChartHtml

    /**
     * Events are set with value rather than postValue, so each one is delivered at once and must
     * be set on the main thread. viewModelScope runs on the main dispatcher, so the writes inside
     * its launch blocks stay there.
     */
    private val mutableViewEvent = SingleLiveEvent<SkuViewEvent>()
    internal val viewEvent: LiveData<SkuViewEvent> = mutableViewEvent

    /**
     * Fixed price taken from the SKU's promotion price, with the points-pay fields left null.
     */
    private fun buildPrice(property: SkuProperty): SkuPrice {
        return SkuPrice.Price(
            price = property.promotionPrice.price,
            suggestPrice = property.promotionPrice.suggestPrice,
            pointsPayPrice = null,
            pointsPayPoint = null,
            priceLabel = property.promotionPrice.priceLabel
        )
    }

    /**
     * Points-pay price: both price and pointsPayPrice are the pair's pairsPrice, the suggested
     * price comes from realTimeSuggestPrice, and no label is shown.
     */
    private fun buildPointsPayPrice(info: SkuViewInfo, property: PointsPayProperty): SkuPrice {
        return SkuPrice.Price(
            price = property.pairsPrice,
            suggestPrice = info.realTimeSuggestPrice,
            pointsPayPrice = property.pairsPrice,
            pointsPayPoint = property.pairsPoints,
            priceLabel = null
        )
    }

    /**
     * Min to max range for when no SKU is chosen. The points-pay fields come from the first pair
     * and are null when there are no pairs.
     */
    private fun buildPriceRange(info: SkuViewInfo): SkuPrice {
        val firstPointsPayProperty = info.pointsPayPairs.firstOrNull()

        return SkuPrice.PriceRange(
            minPrice = info.minPrice,
            maxPrice = info.maxPrice,
            minSuggestPrice = info.minSuggestPrice,
            maxSuggestPrice = info.maxSuggestPrice,
            pointsPayPrice = firstPointsPayProperty?.pairsPrice,
            pointsPayPoint = firstPointsPayProperty?.pairsPoints,
            priceLabel = info.priceRangeLabel
        )
    }

    /**
     * The points-pay choice is set before loadSku because loadSku's first updatePrice reads
     * selectedPointsPayProperty. For AddToBasket on a sold-out SKU, the first pair is chosen
     * silently and no option chips are posted. For other behaviors, sold-out shows the points-pay
     * chips instead.
     */
    fun initializeSkuState() {
        mutableSkuDesc.postValue(repo.skuViewInfo.title)

        when (repo.skuConfirmBehavior) {
            SkuConfirmBehavior.AddToBasket -> {
                if (repo.isSkuSoldOut) {
                    selectedPointsPayProperty = repo.skuViewInfo.pointsPayPairs.firstOrNull()
                }
                mutableOptionWrappers.postValue(emptyList())
            }
            else -> {
                if (repo.isSkuSoldOut) {
                    setupPointsPayOptions()
                } else {
                    mutableOptionWrappers.postValue(emptyList())
                }
            }
        }

        loadSku()

        if (repo.isRegularOrderGameBall) {
            setupRegularOrder()
        }

        // The footer always starts as NotSoldOut. updateFooter replaces it once a SKU is selected.
        mutableFooterInfo.postValue(
            SkuFooterInfo(
                backInStockStatus = BackInStockStatus.NotSoldOut,
                buttonType = SkuFooterButtonType.from(
                    confirmBehavior = repo.skuConfirmBehavior,
                    isNotStart = repo.hasSkuPriceLabel
                )
            )
        )
    }

    /**
     * True only when repo.isSkuEnabled is false and the product is not a regular-order one. For
     * any behavior other than AddToBasket, repo.isSkuSoldOut must also be false.
     */
    fun isPurchasable(): Boolean {
        return when (repo.skuConfirmBehavior) {
            SkuConfirmBehavior.AddToBasket -> !repo.isSkuEnabled && !repo.isRegularOrderGameBall
            else -> !repo.isSkuEnabled &&
                !repo.isSkuSoldOut &&
                !repo.isRegularOrderGameBall
        }
    }

    /**
     * Hands the current option, or emptyOption when none is set, to the parser's
     * selectBuyTypeOption and posts the result.
     */
    fun selectRegularOrderOption(selectedOption: ProductSkuOptionWrapper) {
        val regularOrderOption = mutableRegularOrderOption.value
        val newRegularOrderOption = RegularOrderOptionParser.selectBuyTypeOption(
            selectedOption = selectedOption,
            options = regularOrderOption ?: SkuRegularOrderOption.emptyOption
        )
        mutableRegularOrderOption.postValue(newRegularOrderOption)
    }

    /**
     * Registers a one-shot observer that removes itself after its first callback. If optionGroups
     * already holds a value, observeForever delivers it at once. On the first load the groups are
     * still unset, so the observer waits for the list that loadSku posts.
     */
    @VisibleForTesting
    fun autoSelectSingleOption() {
        val observer = object : Observer<List<ProductSkuOptionGroup>> {
            override fun onChanged(value: List<ProductSkuOptionGroup>) {
                // Only a first group with exactly one option is auto-picked. For example, groups
                // [[Red]] select Red, while [[Red, Blue]] select nothing.
                if (value?.getOrNull(0)?.wrappers?.size == 1) {
                    selectSkuOption(value[0].wrappers[0])
                }
                optionGroups.removeObserver(this)
            }
        }
        optionGroups.observeForever(observer)
    }

    /**
     * Same as selectRegularOrderOption, but it uses the parser's selectPeriodOption.
     */
    fun deselectRegularOrderOption(selectedOption: ProductSkuOptionWrapper) {
        val regularOrderOption = mutableRegularOrderOption.value
        val newRegularOrderOption = RegularOrderOptionParser.selectPeriodOption(
            selectedOption = selectedOption,
            options = regularOrderOption ?: SkuRegularOrderOption.emptyOption
        )
        mutableRegularOrderOption.postValue(newRegularOrderOption)
    }

    /**
     * Tapping the chip that is already selected does nothing. Otherwise exactly the wrapper whose
     * optionId matches is marked selected.
     */
    fun selectPointsPayOption(selectedOption: ProductSkuOptionWrapper) {
        if (selectedOption.isSelected) {
            return
        }
        val newOptionWrappers = optionWrappers.value?.map {
            it.copy(isSelected = selectedOption.optionId == it.optionId)
        }

        // Matches by comparing pointsPayId.toString() with optionId, the same format
        // setupPointsPayOptions writes. If nothing matches, the field becomes null and updatePrice
        // drops the points-pay price.
        selectedPointsPayProperty = repo.skuViewInfo.pointsPayPairs.firstOrNull {
            it.pointsPayId.toString() == selectedOption.optionId
        }
        // Uses whatever SKU is currently selected. If none is, the result is the price range or
        // the points-pay price.
        updatePrice(
            selectedSkuProperty = selectedSku.value,
            selectedPointsPayProperty = selectedPointsPayProperty,
            skuViewInfo = repo.skuViewInfo
        )

        mutableOptionWrappers.postValue(newOptionWrappers)
    }

    /**
     * Already-selected options are ignored. Choosing an option in any group past the first needs
     * an option in group 0 first.
     */
    fun selectSkuOption(selectedOption: ProductSkuOptionWrapper) {
        if (selectedOption.isSelected) {
            return
        }

        val groups = optionGroups.value
        // The index is -1 when the groups are null or no group contains the option id.
        val selectedGroupIndex =
            groups?.indexOfFirst { group -> group.wrappers.any { it.optionId == selectedOption.optionId } }
                ?: -1
        val firstGroupSelectedOption = groups?.getOrNull(0)?.wrappers?.firstOrNull { it.isSelected }
        // For example, with groups [Color, Size], tapping a size before any color emits the toast
        // with prefix "Color" and changes nothing.
        if (selectedGroupIndex > 0 && firstGroupSelectedOption == null) {
            val errorMsgPrefix = groups?.getOrNull(0)?.groupName ?: ""
            mutableViewEvent.value = SkuViewEvent.LowLvSkuNotSelectedToast(errorMsgPrefix)
            return
        }

        val skuViewInfo = repo.skuViewInfo

        // selectedLevel tells the parser which group changed. Null groups are passed as an empty
        // list.
        val updatedOptionGroups = ProductSkuOptionParser.updateSelectedOptionGroups(
            selectedLevel = selectedGroupIndex,
            groups = groups ?: emptyList(),
            selectedOption = selectedOption,
            skuPropertySetList = skuViewInfo.skuPropertySetList,
            isBackInStockAlertProduct = skuViewInfo.isBackInStockAlertProduct
        )

        // The property is looked up from the updated groups, not the old ones.
        val selectedSkuProperty = with(ProductSkuOptionParser) {
            repo.skuViewInfo.findPropertyByGroups(groups = updatedOptionGroups)
        }

        // The updates below accept a null property: quantities drop to 0, the price falls back to
        // the range or points-pay price, and the footer is left unchanged.
        mutableSelectedSku.postValue(selectedSkuProperty)

        updateSkuImage(selectedSkuProperty, skuViewInfo.imageList)

        updateStockAndQty(skuViewInfo.isShowStockQty, selectedSkuProperty)

        updatePrice(selectedSkuProperty, selectedPointsPayProperty, skuViewInfo)

        updateFooter(selectedSkuProperty, selectedOption)

        // The groups are posted last. Until the main thread runs the posted task,
        // optionGroups.value still returns the previous groups.
        mutableOptionGroups.postValue(updatedOptionGroups)
    }

    /**
     * Builds one wrapper per points-pay pair and preselects the first. The field is set to that
     * same first pair so the price matches the highlighted chip. An empty list yields no chips and
     * a null field.
     */
    fun setupPointsPayOptions() {
        val newOptionWrappers = repo.skuViewInfo.pointsPayPairs.mapIndexed { i, property ->
            ProductSkuOptionWrapper(
                optionId = property.pointsPayId.toString(),
                isSelected = i == 0,
                label = property.name,
                isEnabled = false,
                isVisible = true,
                isSelectable = true
            )
        }
        mutableOptionWrappers.postValue(newOptionWrappers)
        selectedPointsPayProperty = repo.skuViewInfo.pointsPayPairs.firstOrNull()
    }

    /**
     * Does nothing when there is no regular-order setting. The minimum and the current set
     * quantity both start at maxDeliverCount.
     */
    fun setupRegularOrder() {
        repo.regularOrderSetting?.let {
            val regularOrderOption = RegularOrderOptionParser.createRegularOrderOption(repo.getContext(), it)
            mutableRegularOrderOption.postValue(regularOrderOption)
            mutableRegularOrderMinQty.postValue(it.maxDeliverCount)
            mutableRegularOrderSetQty.postValue(it.maxDeliverCount)
        }
    }

    /**
     * The progress bar is shown before the launch. Any failure is swallowed, and finally hides the
     * progress bar either way. If a step throws before the groups are posted, neither the groups
     * nor the spec chart are published.
     */
    fun loadSku() {
        mutableViewEvent.value = SkuViewEvent.ProgressBarWhenInit(true)
        viewModelScope.launch {
            try {
                repo.updateSellingQty()

                val skuViewInfo = repo.skuViewInfo
                // True when any shown property has sellingQty <= 0. For example, [shown 5, shown
                // 0] gives true, while a hidden property with 0 is ignored.
                val isSoldOut = skuViewInfo.skuPropertySetList.firstOrNull {
                    it.isShow && it.sellingQty <= 0
                } != null
                // The back-in-stock list is refreshed only for a logged-in user on an
                // alert-enabled product that has a sold-out variant.
                if (repo.isLoggedIn && skuViewInfo.isBackInStockAlertProduct && isSoldOut) {
                    repo.updateBackInStockList()
                }

                val optionGroups = ProductSkuOptionParser.buildOptionGroups(
                    skuGroups = skuViewInfo.skuGroups,
                    skuPropertySetList = skuViewInfo.skuPropertySetList,
                    isBackInStockAlertProduct = skuViewInfo.isBackInStockAlertProduct
                )

                // No SKU is chosen yet, so this posts the range, or the points-pay price when a
                // pair with non-zero points was preselected.
                updatePrice(
                    selectedSkuProperty = null,
                    selectedPointsPayProperty = selectedPointsPayProperty,
                    skuViewInfo = skuViewInfo
                )

                // A null property yields an empty-name label, so the image is a name match or the
                // first image.
                updateSkuImage(
                    selectedSkuProperty = null,
                    imageList = skuViewInfo.imageList
                )

                mutableOptionGroups.postValue(optionGroups)

                // Called after posting the groups so its observer receives the new list.
                autoSelectSingleOption()

                mutableSpecChart.postValue(repo.specChartData)
            } catch (e: Throwable) {
                // errors are not shown while the sku is initializing
            } finally {
                mutableViewEvent.value = SkuViewEvent.ProgressBarWhenInit(false)
            }
        }
    }

    /**
     * Looks for an image whose skuPropertyNameSet equals the display label, ignoring case. It
     * falls back to the first image, then to an empty URL when the list is empty.
     */
    @VisibleForTesting
    fun updateSkuImage(selectedSkuProperty: SkuProperty?, imageList: List<SkuImage>) {
        val optionLabel = ProductSkuOptionParser.getShowLabel(
            hasSkuOption = repo.isSkuEnabled,
            propertyNameSet = selectedSkuProperty?.propertyNameSet ?: ""
        )
        val selectedImage = imageList.firstOrNull {
            it.skuPropertyNameSet.equals(optionLabel, true)
        } ?: imageList.getOrNull(0)
        mutableImageUrl.postValue(selectedImage?.picUrl ?: "")
    }

    /**
     * A pair with non-zero pairsPoints always wins and gives the points-pay price, with or without
     * a SKU. Otherwise a selected SKU gives its promotion price, and no SKU gives the range. A
     * pair with 0 points counts as no points-pay. The parameter shadows the field of the same
     * name.
     */
    @VisibleForTesting
    fun updatePrice(
        selectedSkuProperty: SkuProperty?,
        selectedPointsPayProperty: PointsPayProperty?,
        skuViewInfo: SkuViewInfo
    ) {
        val price: SkuPrice = if (selectedSkuProperty == null) {
            if (selectedPointsPayProperty == null || selectedPointsPayProperty.pairsPoints == 0) {
                buildPriceRange(skuViewInfo)
            } else {
                buildPointsPayPrice(skuViewInfo, selectedPointsPayProperty)
            }
        } else {
            if (selectedPointsPayProperty == null || selectedPointsPayProperty.pairsPoints == 0) {
                buildPrice(selectedSkuProperty)
            } else {
                buildPointsPayPrice(skuViewInfo, selectedPointsPayProperty)
            }
        }

        mutableSkuPrice.postValue(price)
    }

    @VisibleForTesting
    fun updateStockAndQty(
        isShowStockQty: Boolean,
        selectedSkuProperty: SkuProperty?
    ) {
        // onceQty 0 means no per-order cap. For example, onceQty 3 with sellingQty 10 gives 3,
        // onceQty 0 with sellingQty 10 gives 10, and onceQty 5 with sellingQty 2 gives 2.
        val maxQtyValue = if (selectedSkuProperty == null) {
            0
        } else {
            if (selectedSkuProperty.onceQty != 0 &&
                selectedSkuProperty.sellingQty > selectedSkuProperty.onceQty
            ) {
                selectedSkuProperty.onceQty
            } else {
                selectedSkuProperty.sellingQty
            }
        }

        mutableMaxQty.postValue(maxQtyValue)

        val sku = selectedSkuProperty
        // Stock is shown only when the flag is set and stockQty is positive. Otherwise it posts
        // -1.
        val stockQtyValue = if (isShowStockQty && (sku?.stockQty ?: 0) > 0 && sku != null) {
            sku.stockQty
        } else {
            -1
        }
        mutableStockQty.postValue(stockQtyValue)

        // With no SKU, skuId 0L is used to look up the starting quantity.
        val selectedSkuId = selectedSkuProperty?.skuId ?: 0L
        val selectedQty = repo.getPromotionQty(selectedSkuId)

        mutableSelectedQty.postValue(selectedQty)
    }

    /**
     * A null property leaves the previous footer in place.
     */
    @VisibleForTesting
    fun updateFooter(
        selectedSkuProperty: SkuProperty?,
        selectedOption: ProductSkuOptionWrapper
    ) {
        if (selectedSkuProperty == null) {
            return
        }

        // The order of checks matters. An option that is not selectable is SoldOut even if
        // sellingQty is positive. Next, positive stock means NotSoldOut. A SKU whose id string is
        // in repo.skuNames is Subscribed, and anything else gets Alert.
        val backInStockStatus: BackInStockStatus = when {
            !selectedOption.isSelectable -> BackInStockStatus.SoldOut
            selectedSkuProperty.sellingQty > 0 -> BackInStockStatus.NotSoldOut
            repo.skuNames.contains(selectedSkuProperty.skuId.toString()) -> BackInStockStatus.Subscribed
            else -> BackInStockStatus.Alert
        }
        val buttonType: SkuFooterButtonType = SkuFooterButtonType.from(
            confirmBehavior = repo.skuConfirmBehavior,
            isNotStart = repo.hasSkuPriceLabel
        )

        mutableFooterInfo.postValue(
            SkuFooterInfo(
                backInStockStatus = backInStockStatus,
                buttonType = buttonType
            )
        )
    }

    /**
     * The progress bar is hidden in finally, including on the early return@launch and on
     * exceptions. Exceptions go to ApiErrorHandler.
     */
    @VisibleForTesting
    fun addToCart(
        qty: Int,
        selectedSku: SkuProperty,
        regularOption: InsertItemOption?
    ) {
        mutableViewEvent.value = SkuViewEvent.ProgressBar(true)
        viewModelScope.launch {
            try {
                val confirmResult = repo.addItemToShoppingCart(
                    qty = qty,
                    selectedSku = selectedSku,
                    selectedPointsPayProperty = selectedPointsPayProperty,
                    regularOption = regularOption
                )

                // Any result other than API5101 is treated as a failure, including a null result.
                // The dialog appears only when the result carries a message, otherwise the call
                // just stops.
                if (confirmResult?.returnCode != ReturnCodeType.API5101.toString()) {
                    confirmResult?.message?.let {
                        mutableViewEvent.value = SkuViewEvent.ShowIKnowDialog(it)
                    }
                    return@launch
                }

                mutableViewEvent.value = SkuViewEvent.AddToCartSuccessToast

                analyticsRepo.trackAddToCartPrice(
                    price = selectedSku.promotionPrice.price,
                    qty = qty
                )

                // On success the cart count and contents are refreshed before the exit or
                // navigation event fires.
                repo.getShoppingCartCount()

                repo.refreshShoppingCart()

                // Checkout sends the user straight to the cart, and every other behavior closes
                // the picker.
                when (repo.skuConfirmBehavior) {
                    SkuConfirmBehavior.Checkout -> {
                        mutableViewEvent.value = SkuViewEvent.GoToShoppingCartImmediately
                    }
                    else -> {
                        mutableViewEvent.value = SkuViewEvent.ExitSku
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                mutableViewEvent.value = SkuViewEvent.ProgressBar(false)
            }
        }
    }

    /**
     * With no selected SKU, this shows SkuNotSelectedToast and stops.
     */
    fun onConfirmClick() {
        val selectedSku = selectedSku.value
        if (selectedSku == null) {
            mutableViewEvent.value = SkuViewEvent.SkuNotSelectedToast
            return
        }

        val maxQty = maxQty.value
        val selectedQty = mutableSelectedQty.value

        when (repo.skuConfirmBehavior) {
            SkuConfirmBehavior.AddToBasket -> {
                // For example, with maxQty 5, quantities 1 to 5 pass and 0 or 6 fail.
                val isValidQty = selectedQty in 1..maxQty
                if (!isValidQty) {
                    // The subscription prompt appears only when sellingQty is exactly 0 on an
                    // alert-enabled product. Negative stock falls through to the toast.
                    if (repo.skuViewInfo.isBackInStockAlertProduct && selectedSku.sellingQty == 0) {
                        mutableViewEvent.value = SkuViewEvent.BackInStockSubscription(
                            salePageTitle = repo.skuViewInfo.title,
                            salePageId = repo.skuViewInfo.salePageId.toString(),
                            skuId = selectedSku.skuId.toString(),
                            viewType = repo.addToCartAnalyticsInfo.viewType
                        )
                    } else {
                        mutableViewEvent.value = SkuViewEvent.SkuNotSelectedToast
                    }
                    return
                }

                // AddToBasket does not call the cart API here. It hands a basket event, with any
                // points-pay details, to the repo, tracks it, and closes the picker.
                repo.postBasketSkuEvent(
                    salePageId = repo.skuViewInfo.salePageId,
                    skuId = selectedSku.skuId,
                    qty = mutableSelectedQty.value,
                    skuPropertyName = ProductSkuOptionParser.getShowLabel(
                        hasSkuOption = repo.isSkuEnabled,
                        propertyNameSet = selectedSku.propertyNameSet
                    ),
                    price = selectedSku.promotionPrice.price,
                    pairsPoints = selectedPointsPayProperty?.pairsPoints,
                    pairsPrice = selectedPointsPayProperty?.pairsPrice,
                    pointsPayId = selectedPointsPayProperty?.pointsPayId
                )

                analyticsRepo.trackAddToCartInfo()

                mutableViewEvent.value = SkuViewEvent.ExitSku
            }
            else -> {
                // Same quantity validation and subscription fallback as the AddToBasket branch.
                val isValidQty = selectedQty in 1..maxQty
                if (!isValidQty) {
                    if (repo.skuViewInfo.isBackInStockAlertProduct && selectedSku.sellingQty == 0) {
                        mutableViewEvent.value = SkuViewEvent.BackInStockSubscription(
                            salePageTitle = repo.skuViewInfo.title,
                            salePageId = repo.skuViewInfo.salePageId.toString(),
                            skuId = selectedSku.skuId.toString(),
                            viewType = repo.addToCartAnalyticsInfo.viewType
                        )
                    } else {
                        mutableViewEvent.value = SkuViewEvent.SkuNotSelectedToast
                    }
                    return
                }

                analyticsRepo.trackAddToCartSku(
                    qty = selectedQty,
                    imageUrl = imageUrl.value ?: "",
                    selectedSku = selectedSku
                )

                // Without a regular-order option the insert option is null. Otherwise the current
                // set quantity is used as times.
                val regularOrderOption = mutableRegularOrderOption.value
                val regularOrderInsertItemOption = regularOrderOption?.let {
                    with(RegularOrderOptionParser) {
                        it.toInsertItemOption(times = mutableRegularOrderSetQty.value)
                    }
                }
                addToCart(
                    qty = mutableSelectedQty.value,
                    selectedSku = selectedSku,
                    regularOption = regularOrderInsertItemOption
                )
            }
        }
    }

    /**
     * Mirrors repo.isSkuEnabled directly.
     */
    fun isSkuSelectable() = repo.isSkuEnabled

    /**
     * The repo call loads the chart content, then repo.skuSummary is read as the HTML. A missing
     * title becomes an empty string.
     */
    fun loadSpecChartHtml(specChartData: SpecChartData) {
        mutableViewEvent.value = SkuViewEvent.ProgressBar(true)
        viewModelScope.launch {
            try {
                repo.loadSpecChartContent(specChartData)
                mutableSpecChartHtml.postValue(
                    SpecChartHTMLData(
                        html = repo.skuSummary,
                        title = specChartData.title ?: ""
                    )
                )
            } catch (e: Throwable) {
                // Errors go to ApiErrorHandler, and finally always hides the progress bar.
                ApiErrorHandler.handleError(e)
            } finally {
                mutableViewEvent.value = SkuViewEvent.ProgressBar(false)
            }
        }
    }
}
