/*
 * Builds selectable option groups from SKU groups and their properties, updates them on each pick,
 * and maps the picks back to a SkuProperty. A propertyNameSet is option ids joined by ";". The
 * helpers match one id as a whole segment, while findPropertyByGroups needs the whole string to
 * match. Groups start with nothing selected. updateSelectedOptionGroups returns a new list, and on
 * a first-level pick it recomputes stock, visibility and default selection for every deeper group.
 */
package com.torlanix.product.sku.viewmodel.optionparser

import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.repo.SkuGroup
import com.torlanix.product.sku.repo.SkuProperty
import com.torlanix.product.sku.repo.SkuViewInfo

/**
 * 負責處理與商品選項相關的邏輯
 */
internal object ProductSkuOptionParser {
    /**
     * 從規格集合中找到 propertyNameSet 以 ; 分隔後包含 productOptionId 的 SkuProperty
     */
    private fun List<SkuProperty>.findPropertyByOptionId(productOptionId: String): SkuProperty? {
        // Segments are compared whole, so "A;X1" matches "A" but not "X". Returns the first match
        // in list order, or null.
        return this.firstOrNull { skuProperty ->
            val nameSetList = skuProperty.propertyNameSet.split(";")
            nameSetList.contains(productOptionId)
        }
    }

    /**
     * 從選項群組中找到所有已選取的選項
     */
    private fun getSelectedOptionWrappers(
        optionGroups: List<ProductSkuOptionGroup>
    ): List<ProductSkuOptionWrapper> = optionGroups.flatMap { optionGroup ->
        optionGroup.wrappers.filter { it.isSelected }
    }

    /**
     * 在規格集合中過濾出屬於特定 productOptionId 的 SkuProperty
     */
    private fun List<SkuProperty>.filterPropertiesByNameSet(
        productOptionId: String
    ): List<SkuProperty> = this.filter { skuProperty ->
        val nameSetList = skuProperty.propertyNameSet.split(";")
        // Keeps every matching property, unlike findPropertyByOptionId.
        nameSetList.contains(productOptionId)
    }

    /**
     * 找到擁有指定 option id 的 sku property
     */
    private fun SkuViewInfo.findPropertyBySelectedOptions(
        selectedOptions: List<ProductSkuOptionWrapper>
    ): SkuProperty? {
        // Picks are joined in group order and compared to the whole name set. Picks A then X give
        // "A;X", which matches only a property with exactly that name set. A group with no pick is
        // left out of the string.
        val selectedOptionId = selectedOptions.joinToString(";") {
            it.optionId
        }
        return skuPropertySetList.firstOrNull {
            it.propertyNameSet == selectedOptionId
        }
    }

    /**
     * 找到 option group 選項所對應的 sku property
     */
    fun SkuViewInfo.findPropertyByGroups(
        groups: List<ProductSkuOptionGroup>
    ): SkuProperty? {
        val selectedOptions = getSelectedOptionWrappers(groups)
        return this.findPropertyBySelectedOptions(selectedOptions)
    }

    /**
     * 組出規格顯示文字，各規格取 : 後的最後一段並以 / 分隔
     */
    fun getShowLabel(
        hasSkuOption: Boolean,
        propertyNameSet: String
    ): String {
        return if (hasSkuOption) {
            // Keeps the text after the last ":" of each segment, so "c:Red;s:M" becomes "Red/M".
            propertyNameSet.split(";")
                .joinToString(separator = "/") {
                    it.split(":").last()
                }
        } else {
            ""
        }
    }

