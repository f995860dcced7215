/*
 * Sorts incoming card lists into recommendation A and recommendation B, and indexes every card by
 * sale page id in one map that backs the ProductCardDataSource keys and entity lookups. The first
 * updateProductCards call after clearProductCards fills A, and each later call fills B, so a new
 * page load must begin with clearProductCards. The collection ids are replaced as a whole on each
 * update. The add-on and hot-sale lists are only stored for callers to read.
 */
package com.torlanix.product

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.salepage.SalePageHotInfo
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.productcard.repo.ProductCardDataSource
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.SalePageCategoryMode

/**
 * The product cards of one product page (ProductCardRepo's source): recommendation A's cards, then
 * recommendation B's, under their sale page ids; with the page's add-on products, hot-sale entries
 * and recommended sale pages, and the member's collection ids.
 */
class ProductPageMultiProductCardDataSource : ProductCardDataSource {
    /**
     * A later card with the same salePageId replaces the earlier one, so keys holds each id once
     * even when A and B share it. setProductCardEntity writes only here, so getProductCardsA and
     * getProductCardsB still return the cards as they were received.
     */
    private val entityMap = mutableMapOf<Int, ProductCardEntity>()
    private val productCardsA = mutableListOf<ProductCardEntity>()
    private val productCardsB = mutableListOf<ProductCardEntity>()
    /**
     * Set by the first updateProductCards call and reset only by clearProductCards.
     */
    private var productCardsAReceived = false
    private val memberCollectionIds = mutableListOf<String>()
    /**
     * Always SalePageCategoryMode, and every key gets this same instance.
     */
    private var addShoppingCartMode: AddShoppingCartMode = SalePageCategoryMode()

    var salePageShortList: List<SalePageShort> = emptyList()
    var addOnsProducts: List<AddOnsProduct> = emptyList()
        private set
    var salePageHotInfoList: List<SalePageHotInfo> = emptyList()
        private set

    fun updateAddOnsProducts(list: List<AddOnsProduct>) {
        addOnsProducts = list
    }

    fun updateSalePageHotInfo(list: List<SalePageHotInfo>) {
        salePageHotInfoList = list
    }

    /** The first list after [clearProductCards] is recommendation A's, the next one B's. */
    fun updateProductCards(list: List<ProductCardEntity>) {
        // For example, after clearing, update([x]) goes to A, then update([y]) and update([z])
        // both go to B. An empty first list still counts as A's.
        if (!productCardsAReceived) {
            productCardsA += list
            productCardsAReceived = true
        } else productCardsB += list
        list.forEach { entityMap[it.salePageId] = it }
    }

    fun getProductCardsA(): List<Pair<Int, ProductCardEntity>> = productCardsA.map { it.salePageId to it }

    fun getProductCardsB(): List<Pair<Int, ProductCardEntity>> = productCardsB.map { it.salePageId to it }

    fun clearProductCards() {
        productCardsA.clear()
        productCardsB.clear()
        productCardsAReceived = false
        entityMap.clear()
    }

    fun updateSalePageStrings(data: List<String>) {
        // getPropertyNames returns this list object itself, so holders of an earlier result see
        // this replacement.
        memberCollectionIds.clear()
        memberCollectionIds += data
    }

    override val keys: Set<Int>
        get() = entityMap.keys

    override fun getProductCardEntity(key: Int): ProductCardEntity? = entityMap[key]

    override fun setProductCardEntity(key: Int, entity: ProductCardEntity) {
        entityMap[key] = entity
    }

    override fun getPropertyNames(): List<String> = memberCollectionIds

    override fun getDisplaySetting(): Boolean = true

    override fun getGaCategory(key: Int): String? = null

    override fun getAddShoppingCartMode(key: Int): AddShoppingCartMode = addShoppingCartMode
}
