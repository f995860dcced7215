/*
 * Keeps, for each tagId, a list of general wrappers, a list of sale page wrappers and a page
 * count, kept in three maps that share the same keys. resetGroups must run first, because it is
 * the only place that creates the entries. Adding to or setting a tagId that was not registered
 * there does nothing. getWrappers joins the two lists for a tag into one new list for the detail
 * adapter, with general wrappers first and sale page wrappers after them.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.IPromotionWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionEmptyViewWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper

/**
 * Holds the wrapper lists and page counts of each sale page group, keyed by tagId.
 */
class PromoteAdapterListManager {

    /**
     * One instance is shared by every tag's list, so removeEmptyView finds it by equality and
     * removes the first occurrence only.
     */
    private val emptyViewWrapper = PromotionEmptyViewWrapper()   // the wrapper is in common to multiple tabs.
    private val wrapperMap = HashMap<String, MutableList<IPromotionWrapper<*>>>()

    private val salePageWrapperMap = HashMap<String, MutableList<PromotionSalePageWrapper>>()
    private val promotionMap = HashMap<String, Int>()

    /**
     * Builds a new list on each call, so changing the result leaves the stored lists unchanged; an
     * unknown tagId gives an empty list.
     */
    fun getWrappers(tagId: String): MutableList<IPromotionWrapper<*>> {
        val wrappers = mutableListOf<IPromotionWrapper<*>>()
        wrapperMap[tagId]?.let { wrappers.addAll(it) }
        wrappers.addAll(salePageWrapperMap[tagId] ?: emptyList())
        return wrappers
    }

    /**
     * Order across tags follows HashMap iteration, which is not the order of the groups.
     */
    fun getAllSalePageWrappers(): MutableList<PromotionSalePageWrapper> {
        val wrappers = mutableListOf<PromotionSalePageWrapper>()
        salePageWrapperMap.forEach { entry ->
            wrappers.addAll(entry.value)
        }
        return wrappers
    }

    fun addEmptyView(tagId: String) {
        // Adding twice puts the shared instance in the list twice.
        wrapperMap[tagId]?.add(emptyViewWrapper)
    }

    fun removeEmptyView(tagId: String) {
        wrapperMap[tagId]?.remove(emptyViewWrapper)
    }

    fun addSalePageWrappers(tagId: String, wrappers: List<PromotionSalePageWrapper>) {
        salePageWrapperMap[tagId]?.addAll(wrappers)
    }

    fun addWrapper(tagId: String, wrapper: IPromotionWrapper<*>) {
        wrapperMap[tagId]?.add(wrapper)
    }

    /**
     * Each list is emptied before the maps are dropped, so lists already returned by
     * getWrapperList end up empty too.
     */
    fun clearAll() {
        wrapperMap.forEach { wrappers ->
            wrappers.value?.clear()
        }
        salePageWrapperMap.forEach {
            it.value?.clear()
        }
        wrapperMap.clear()
        salePageWrapperMap.clear()
        promotionMap.clear()
    }

    /**
     * Returns the stored list itself, so changes to it change this manager; null for an unknown
     * tagId.
     */
    fun getWrapperList(tagId: String): MutableList<IPromotionWrapper<*>>? {
        return wrapperMap[tagId]
    }

    fun addSalePageWrapper(tagId: String, wrapper: PromotionSalePageWrapper) {
        salePageWrapperMap[tagId]?.add(wrapper)
    }

    fun getSalePageWrappers(tagId: String): MutableList<PromotionSalePageWrapper> {
        val wrappers = mutableListOf<PromotionSalePageWrapper>()
        wrappers.addAll(salePageWrapperMap[tagId] ?: emptyList())
        return wrappers
    }

    fun clearSalePageWrappers(tagId: String) {
        salePageWrapperMap[tagId]?.clear()
    }

    fun getPageCount(tagId: String): Int {
        return promotionMap[tagId] ?: 0
    }

    /**
     * Only tags already registered by resetGroups are updated; for any other tag, getPageCount
     * keeps returning 0.
     */
    fun setPageCount(tagId: String, value: Int) {
        if (promotionMap.containsKey(tagId)) {
            promotionMap[tagId] = value
        }
    }

    /**
     * Every group starts with two empty lists and a page count of 0; a duplicate tagId ends up as
     * a single entry.
     */
    fun resetGroups(salePageGroups: MutableList<PromotionEngineGroup>) {
        clearAll()
        salePageGroups.forEach {
            wrapperMap[it.tagId] = mutableListOf()
            salePageWrapperMap[it.tagId] = mutableListOf()
            promotionMap[it.tagId] = 0
        }
    }
}
