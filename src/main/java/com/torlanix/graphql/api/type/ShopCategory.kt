/*
 * Describes the ShopCategory GraphQL object type and fourteen argument definitions that the
 * property names tie to a salePageList field. Each definition is built from an argument name
 * alone, once, when the companion object initializes, and is then shared by every reader. The
 * properties run in alphabetical order of argument name, which keeps a new one easy to place.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class ShopCategory {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ShopCategory").build()

        /**
         * The argument name includeSalePageGroup also appears in the SmartTag definitions, but
         * these are separate objects and changing one leaves the other as it is.
         */
        val __salePageList_includeSalePageGroup: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "includeSalePageGroup"
        ).build()

        val __salePageList_isCuratorable: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "isCuratorable"
        ).build()

        val __salePageList_locationId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "locationId"
        ).build()

        val __salePageList_maxCount: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "maxCount"
        ).build()

        /**
         * maxPrice and minPrice are independent definitions; nothing here links them or checks
         * that one is below the other.
         */
        val __salePageList_maxPrice: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "maxPrice"
        ).build()

        val __salePageList_minPrice: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "minPrice"
        ).build()

        val __salePageList_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "orderBy"
        ).build()

        val __salePageList_origin: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "origin"
        ).build()

        val __salePageList_payType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "payType"
        ).build()

        val __salePageList_serviceType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "serviceType"
        ).build()

        val __salePageList_shippingType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shippingType"
        ).build()

        /**
         * The name string has to match the schema argument exactly, while renaming the property
         * itself breaks every place that refers to it.
         */
        val __salePageList_startIndex: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "startIndex"
        ).build()

        val __salePageList_tagFilters: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "tagFilters"
        ).build()

        val __salePageList_tagShowMore: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "tagShowMore"
        ).build()
    }
}
