/*
 * Keeps a sale page list's product card entities in a head list and a tail list and answers
 * ProductCardDataSource lookups by salePageId. Every change to either list rebuilds entityMap from
 * head then tail, so when an id is in both, the tail entity wins. The view, enabled flag and
 * filter list are plain settings, returned the same for every key.
 */
package com.torlanix.category

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.productcard.repo.ProductCardDataSource
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.SalePageCategoryMode

class SalePageListMultiProductCardDataSource : ProductCardDataSource {
    /**
     * Lookup by salePageId over head and tail entities, rebuilt from both lists on every change.
     */
    private val entityMap = mutableMapOf<Int, ProductCardEntity>()
    private val headEntities = mutableListOf<ProductCardEntity>()
    private val tailEntities = mutableListOf<ProductCardEntity>()
    private var view: String? = null
    private var addShoppingCartMode: AddShoppingCartMode = SalePageCategoryMode()
    private var isEnable: Boolean = false
    private val filterList = mutableListOf<String>()

    fun addHeadEntities(
        data: List<ProductCardEntity>,
    ) {
        // Appends to the current head list instead of replacing it; setHeadEntities replaces it.
        headEntities += data
        rebuildEntityMap()
    }

    fun appendTailEntities(
        data: List<ProductCardEntity>,
    ) {
        // Tail entities build up across calls, and the list may hold the same id more than once;
        // entityMap keeps the last entity for each id.
        tailEntities += data

        val distinctByIdData = tailEntities.distinctBy {
            it.salePageId
        }

        rebuildEntityMap()
    }

    fun setHeadEntities(
        data: List<ProductCardEntity>,
    ) {
        headEntities.clear()
        headEntities += data
        rebuildEntityMap()
    }

    fun setView(view: String) {
        this.view = view
    }

    fun setEnabled(isEnable: Boolean) {
        this.isEnable = isEnable
    }

    fun setFilterList(data: List<String>) {
        filterList.clear()
        filterList += data
    }

    fun getHeadPairs(): List<Pair<Int, ProductCardEntity>> {
        return headEntities.map {
            it.salePageId to it
        }
    }

    fun getTailPairs(): List<Pair<Int, ProductCardEntity>> {
        return tailEntities.map {
            it.salePageId to it
        }
    }

    /**
     * Order matters: tail pairs go in after head pairs, so for an id present in both lists the map
     * holds the tail entity.
     */
    private fun rebuildEntityMap() {
        entityMap.apply {
            clear()
            putAll(getHeadPairs())
            putAll(getTailPairs())
        }
    }

    override val keys: Set<Int>
        get() = entityMap.keys

    override fun getDisplaySetting(): Boolean {
        return isEnable
    }

    override fun getPropertyNames(): List<String> {
        // Returns the live list, so a later setFilterList also changes what an earlier caller
        // holds.
        return filterList
    }

    /**
     * Returns the view set by setView for every key, or null before setView is called.
     */
    override fun getGaCategory(key: Int): String? {
        return view
    }

    override fun getAddShoppingCartMode(key: Int): AddShoppingCartMode {
        return addShoppingCartMode
    }

    override fun getProductCardEntity(key: Int): ProductCardEntity? {
        return entityMap[key]
    }

    /**
     * Writes only to entityMap; the next add, append or set call rebuilds the map from the lists
     * and drops this entry unless the lists contain it.
     */
    override fun setProductCardEntity(key: Int, entity: ProductCardEntity) {
        entityMap[key] = entity
    }


}
