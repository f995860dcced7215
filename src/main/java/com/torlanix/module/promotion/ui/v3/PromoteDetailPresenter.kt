/*
 * Drives a promotion detail screen. It loads the promotion from the repo, renders the header
 * blocks on the view, fills a sale page list for each promotion group in the adapter list manager,
 * and keeps a basket made of the cart lines the promotion takes in. initialize must run first,
 * because it sets the target type, the groups and the starting tagId that later calls read. tagId
 * names the group being shown; paging, category reloads and clearing act only on that group, and
 * selectTagAt switches it. Every cart change ends in getShoppingCartSalePageList, which reloads
 * the cart, fetches stock quantities, re-marks the selected sale pages and re-renders the basket.
 */
package com.torlanix.module.promotion.ui.v3

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.utils.launchEx
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse.Prompt
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.salepagebundle.SalepageBundleBlock
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketItemManager
import com.torlanix.module.promotion.ui.v3.data.PromotionRewardType
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteAdapterListManager
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.IPromotionWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionCurrencyPriceDisclaimerWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageHeadWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWordingWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.product.data.SalePageListingAdditionalInfo
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * dispatcher defaults to Main. This matters because the coroutines assign LiveData values, and
 * LiveData's setValue must run on the main thread; tests can pass a different dispatcher.
 */