    /**
     * 從規格中建立商品選項群組
     */
    fun buildOptionGroups(
        skuGroups: List<SkuGroup>,
        skuPropertySetList: List<SkuProperty>,
        isBackInStockAlertProduct: Boolean
    ): List<ProductSkuOptionGroup> {
        return skuGroups.withIndex().map { (index, skuGroup) ->
            ProductSkuOptionGroup(
                groupName = skuGroup.name,
                wrappers = skuGroup.options.map options@{ option ->
                    if (index == 0) {
                        // all() is true on an empty list, so an option with no matching property
                        // also counts as sold out.
                        val isAllZero = skuPropertySetList
                            .filterPropertiesByNameSet(option.propertyNameSet)
                            .all {
                                it.sellingQty <= 0
                            }
                        // 所有數量皆為 0 時
                        if (isAllZero) {
                            // Sold-out first-level options get isEnabled = true, the same marking
                            // as !enable in updateSelectedOptionGroups. They are hidden unless
                            // back-in-stock alerts apply. Options in deeper groups always take the
                            // default below.
                            return@options ProductSkuOptionWrapper(
                                optionId = option.propertyNameSet,
                                isSelected = false,
                                label = option.name,
                                isEnabled = true,
                                isVisible = isBackInStockAlertProduct
                            )
                        }
                    }
                    // 其餘預設值
                    ProductSkuOptionWrapper(
                        optionId = option.propertyNameSet,
                        isSelected = false,
                        label = option.name,
                        isEnabled = false,
                        isVisible = true
                    )
                }
            )
        }
    }

    /**
     * 更新所有選項群組，包含每個選項的所屬狀態：
     * 選中的群組更新選中狀態；選中第一層時，依庫存與是否顯示重設其餘群組
     */
    fun updateSelectedOptionGroups(
        selectedLevel: Int,
        groups: List<ProductSkuOptionGroup>,
        selectedOption: ProductSkuOptionWrapper,
        skuPropertySetList: List<SkuProperty>,
        isBackInStockAlertProduct: Boolean
    ): List<ProductSkuOptionGroup> {
        // Groups are copied, never changed in place. A deeper-level pick changes only its own
        // group, so deeper groups are reset only by a first-level pick.
        return groups.withIndex().map { (currentGroupIndex, optionGroup) ->
            when {
                // 選項群組的選中狀態發生改變，則變更該 wrapper 的選中狀態
                currentGroupIndex == selectedLevel -> {
                    optionGroup.copy(
                        wrappers = optionGroup.wrappers.map { optionWrapper ->
                            optionWrapper.copy(
                                isSelected = optionWrapper.optionId == selectedOption.optionId
                            )
                        }
                    )
                }
                // 第一層群組發生改變，則重置後面群組的狀態
                currentGroupIndex != 0 && selectedLevel == 0 -> {
                    var isFirstOptionSelected = false
                    val properties = skuPropertySetList
                        .filterPropertiesByNameSet(selectedOption.optionId)
                    // 更新選項
                    val newWrappers = optionGroup.wrappers.map { optionWrapper ->
                        val property = properties.findPropertyByOptionId(optionWrapper.optionId)
                        var visible = true
                        // A missing property reads as quantity 0 and so counts as sold out. For
                        // example, after picking A with "A;X" at qty 0 and "A;Y" at qty 3, X is
                        // sold out and Y is not.
                        val enable = (property?.sellingQty ?: 0) > 0
                        if (!enable) {
                            if (isBackInStockAlertProduct) {
                                // 售完商品不可選，但顯示補貨通知
                                visible = true
                            } else {
                                // 售完商品不存在，若商品不存在，則補貨通知也無顯示
                                visible = false
                            }
                        }

                        // Overrides the stock rule, so the option is hidden even for back-in-stock
                        // products.
                        if (property?.isShow == false) {
                            // 商品不存在
                            visible = false
                        }

                        // Only an explicit isShow == false makes the option unselectable; a
                        // missing property leaves it selectable.
                        val isSelectable = property?.isShow != false
                        // The first visible wrapper is selected and the flag blocks all later
                        // ones. In the example above, X is hidden without alerts, so Y is picked;
                        // with alerts, X is visible and picked first. If no wrapper is visible,
                        // nothing is selected.
                        val newSelected = visible && !isFirstOptionSelected
                        if (newSelected) {
                            isFirstOptionSelected = true
                            optionWrapper.copy(
                                isSelected = true,
                                isEnabled = !enable,
                                isVisible = visible,
                                isSelectable = isSelectable
                            )
                        } else {
                            optionWrapper.copy(
                                isSelected = false,
                                isEnabled = !enable,
                                isVisible = visible,
                                isSelectable = isSelectable
                            )
                        }
                    }

                    optionGroup.copy(
                        wrappers = newWrappers
                    )
                }
                // 其餘群組保留狀態不變
                else -> optionGroup.copy()
            }
        }
    }
}
