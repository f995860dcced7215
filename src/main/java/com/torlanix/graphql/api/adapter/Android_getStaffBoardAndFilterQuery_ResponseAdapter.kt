/*
 * Converts a GraphQL JSON response into nested Android_getStaffBoardAndFilterQuery objects and
 * writes those objects back out as JSON, using one adapter object per selection type. Reading
 * starts at Data and descends Data → BoardModule → BoardContent → Board. Each Board then branches
 * two ways: into a list of Filter, each holding Data1 entries, and into a WorkContent that holds a
 * list of Work plus one Paging. Each Work carries a list of Content, made of ResizeImage and
 * Video. All adapters share the caller's JsonReader, so a nested adapter consumes its whole
 * sub-object before its parent resumes matching names. No adapter keeps state between calls, and
 * only Paging treats its fields as required.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getStaffBoardAndFilterQuery

/**
 * The adapters are nested objects, so each one can be reached by name, for example
 * Android_getStaffBoardAndFilterQuery_ResponseAdapter.Work, and each is shared by every call.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_getStaffBoardAndFilterQuery_ResponseAdapter {
  /**
   * Adapter for the response root, whose only field is boardModule. A response without that key
   * yields Data(null) rather than an error.
   */
  object Data : Adapter<Android_getStaffBoardAndFilterQuery.Data> {
    /**
     * The position of a name in this list is the number selectName returns, and the when branches
     * below rely on that order. Reordering the names without reordering the branches would put
     * values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("boardModule")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Data {
      var boardModule: Android_getStaffBoardAndFilterQuery.BoardModule? = null
      // Each pass handles one matched key. Any selectName result other than 0 ends the loop and
      // builds Data from what was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the object begin and end that BoardModule.fromJson never opens itself.
          // nullable() turns a JSON null into a null field instead of trying to read an object.
          0 -> boardModule = BoardModule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Data(boardModule)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Data) {
      // toJson writes no braces of its own. For nested types, the obj() wrapper used by the parent
      // adapter adds them around these names and values.
      writer.name("boardModule")
      BoardModule.obj().nullable().toJson(writer, customScalarAdapters, value.boardModule)
    }
  }

  /**
   * Adapter for one entry of a filter's data list. All three fields are optional and stay null
   * when their key is absent.
   */
  object Data1 : Adapter<Android_getStaffBoardAndFilterQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf("value", "displayValue", "type")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Data1 {
      var value: List<String?>? = null
      var displayValue: String? = null
      var type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // value is a nullable list whose items may also be null: ["a", null] reads as
          // listOf("a", null), and a JSON null reads as null, not as an empty list.
          0 -> value = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> displayValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Data1(value, displayValue, type)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Data1) {
      writer.name("value")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.value)
      writer.name("displayValue")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayValue)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Adapter for one board. filters and workContent are each read whole by their own adapters, so
   * this loop sees each as a single value.
   */
  object Board : Adapter<Android_getStaffBoardAndFilterQuery.Board> {
    val RESPONSE_NAMES: List<String> = listOf("filters", "workContent")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Board {
      var filters: List<Android_getStaffBoardAndFilterQuery.Filter?>? = null
      var workContent: Android_getStaffBoardAndFilterQuery.WorkContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain reads inside out: Filter.obj() reads one object, nullable() allows a
          // null item, list() reads the array, and the outer nullable() allows the whole array to
          // be null. For [{...}, null] the result is a two-item list whose second item is null.
          0 -> filters = Filter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> workContent = WorkContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Board(filters, workContent)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Board) {
      // Fields are written in RESPONSE_NAMES order whatever order they were read in, so a round
      // trip can reorder keys but keeps their values.
      writer.name("filters")
      Filter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.filters)
      writer.name("workContent")
      WorkContent.obj().nullable().toJson(writer, customScalarAdapters, value.workContent)
    }
  }

  /**
   * Holds the boards list. An empty JSON array yields an empty list, while a missing key or a null
   * yields null, so callers must tell the two apart.
   */
  object BoardContent : Adapter<Android_getStaffBoardAndFilterQuery.BoardContent> {
    val RESPONSE_NAMES: List<String> = listOf("boards")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.BoardContent {
      var boards: List<Android_getStaffBoardAndFilterQuery.Board?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boards = Board.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.BoardContent(boards)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.BoardContent) {
      writer.name("boards")
      Board.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.boards)
    }
  }

  /**
   * The single step between Data and BoardContent. A missing boardContent key gives
   * BoardModule(null), as with the other optional wrappers.
   */
  object BoardModule : Adapter<Android_getStaffBoardAndFilterQuery.BoardModule> {
    val RESPONSE_NAMES: List<String> = listOf("boardContent")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.BoardModule {
      var boardContent: Android_getStaffBoardAndFilterQuery.BoardContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boardContent = BoardContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.BoardModule(boardContent)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.BoardModule) {
      writer.name("boardContent")
      BoardContent.obj().nullable().toJson(writer, customScalarAdapters, value.boardContent)
    }
  }

  /**
   * Reads a filter's key, its display name and its Data1 entries. If a key appears twice in the
   * JSON, the later value wins, because each branch simply reassigns its variable.
   */
  object Filter : Adapter<Android_getStaffBoardAndFilterQuery.Filter> {
    val RESPONSE_NAMES: List<String> = listOf("key", "displayName", "data")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Filter {
      var key: String? = null
      var displayName: String? = null
      var data: List<Android_getStaffBoardAndFilterQuery.Data1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> data = Data1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Filter(key, displayName, data)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Filter) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("data")
      Data1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * The only adapter in this file with required fields: IntAdapter produces a non-null Int, and
   * the Paging constructor needs all three values.
   */
  object Paging : Adapter<Android_getStaffBoardAndFilterQuery.Paging> {
    val RESPONSE_NAMES: List<String> = listOf("next", "length", "totalLength")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Paging {
      var next: Int? = null
      var length: Int? = null
      var totalLength: Int? = null

      // If the object ends before a key has been seen, its variable is still null and missingField
      // is reached. missingField must yield an Int from nothing, so it can only throw:
      // {"next":2,"length":10} fails on totalLength instead of returning a Paging.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is not wrapped in nullable(), so unlike the NullableIntAdapter used in
          // Work, this path does not turn a JSON null into a null value.
          0 -> next = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> length = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalLength = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Paging(
            next ?: missingField(reader, "next"),
            length ?: missingField(reader, "length"),
            totalLength ?: missingField(reader, "totalLength")
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Paging) {
      // value.next, value.length and value.totalLength are non-null Ints, so these three keys are
      // always written with numbers.
      writer.name("next")
      IntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("totalLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalLength)
    }
  }

  /**
   * Pairs the list of works with its Paging. paging itself may be null or absent; only the fields
   * inside a present paging object are enforced.
   */
  object WorkContent : Adapter<Android_getStaffBoardAndFilterQuery.WorkContent> {
    val RESPONSE_NAMES: List<String> = listOf("works", "paging")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.WorkContent {
      var works: List<Android_getStaffBoardAndFilterQuery.Work?>? = null
      var paging: Android_getStaffBoardAndFilterQuery.Paging? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> works = Work.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // If the paging object is present but missing a field, the error raised inside Paging
          // propagates out of this call, and the whole WorkContent read fails with it.
          1 -> paging = Paging.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.WorkContent(works, paging)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.WorkContent) {
      writer.name("works")
      Work.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.works)
      writer.name("paging")
      Paging.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
    }
  }

  /**
   * Adapter for one work item. All nine fields are optional, so an empty object yields a Work with
   * every field null.
   */
  object Work : Adapter<Android_getStaffBoardAndFilterQuery.Work> {
    /**
     * The nine names map to indexes 0 through 8 in the when below; for example, "contents" is 6
     * and "videoContentIndex" is 8. Adding a field means appending it here and adding a matching
     * branch and a matching toJson write.
     */
    val RESPONSE_NAMES: List<String> = listOf("workId", "primaryId", "primaryTitle", "secondaryId", "secondaryTitle", "information", "contents", "hasVideoContent", "videoContentIndex")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Work {
      var workId: String? = null
      var primaryId: String? = null
      var primaryTitle: String? = null
      var secondaryId: String? = null
      var secondaryTitle: String? = null
      var information: String? = null
      var contents: List<Android_getStaffBoardAndFilterQuery.Content?>? = null
      var hasVideoContent: Boolean? = null
      var videoContentIndex: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> workId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> primaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> secondaryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> secondaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> information = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // contents follows the same nullable-list-of-nullable-objects shape as filters and
          // works, so single items inside it may be null.
          6 -> contents = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // The Nullable variants let hasVideoContent and videoContentIndex be null, unlike the
          // IntAdapter fields in Paging.
          7 -> hasVideoContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> videoContentIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Work(workId, primaryId, primaryTitle, secondaryId, secondaryTitle, information, contents, hasVideoContent, videoContentIndex)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Work) {
      // Every key is written even when its value is null, so a serialized Work always has all nine
      // keys.
      writer.name("workId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.workId)
      writer.name("primaryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryId)
      writer.name("primaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryTitle)
      writer.name("secondaryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryId)
      writer.name("secondaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryTitle)
      writer.name("information")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.information)
      writer.name("contents")
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contents)
      writer.name("hasVideoContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVideoContent)
      writer.name("videoContentIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoContentIndex)
    }
  }

  /**
   * Each content entry can carry a ResizeImage, a Video, both or neither. Each defaults to null
   * when its key is absent.
   */
  object Content : Adapter<Android_getStaffBoardAndFilterQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("resizeImage", "video")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Content {
      var resizeImage: Android_getStaffBoardAndFilterQuery.ResizeImage? = null
      var video: Android_getStaffBoardAndFilterQuery.Video? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ResizeImage and Video are read through obj().nullable(), so a JSON null for either
          // leaves that field null without calling the inner adapter.
          0 -> resizeImage = ResizeImage.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Content(resizeImage, video)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Content) {
      writer.name("resizeImage")
      ResizeImage.obj().nullable().toJson(writer, customScalarAdapters, value.resizeImage)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Reads four optional strings under the keys listed below. Each one stays null if its key is
   * absent or its value is null.
   */
  object ResizeImage : Adapter<Android_getStaffBoardAndFilterQuery.ResizeImage> {
    val RESPONSE_NAMES: List<String> = listOf("s", "m", "l", "origin")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.ResizeImage {
      var s: String? = null
      var m: String? = null
      var l: String? = null
      var origin: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> s = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> m = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> l = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.ResizeImage(s, m, l, origin)
        }
      }
    }

    /**
     * Writes the four keys in list order, each as a JSON null when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.ResizeImage) {
      writer.name("s")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
      writer.name("m")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.m)
      writer.name("l")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.l)
      writer.name("origin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
    }
  }

  /**
   * Reads a single optional url string. An object without url yields Video(null).
   */
  object Video : Adapter<Android_getStaffBoardAndFilterQuery.Video> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardAndFilterQuery.Video {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getStaffBoardAndFilterQuery.Video(url)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardAndFilterQuery.Video) {
      // Always writes the url key, with a JSON null when value.url is null.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
