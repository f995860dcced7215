/*
 * Describes the SearchModule GraphQL object type and the argument definitions of its fields. Each
 * argument is a separate companion value named __<field>_<argument>, so shopId is defined once for
 * each of the fields hotKeyword, payTypeAndShippingType, suggestKeyword, product and category. The
 * type object carries only a name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SearchModule {
    companion object {
        /**
         * Only the name is set; no interfaces or key fields are attached.
         */
        val type: ObjectType = ObjectType.Builder(name = "SearchModule")
        .build()
        
        /**
         * Each definition stores nothing but its name string, so that string must match the
         * schema's argument spelling exactly.
         */
        val __hotKeyword_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        )
        .build()
        
        val __hotKeyword_maxCount = CompiledArgumentDefinition.Builder(
            name = "maxCount"
        )
        .build()
        
        val __payTypeAndShippingType_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        )
        .build()
        
        val __suggestKeyword_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        )
        .build()
        
        val __suggestKeyword_keyword = CompiledArgumentDefinition.Builder(
            name = "keyword"
        )
        .build()
        
        /**
         * product and category share the arguments shopId, keyword, searchType and queryOption,
         * and only product also takes paging.
         */
        val __product_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        )
        .build()
        
        val __product_keyword = CompiledArgumentDefinition.Builder(
            name = "keyword"
        )
        .build()
        
        val __product_searchType = CompiledArgumentDefinition.Builder(
            name = "searchType"
        )
        .build()
        
        val __product_queryOption = CompiledArgumentDefinition.Builder(
            name = "queryOption"
        )
        .build()
        
        val __product_paging = CompiledArgumentDefinition.Builder(
            name = "paging"
        )
        .build()
        
        val __category_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        )
        .build()
        
        val __category_keyword = CompiledArgumentDefinition.Builder(
            name = "keyword"
        )
        .build()
        
        val __category_searchType = CompiledArgumentDefinition.Builder(
            name = "searchType"
        )
        .build()
        
        val __category_queryOption = CompiledArgumentDefinition.Builder(
            name = "queryOption"
        )
        .build()
    }
}
