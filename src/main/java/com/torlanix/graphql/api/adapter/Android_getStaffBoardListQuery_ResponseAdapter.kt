/*
 * Converts the JSON response of a GraphQL query into nested Kotlin model objects and back, with
 * one adapter object for each level of nesting. Data holds boardModule, which holds boardContent
 * and then a list of boards; each board has workContent with works and paging, and each work has a
 * list of contents that carry an image and a video. Each fromJson reads the field names of one
 * JSON object, hands nested values to the adapter for the next level, and builds the model from
 * local variables, so the adapters keep no state between calls. Each toJson walks the same tree
 * the other way and writes every name with its value, nulls included. Paging is the only level
 * with required fields; if one is missing, parsing fails with an error that reaches the caller.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getStaffBoardListQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "PrivatePropertyName", "UnnecessaryVariable",
    "SpellCheckingInspection", "LocalVariableName", "RemoveRedundantQualifierName",
    "ObjectPropertyName")
/**
 * Groups the per-type adapters. Nested levels call their neighbours through obj(), which opens and
 * closes the JSON object around the inner fromJson or toJson, so the inner adapters only read or
 * write names and values.
 */
object Android_getStaffBoardListQuery_ResponseAdapter {
  object Data : Adapter<Android_getStaffBoardListQuery.Data> {
    /**
     * The position of each name is the branch number in fromJson's when, so "boardModule" must
     * stay at index 0; reordering this list without the branches would store values in the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "boardModule"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.Data {
      // Starts as null, so a response with no boardModule key still yields Data with a null
      // boardModule instead of an error.
      var boardModule: Android_getStaffBoardListQuery.BoardModule? = null

      // selectName returns the index of the next name found in RESPONSE_NAMES and -1 once the
      // object has no more names; for {"boardModule": {...}} the loop sees 0 and then -1, which
      // takes the else branch and ends it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling the inner adapter; otherwise
          // obj() reads the nested object through BoardModule.fromJson.
          0 -> boardModule = BoardModule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.Data(
        boardModule = boardModule
      )
    }

    /**
     * Writes only names and values; the enclosing object must already have been begun by the
     * caller, as obj() does for the nested levels below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.Data) {
      writer.name("boardModule")
      // A null boardModule is written as a JSON null after its name, so the key is always present
      // in the output.
      BoardModule.obj().nullable().toJson(writer, customScalarAdapters, value.boardModule)
    }
  }

  object BoardModule : Adapter<Android_getStaffBoardListQuery.BoardModule> {
    val RESPONSE_NAMES: List<String> = listOf(
      "boardContent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.BoardModule {
      // Left null when the key is absent or the value is JSON null; the two cases are not told
      // apart.
      var boardContent: Android_getStaffBoardListQuery.BoardContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boardContent = BoardContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.BoardModule(
        boardContent = boardContent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.BoardModule) {
      writer.name("boardContent")
      BoardContent.obj().nullable().toJson(writer, customScalarAdapters, value.boardContent)
    }
  }

  object BoardContent : Adapter<Android_getStaffBoardListQuery.BoardContent> {
    val RESPONSE_NAMES: List<String> = listOf(
      "boards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.BoardContent {
      // Two levels of nullability: the list itself may be null, and so may each element.
      var boards: List<Android_getStaffBoardListQuery.Board?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Adapters compose inside out: Board.obj() reads one board, the inner nullable() allows
          // null elements, list() reads the array, and the outer nullable() allows a null array.
          // For example, [null, {"workContent": null}] yields a two-element list, null followed by
          // Board(workContent = null).
          0 -> boards = Board.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.BoardContent(
        boards = boards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.BoardContent) {
      writer.name("boards")
      // Writes the array with the same adapter chain used for reading, so null elements come out
      // as null entries in the array.
      Board.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.boards)
    }
  }

  object Board : Adapter<com.torlanix.graphql.api.Android_getStaffBoardListQuery.Board> {
    val RESPONSE_NAMES: List<String> = listOf(
      "workContent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getStaffBoardListQuery.Board {
      // Board has a single optional field; an empty object {} yields Board(workContent = null).
      var workContent: Android_getStaffBoardListQuery.WorkContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> workContent = com.torlanix.graphql.api.adapter.Android_getStaffBoardListQuery_ResponseAdapter.WorkContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.Android_getStaffBoardListQuery.Board(
        workContent = workContent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.torlanix.graphql.api.Android_getStaffBoardListQuery.Board) {
      writer.name("workContent")
      com.torlanix.graphql.api.adapter.Android_getStaffBoardListQuery_ResponseAdapter.WorkContent.obj().nullable().toJson(writer, customScalarAdapters, value.workContent)
    }
  }

  object WorkContent : Adapter<Android_getStaffBoardListQuery.WorkContent> {
    val RESPONSE_NAMES: List<String> = listOf(
      "works",
      "paging"
    )

    /**
     * The two fields may arrive in either order; selectName returns 1 for "paging" even if it
     * comes before "works".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.WorkContent {
      var works: List<Android_getStaffBoardListQuery.Work?>? = null
      var paging: Android_getStaffBoardListQuery.Paging? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> works = Work.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // paging may be null, but a paging object that lacks a required field makes
          // Paging.fromJson throw. nullable() handles only JSON null, so the error propagates
          // through every enclosing adapter and the whole response fails.
          1 -> paging = Paging.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.WorkContent(
        works = works,
        paging = paging
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.WorkContent) {
      // Both names are always written, in the fixed order works and then paging.
      writer.name("works")
      Work.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.works)
      writer.name("paging")
      Paging.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
    }
  }

  object Work : Adapter<com.torlanix.graphql.api.Android_getStaffBoardListQuery.Work> {
    /**
     * Nine names, read in branches 0 to 8 below; every one of them is optional.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "workId",
      "primaryId",
      "primaryTitle",
      "secondaryId",
      "secondaryTitle",
      "information",
      "contents",
      "hasVideoContent",
      "videoContentIndex"
    )

    /**
     * Each field is read through a nullable adapter, so a missing key and a JSON null both leave
     * that field null, and the Work is built even when all nine are absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getStaffBoardListQuery.Work {
      var workId: String? = null
      var primaryId: String? = null
      var primaryTitle: String? = null
      var secondaryId: String? = null
      var secondaryTitle: String? = null
      var information: String? = null
      var contents: List<Android_getStaffBoardListQuery.Content?>? = null
      var hasVideoContent: Boolean? = null
      var videoContentIndex: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> workId = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryId = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> primaryTitle = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> secondaryId = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> secondaryTitle = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> information = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Same layered chain as boards: a null list, null elements and object elements are all
          // accepted.
          6 -> contents = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> hasVideoContent = com.apollographql.apollo.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Read as an Int with the nullable adapter; no check ties it to hasVideoContent or to
          // the size of contents.
          8 -> videoContentIndex = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.Android_getStaffBoardListQuery.Work(
        workId = workId,
        primaryId = primaryId,
        primaryTitle = primaryTitle,
        secondaryId = secondaryId,
        secondaryTitle = secondaryTitle,
        information = information,
        contents = contents,
        hasVideoContent = hasVideoContent,
        videoContentIndex = videoContentIndex
      )
    }

    /**
     * Writes all nine names in list order, whatever their values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.torlanix.graphql.api.Android_getStaffBoardListQuery.Work) {
      writer.name("workId")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.workId)
      writer.name("primaryId")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryId)
      writer.name("primaryTitle")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryTitle)
      writer.name("secondaryId")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryId)
      writer.name("secondaryTitle")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryTitle)
      writer.name("information")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.information)
      writer.name("contents")
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contents)
      writer.name("hasVideoContent")
      com.apollographql.apollo.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVideoContent)
      writer.name("videoContentIndex")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoContentIndex)
    }
  }

  /**
   * Neither resizeImage nor video is required, so a Content with both null is accepted.
   */
  object Content : Adapter<com.torlanix.graphql.api.Android_getStaffBoardListQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
      "resizeImage",
      "video"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getStaffBoardListQuery.Content {
      var resizeImage: Android_getStaffBoardListQuery.ResizeImage? = null
      var video: Android_getStaffBoardListQuery.Video? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both branches go through obj().nullable(), so each nested value may be an object or a
          // JSON null.
          0 -> resizeImage = ResizeImage.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.Android_getStaffBoardListQuery.Content(
        resizeImage = resizeImage,
        video = video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.torlanix.graphql.api.Android_getStaffBoardListQuery.Content) {
      writer.name("resizeImage")
      ResizeImage.obj().nullable().toJson(writer, customScalarAdapters, value.resizeImage)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * The only adapter in this object whose fields are not nullable.
   */
  object Paging : Adapter<Android_getStaffBoardListQuery.Paging> {
    val RESPONSE_NAMES: List<String> = listOf(
      "next",
      "length",
      "totalLength"
    )

    /**
     * Uses the non-nullable IntAdapter, so each value read here must be an integer.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.Paging {
      var next: Int? = null
      var length: Int? = null
      var totalLength: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Values are kept in nullable locals only to detect absent keys; the checks below turn
          // them into non-null Ints.
          0 -> next = com.apollographql.apollo.api.IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> length = com.apollographql.apollo.api.IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalLength = com.apollographql.apollo.api.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws and names the absent key. For {"next": 2, "length": 20}, totalLength
      // stays null, the elvis operator calls missingField(reader, "totalLength"), and no Paging is
      // built.
      return Android_getStaffBoardListQuery.Paging(
        next = next ?: missingField(reader, "next"),
        length = length ?: missingField(reader, "length"),
        totalLength = totalLength ?: missingField(reader, "totalLength")
      )
    }

    /**
     * The model's fields are non-null, so each value is written directly with IntAdapter and no
     * null check is needed.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.Paging) {
      writer.name("next")
      com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("length")
      com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("totalLength")
      com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.totalLength)
    }
  }

  /**
   * Holds four optional strings under the names s, m, l and origin.
   */
  object ResizeImage : Adapter<Android_getStaffBoardListQuery.ResizeImage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "s",
      "m",
      "l",
      "origin"
    )

    /**
     * Any subset of the four keys may be present; the missing ones stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.ResizeImage {
      var s: String? = null
      var m: String? = null
      var l: String? = null
      var origin: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> s = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> m = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> l = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.ResizeImage(
        s = s,
        m = m,
        l = l,
        origin = origin
      )
    }

    /**
     * All four names are written, with nulls for empty fields, in the order s, m, l, origin.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.ResizeImage) {
      writer.name("s")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
      writer.name("m")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.m)
      writer.name("l")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.l)
      writer.name("origin")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
    }
  }

  object Video : Adapter<Android_getStaffBoardListQuery.Video> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    /**
     * An empty object or a null url gives Video(url = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardListQuery.Video {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getStaffBoardListQuery.Video(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: Android_getStaffBoardListQuery.Video) {
      // The url name is always written, followed by null when the model has no url.
      writer.name("url")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
