/*
 * Describes the GetLayoutTemplate query, which returns a flat list of layout template entries for
 * a shop, a layout code and a template code. The three required variables are plain constructor
 * values, while targetType and targetId are Optional. serializeVariables passes the whole query to
 * the variables adapter, and adapter() parses the reply into Data.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.GetLayoutTemplateQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.GetLayoutTemplateQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.GetLayoutTemplateQuerySelections

/**
 * targetType and targetId default to Optional.Absent, which lets the variable be left out of the
 * request, whereas Optional.Present(null) sends an explicit null; the document declares both as
 * nullable String.
 */
data class GetLayoutTemplateQuery(
  val shopId: Int,
  val layoutCode: String,
  val templateCode: String,
  val targetType: Optional<String?> = Optional.Absent,
  val targetId: Optional<String?> = Optional.Absent
) : Query<GetLayoutTemplateQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetLayoutTemplateQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetLayoutTemplateQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = GetLayoutTemplateQuerySelections.__root)
      .build()

  data class Data(
    val layoutTemplate: List<GetLayoutTemplateQuery.LayoutTemplate?>?
  ) : Query.Data
  /**
   * salePageId is a String here, while FavoriteListQuery.Favorite reads it as an Int, so values
   * from the two queries need converting before they can be compared.
   */
  data class LayoutTemplate(
    val title: String?,
    val slaveTitle: String?,
    val salePageId: String?,
    val link: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val displayDef: String?,
    val order: Int?,
    val act: String?,
    val color: String?,
    val picHeight: Int?,
    val picWidth: Int?
  )

  companion object {
    const val OPERATION_ID: String = "6665a3c26683b92a952af487afffddd3bab687e2304cde220c526c5ed9daaba8"

    /**
     * Only $shopId, $layoutCode and $templateCode carry the non-null marker !, which matches the
     * constructor parameters that have no default.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetLayoutTemplate(${"$"}shopId: Int!, ${"$"}layoutCode: String!, ${"$"}templateCode: String!, ${"$"}targetType: String, ${"$"}targetId: String) { layoutTemplate(shopId: ${"$"}shopId, layoutCode: ${"$"}layoutCode, templateCode: ${"$"}templateCode, targetType: ${"$"}targetType, targetId: ${"$"}targetId) { title slaveTitle salePageId link price suggestPrice displayDef order act color picHeight picWidth } }"

    const val OPERATION_NAME: String = "GetLayoutTemplate"
  }
}
