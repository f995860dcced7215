/*
 * Keeps the brand page's filter state as Compose state, starting from a selected option that holds
 * one tag for this brand under the brand group id. applyFilter merges that brand tag back into any
 * option it is given. setPayAndShippingType and updatePriceAndTags replace parts of the current
 * info by copying it, so each write publishes a new value to observers. updateFilterEnabled reads
 * the current tag groups, so calling it after updatePriceAndTags reflects the new groups.
 * filterInfoWithoutBrandTag and otherTagCount give the filter menu views that leave out the brand
 * group.
 */
package com.torlanix.productbrand.category.wrapper

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.productfilter.SalePageListFilterInfo
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.search.result.PayAndShippingType
import java.math.BigDecimal

data class ProductBrandFilterDataHolder(val brandId: String) {
    /**
     * mergeBrandTag looks up this exact tag with contains to decide whether to add it.
     */
    private val brandItemTag = SelectedItemTag(
        groupId = SERVER_TAG_GROUP_ID,
        tagId = brandId
    )

    private val defaultFilterInfo = SalePageListFilterInfo(
        selectedSalePageListFilterOption = SelectedSalePageListFilterOption(
            tagIdList = listOf(brandItemTag)
        )
    )

    private val filterInfoState = mutableStateOf(defaultFilterInfo)
    private val filterActiveState = mutableStateOf(false)

    // Current filter info; its selected option always carries the brand tag, ex. `N1-S-Brand:<brandId>`
    val filterInfo: State<SalePageListFilterInfo>
        get() = filterInfoState

    // Filter info without the brand tag group, for the filter menu
    val filterInfoWithoutBrandTag: SalePageListFilterInfo
        get() {
            val tagGroups = filterInfo.value.productTagGroups
            return filterInfo.value.copy(
                productTagGroups = tagGroups.copy(
                    tagGroups = tagGroups.tagGroups.filter { group ->
                        group.groupId != brandItemTag.groupId
                    }
                )
            )
        }

    // Number of selected tags other than brand tags
    val otherTagCount: Int
        get() = filterInfo.value.selectedSalePageListFilterOption.selectedCount - countBrandTags(filterInfo.value)

    val filterActive: State<Boolean>
        get() = filterActiveState

    /**
     * Counts every selected tag in the brand group, not only this brand's tag; if selectedCount is
     * 5 and two tags are in the brand group, otherTagCount is 3.
     */
    private fun countBrandTags(filterInfo: SalePageListFilterInfo): Int {
        return filterInfo.selectedSalePageListFilterOption.tagIdList.filter {
            it.groupId == brandItemTag.groupId // ex. `N1-S-Brand`
        }.size
    }

    private fun SelectedSalePageListFilterOption.mergeBrandTag(): SelectedSalePageListFilterOption {
        // Add brand tag if it is not in the filter
        return if (tagIdList.contains(brandItemTag) != true) {
            // Appends to a mutable copy, so the caller's list is left untouched and the brand tag
            // ends up last.
            this.copy(tagIdList = this.tagIdList.toMutableList().apply { add(brandItemTag) })
        } else {
            this
        }
    }

    fun setPayAndShippingType(payAndShippingType: PayAndShippingType) {
        filterInfoState.value = filterInfo.value.copy(
            selectedSalePageListFilterOption = filterInfo.value.selectedSalePageListFilterOption.copy(
                payAndShippingType = payAndShippingType
            )
        )
    }

    fun updatePriceAndTags(minPrice: BigDecimal, maxPrice: BigDecimal, tagGroups: ItemTagGroups) {
        // Overwrites both price bounds and the tag groups at once, while the selected option is
        // kept.
        filterInfoState.value = filterInfo.value
            .copy(priceLowerBound = minPrice, priceUpperBound = maxPrice, productTagGroups = tagGroups)
    }

    fun updateFilterEnabled(
        isAdvancedFilterEnable: Boolean
    ) {
        // True when any tag group is present or the advanced filter is enabled; for example, empty
        // groups and false give false.
        filterActiveState.value = filterInfo.value.productTagGroups.tagGroups.isNotEmpty() || isAdvancedFilterEnable
    }

    // Applies the filter option, adding the brand tag to it if missing
    fun applyFilter(filter: SelectedSalePageListFilterOption) {
        // Replaces only the selected option and keeps the price bounds and tag groups, so the
        // brand tag stays selected even when the given filter dropped it.
        filterInfoState.value = filterInfo.value.copy(selectedSalePageListFilterOption = filter.mergeBrandTag())
    }

    companion object {
        const val SERVER_TAG_GROUP_ID: String = "N1-S-Brand"
    }
}
