/*
 * Defines an Apollo Kotlin GraphQL query that asks the login service for two third-party sign-in
 * flags for a given shop, app version, source and device. Apollo calls serializeVariables to write
 * the four constructor fields as variables, sends the document or its id, and decodes the reply
 * through the response adapter into Data, Login and ThirdPartyToggles. rootField supplies the
 * selection tree that describes that shape.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_thirdPartyTogglesQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_thirdPartyTogglesQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_thirdPartyTogglesQuerySelections

data class Android_thirdPartyTogglesQuery(
    val shopId: Int,
    val appVer: String,
    val source: String,
    val device: String
) : Query<Android_thirdPartyTogglesQuery.Data> {
    companion object {
        /**
         * The id is a hash that stands in for the document text, so it must stay matched to
         * OPERATION_DOCUMENT.
         */
        const val OPERATION_ID: String = "4ce76e746eca26030322a22560db53dea770cd20d0587f999284f29b5e4eea33"

        val OPERATION_DOCUMENT: String
            get() = "query android_thirdPartyToggles(${'$'}shopId: Int!, ${'$'}appVer: String!, ${'$'}source: String!, ${'$'}device: String!) { login { thirdPartyToggles(shopId: ${'$'}shopId, appVer: ${'$'}appVer, source: ${'$'}source, device: ${'$'}device) { isThirdPartyBasedAuthEnabled isThirdPartyAppSSOEnabled } } }"

        const val OPERATION_NAME: String = "android_thirdPartyToggles"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The variable names written here must match the four declared in the document.
        Android_thirdPartyTogglesQuery_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = Android_thirdPartyTogglesQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema Query, with the generated selections
     * attached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.torlanix.graphql.api.type.Query.type
    )
        .selections(Android_thirdPartyTogglesQuerySelections.__root)
        .build()

    data class Data(
        val login: Login?
    ) : Query.Data

    data class Login(
        val thirdPartyToggles: ThirdPartyToggles?
    )

    /**
     * Each level of the result is nullable, so callers must pick a default when the server returns
     * null.
     */
    data class ThirdPartyToggles(
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?
    )
}
