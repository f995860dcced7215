/*
 * Defines a GraphQL query that fetches the editor pick list for one shop, with shopId as its only
 * variable. The Apollo runtime reads document(), name() and id() to send the operation. It calls
 * serializeVariables to write shopId through the variables adapter. It decodes the reply with the
 * Data response adapter into Data and its EditorPickList entries, and rootField ties the selection
 * set to the schema Query type.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.InfoModuleRecommendQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.InfoModuleRecommendQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.InfoModuleRecommendQuerySelections
import com.torlanix.graphql.api.type.InfoModuleType

data class InfoModuleRecommendQuery(
  val shopId: Int,
) : Query<InfoModuleRecommendQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = InfoModuleRecommendQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    InfoModuleRecommendQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(InfoModuleRecommendQuerySelections.__root)
      .build()

  /**
   * Both the list and each entry in it may be null, so callers must handle a missing list as well
   * as null items.
   */
  data class Data(
    val editorPickList: List<EditorPickList?>?,
  ) : Query.Data

  data class EditorPickList(
    val pubContentId: Int?,
    val type: InfoModuleType?,
    val title: String?,
    val subTitle: String?,
    val uuid: String?,
    val coverImageUrl: String?,
    val firmUrl: String?,
    val publishedDate: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "8946957c21a4ad75ada00c1fc1bf28127602196f7aa3dd59e18c3723841aee62"

    val OPERATION_DOCUMENT: String
      get() = "query InfoModuleRecommend(${'$'}shopId: Int!) { editorPickList(shopId: ${'$'}shopId) { pubContentId type title subTitle uuid coverImageUrl firmUrl publishedDate } }"

    const val OPERATION_NAME: String = "InfoModuleRecommend"
  }
}
