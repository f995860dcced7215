/*
 * Holds the filter and display options for one search result query. The pay and shipping type sets
 * are changed in place through the replace methods and sent as comma-joined strings. Price bounds
 * stay as raw strings and become numbers through a convertor that is created on first use. The two
 * copy methods differ in whether the sets are shared. The precise-search default is read from the
 * search config each time an instance is built without that argument.
 */
package com.torlanix.search.result

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.category.salepagelist.ProductPriceConvertor

/**
 * Equality, hashCode and copy cover only the constructor properties, not the convertor below.
 */
data class QueryOptions(
    var order: SearchOrderByEnum? = null,
    var shopCategoryId: Int? = null,
    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,
    val payType: HashSet<String> = HashSet(),
    val shippingType: HashSet<String> = HashSet(),
    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean = NyConfigV2.getSearchConfig().isPreciseSearchEnabled(),
    var enableSalePageGroup: Boolean? = false,
    var salePageGroupIconStyle: String? = null,
    var salePageGroupShowType: String? = null,

    var selectedTags: List<SelectedItemTag> = emptyList()
) {
    /**
     * Each instance, copies included, builds its own convertor on first price conversion.
     */
    private val priceConvertorLazy = lazy { ProductPriceConvertor() }
    fun replacePayTypes(payTypes: HashSet<String>) {
        // Keeping the same set object means copies that share it, such as copyWithoutSelectedTags
        // results, see the change.
        this.payType.clear()
        this.payType.addAll(payTypes)
    }

    fun replaceShippingTypes(shippingType: HashSet<String>) {
        this.shippingType.clear()
        this.shippingType.addAll(shippingType)
    }

    /** A copy with sets of its own, so that changing the copy's pay and shipping types leaves these as they are. */
    fun deepCopy(): QueryOptions = copy(payType = HashSet(payType), shippingType = HashSet(shippingType))

    // The copy shares the pay and shipping type sets; selected tags go back to the default.
    fun copyWithoutSelectedTags(): QueryOptions {
        // Arguments are positional, so any new constructor field placed before selectedTags must
        // be added here in the same order.
        return QueryOptions(
            order,
            shopCategoryId,
            originalMinPrice,
            originalMaxPrice,
            payType,
            shippingType,
            scoreThreshold,
            isResearch,
            isPreciseSearch,
            enableSalePageGroup,
            salePageGroupIconStyle,
            salePageGroupShowType
        )
    }

    fun getMaxPriceValue(): Double? {
        // Null when no maximum was entered; parsing the string is left to the convertor.
        return originalMaxPrice?.let { priceConvertor.convertPrice(it) }
    }

    fun getMinPriceValue(): Double? {
        return originalMinPrice?.let { priceConvertor.convertPrice(it) }
    }

    val priceConvertor: ProductPriceConvertor by priceConvertorLazy

    /**
     * Example: {"A", "B"} gives "A,B" and an empty set gives "". HashSet order is not defined.
     */
    fun getPayTypesJoined(): String = payType.joinToString(",")

    fun getShippingTypesJoined(): String = shippingType.joinToString(",")
}
