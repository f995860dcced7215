/*
 * Describes the GetCmsHeader query, which reads a shop's CMS theme header for one shopId.
 * serializeVariables writes $shopId, and adapter() parses the reply into Data. The result nests
 * CmsTheme, then Header, then a list of Data1 entries whose attributes arrive as the NyBffJson
 * custom scalar.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.adapter.GetCmsHeaderQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.GetCmsHeaderQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.GetCmsHeaderQuerySelections
import com.torlanix.graphql.api.type.JSON

data class GetCmsHeaderQuery(
  val shopId: Int
) : Query<GetCmsHeaderQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetCmsHeaderQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetCmsHeaderQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = GetCmsHeaderQuerySelections.__root)
      .build()

  /**
   * Every level is nullable, so callers must handle null at each step from cmsTheme down to each
   * entry's attributes.
   */
  data class Data(
    val cmsTheme: GetCmsHeaderQuery.CmsTheme?
  ) : Query.Data
  data class CmsTheme(
    val header: GetCmsHeaderQuery.Header?,
    val imageRoutePath: String?
  )
  data class Header(
    val `data`: List<GetCmsHeaderQuery.Data1?>?
  )
  /**
   * Named Data1 because Data is already this query's root result type; it models one entry of
   * header.data.
   */
  data class Data1(
    val attributes: NyBffJson?
  )

  companion object {
    const val OPERATION_ID: String = "035306376a5a893d0199e9cdacf623327995fe77747e3c008d1d40b1dc5ef85e"

    val OPERATION_DOCUMENT: String
      get() = "query GetCmsHeader(${"$"}shopId: Int!) { cmsTheme(shopId: ${"$"}shopId) { header { data { attributes } } imageRoutePath } }"

    const val OPERATION_NAME: String = "GetCmsHeader"
  }
}
