/*
 * Describes, as Apollo compiled selections, the field tree of the search-suggestion query. The
 * path runs from search to suggestKeyword, which takes the keyword and shopId variables, and then
 * to each suggested keyword's termText. The private lists are declared innermost first. __root is
 * the entry point Apollo walks when it reads or writes this query's response.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.SearchModule
import com.torlanix.graphql.api.type.SuggestKeyword
import com.torlanix.graphql.api.type.SuggestKeywordResponse

object Android_searchSuggestKeywordsQuerySelections {
    /**
     * Declared before the lists that embed it because object properties initialize top to bottom;
     * declared lower, its parent would capture a null reference.
     */
    private val __suggestKeywords: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "termText",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * suggestKeywords is typed [SuggestKeyword!]!, so neither the list nor any entry in it may be
     * null.
     */
    private val __suggestKeyword: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "suggestKeywords",
            type = SuggestKeyword.type.notNull().list().notNull()
        ).selections(__suggestKeywords).build()
    )

    /**
     * Both arguments are bound by name to operation variables, so the values passed to the query
     * fill them at execution time and also become part of the field's cache key.
     */
    private val __search: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "suggestKeyword",
            type = SuggestKeywordResponse.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(SearchModule.__suggestKeyword_keyword).value(CompiledVariable("keyword")).build(),
            CompiledArgument.Builder(SearchModule.__suggestKeyword_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__suggestKeyword).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "search",
            type = SearchModule.type
        ).selections(__search).build()
    )
}
