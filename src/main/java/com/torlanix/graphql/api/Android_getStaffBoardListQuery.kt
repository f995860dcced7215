/*
 * Describes one GraphQL query that fetches a shop's boards and, for each board, a page of works
 * with image sizes, video URLs and paging counts. The nested data classes mirror the selection set
 * in OPERATION_DOCUMENT, from Data down to ResizeImage and Video. The Apollo runtime calls
 * adapter() to parse a response into Data and serializeVariables() to write the constructor's
 * variables. It uses document(), id() and name() to identify and send the operation.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getStaffBoardListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getStaffBoardListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getStaffBoardListQuerySelections
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/**
 * shopId is required, matching Int! in the document. In Apollo, each Optional left as Absent is
 * not sent, while Present(null) sends an explicit null.
 */
data class Android_getStaffBoardListQuery(
  val shopId: kotlin.Int,
  val boardPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workFilters: Optional<List<WorkFilterInput?>?> = Optional.Absent,
) : Query<Android_getStaffBoardListQuery.Data> {
  data class Data(
    val boardModule: BoardModule?,
  ) : Query.Data

  data class BoardModule(
    val boardContent: BoardContent?,
  )

  data class BoardContent(
    val boards: List<Board?>?,
  )

  data class Board(
    val workContent: WorkContent?,
  )

  data class WorkContent(
    val works: List<Work?>?,
    val paging: Paging?,
  )

  data class Work(
    val workId: kotlin.String?,
    val primaryId: kotlin.String?,
    val primaryTitle: kotlin.String?,
    val secondaryId: kotlin.String?,
    val secondaryTitle: kotlin.String?,
    val information: kotlin.String?,
    val contents: List<Content?>?,
    val hasVideoContent: kotlin.Boolean?,
    val videoContentIndex: kotlin.Int?,
  )

  /**
   * Unlike the rest of the tree, these three counts are non-nullable, so the response adapter
   * expects them in every paging object it reads.
   */
  data class Paging(
    val next: kotlin.Int,
    val length: kotlin.Int,
    val totalLength: kotlin.Int,
  )

  data class Content(
    val resizeImage: ResizeImage?,
    val video: Video?,
  )

  data class ResizeImage(
    val s: kotlin.String?,
    val m: kotlin.String?,
    val l: kotlin.String?,
    val origin: kotlin.String?,
  )

  data class Video(
    val url: kotlin.String?,
  )

  companion object {
    /**
     * id() returns this value. It must stay paired with the exact document text, because a server
     * that looks queries up by id would otherwise run a different query.
     */
    const val OPERATION_ID: kotlin.String = "546f275341a06d1fe300783bded11fe59fd367efa09e9dad3bb167e306fe5c7a"

    /**
     * ${'$'} emits a literal dollar sign for each variable reference. Every field selected here
     * must keep matching the data classes and the response adapter.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() = "query android_getStaffBoardList(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput]) { boardModule(shopId: ${'$'}shopId) { boardContent(boardPaging: ${'$'}boardPagingOpts) { boards { workContent(workFilters: ${'$'}workFilters, workPaging: ${'$'}workPagingOpts) { works { workId primaryId primaryTitle secondaryId secondaryTitle information contents { resizeImage { s m l origin } video { url } } hasVideoContent videoContentIndex } paging { next length totalLength } } } } } }"

    const val OPERATION_NAME: kotlin.String = "android_getStaffBoardList"
  }

  override fun adapter(): Adapter<Data> = Android_getStaffBoardListQuery_ResponseAdapter.Data.obj()

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun id(): kotlin.String = OPERATION_ID

  override fun name(): kotlin.String = OPERATION_NAME

  /**
   * Builds the field tree rooted at "data" of the schema's Query type from the generated
   * selections, for Apollo code that walks the response against the schema.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  
  ).selections(Android_getStaffBoardListQuerySelections.__root).build()

  /**
   * Delegates to the generated variables adapter and passes withDefaultValues through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Android_getStaffBoardListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
}
