/*
 * Defines an Apollo GraphQL query that fetches one work by shop and work ID and, only when
 * isLoadBoardModule is true, that shop's board module with filtered, paged works. An instance
 * carries the query variables, and serializeVariables hands the whole instance to the variables
 * adapter. adapter() and rootField() let the response adapter and the selection tree turn the JSON
 * reply into the nested Data classes below. Optional.Absent defaults mark the paging and filter
 * arguments as not supplied.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.adapter.Android_getStaffBoardDetailQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getStaffBoardDetailQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getStaffBoardDetailQuerySelections
import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/**
 * shopId, workId and isLoadBoardModule match the non-null variables in the document. The Optional
 * ones match nullable variables, so they can be absent, explicitly null or set.
 */
data class Android_getStaffBoardDetailQuery(
  val shopId: Int,
  val boardPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workPagingOpts: Optional<PagingInput?> = Optional.Absent,
  val workFilters: Optional<List<WorkFilterInput?>?> = Optional.Absent,
  val workId: String,
  val isLoadBoardModule: Boolean
) : Query<Android_getStaffBoardDetailQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance and withDefaultValues unchanged to the variables adapter, which writes
   * the JSON variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit =
      Android_getStaffBoardDetailQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the Data adapter so it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      Android_getStaffBoardDetailQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the reply root as a field named data of the schema Query type, whose children come
   * from this operation's __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getStaffBoardDetailQuerySelections.__root).build()

  /**
   * Mirrors the work(shopId, workId) selection, and every field is nullable. resizedMainImages is
   * still selected although deprecated in favour of contents.
   */
  data class Work(
    val primaryTitle: String?,
    val primaryId: String?,
    val secondaryTitle: String?,
    val information: String?,
    @Deprecated(message = "resizedMainImages is deprecated, use contents instead") val resizedMainImages: ResizedMainImages?,
    /**
     * 含有圖片或影片連結的內容
     */
    val contents: List<Content?>?,
    /**
     * 是否包含影片內容
     */
    val hasVideoContent: Boolean?,
    /**
     * Video內容所在 contents 的 index
     */
    val videoContentIndex: Int?,
    val products: List<Product?>?
  )

  /**
   * 圖片各尺寸
   */
  data class ResizedMainImages(
    val s: String?,
    val m: String?,
    val l: String?,
    val origin: String?
  )

  /**
   * 含有圖片或影片連結的內容
   */
  data class Content(
    /**
     * 圖片各尺寸
     */
    val resizeImage: ResizeImage?,
    val video: Video?,
    val contentType: BoardWorkContentType?
  )

  /**
   * 圖片各尺寸
   */
  data class ResizeImage(
    val s: String?,
    val m: String?,
    val l: String?,
    val origin: String?
  )

  /**
   * Holds only the url selected under contents.video.
   */
  data class Video(
    val url: String?
  )

  /**
   * 商品資訊
   */
  data class Product(
    val info: Info?
  )

  /**
   * Common product fields data
   */
  data class Info(
    val name: String?,
    val labelName: String?,
    val skuTitle: String?,
    val skuText: String?,
    val suggestPrice: Double?,
    val imageUrl: String?,
    val price: Double?,
    val skuId: Int?,
    val salePageId: Int?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val soldOutActionType: String?
  )

  data class BoardModule(
    /**
     * 版位信息
     */
    val boardContent: BoardContent?
  )

  /**
   * 版位信息
   */
  data class BoardContent(
    val boards: List<Board?>?
  )

  /**
   * Each board's workContent is queried with the same workFilters and workPagingOpts variables, so
   * every board is filtered and paged alike.
   */
  data class Board(
    val workContent: WorkContent?
  )

  /**
   * 作品信息
   */
  data class WorkContent(
    /**
     * 作品信息
     */
    val works: List<Work1?>?,
    /**
     * 分頁信息
     */
    val paging: Paging?
  )

  /**
   * 作品信息
   */
  data class Work1(
    val workId: String?,
    val primaryId: String?,
    val primaryTitle: String?,
    val secondaryId: String?,
    val secondaryTitle: String?,
    val information: String?,
    val contents: List<Content1?>?,
    val hasVideoContent: Boolean?,
    val videoContentIndex: Int?
  )

  /**
   * Differs from Content because board works do not select contentType. The number suffix keeps
   * the names apart from the same-named types used under work.
   */
  data class Content1(
    val resizeImage: ResizeImage1?,
    val video: Video1?
  )

  /**
   * Has the same s, m, l and origin fields as ResizeImage but belongs to the board-work selection.
   */
  data class ResizeImage1(
    val s: String?,
    val m: String?,
    val l: String?,
    val origin: String?
  )

  /**
   * Has the same shape as Video but is read from board-work contents.
   */
  data class Video1(
    val url: String?
  )

  /**
   * 分頁信息
   */
  data class Paging(
    val next: Int,
    val length: Int,
    val totalLength: Int
  )

  /**
   * Holds the two top-level fields. Both are nullable, and boardModule stays unset whenever the
   * include directive is false.
   */
  data class Data(
    val work: Work?,
    val boardModule: BoardModule?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "76880b2210a37f333cd8878f71d8fc6e4bdcbc25e701753fcee157e7a28841f4"

    /**
     * A getter that returns the full query text. Each ${'$'} yields a literal dollar sign so
     * GraphQL variables are not read as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getStaffBoardDetail(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput], ${'$'}workId: String!, ${'$'}isLoadBoardModule: Boolean!) { work(shopId: ${'$'}shopId, workId: ${'$'}workId) { primaryTitle primaryId secondaryTitle information resizedMainImages { s m l origin } contents { resizeImage { s m l origin } video { url } contentType } hasVideoContent videoContentIndex products { info { name labelName skuTitle skuText suggestPrice imageUrl price skuId salePageId isSoldOut isComingSoon soldOutActionType } } } boardModule(shopId: ${'$'}shopId) @include(if: ${'$'}isLoadBoardModule) { boardContent(boardPaging: ${'$'}boardPagingOpts) { boards { workContent(workFilters: ${'$'}workFilters, workPaging: ${'$'}workPagingOpts) { works { workId primaryId primaryTitle secondaryId secondaryTitle information contents { resizeImage { s m l origin } video { url } } hasVideoContent videoContentIndex } paging { next length totalLength } } } } } }"

    /**
     * Must equal the operation name written in OPERATION_DOCUMENT, android_getStaffBoardDetail.
     */
    const val OPERATION_NAME: String = "android_getStaffBoardDetail"
  }
}
