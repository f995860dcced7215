/*
 * Defines an Apollo GraphQL query that fetches only the center module section of a shop's CMS
 * theme page, together with its image route path and page title and description. The query
 * instance holds the variables, and serializeVariables hands them to the generated variables
 * adapter for writing as JSON. adapter() parses the response into the nested Data classes, and
 * rootField supplies the compiled selection tree for the root field.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.GetCmsPageOnlyCenterQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.GetCmsPageOnlyCenterQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.selections.GetCmsPageOnlyCenterQuerySelections
import com.torlanix.graphql.api.type.DataArguments

/**
 * Optional.Absent variables are left out of the variables JSON, while Present(null) sends an
 * explicit null. The document declares these three variables nullable and requires shopId,
 * pageName and offset.
 */
data class GetCmsPageOnlyCenterQuery(
    val shopId: Int,
    val pageName: String,
    val pageId: Optional<String?> = Optional.Absent,
    val offset: Int,
    val locationId: Optional<Int?> = Optional.Absent,
    val args: Optional<DataArguments?> = Optional.Absent
) : Query<GetCmsPageOnlyCenterQuery.Data> {

    override fun adapter(): Adapter<Data> = GetCmsPageOnlyCenterQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        com.torlanix.graphql.api.type.Query.type
    ).selections(GetCmsPageOnlyCenterQuerySelections.__root).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        GetCmsPageOnlyCenterQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }
    data class Data(val cmsTheme: CmsTheme?) : Query.Data
    data class CmsTheme(val center: Center?, val imageRoutePath: String?, val pageMetaData: PageMetaData?)
    /**
     * Each list entry and the paging object hold only __typename plus a fragment object, so their
     * real fields are read through CmsModule and the Paging fragment type.
     */
    data class Center(val data: List<Data1?>?, val paging: Paging?)
    data class PageMetaData(val pageContent: PageContent?)
    data class Data1(val __typename: String, val cmsModule: CmsModule)
    data class Paging(val __typename: String, val paging: com.torlanix.graphql.api.fragment.Paging)
    data class PageContent(val pageTitle: String?, val pageDesc: String?)

    companion object {
        const val OPERATION_ID: String = "a4b5e6959c53e9846e7be7b900ecbbd193bcf6e25a4dbe2f1eb22c96209e6bd8"

        const val OPERATION_NAME: String = "getCmsPageOnlyCenter"

        /**
         * The device argument is fixed to "app" and the modules part to "center" inside the text,
         * so only the variables change between calls. $args is used only by the CmsModule
         * fragment's data field.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getCmsPageOnlyCenter(\$shopId: Int!, \$pageName: String!, \$pageId: String, \$offset: Int!, \$locationId: Int, \$args: DataArguments) { cmsTheme(shopId: \$shopId, pageName: \$pageName, device: \"app\", pageId: \$pageId) { center: modules(part: \"center\", offset: \$offset) { data(locationId: \$locationId) { __typename ...CmsModule } paging { __typename ...Paging } } imageRoutePath pageMetaData { pageContent { pageTitle pageDesc } } } }  fragment CmsModule on CmsThemeModule { attributes data(args: \$args) id moduleIndex moduleKey }  fragment Paging on Paging { next length totalLength }"
    }
}
