/*
 * Defines a GraphQL query that loads a CMS page's header modules, center modules with paging,
 * image route path and page metadata for one shop and page name. The instance holds the operation
 * variables. It supplies the query text, operation name and a fixed id string, and hands variable
 * writing and response parsing to separate adapter objects. The nested data classes mirror the
 * query's selection tree, so each level of the response maps to one class.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.FloatAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.adapter.GetCmsPageWithHeaderQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.GetCmsPageWithHeaderQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.selections.GetCmsPageWithHeaderQuerySelections
import com.torlanix.graphql.api.type.DataArguments

/**
 * shopId and pageName are required, matching Int! and String! in the query text; the three
 * Optional variables default to Absent.
 */
data class GetCmsPageWithHeaderQuery(
    val shopId: Int,
    val pageName: String,
    val pageId: Optional<String?> = Optional.Absent,
    val locationId: Optional<Int?> = Optional.Absent,
    val args: Optional<DataArguments?> = Optional.Absent,
) : Query<GetCmsPageWithHeaderQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Writing is delegated to the variables adapter, which receives withDefaultValues unchanged.
    GetCmsPageWithHeaderQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter.
   */
  override fun adapter(): Adapter<Data> =
      GetCmsPageWithHeaderQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", has the schema's Query type and carries the generated
   * selection tree for this operation.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = com.torlanix.graphql.api.type.Query.type
      )
      .selections(GetCmsPageWithHeaderQuerySelections.__root)
      .build()

  data class Data(
    val cmsTheme: CmsTheme?,
  ) : Query.Data

  data class CmsTheme(
    val header: Header?,
    val center: Center?,
    val imageRoutePath: String?,
    val pageMetaData: PageMetaData?,
  )

  data class Center(
    val data: List<Data2?>?,
    val paging: Paging?,
  )

  /**
   * Data2 holds one center module and Data1 one header module; both pair __typename with the
   * CmsModule fragment.
   */
  data class Data2(
    val __typename: String,
    val cmsModule: CmsModule,
  )

  data class Header(
    val data: List<Data1?>?,
  )

  data class PageContent(
    val pageTitle: String?,
    val pageDesc: String?,
  )

  data class PageMetaData(
    val pageContent: PageContent?,
  )

  data class Data1(
    val __typename: String,
    val cmsModule: CmsModule,
  )

  /**
   * The fragment type is fully qualified because this nested class has the same simple name.
   */
  data class Paging(
    val __typename: String,
    val paging: com.torlanix.graphql.api.fragment.Paging,
  )

  companion object {
    const val OPERATION_ID: String =
        "e0c85c9a715eb96547982e43f5924bfaf0f2cb3efb0d179dead134c5ddeca314"

    /**
     * The getter rebuilds the text on each read. ${"$"} emits a literal dollar sign, since $
     * starts a Kotlin template. device is fixed to "app". $args is used only inside the CmsModule
     * fragment, so it reaches both header and center modules.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getCmsPageWithHeader(${"$"}shopId: Int!, ${"$"}pageName: String!, ${"$"}pageId: String, ${"$"}locationId: Int, ${"$"}args: DataArguments) { cmsTheme(shopId: ${"$"}shopId, pageName: ${"$"}pageName, device: \"app\", pageId: ${"$"}pageId) { header: modules(part: \"header\") { data { __typename ...CmsModule } } center: modules(part: \"center\") { data(locationId: ${"$"}locationId) { __typename ...CmsModule } paging { __typename ...Paging } } imageRoutePath pageMetaData { pageContent { pageTitle pageDesc } } } }  fragment CmsModule on CmsThemeModule { attributes data(args: ${"$"}args) id moduleIndex moduleKey }  fragment Paging on Paging { next length totalLength }"

    const val OPERATION_NAME: String = "getCmsPageWithHeader"
  }
}
