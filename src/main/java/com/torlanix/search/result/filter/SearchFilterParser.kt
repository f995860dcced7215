/*
 * Turns search data into filter chip groups and parses filter strings back. Payment and shipping
 * entries survive only if their typeDef contains a known PayType value or ShippingProfileDef name.
 * Each survivor becomes a FilterTag, marked selected when some selected string contains its
 * typeDef, grouped under a localized title keyed by its SearchFilterOptionType. The object holds
 * no state.
 */
package com.torlanix.search.result.filter

import android.content.Context
import com.torlanix.R
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.data.enumator.PayType
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTag
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper
import com.torlanix.search.result.TypeForSearch
import com.torlanix.shoppingcart.ShippingProfileDef
import java.util.regex.Pattern

object SearchFilterParser {

    fun isQuotedKeyword(keyword: String): Boolean {
        // Needs a quote at both ends, so "red shoes" in quotes matches, while a lone quote or red
        // "shoes" does not; the dot stops at line breaks.
        val regex = Pattern.compile("^\".*\"\$")
        return regex.matcher(keyword).find()
    }

    fun hasSelectedType(selectedTypes: HashSet<String>, typeForeSearch: TypeForSearch): Boolean {
        typeForeSearch.typeDef?.let { type ->
            for (s in selectedTypes) {
                // Substring test, not equality: a typeDef of A matches a selected entry AB. A null
                // typeDef returns false.
                if (s.contains(type)) {
                    return true
                }
            }
        }
        return false
    }

    fun filterPayTypes(payments: List<TypeForSearch>): List<TypeForSearch> {
        val result = ArrayList<TypeForSearch>()
        for (item in payments) {
            for (def: PayType in PayType.values()) {
                // The break keeps an item from being added twice when several PayType values
                // match; input order is kept and null typeDef items are dropped.
                if (item.typeDef?.contains(def.value) == true) {
                    result.add(item)
                    break
                }
            }
        }
        return result
    }

    fun buildPayTypeTagGroup(
        context: Context,
        payTypeList: List<TypeForSearch>,
        selectedPayType: HashSet<String>
    ): ProductFilterWrapper.OtherTagGroup? {
        val tags = mutableListOf<FilterTag>()
        for (item: TypeForSearch in filterPayTypes(payTypeList)) {
            tags.add(FilterTag(item.typeDef ?: "", item.typeDesc ?: "", hasSelectedType(selectedPayType, item)))
        }

        // Returns null instead of an empty group when no entry survives filtering.
        return if (tags.isNotEmpty()) {
            ProductFilterWrapper.OtherTagGroup(context.getString(R.string.search_filter_pay_type), SearchFilterOptionType.Payment.value, tags)
        } else null
    }

    fun filterShippingTypes(shippingTypes: List<TypeForSearch>): List<TypeForSearch> {
        val result = ArrayList<TypeForSearch>()
        for (item in shippingTypes) {
            for (def: ShippingProfileDef in ShippingProfileDef.values()) {
                // Compares against enum names here, unlike the PayType check, which uses each
                // constant's value.
                if (item.typeDef?.contains(def.name) == true) {
                    result.add(item)
                    break
                }
            }
        }
        return result
    }

    fun buildShippingTypeTagGroup(
        context: Context,
        shippingTypeList: List<TypeForSearch>,
        selectedShippingType: HashSet<String>
    ): ProductFilterWrapper.OtherTagGroup? {
        val tags = mutableListOf<FilterTag>()
        for (item: TypeForSearch in filterShippingTypes(shippingTypeList)) {
            tags.add(FilterTag(item.typeDef ?: "", item.typeDesc ?: "", hasSelectedType(selectedShippingType, item)))
        }

        return if (tags.isNotEmpty()) {
            ProductFilterWrapper.OtherTagGroup(context.getString(R.string.search_filter_shipping_type), SearchFilterOptionType.Shipping.value, tags)
        } else null
    }

    fun parseSelectedItemTags(
        tags: List<String>
    ): List<SelectedItemTag> {
        val result = arrayListOf<SelectedItemTag>()
        tags.forEach {
            // find takes the first match anywhere in the string, and \w excludes hyphens, so
            // a-b::c yields group b and tag c; strings without a match are skipped.
            val matcher = Pattern.compile("(\\w+)::(\\w+)").matcher(it)
            if (matcher.find() && matcher.group(1) != null && matcher.group(2) != null) {
                result.add(
                    SelectedItemTag(
                        groupId = matcher.group(1) ?: "",
                        tagId = matcher.group(2) ?: ""
                    )
                )
            }
        }
        return result
    }
}
