/*
 * Builds and updates the list of filter wrappers when new tag groups arrive. updateWrappers copies
 * the current wrappers and sets aside the other-tag and price wrappers. It merges incoming groups
 * into matching product tag groups through mergeNewTags, or appends them as new groups, and then
 * adds the set-aside wrappers back at the end. A tag counts as selected only when the selected
 * tags list has an entry with both the same group id and the same tag id. markLastItems sets the
 * last-item flag by position on any list of wrappers.
 */
package com.torlanix.productfilter.recyclerview.wrapper

import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTag
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.ProductTagGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.ShowMoreGroup

class ProductFilterWrapperParser {

    fun filterOtherAndPriceWrappers(wrappers: List<ProductFilterWrapper>): List<ProductFilterWrapper> {
        return wrappers.filter {
            it is ProductFilterWrapper.OtherTagGroup || it is ProductFilterWrapper.PriceRange
        }
    }

    /**
     * Keeps the existing tags in their order and appends each incoming tag whose name is not
     * already among them. Matching is by name, not id, so a known name keeps its old selection
     * state. For example, old [Red, Blue] plus new [Blue, Green] gives [Red, Blue, Green]. Each
     * incoming tag is checked only against the original tags, so a name repeated in the incoming
     * group is appended twice.
     */
    fun mergeNewTags(
        productTagGroup: ProductFilterWrapper.ProductTagGroup,
        moreNewTagGroup: ItemTagGroup,
        selectedProductTags: List<SelectedItemTag>,
    ): List<FilterTag> {
        return productTagGroup.tags.toMutableList().also { list ->
            moreNewTagGroup.tags.forEach { newTag ->
                val oldTag = productTagGroup.tags.firstOrNull { oldTag ->
                    oldTag.name == newTag.tagName
                }
                if (oldTag == null) {
                    val selectedTag = selectedProductTags.firstOrNull { selectedTag ->
                        selectedTag.groupId == moreNewTagGroup.groupId && selectedTag.tagId == newTag.tagId
                    }
                    list.add(
                        FilterTag(
                            name = newTag.tagName,
                            id = newTag.tagId,
                            isSelected = selectedTag != null,
                        ),
                    )
                }
            }
        }
    }

    /**
     * @param onClickGroupId It notify the UI that which group has been clicked to show more, null is "show all"
     */
    fun updateWrappers(
        itemGroups: List<ItemTagGroup>,
        existedWrappers: List<ProductFilterWrapper>,
        selectedProductTags: List<SelectedItemTag>,
        onClickGroupId: String?,
    ): List<ProductFilterWrapper> {
        // A null group id means a full load rather than a show-more request for one group.
        val isShowAllGroup = onClickGroupId == null
        return existedWrappers.toMutableList().also { list ->
            val otherWrappers = filterOtherAndPriceWrappers(list)
            // Other and price wrappers are taken out here and appended again at the end, so they
            // always follow the product groups.
            list.removeAll(otherWrappers)
            // When no groups are returned, the clicked group is only replaced at its own index by
            // an expanded copy.
            if (itemGroups.isEmpty()) {
                list.firstOrNull { it.asProductTagGroup()?.groupId == onClickGroupId }
                    ?.asProductTagGroup()
                    ?.run {
                        val index = list.indexOf(this)
                        list.removeAt(index)
                        list.add(index, this.copy(isExpanded = true))
                    }
            } else {
                itemGroups.forEach { itemTagGroup ->
                    val existedGroupIndex = list.indexOfFirst { it.asProductTagGroup()?.groupId == itemTagGroup.groupId }
                    val existedGroup = list.getOrNull(existedGroupIndex)?.asProductTagGroup()
                    if (existedGroup != null) {
                        list.removeAt(existedGroupIndex)
                        // An existing group keeps its position and its expanded state, and it
                        // becomes expanded if it is the clicked group.
                        list.add(
                            existedGroupIndex,
                            existedGroup.copy(
                                tags = mergeNewTags(existedGroup, itemTagGroup, selectedProductTags),
                                isExpanded = existedGroup.isExpanded || existedGroup.groupId == onClickGroupId,
                            ),
                        )
                    } else {
                        // Groups not already in the list are appended only on a full load; during
                        // a show-more request they are dropped.
                        if (isShowAllGroup) {
                            list.add(
                                ProductFilterWrapper.ProductTagGroup(
                                    groupId = itemTagGroup.groupId,
                                    title = itemTagGroup.groupName,
                                    tags = itemTagGroup.tags.map { tag ->
                                        FilterTag(
                                            name = tag.tagName,
                                            id = tag.tagId,
                                            isSelected = selectedProductTags.firstOrNull { selectedItem ->
                                                selectedItem.groupId == itemTagGroup.groupId && selectedItem.tagId == tag.tagId
                                            } != null,
                                        )
                                    },
                                    itemTagGroup.isShowMore,
                                ),
                            )
                        }
                    }
                }
            }
            if (isShowAllGroup) {
                // On a full load, every show-more wrapper is removed.
                list.removeAll { isShowMoreGroup(it) }
            }
            list.addAll(otherWrappers)
        }
    }

    /**
     * Sets isLastItem to true only on the final element and to false on all the others. It changes
     * the wrapper objects themselves rather than copies. An empty list yields an empty list.
     */
    fun markLastItems(list: List<ProductFilterWrapper>): List<ProductFilterWrapper> {
        val finalWrappers = ArrayList<ProductFilterWrapper>(list.size)
        list.forEachIndexed { index, wrapper ->
            wrapper.isLastItem = index == list.size - 1
            finalWrappers.add(wrapper)
        }
        return finalWrappers
    }

    fun ProductFilterWrapper.asProductTagGroup(): ProductTagGroup? = this as? ProductTagGroup

    companion object {
        fun isShowMoreGroup(it: ProductFilterWrapper) = (it is ShowMoreGroup)
    }
}
