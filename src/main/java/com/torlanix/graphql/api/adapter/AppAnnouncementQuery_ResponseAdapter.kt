/*
 * Converts the JSON response of AppAnnouncementQuery to and from its Kotlin model, with one
 * adapter object per nesting level. Data reads welcomePage, WelcomePage reads appAnnouncementList,
 * AppAnnouncementList reads a list of Action, and Action reads four scalars, so parsing descends
 * through the adapters in that order. Each parent wraps its child with obj(), so these methods
 * handle only the fields inside an object. Every field is nullable, so a missing key leaves null
 * in the model.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.AppAnnouncementQuery

public object AppAnnouncementQuery_ResponseAdapter {
  public object Data : Adapter<AppAnnouncementQuery.Data> {
    /**
     * selectName returns a position in this list, so the order must match the when branches below:
     * welcomePage is position 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("welcomePage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppAnnouncementQuery.Data {
      var _welcomePage: AppAnnouncementQuery.WelcomePage? = null

      // Reads field after field until selectName gives anything other than 0. If welcomePage
      // appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null property, and obj() consumes the object's
          // opening and closing around the fields that WelcomePage reads.
          0 -> _welcomePage = WelcomePage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AppAnnouncementQuery.Data(
          welcomePage = _welcomePage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppAnnouncementQuery.Data,
    ) {
      // The key is written even when welcomePage is null, so the output always carries it, with a
      // null value in that case.
      writer.name("welcomePage")
      WelcomePage.obj().nullable().toJson(writer, customScalarAdapters, value.welcomePage)
    }
  }

  public object WelcomePage : Adapter<AppAnnouncementQuery.WelcomePage> {
    public val RESPONSE_NAMES: List<String> = listOf("appAnnouncementList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppAnnouncementQuery.WelcomePage {
      var _appAnnouncementList: AppAnnouncementQuery.AppAnnouncementList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appAnnouncementList = AppAnnouncementList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AppAnnouncementQuery.WelcomePage(
          appAnnouncementList = _appAnnouncementList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppAnnouncementQuery.WelcomePage,
    ) {
      writer.name("appAnnouncementList")
      AppAnnouncementList.obj().nullable().toJson(writer, customScalarAdapters,
          value.appAnnouncementList)
    }
  }

  public object AppAnnouncementList : Adapter<AppAnnouncementQuery.AppAnnouncementList> {
    public val RESPONSE_NAMES: List<String> = listOf("actions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppAnnouncementQuery.AppAnnouncementList {
      // Both the list and each of its elements may be null, matching the adapter chain below.
      var _actions: List<AppAnnouncementQuery.Action?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the whole array. The outer nullable() accepts a null list, list() maps each
          // element, and the inner nullable() allows null entries, so [null, {"code": "A"}] yields
          // a two-element list whose first item is null.
          0 -> _actions = Action.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AppAnnouncementQuery.AppAnnouncementList(
          actions = _actions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppAnnouncementQuery.AppAnnouncementList,
    ) {
      writer.name("actions")
      Action.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.actions)
    }
  }

  public object Action : Adapter<AppAnnouncementQuery.Action> {
    /**
     * The branch numbers 0 to 3 below follow this order: code, message, announcementId and
     * frequency.
     */
    public val RESPONSE_NAMES: List<String> = listOf("code", "message", "announcementId",
        "frequency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppAnnouncementQuery.Action {
      var _code: String? = null
      var _message: String? = null
      var _announcementId: Int? = null
      var _frequency: String? = null

      // Keys may come in any order, and each one found fills its own variable. Keys never seen
      // stay null, so an object holding only "code" gives an Action whose other three fields are
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _announcementId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppAnnouncementQuery.Action(
          code = _code,
          message = _message,
          announcementId = _announcementId,
          frequency = _frequency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppAnnouncementQuery.Action,
    ) {
      // Fields are written in the same fixed order as RESPONSE_NAMES, and each is emitted even
      // when its value is null.
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("announcementId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.announcementId)
      writer.name("frequency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }
}