class PromoteDetailPresenter(
    private val view: PromoteDetailFragment,
    val mPromotionId: Int,
    val mIsOpenFromShoppingCart: Boolean,
    private val repo: PromoteDetailRepo,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    /**
     * Set only inside initialize's coroutine. isShopTarget, getSelectedCategoryId and addProduct
     * read it, so calling any of them before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPromotionTargetType: PromotionTargetType
    /**
     * Set to the category with id 0 when the lists are built, and replaced by
     * updateSelectedCategory. Its id reaches the repo only when the target type is
     * PromotionSalePage.
     */
    var selectedCategory: CategoryTreeItem? = null
    var additionalInfo: SalePageListingAdditionalInfo? = null
        private set

    val adapterListManager = PromoteAdapterListManager()
    val groups = mutableListOf<PromotionEngineGroup>()
    /**
     * Key of the group being shown. It is empty until initialize picks a group, and most list
     * calls read it.
     */
    var tagId: String = ""
    /**
     * Becomes true only after initialize's whole coroutine finishes, including the per-group list
     * load. If an earlier step throws, it stays false.
     */
    var isReady = false
        private set
    /**
     * When true, requests page through result tokens kept per tag in nextResultTokens. When false,
     * no token is sent and loadMore never stops on a missing token.
     */
    private var hasNextPage = false
    /**
     * Holds one token per tag. In paging mode, an empty or missing token for the current tag means
     * there is nothing more to load.
     */
    private var nextResultTokens = HashMap<String, String>()  //key:tagId, value:token

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + dispatcher)

    private val mutableRewardTypeLiveData = MutableLiveData<PromotionRewardType>()
    val rewardTypeLiveData: LiveData<PromotionRewardType> = mutableRewardTypeLiveData

    private val mutableLoadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = mutableLoadingState

    /**
     * Passed as is to mapDiscountPrice for every sale page that toDiscountPrice converts.
     */
    val tagIds = mutableListOf<String>()

    /** The promotion's basket: the cart's lines that it takes in. */
    val basketItemManager by lazy { PromotionBasketItemManager(mPromotionId, NyConfigV2.getShopId()) }

    /**
     * Clears only the current tag's sale page wrappers; the other groups keep theirs.
     */
    fun clearSalePageWrappers() {
        adapterListManager.clearSalePageWrappers(tagId)
    }

    /**
     * Appends the next page of up to 100 sale pages to the current tag. The page count read here
     * is both the first index of the new wrappers and the base of the new count. For example, a
     * count of 100 gives the new items indexes 100, 101 and so on, and the count becomes 200.
     */
    fun loadMore() {
        val scrollPosition = adapterListManager.getPageCount(tagId)

        // In paging mode with no token stored for this tag, load-more is switched off and no
        // request is made. Outside paging mode, a request is always made.
        if (hasNextPage) {
            if (nextResultTokens[tagId].isNullOrEmpty()) {
                view.disableLoadMore()
                return
            }
        }
        scope.launchEx {

            // The category id is 0 unless the target type is PromotionSalePage.
            val categoryId = getSelectedCategoryId()
            val categoryItemCount = view.getCategoryItemCount()

            // A token is sent only in paging mode; otherwise the request carries null.
            val nextResultToken: String? = if (hasNextPage) nextResultTokens[tagId] else null

            val result = repo.getSalePageListByGroup(
                mPromotionId,
                categoryId,
                categoryItemCount,
                100,
                tagId,
                hasNextPage,
                nextResultToken
            )

            // Any return code other than API0001 is ignored: no wrappers are added and the
            // load-more state does not change.
            when (ReturnCodeType.from(result.returnCode)) {
                ReturnCodeType.API0001 -> {
                    // Advances the count by a full 100 even when fewer items came back.
                    adapterListManager.setPageCount(tagId, scrollPosition + 100)

                    if (hasNextPage) {
                        result.data.nextResultToken?.let {
                            nextResultTokens[tagId] = it
                        }
                    }

                    val salePageList = result.data.salePageList
                    // An empty page switches off further loading; the loop below then adds
                    // nothing.
                    if (salePageList.isEmpty()) {
                        view.disableLoadMore()
                    }

                    // Map SaleItems into Wrapper list
                    salePageList.forEachIndexed { index, salePageItem ->
                        adapterListManager.addSalePageWrapper(
                            tagId,
                            PromotionSalePageWrapper(
                                salePageItem,
                                isShopTarget(),
                                scrollPosition + index,
                                getGroupColorCode(tagId),
                                toDiscountPrice(salePageItem)
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows loading and hides the content, then does everything in one coroutine, in this order:
     * load the detail, store the target and reward types, store the groups, set up the tabs, pick
     * the starting tagId, render the header, show the free gift detail, set the categories and
     * load every group's list. The order matters: the groups must be filled before the group load
     * and before getGroupColorCode reads them, and tagId must be set before its token is looked
     * up.
     */
    fun initialize() {
        this.view.showLoading()
        this.view.setContentVisible(false)
        scope.launchEx {
            val promotionPromoteDetailData = repo.getPromotionPromoteDetailData(mPromotionId)
            val engineType = promotionPromoteDetailData.engineType

            mPromotionTargetType = promotionPromoteDetailData.targetType
            mutableRewardTypeLiveData.value = promotionPromoteDetailData.promotionRewardType

            val groups = promotionPromoteDetailData.groups
            // addAll appends to whatever the list already holds.
            this@PromoteDetailPresenter.groups.addAll(groups)
            adapterListManager.resetGroups(this@PromoteDetailPresenter.groups)

            view.setupTab(engineType, groups)
            selectEngineType(engineType)
            val mustCollectionId = promotionPromoteDetailData.mustCollectionId
            // For DiscountReachPriceWithFreeGift and MultiBuyLowestPriceFree, the start tag is the
            // must-collection id, or empty when that id is null. Any other engine type starts on
            // the first group, so an empty group list makes groups[0] throw.
            tagId = if (isFreeGiftPromotion(engineType)) {
                mustCollectionId.orEmpty()
            } else {
                groups[0].tagId
            }

            renderUi(promotionPromoteDetailData)
            // a free gift's steps, as the other version's initialize shows them
            if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(engineType)) {
                // For free gift engines, the gift items for the gift rules are fetched from the
                // repo before the view receives the detail.
                view.showPromotionDetail(promotionPromoteDetailData, repo.getGiftItems(promotionPromoteDetailData.giftRules, engineType))
            }
            // A null category list is passed as an empty list, both here and to the group load
            // below.
            view.setCategoryList(promotionPromoteDetailData.categoryList.orEmpty())

            renderPromoteSalePageListByGroups(
                engineType,
                promotionPromoteDetailData.categoryList.orEmpty(),
                mustCollectionId
            )

            isReady = true
        }
    }

    /**
     * Sets selected on every wrapper whose salePageId equals the id of any cart line. It never
     * clears a mark; getShoppingCartSalePageList clears all marks before it reloads.
     */
    fun markBasketItems(basketItemList: List<PromotionEngineCalculateSalePage>) {
        adapterListManager.getAllSalePageWrappers().forEach { wrapper ->
            basketItemList.forEach { salePage ->

                if (salePage.salePageId == wrapper.salePage.salePageId) {
                    wrapper.selected = true
                }
            }
        }
    }

    /**
     * Only records through the repo that this engine type's tab hint has been shown.
     */
    fun selectEngineType(engineType: PromotionEngineTypeEnum) {
        repo.markTabHintShown(engineType)
    }

    /**
     * Makes the content visible first, then renders each block. With null data, the image, label
     * and rule list are hidden, the title and top text become empty, and the period is still
     * shown, because null is not true.
     */
    fun renderUi(promoteData: PromotionEngineDetailData?) {
        view.setContentVisible(true)
        renderPromotionImage(promoteData)
        renderTopLabel(promoteData)
        renderTitle(promoteData)
        renderTopBlockText(promoteData)
        renderPromotionPeriod(promoteData)
        renderRuleList(promoteData)
        view.setPromotionData(promoteData)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderPromotionPeriod(data: PromotionEngineDetailData?) {
        // The period is hidden only when isRegular is exactly true; both false and null show it.
        if (data?.isRegular != true) {
            view.showPromotionPeriod(data)
        } else {
            view.hidePromotionPeriod()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderPromotionImage(data: PromotionEngineDetailData?) {
        val promotionImageUrl = data?.promotionImageUrl
        // A null or empty URL hides the image block instead of loading nothing.
        if (!promotionImageUrl.isNullOrEmpty()) {
            view.showPromotionImage(promotionImageUrl)
        } else {
            view.hidePromotionImage()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderTopLabel(data: PromotionEngineDetailData?) {
        val promotionTopLabel = data?.promotionTopLabel
        // A null or empty label hides the label block.
        if (!promotionTopLabel.isNullOrEmpty()) {
            view.showTopLabel(promotionTopLabel)
        } else {
            view.hideTopLabel()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderRuleList(data: PromotionEngineDetailData?) {
        val ruleList = data?.ruleList
        // A null or empty rule list hides the rule block. A non-empty list is passed with true as
        // the second argument.
        if (!ruleList.isNullOrEmpty()) {
            view.showRuleList(ruleList, true)
        } else {
            view.hideRuleList()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderTitle(data: PromotionEngineDetailData?) {
        // An empty title is set when either the data or its name is null.
        view.setTitle(data?.name ?: "")
    }

    fun renderTopBlockText(data: PromotionEngineDetailData?) {
        // An empty text is set when either the data or its topBlockText is null.
        view.setTopBlockText(data?.topBlockText ?: "")
    }

    // get sellingQty of classic items from the sellingQty api and of bundle items from the bundle api
    suspend fun fetchSKUQty(
        skuIdList: List<Int>,
        bundleSellingQtyRequestList: List<BundleSellingQtyRequest>,
        shoppingCartSalePageList: ArrayList<PromotionEngineCalculateSalePage>
    ) {
        // Makes one request covering all non-bundle SKU ids; each bundle line gets its own request
        // further down.
        val sellingQtyList = repo.getSellingQtyList(skuIdList)

        // Each cart line's maxQty is changed in place. For a non-bundle line it is the SellingQty
        // of the entry with the same SKU id, or 0 when no entry matches.
        shoppingCartSalePageList.forEach { cartItem ->
            if (cartItem.relatedItemGroupEntity?.firstOrNull()?.ruleTypeDef != "SalepageBundle") {
                val item = sellingQtyList.firstOrNull { sellingQty ->
                    sellingQty.SaleProductSKUId == cartItem.saleProductSKUId
                }
                cartItem.maxQty = item?.SellingQty ?: 0
            } else {
                // Collects the SKU ids of the related items across every group of the line. A
                // group whose relatedItems is null makes the !! throw.
                val cartList =
                    cartItem.relatedItemGroupEntity?.flatMap { it.relatedItems!! }
                        ?.mapNotNull { it.saleProductSKUId }

                // Picks the request for the same SKU whose block SKU ids form the same set as the
                // line's related SKU ids.
                val bundleRequest = bundleSellingQtyRequestList.find { request ->
                    request.saleProductSkuId == cartItem.saleProductSKUId && isSameSkuSet(
                        request.salepageBundleBlocks,
                        cartList
                    )
                }

                // A bundle can sell only as many as its scarcest SKU allows, so the smallest
                // sellingQty over all blocks is used. For blocks at 5, 2 and 7 the result is 2. No
                // matching request, no data or a null minimum all give 0.
                val quantity = if (bundleRequest != null) {
                    repo.getBundleSellingQty(bundleRequest).data
                        ?.flatMap { data -> data.blockSkuSellingQtyList ?: emptyList() }
                        ?.minByOrNull { it.sellingQty ?: 0 }
                        ?.sellingQty ?: 0
                } else {
                    0
                }

                cartItem.maxQty = quantity
            }
        }

        // The view gets the lines with their maxQty values before the wrappers are marked.
        view.updateShoppingCartSalePages(shoppingCartSalePageList)

        markBasketItems(shoppingCartSalePageList)
    }

    /**
     * True when both sides are null or empty. Otherwise it compares distinct SKU ids as sets, so
     * order and duplicates do not matter: blocks holding [1, 1, 2] match a cart list of [2, 1]. A
     * non-empty side against a null side is false.
     */
    fun isSameSkuSet(skuIds: List<SalepageBundleBlock>?, cartSkuId: List<Long>?): Boolean {
        return if (skuIds.isNullOrEmpty() && cartSkuId.isNullOrEmpty()) {
            true
        } else {
            skuIds?.flatMap { salepageBundleBlocks -> salepageBundleBlocks.skuIds ?: emptyList() }?.sorted()?.toSet() == cartSkuId?.sorted()?.toSet()
        }
    }

    /**
     * Uses the first group with this tagId. It returns an empty string when no group matches or
     * the group's colorCode is null.
     */
    fun getGroupColorCode(decodeTagId: String): String {
        val currentGroupList = this.groups.filter { it.tagId == decodeTagId }

        return if (currentGroupList.isNotEmpty()) {
            val group = currentGroupList[0]
            group.colorCode ?: ""
        } else {
            ""
        }
    }

    /**
     * Loads the first page of 100 for every group in a single repo call, which returns a map from
     * tag to result. The category id and item count are both 0 here, so the lists start unfiltered
     * by category.
     */
    suspend fun renderPromoteSalePageListByGroups(
        engineType: PromotionEngineTypeEnum,
        categoryList: List<Category>,
        mustCollectionId: String?
    ) {
        val promotionId = mPromotionId
        val categoryId = 0
        val categoryItemCount = 0
        val pageSize = 100

        var errorMessage = ""

        val promotionEngineSalePageListMap =
            repo.getSalePageListByGroups(
                promotionId,
                categoryId,
                categoryItemCount,
                pageSize,
                groups,
                hasNextPage,
                nextResultTokens[tagId]
            )

        promotionEngineSalePageListMap.forEach { data ->
            val decodeTagId = data.key

            // The must-collection group of a DiscountReachPriceWithFreeGift promotion gets a
            // wording row instead of a category header. DiscountReachGroupsPiece groups get no top
            // row at all, and every other group gets a category header.
            if (engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift && decodeTagId.isNotEmpty() && decodeTagId == mustCollectionId) {
                adapterListManager.addWrapper(decodeTagId, PromotionSalePageWordingWrapper(null))
            } else if (engineType != PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
                // Category section header

                val categoryTreeList = categoryList.map { it.toCategoryTreeItem() }

                // Every group writes the same field. After the loop, selectedCategory holds the
                // id-0 category from the last group visited, with that group's totalCount when its
                // call succeeded. If no category has id 0, the field keeps its earlier value,
                // which may be null.
                categoryTreeList.filter { it.id == 0 }.forEach { item ->
                    selectedCategory = if (ReturnCodeType.from(data.value.returnCode) == ReturnCodeType.API0001) {
                        item.copy(count = data.value.data.totalCount)
                    } else {
                        item
                    }
                }

                adapterListManager.addWrapper(decodeTagId, PromotionSalePageHeadWrapper(selectedCategory))
            }

            when (ReturnCodeType.from(data.value.returnCode)) {

                ReturnCodeType.API0001 -> {

                    // When the locale is not supported, the currency disclaimer row goes above the
                    // group's items.
                    if (!repo.isLocaleSupported()) {
                        adapterListManager.addWrapper(
                            decodeTagId,
                            PromotionCurrencyPriceDisclaimerWrapper(null)
                        )
                    }

                    // Sets the count to a full page size no matter how many items came back.
                    adapterListManager.setPageCount(decodeTagId, pageSize)

                    val salePageList = data.value.data.salePageList

                    if (hasNextPage) {
                        data.value.data.nextResultToken?.let {
                            nextResultTokens[tagId] = it
                        }
                    }

                    // An empty result gets an empty-view row instead of items, so the group is not
                    // left blank.
                    if (salePageList.isEmpty()) {
                        adapterListManager.addEmptyView(decodeTagId)
                    } else {
                        salePageList.forEachIndexed { index, salePage ->
                            adapterListManager.addSalePageWrapper(
                                decodeTagId,
                                PromotionSalePageWrapper(
                                    salePage,
                                    isShopTarget(),
                                    index,
                                    getGroupColorCode(decodeTagId),
                                    toDiscountPrice(salePage)
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Each failing group overwrites the message, so only the last failure's
                    // message is shown.
                    errorMessage = data.value.message
                }
            }
        }
        // If any group failed, only the error is shown, and the cart load, list refresh and stock
        // resubscription are skipped.
        if (errorMessage.isNotEmpty()) {
            view.showErrorMessage(errorMessage)
        } else {
            getShoppingCartSalePageList()
            view.refreshSalePageList()
            view.resubscribeStockWrapper()
        }
    }

    /**
     * Converts the page's promotion prices, using an empty list when they are null. The original
     * price comes from price and suggestPrice. The current time is read on every call, so the same
     * page can map to a different discount at another time.
     */
    fun toDiscountPrice(salePage: SalePage): DiscountPrice {
        val promotionPriceList =
            salePage.promotionPriceList?.map { promotionPrice ->
                PricePromotion.from(
                    promotionPrice
                )
            } ?: emptyList()

        return PricePromotionMapper().mapDiscountPrice(
            originalPrice = OriginalPrice(salePage.price, salePage.suggestPrice),
            tagIds = tagIds,
            pricePromotions = promotionPriceList,
            currentTimeStamp = System.currentTimeMillis(),
            isProductCardConfigEnabled = repo.isProductCardConfigEnabled()
        )
    }

    fun getSelectedCategoryId(): Int {
        // Filtering by category applies only to sale-page-targeted promotions; any other target
        // always sends 0.
        return if (mPromotionTargetType == PromotionTargetType.PromotionSalePage) {
            selectedCategory?.id ?: 0
        } else {
            0
        }
    }

    // build a bundleSellingQty request for every SalepageBundle item in the cart
    fun toBundleRequests(salePageList: List<PromotionEngineCalculateSalePage>): List<BundleSellingQtyRequest> {
        // Builds one request for each line whose first related group has the rule type
        // "SalepageBundle"; all other lines are dropped. Each related item of that first group
        // becomes a block whose SKU list holds its SKU id as a Long, or is empty when the id is
        // null.
        return salePageList.mapNotNull { salePage ->
            val ruleTypeDef = salePage.relatedItemGroupEntity?.firstOrNull()?.ruleTypeDef
            if (ruleTypeDef == "SalepageBundle") {
                BundleSellingQtyRequest(
                    salePage.relatedItemGroupEntity?.firstOrNull()?.relatedItems?.map { relatedItem ->

                        SalepageBundleBlock(
                            relatedItem.optionalTypeId,
                            relatedItem.salePageId,
                            relatedItem.saleProductSKUId?.let { listOf(it.toLong()) } ?: listOf()
                        )
                    } as ArrayList<SalepageBundleBlock>?,
                    salePage.salePageId,
                    salePage.saleProductSKUId,
                    true
                )
            } else {
                null
            }
        }
    }

    @VisibleForTesting
    fun renderPromotionDetail(promotionDetail: PromotionEngineDetail) {
        // Uses the category with id 0 as the selection and puts its header on the current tag. If
        // none exists, the selection keeps its earlier value.
        val promotionEngineDetailData = promotionDetail.data
        val list: List<Category> = promotionEngineDetailData?.categoryList ?: emptyList()
        val categoryTreeList = list.map { it.toCategoryTreeItem() }
        categoryTreeList.filter { it.id == 0 }.forEach {
            selectedCategory = it
        }

        adapterListManager.addWrapper(tagId, PromotionSalePageHeadWrapper(selectedCategory))
        // category 類別選單
        view.setCategoryList(list)
    }

    /**
     * Converts the whole subtree recursively. A null name becomes an empty string and a null child
     * list becomes no children; the third argument is always null.
     */
    fun Category.toCategoryTreeItem(): CategoryTreeItem {
        return CategoryTreeItem(
            categoryId,
            name ?: "",
            null,
            childList.orEmpty().map { it.toCategoryTreeItem() }
        )
    }

    /**
     * Only these two engine types start on the must-collection tag in initialize.
     */
    fun isFreeGiftPromotion(engineType: PromotionEngineTypeEnum): Boolean {
        return engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift ||
                engineType == PromotionEngineTypeEnum.MultiBuyLowestPriceFree
    }

    fun isShopTarget(): Boolean {
        return mPromotionTargetType == PromotionTargetType.Shop
    }

    fun getWrappers(tagId: String): List<IPromotionWrapper<*>> {
        return adapterListManager.getWrappers(tagId)
    }

    /**
     * Does nothing when no category is selected. Otherwise it replaces the selection with a copy
     * carrying the new count, which also updates the header.
     */
    fun updateCorrectCount(correctCount: Int) {
        selectedCategory?.let {
            updateSelectedCategory(it.copy(count = correctCount))
        }
    }

    /**
     * Loading is shown before the null check, so a null item triggers no request. Otherwise the
     * mix item for the SKU is fetched, handed to the view at the given position, and then the cart
     * is reloaded.
     */
    fun addProduct(item: PromotionSalePageWrapper?, position: Int) {
        this.view.showLoading()

        item?.let {
            scope.launchEx {
                val promoteData = repo.getShoppingCartSalePageMixItem(it.salePage.saleProductSKUId)

                view.addProduct(promoteData, position, mPromotionTargetType)

                getShoppingCartSalePageList()
            }
        }
    }

    fun moveItemToFavAndRemoveFromBasket(
        salePageId: Long,
        skuId: Long,
        relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        position: Int
    ) {
        this.view.showLoading()

        // Adds the page to favorites first and removes it from the cart second, then rebuilds the
        // basket from the cart.
        scope.launchEx(false) {

            repo.addToFavorites(salePageId, skuId)

            repo.removeFromCartSalePage(salePageId, skuId, relatedItemGroupEntity)

            // recalculate the shopping cart data
            getShoppingCartSalePageList()
        }
    }

    /**
     * Scans the wrapper lists of all groups and clears selected on every matching sale page it
     * passes. It returns the first match's index in the current tag's list, and that index counts
     * header and disclaimer rows: with a header at 0 and a disclaimer at 1, the first product is
     * at 2. Returning early leaves later groups' marks untouched. The result is -1 when the
     * current tag holds no match.
     */
    fun findSalePagePosition(salePageId: Long): Int {
        this.groups.forEach {

            val wrapperList = getWrappers(it.tagId)

            wrapperList.forEachIndexed { index, item ->
                if (item is PromotionSalePageWrapper) {
                    if (item.salePage.salePageId == salePageId) {
                        item.selected = false
                        if (tagId == it.tagId) {
                            return index
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * Resets the current tag to an empty first page and loads it again for the selected category.
     * The page count is zeroed and the old wrappers and empty view are removed first, so the new
     * rows are not added on top of them.
     */
    fun getPromoteCategorySalePageData() {
        adapterListManager.setPageCount(tagId, 0)
        adapterListManager.clearSalePageWrappers(tagId)
        adapterListManager.removeEmptyView(tagId)

        // category id
        val selectedCategoryId: Int = getSelectedCategoryId()

        // category item count
        val scrollPosition = view.getCategoryItemCount()

        if (hasNextPage) {
            // Blanks the tag's token so the request starts from the first page.
            nextResultTokens[tagId] = ""
        }

        scope.launchEx {
            val result = repo.getSalePageListByCategory(
                mPromotionId, selectedCategoryId, scrollPosition, 100, tagId, hasNextPage, nextResultTokens[tagId]
            )

            when (ReturnCodeType.from(result.returnCode)) {
                ReturnCodeType.API0001 -> {
                    // Makes the header show the category's total count as returned by the server.
                    updateCorrectCount(result.data.totalCount)

                    if (!repo.isLocaleSupported()) {
                        adapterListManager.addWrapper(
                            tagId,
                            PromotionCurrencyPriceDisclaimerWrapper(null)
                        )
                    }

                    val salePageList: List<SalePage> = result.data.salePageList

                    if (salePageList.isEmpty()) {
                        adapterListManager.addEmptyView(tagId)
                    } else {
                        // The page count is set only when items came back, so an empty category
                        // keeps a count of 0.
                        adapterListManager.setPageCount(tagId, 100)

                        if (hasNextPage) {
                            nextResultTokens[tagId] = result.data.nextResultToken ?: ""
                            // A missing or empty next token after the first page means no more
                            // pages, so load-more is switched off.
                            if (nextResultTokens[tagId].isNullOrEmpty()) {
                                view.disableLoadMore()
                            }
                        }

                        salePageList.forEachIndexed { index, salePage ->
                            adapterListManager.addSalePageWrapper(
                                tagId,
                                PromotionSalePageWrapper(
                                    salePage,
                                    isShopTarget(),
                                    index,
                                    getGroupColorCode(tagId),
                                    toDiscountPrice(salePage)
                                )
                            )
                        }
                    }

                    // Marks the new wrappers against a fresh cart read and redraws; unlike the
                    // full cart reload, this does not fetch quantities.
                    val shoppingCartSalePageList = repo.getShoppingCartSalePageList(mPromotionId).salePageList
                    markBasketItems(shoppingCartSalePageList)
                    view.refreshSalePageList()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Also updates the current tag's first header row, if it has one; other tags' headers keep
     * their old item.
     */
    fun updateSelectedCategory(newSelectedCategoryItem: CategoryTreeItem) {
        selectedCategory = newSelectedCategoryItem
        adapterListManager.getWrapperList(tagId)?.filterIsInstance<PromotionSalePageHeadWrapper>()
            ?.firstOrNull()?.updateCategoryTreeItem(newSelectedCategoryItem)
    }

    /**
     * Clears every selection mark right away, then reloads the cart in a coroutine. fetchSKUQty
     * runs before renderBasket so that the basket lines already carry their maxQty, and its
     * markBasketItems call re-marks the pages that are still in the cart.
     */
    fun getShoppingCartSalePageList() {
        view.showLoading()
        adapterListManager.getAllSalePageWrappers().forEach {
            // 移除購物車顯示狀態
            it.selected = false
        }

        scope.launchEx {
            // The cart list is copied into an ArrayList because fetchSKUQty requires that type.
            val shoppingCartSalePageList = ArrayList(repo.getShoppingCartSalePageList(mPromotionId).salePageList)

            // bundle cart items must get sellingQty from new api
            val bundleRequestList = toBundleRequests(shoppingCartSalePageList)

            // get sellingQty from classic sellingQty api
            val skuIdList = shoppingCartSalePageList
                .filter { it.relatedItemGroupEntity?.firstOrNull()?.ruleTypeDef != "SalepageBundle" }
                .map { it.saleProductSKUId.toInt() }

            fetchSKUQty(skuIdList, bundleRequestList, shoppingCartSalePageList)

            renderBasket(shoppingCartSalePageList)
        }
    }

    /** The basket's lines by group, then the engine's calculation of them (threshold reached and discount, or what is missing). */
    suspend fun renderBasket(lines: List<PromotionEngineCalculateSalePage>) {
        // The basket is cleared and refilled on every call, so it always matches the latest cart
        // read. No calculation is requested for an empty basket.
        basketItemManager.clear()
        basketItemManager.request.salePageList.addAll(lines)
        view.showBasket(basketItemManager.groupByTag(groups), groups)
        if (lines.isNotEmpty()) {
            view.showBasketCalculation(repo.calculateBasket(basketItemManager.toJson()).data)
        }
    }

    /** One more or one less of a basket line, in the cart; the basket is then read again. */
    fun changeBasketQty(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, delta: Int) {
        view.showLoading()
        scope.launchEx {
            // The new quantity is the basket's current quantity plus delta; for example, 2 with a
            // delta of -1 gives 1. It is read from the last renderBasket, and a result of 0 or
            // below is sent as is.
            repo.modifyCartQty(salePageId, skuId, basketItemManager.getQty(salePageId, skuId, relatedItemGroupEntity) + delta)
            getShoppingCartSalePageList()
        }
    }

    /** A basket line taken out of the cart; the basket is then read again. */
    fun removeFromBasket(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?) {
        view.showLoading()
        scope.launchEx {
            // The cart is changed first, then reloaded, so the basket and marks reflect the
            // removal.
            repo.removeFromCartSalePage(salePageId, skuId, relatedItemGroupEntity)
            getShoppingCartSalePageList()
        }
    }

    fun selectTagAt(position: Int) {
        // The position must be a valid index into groups. Only tagId changes here; no list is
        // reloaded.
        tagId = groups[position].tagId
    }

    fun cancelChildJobs() {
        // Cancels the running coroutines but leaves the job active, so later launches on the same
        // scope still run.
        job.cancelChildren()
    }

    /**
     * True only when the sold-out action is BACK_IN_STOCK_ALERT and either the page has a SKU or
     * the shop config enables back-in-stock alerts.
     */
    fun isBackInStockAlertable(salePageWrapper: SalePageWrapper) = SoldOutActionType.from(
        salePageWrapper.soldOutActionType
    ) == SoldOutActionType.BACK_IN_STOCK_ALERT && (
        salePageWrapper.hasSKU() ||
            NyConfigV2.isBackInStockAlertEnabled()
        )

    fun showPrompts(promotionId: Int, prompts: List<Prompt>) {

        // Prompts are shown only for a non-empty list and a promotion id the repo reports as new.
        // The id is recorded before showing, so the same id is not reported as new again, and a
        // null message is shown as an empty string.
        if (prompts.isNotEmpty() && repo.isNewPromotion(promotionId)) {
            repo.addRecentPromotionId(promotionId)
            val messages = LinkedList(prompts.map { prompt -> prompt.message ?: "" })
            view.showPromptMessages(messages)
        }
    }
}
