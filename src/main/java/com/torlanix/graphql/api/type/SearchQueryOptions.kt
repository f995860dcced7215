/*
 * Carries search settings in a data class whose every field is an Optional defaulting to Absent,
 * so callers set only the options they need and copy() can change one at a time.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

/**
 * Each field has three states, Absent, Present(null) and Present(value); tagFilters nests this,
 * allowing both a null list and null entries inside it.
 */
data class SearchQueryOptions(
    val order: Optional<String?> = Optional.Absent,
    val shopCategoryId: Optional<Int?> = Optional.Absent,
    val minPrice: Optional<Double?> = Optional.Absent,
    val maxPrice: Optional<Double?> = Optional.Absent,
    val payType: Optional<String?> = Optional.Absent,
    val shippingType: Optional<String?> = Optional.Absent,
    val scoreThreshold: Optional<Double?> = Optional.Absent,
    val isResearch: Optional<Boolean?> = Optional.Absent,
    val isPreciseSearch: Optional<Boolean?> = Optional.Absent,
    val locationId: Optional<Int?> = Optional.Absent,
    val tagFilters: Optional<List<ItemTagFilter?>?> = Optional.Absent,
    val tagShowMore: Optional<Boolean?> = Optional.Absent,
    val enableSalePageGroup: Optional<Boolean?> = Optional.Absent,
    val salePageGroupIconStyle: Optional<String?> = Optional.Absent,
    val salePageGroupShowType: Optional<String?> = Optional.Absent
)
