/*
 * Defines an Apollo GraphQL query that fetches the recommended-brand layout entries for one shop
 * category, each with a title, picture URL, link and display definition. The query object carries
 * the variables. Apollo sends the operation with id() or document(), writes the variables through
 * serializeVariables(), and parses the reply into Data using adapter() and the selections in
 * rootField().
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getCategoryRecommendBrandQuery_ResponseAdapter

/**
 * Optional.Absent is kept distinct from Optional.Present(null), so a caller can leave categoryId
 * unset rather than sending an explicit null.
 */
data class Android_getCategoryRecommendBrandQuery(
        val shopId: Int,
        val categoryId: Optional<String?> = Optional.Absent
) : Query<Android_getCategoryRecommendBrandQuery.Data> {
    /**
     * Apollo can send this id in place of the full text when persisted queries are used, so it
     * must stay paired with OPERATION_DOCUMENT.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = Android_getCategoryRecommendBrandQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data",
        type = com.torlanix.graphql.api.type.Query.type
    ).selections(com.torlanix.graphql.api.selections.Android_getCategoryRecommendBrandQuerySelections.__root)
    .build()

    /**
     * Hands both variables to the generated variables adapter, which writes them into the JSON
     * variables object.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        com.torlanix.graphql.api.adapter.Android_getCategoryRecommendBrandQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Both the list and each entry are nullable, so readers must handle a missing list and null
     * items.
     */
    data class Data(
            val layoutTemplate: List<LayoutTemplate?>?
    ) : Query.Data

    data class LayoutTemplate(
            val title: String?,
            val picturePath: PicturePath?,
            val link: String?,
            val displayDef: String?
    )

    data class PicturePath(
            val fullUrl: String?
    )

    companion object {
        const val OPERATION_ID: String = "357cc9ee3fe253d9d53be5f53ad99b0a611aa93136ff111c248fa6f1fa580856"

        /**
         * layoutCode, templateCode and targetType are fixed literals, and only shopId and
         * categoryId vary, with categoryId passed as targetId.
         */
        val OPERATION_DOCUMENT: String
            get() = ("query android_getCategoryRecommendBrand(\$shopId: Int!, \$categoryId: String)" +
                    " { layoutTemplate(shopId: \$shopId, layoutCode: \"MobileHome\", templateCode: " +
                    "\"SpCatRecommendedBrand\", targetType: \"ShopCategory\", targetId: \$categoryId)" +
                    " { title picturePath { fullUrl } link displayDef } }")

        const val OPERATION_NAME: String = "android_getCategoryRecommendBrand"
    }
}
