/*
 * Turns a SalePageListFilterInfo into the rows of a product filter screen, and turns edited rows
 * back into a selection. loadFilterWrappers puts the product tag groups first. When advanced
 * filtering is on, it then adds a price range row and payment and shipping tag groups.
 * fetchMoreFilterList merges tag groups from the supplied suspend loader into the current rows.
 * The stored info is the only mutable state: every getter rebuilds its rows from it, only
 * resetFilters replaces it, and createSelectedFilterOption returns its result without storing it.
 */
package com.torlanix.category.productfilter

import android.content.Context

import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.productfilter.ProductFilterRepository
import com.torlanix.productfilter.SelectedFilterOption
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.OtherTagGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.PriceRange
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.ProductTagGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.ShowMoreGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapperParser
import com.torlanix.search.result.filter.SearchFilterOptionType
import com.torlanix.search.result.filter.SearchFilterParser

/**
 * onLoadMoreProductTags defaults to a loader that returns no groups.
 */
class SalePageListFilterRepository(
    private val context: Context,
    private var salePageListFilterInfo: SalePageListFilterInfo,
    private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup> = {
        emptyList()
    }
) : ProductFilterRepository {

    override suspend fun loadFilterWrappers(): List<ProductFilterWrapper> {
        val filterWrappers = mutableListOf<ProductFilterWrapper>()
        filterWrappers.addAll(productTagWrappers)
        // With advanced filtering off, the screen has only product tag rows, plus a show-more row
        // if one is needed.
        if (salePageListFilterInfo.isAdvancedFilterEnable) {
            filterWrappers.addAll(priceAndOtherWrappers)
        }
        return filterWrappers
    }

    // The pay-and-shipping type is kept because priceAndOtherWrappers reads its pay and shipping
    // lists as the options to show. Every other selection field falls back to its constructor
    // default.
    override fun resetFilters() {
        // Only the default options survive a reset
        salePageListFilterInfo = salePageListFilterInfo.copy(
            selectedSalePageListFilterOption = SelectedSalePageListFilterOption(
                payAndShippingType = salePageListFilterInfo.selectedSalePageListFilterOption.payAndShippingType
            )
        )
    }

    // Price inputs come from the last PriceRange row; with no such row they stay empty strings.
    override fun createSelectedFilterOption(wrappers: List<ProductFilterWrapper>): SelectedFilterOption {
        var selectedPriceLowerBound = ""
        var selectedPriceUpperBound = ""
        val selectedPayTypeTags = hashSetOf<String>()
        val selectedShippingTypeTags = hashSetOf<String>()
        val selectedProductTags = arrayListOf<SelectedItemTag>()
        // Tags selected earlier that appear in a shown product tag group are struck off as they
        // are met. The rest are kept at the end, so choices in groups not on screen survive.
        // Example: previous [A, B]; rows show A unselected and C selected; the result is [C, B].
        val previousProductTags =
            salePageListFilterInfo.selectedSalePageListFilterOption.tagIdList.toMutableList()

        wrappers.forEach { wrapper ->
            when (wrapper) {
                is PriceRange -> {
                    selectedPriceLowerBound = wrapper.priceLowerBoundInput
                    selectedPriceUpperBound = wrapper.priceUpperBoundInput
                }
                is OtherTagGroup -> {
                    // Other-tag groups whose option type is neither Payment nor Shipping add
                    // nothing.
                    when (SearchFilterOptionType.from(wrapper.optionType)) {
                        SearchFilterOptionType.Payment -> {
                            // Ids go into hash sets, so duplicates collapse and their order is not
                            // kept.
                            wrapper.tags.filter { it.isSelected }.map { tag -> selectedPayTypeTags.add(tag.id) }
                        }
                        SearchFilterOptionType.Shipping -> {
                            wrapper.tags.filter { it.isSelected }.map { tag -> selectedShippingTypeTags.add(tag.id) }
                        }
                        else -> {}
                    }
                }
                is ProductTagGroup -> {
                    wrapper.tags.forEach { tag ->
                        if (tag.isSelected) {
                            selectedProductTags.add(SelectedItemTag(wrapper.groupId, tag.id))
                        }
                        // Matching is by tag id alone, whatever group the earlier entry had.
                        previousProductTags.find { it.tagId == tag.id }?.let {
                            previousProductTags.remove(it)
                        }
                    }
                }
                else -> {}
            }
        }
        selectedProductTags.addAll(previousProductTags)
        // The pay-and-shipping type is copied from the stored info, not from the rows, so the
        // option lists carry into the new selection.
        return SelectedSalePageListFilterOption(
            minPrice = selectedPriceLowerBound,
            maxPrice = selectedPriceUpperBound,
            payAndShippingType = salePageListFilterInfo.selectedSalePageListFilterOption.payAndShippingType,
            payTypes = selectedPayTypeTags,
            shippingTypes = selectedShippingTypeTags,
            tagIdList = selectedProductTags
        )
    }

    // The selection handed to the parser is the stored one, not one read from the rows passed in.
    // onClickGroupId is passed through unchanged.
    override suspend fun fetchMoreFilterList(
        wrappers: List<ProductFilterWrapper>,
        onClickGroupId: String?
    ): List<ProductFilterWrapper> {
        val productTagGroups = onLoadMoreProductTags()
        val filterWrappers = wrappers.toMutableList()
        val selectedProductTags = salePageListFilterInfo.selectedSalePageListFilterOption.tagIdList
        val filterParser = ProductFilterWrapperParser()
        return filterParser.updateWrappers(productTagGroups, filterWrappers, selectedProductTags, onClickGroupId)
    }

    // Always starts with a price range row that pairs the bounds with the selected min and max
    // text. The payment and shipping groups are added only when the parser returns one.
    val priceAndOtherWrappers: List<ProductFilterWrapper>
        get() {
            val wrappers = mutableListOf<ProductFilterWrapper>(
                PriceRange(
                    priceLowerBound = salePageListFilterInfo.priceLowerBound,
                    priceUpperBound = salePageListFilterInfo.priceUpperBound,
                    priceLowerBoundInput = salePageListFilterInfo.selectedSalePageListFilterOption.minPrice,
                    priceUpperBoundInput = salePageListFilterInfo.selectedSalePageListFilterOption.maxPrice
                )
            )
            SearchFilterParser.buildPayTypeTagGroup(
                context = context,
                payTypeList = salePageListFilterInfo.selectedSalePageListFilterOption.payAndShippingType.payTypes,
                selectedPayType = salePageListFilterInfo.selectedSalePageListFilterOption.payTypes
            )?.let { wrappers.add(it) }
            SearchFilterParser.buildShippingTypeTagGroup(
                context = context,
                shippingTypeList = salePageListFilterInfo.selectedSalePageListFilterOption.payAndShippingType.shippingTypes,
                selectedShippingType = salePageListFilterInfo.selectedSalePageListFilterOption.shippingTypes
            )?.let { wrappers.add(it) }
            return wrappers
        }

    // Product tag groups are parsed fresh, with no existing rows and no clicked group. A
    // ShowMoreGroup row goes last only when isShowMore is set.
    val productTagWrappers: List<ProductFilterWrapper>
        get() {
            val filterParser = ProductFilterWrapperParser()
            val wrappers = filterParser.updateWrappers(
                itemGroups = salePageListFilterInfo.productTagGroups.tagGroups,
                existedWrappers = listOf(),
                selectedProductTags = salePageListFilterInfo.selectedSalePageListFilterOption.tagIdList,
                onClickGroupId = null
            ).toMutableList()
            if (salePageListFilterInfo.productTagGroups.isShowMore) {
                wrappers.add(ShowMoreGroup())
            }
            return wrappers
        }
}
