/*
 * Converts the JSON response of BrandIdentityQuery to and from its Kotlin model, with one adapter
 * object per nested selection. Data holds welcomePage, which holds
 * customizedBrandIdentityDisplaySettings, which holds three link objects that each carry
 * displayText and url. Each step down is wrapped in obj(false).nullable(), so the wrapper handles
 * the JSON object boundaries and JSON null, while the inner fromJson only walks field names.
 * Writing mirrors reading and emits every field name in a fixed order, writing null values as JSON
 * null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.BrandIdentityQuery

object BrandIdentityQuery_ResponseAdapter {
  object Data : Adapter<BrandIdentityQuery.Data> {
    /**
     * Positions in this list are the indexes selectName returns, and the when branches in fromJson
     * depend on them, so any reordering or inserted name must be matched there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "welcomePage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.Data {
      var _welcomePage: BrandIdentityQuery.WelcomePage? = null

      // The loop runs until selectName yields an index with no branch below, which includes
      // reaching the end of the object. A key that never appears leaves its variable null, and a
      // repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering it first, and nullable() returns
          // null for a JSON null instead of calling WelcomePage.fromJson.
          0 -> _welcomePage = WelcomePage.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.Data(
        welcomePage = _welcomePage
      )
    }

    /**
     * Only the field name and its value are written here, with no object braces, so the caller
     * must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.Data) {
      writer.name("welcomePage")
      // A null welcomePage is written as JSON null rather than omitted, so the key always appears
      // in the output.
      WelcomePage.obj(false).nullable().toJson(writer, customScalarAdapters, value.welcomePage)
    }
  }

  object WelcomePage : Adapter<BrandIdentityQuery.WelcomePage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "customizedBrandIdentityDisplaySettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.WelcomePage {
      var _customizedBrandIdentityDisplaySettings: BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"customizedBrandIdentityDisplaySettings": null}, selectName returns 0 and the
          // nullable wrapper consumes the null. The next call finds no further name, so the result
          // is WelcomePage(customizedBrandIdentityDisplaySettings = null).
          0 -> _customizedBrandIdentityDisplaySettings = CustomizedBrandIdentityDisplaySettings.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.WelcomePage(
        customizedBrandIdentityDisplaySettings = _customizedBrandIdentityDisplaySettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.WelcomePage) {
      writer.name("customizedBrandIdentityDisplaySettings")
      CustomizedBrandIdentityDisplaySettings.obj(false).nullable().toJson(writer, customScalarAdapters, value.customizedBrandIdentityDisplaySettings)
    }
  }

  object CustomizedBrandIdentityDisplaySettings : Adapter<BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings> {
    /**
     * The three names map to indexes 0, 1 and 2, which the when branches below match, and toJson
     * writes them in this same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "vipMemberCustomLinkGroup01",
      "vipMemberCustomLinkGroup02",
      "outerUserPoint"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings {
      var _vipMemberCustomLinkGroup01: BrandIdentityQuery.VipMemberCustomLinkGroup01? = null
      var _vipMemberCustomLinkGroup02: BrandIdentityQuery.VipMemberCustomLinkGroup02? = null
      var _outerUserPoint: BrandIdentityQuery.OuterUserPoint? = null

      while (true) {
        // Each index fills only its own variable, so the keys may arrive in any order; an
        // outerUserPoint key arriving first gives index 2 and sets only _outerUserPoint.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _vipMemberCustomLinkGroup01 = VipMemberCustomLinkGroup01.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _vipMemberCustomLinkGroup02 = VipMemberCustomLinkGroup02.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> _outerUserPoint = OuterUserPoint.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings(
        vipMemberCustomLinkGroup01 = _vipMemberCustomLinkGroup01,
        vipMemberCustomLinkGroup02 = _vipMemberCustomLinkGroup02,
        outerUserPoint = _outerUserPoint
      )
    }

    /**
     * All three keys are written in list order, and a null group is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings) {
      writer.name("vipMemberCustomLinkGroup01")
      VipMemberCustomLinkGroup01.obj(false).nullable().toJson(writer, customScalarAdapters, value.vipMemberCustomLinkGroup01)
      writer.name("vipMemberCustomLinkGroup02")
      VipMemberCustomLinkGroup02.obj(false).nullable().toJson(writer, customScalarAdapters, value.vipMemberCustomLinkGroup02)
      writer.name("outerUserPoint")
      OuterUserPoint.obj(false).nullable().toJson(writer, customScalarAdapters, value.outerUserPoint)
    }
  }

  /**
   * Reads and writes a link group as two nullable strings; the next two adapters repeat this shape
   * for their own model types.
   */
  object VipMemberCustomLinkGroup01 : Adapter<BrandIdentityQuery.VipMemberCustomLinkGroup01> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayText",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.VipMemberCustomLinkGroup01 {
      var _displayText: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter returns null for a JSON null, so {"displayText": null, "url":
          // "x"} yields displayText null and url "x".
          0 -> _displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.VipMemberCustomLinkGroup01(
        displayText = _displayText,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.VipMemberCustomLinkGroup01) {
      writer.name("displayText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * This adapter has the same two-field shape as VipMemberCustomLinkGroup01 but builds a separate
   * model type, so each adapter must stay paired with its own class.
   */
  object VipMemberCustomLinkGroup02 : Adapter<BrandIdentityQuery.VipMemberCustomLinkGroup02> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayText",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.VipMemberCustomLinkGroup02 {
      var _displayText: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.VipMemberCustomLinkGroup02(
        displayText = _displayText,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.VipMemberCustomLinkGroup02) {
      writer.name("displayText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Handles displayText and url like the link groups and produces the OuterUserPoint model.
   */
  object OuterUserPoint : Adapter<BrandIdentityQuery.OuterUserPoint> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayText",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandIdentityQuery.OuterUserPoint {
      var _displayText: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrandIdentityQuery.OuterUserPoint(
        displayText = _displayText,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandIdentityQuery.OuterUserPoint) {
      writer.name("displayText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
