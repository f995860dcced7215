/*
 * Normalizes a sale page group from a JSON string or from any of four nullable source shapes into
 * one non-null model, so callers can use it without null checks. Each converter returns null only
 * when its whole source is null. Otherwise a missing title becomes an empty string, missing items
 * become an empty list, and an absent or unrecognized icon style falls back to Square through
 * SalePageGroupIconStyle.from. The JSON path instead uses the shared Gson instance and turns any
 * parse failure into null.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.reflect.TypeToken
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.fragment.SalePageFromSearch

data class SalePageGroup(
    val groupTitle: String,
    val groupIconStyle: SalePageGroupIconStyle,
    val groupItems: List<GroupItem>,
) {
    /**
     * One link inside a group; the converters fill a missing id with 0 and missing text with empty
     * strings.
     */
    data class GroupItem(
        val salePageId: Int,
        val itemTitle: String,
        val itemUrl: String,
    )

    companion object {

        @JvmStatic
        fun fromJson(json: String): SalePageGroup? {
            return try {
                val type = object : TypeToken<SalePageGroup>() {}.type
                TorlaNixWSConfig.gson.fromJson<SalePageGroup>(json, type)
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: Android_smartTagDataQuery.SalePageGroup?): SalePageGroup? = bffSalePageGroup?.run {
            SalePageGroup(
                groupTitle = groupTitle ?: "",
                groupIconStyle = SalePageGroupIconStyle.from(groupIconStyle?.rawValue),
                groupItems = groupItems?.map {
                    GroupItem(
                        salePageId = it?.salePageId ?: 0,
                        itemTitle = it?.itemTitle ?: "",
                        itemUrl = it?.itemUrl ?: "",
                    )
                } ?: emptyList()
            )
        }

        @JvmStatic
        fun fromMWeb(salePageGroup: CmsSalePage.SalePageGroup?): SalePageGroup? = salePageGroup?.run {
            SalePageGroup(
                groupTitle = groupTitle ?: "",
                groupIconStyle = SalePageGroupIconStyle.from(groupIconStyle),
                groupItems = groupItems?.map {
                    GroupItem(
                        salePageId = it?.salePageId ?: 0,
                        itemTitle = it?.itemTitle ?: "",
                        itemUrl = it?.itemUrl ?: "",
                    )
                } ?: emptyList()
            )
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: SalePage.SalePageGroup?): SalePageGroup? = bffSalePageGroup?.run {
            SalePageGroup(
                groupTitle = groupTitle ?: "",
                groupIconStyle = SalePageGroupIconStyle.from(groupIconStyle?.rawValue),
                groupItems = groupItems?.map {
                    GroupItem(
                        salePageId = it?.salePageId ?: 0,
                        itemTitle = it?.itemTitle ?: "",
                        itemUrl = it?.itemUrl ?: "",
                    )
                } ?: emptyList()
            )
        }

        @JvmStatic
        fun fromBff(bffSalePageGroup: SalePageFromSearch.SalePageGroup?): SalePageGroup? = bffSalePageGroup?.run {
            SalePageGroup(
                groupTitle = groupTitle ?: "",
                groupIconStyle = SalePageGroupIconStyle.from(groupIconStyle?.rawValue),
                groupItems = groupItems?.map {
                    GroupItem(
                        salePageId = it?.salePageId ?: 0,
                        itemTitle = it?.itemTitle ?: "",
                        itemUrl = it?.itemUrl ?: "",
                    )
                } ?: emptyList()
            )
        }
    }
}
