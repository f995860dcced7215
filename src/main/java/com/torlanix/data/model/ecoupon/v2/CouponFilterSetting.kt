package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * The shop's coupon filter setting: whether the pages filter at all, which group the page shows
 * as chips (pageFilterType), and the groups of options (coupon kind, channel, sort, the shop's own
 * catalogs, the last only while customFilterEnabled).
 */
data class CouponFilterSetting(
    @SerializedName("IsFilterEnabled")
    val isFilterEnabled: Boolean?,
    @SerializedName("PageFilterType")
    val pageFilterType: CouponFilterType?,
    @SerializedName("IsCustomFilterEnabled")
    val customFilterEnabled: Boolean?,
    @SerializedName("Filter")
    val filter: Filter?,
) {
    data class Filter(
        @SerializedName("Coupon")
        val coupon: Group<CouponTypeOption>?,
        @SerializedName("Channel")
        val channel: Group<ChannelOption>?,
        @SerializedName("Sort")
        val sort: Group<SortOption>?,
        @SerializedName("Custom")
        val custom: Group<CatalogOption>?,
    )

    /** A titled group of options. */
    data class Group<T>(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Options")
        val options: List<T>?,
    )

    /** A kind of coupon; a shop-defined kind (ECouponCustom) is told apart by customId. */
    data class CouponTypeOption(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Key")
        val key: CouponType?,
        @SerializedName("CustomId")
        val customId: Long?,
    )

    data class ChannelOption(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Key")
        val key: CouponChannel?,
    )

    data class SortOption(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Key")
        val key: CouponSort?,
    )

    data class CatalogOption(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("CatalogId")
        val catalogId: Long?,
    )

    companion object {
        /** No filter: what the pages use until (or unless) the setting is fetched. */
        val empty = CouponFilterSetting(false, null, false, null)
    }
}
