/*
 * Describes one GraphQL query for Apollo. It takes a required shop id plus optional board paging,
 * work paging and work filters, and it declares the nested result types that the reply maps into.
 * Apollo writes the variables through serializeVariables, sends the text from document() under
 * name() and id(), and reads the reply into Data with the adapter from adapter(). rootField links
 * the root selections to the schema's Query type.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getStaffBoardAndFilterQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getStaffBoardAndFilterQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getStaffBoardAndFilterQuerySelections
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/**
 * Optional.Absent leaves a variable out of the request, which is not the same as
 * Optional.Present(null). shopId has no default because the document declares it as Int!.
 */
data class Android_getStaffBoardAndFilterQuery(
  val shopId: Int,
  val boardPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workFilters: Optional<List<WorkFilterInput?>?> = Optional.Absent
) : Query<Android_getStaffBoardAndFilterQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // withDefaultValues is passed on unchanged, and this whole instance goes to the variables
    // adapter to be written as JSON.
    Android_getStaffBoardAndFilterQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      Android_getStaffBoardAndFilterQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and is typed by the schema Query, with the selection tree taken
   * from __root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getStaffBoardAndFilterQuerySelections.__root).build()

  /**
   * Every result field down to Work is nullable, so callers must handle null at each level from
   * boardModule to works.
   */
  data class Data(
    val boardModule: BoardModule?
  ) : Query.Data

  data class BoardModule(
    val boardContent: BoardContent?
  )

  data class BoardContent(
    val boards: List<Board?>?
  )

  data class Board(
    val filters: List<Filter?>?,
    val workContent: WorkContent?
  )

  data class Filter(
    val key: String?,
    val displayName: String?,
    val data: List<Data1?>?
  )

  data class Data1(
    val value: List<String?>?,
    val displayValue: String?,
    val type: String?
  )

  data class WorkContent(
    val works: List<Work?>?,
    val paging: Paging?
  )

  data class Work(
    val workId: String?,
    val primaryId: String?,
    val primaryTitle: String?,
    val secondaryId: String?,
    val secondaryTitle: String?,
    val information: String?,
    val contents: List<Content?>?,
    val hasVideoContent: Boolean?,
    val videoContentIndex: Int?
  )

  data class Content(
    val resizeImage: ResizeImage?,
    val video: Video?
  )

  data class ResizeImage(
    val s: String?,
    val m: String?,
    val l: String?,
    val origin: String?
  )

  data class Video(
    val url: String?
  )

  /**
   * next, length and totalLength are the only non-nullable fields in the result types.
   */
  data class Paging(
    val next: Int,
    val length: Int,
    val totalLength: Int
  )

  companion object {
    /**
     * id() returns this fixed string as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "652c04f989463a629c96342738324ec65de96822b1a7e11d8f6da39637c919e1"

    /**
     * ${'$'} produces a literal dollar sign so that Kotlin does not read the GraphQL variable
     * names as string templates. The variables listed here must match the constructor's
     * properties.
     */
    val OPERATION_DOCUMENT: String =
        "query android_getStaffBoardAndFilter(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput]) { boardModule(shopId: ${'$'}shopId) { boardContent(boardPaging: ${'$'}boardPagingOpts) { boards { filters { key displayName data { value displayValue type } } workContent(workFilters: ${'$'}workFilters, workPaging: ${'$'}workPagingOpts) { works { workId primaryId primaryTitle secondaryId secondaryTitle information contents { resizeImage { s m l origin } video { url } } hasVideoContent videoContentIndex } paging { next length totalLength } } } } } }"

    const val OPERATION_NAME: String = "android_getStaffBoardAndFilter"
  }
}
