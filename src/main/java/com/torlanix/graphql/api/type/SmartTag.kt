/*
 * Describes the SmartTag GraphQL object type plus five name-only argument definitions, which the
 * property names pair with a page field.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SmartTag {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SmartTag").build()

        /**
         * The properties follow the alphabetical order of their argument names; each is built once
         * with the companion and shared by every reader.
         */
        val __page_includeSalePageGroup: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "includeSalePageGroup"
        ).build()

        val __page_pageType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "pageType"
        ).build()

        val __page_paging: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "paging"
        ).build()

        val __page_primaryKey: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "primaryKey"
        ).build()

        val __page_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "sort"
        ).build()
    }
}
