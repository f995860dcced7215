package com.torlanix.productcard.repo

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.AddShoppingCartModeDefault

/**
 * The data source of one product list: the list fills productCardMap with the entities it shows
 * (keyed by sale page id) and sets the member's collection ids, its GA category and its page mode;
 * every card of the list reads them through ProductCardRepo.
 */
class DefaultProductCardDataSource : ProductCardDataSource {

    @get:JvmName("productCardMap")
    val productCardMap: MutableMap<Int, ProductCardEntity> = mutableMapOf()
    private var memberCollectionIds: List<String> = emptyList()
    private var gaCategory: String? = null
    private var pageMode: AddShoppingCartMode = AddShoppingCartModeDefault()
    private var isSuggestPriceShowPrice: Boolean = false

    override val keys: Set<Int>
        get() = productCardMap.keys

    override fun getProductCardEntity(key: Int): ProductCardEntity? = productCardMap[key]

    override fun setProductCardEntity(key: Int, entity: ProductCardEntity) {
        productCardMap[key] = entity
    }

    fun setMemberCollectionIds(ids: List<String>) {
        memberCollectionIds = ids
    }

    override fun getPropertyNames(): List<String> = memberCollectionIds

    override fun getDisplaySetting(): Boolean = isSuggestPriceShowPrice

    /** The entities the list shows, by sale page id (the same map as productCardMap). */
    fun getProductCardMap(): MutableMap<Int, ProductCardEntity> = productCardMap

    /** The keys the list shows now (as text); entities of other keys are dropped. */
    fun setProductIds(ids: List<String>) {
        val keep = ids.mapNotNull { it.toIntOrNull() }.toSet()
        productCardMap.keys.retainAll(keep)
    }

    /** Whether the shop's product card setting is on (ProductCardConfig.isEnabled); the cards' prices follow it. */
    fun setConfigEnabled(isEnabled: Boolean) {
        isSuggestPriceShowPrice = isEnabled
    }

    /** Takes the shop's product card settings (ProductCardConfig.createConfig). */
    fun setCardConfig(config: ProductCardConfig) {
        setConfigEnabled(config.isEnabled())
    }

    fun setGaCategory(category: String) {
        gaCategory = category
    }

    override fun getGaCategory(key: Int): String? = gaCategory

    fun setPageMode(mode: AddShoppingCartMode) {
        pageMode = mode
    }

    override fun getAddShoppingCartMode(key: Int): AddShoppingCartMode = pageMode
}
