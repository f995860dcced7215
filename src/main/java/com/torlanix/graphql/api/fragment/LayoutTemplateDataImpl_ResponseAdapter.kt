/*
 * Converts between the JSON of a layout template fragment and LayoutTemplateData objects, with one
 * adapter object for each level of JSON object. The LayoutTemplateData adapter reads fourteen
 * fields and passes the picturePath and targetInfo sub-objects to the PicturePath and TargetInfo
 * adapters. Those two are wrapped with obj() and nullable(), so the wrappers open and close the
 * nested object and let JSON null through. Each fromJson runs after its enclosing object has been
 * opened and stops once selectName yields no listed index. Each toJson writes only name/value
 * pairs into an object the caller has begun, and every field is nullable, so absent keys end up
 * null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST")
/**
 * Groups the three adapters as nested objects, so the top-level adapter can refer to PicturePath
 * and TargetInfo by their short names.
 */
public object LayoutTemplateDataImpl_ResponseAdapter {
  public object LayoutTemplateData : Adapter<com.torlanix.graphql.api.fragment.LayoutTemplateData> {
    /**
     * The position of a name in this list is the index selectName returns, so the list must stay
     * in step with the when branches in fromJson: "picturePath" sits at position 7 and branch 7
     * reads it, and inserting a name ahead of it without renumbering the branches would send each
     * later value to the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("act", "color", "displayDef", "link", "order", "picHeight", "picWidth", "picturePath", "price", "salePageId", "slaveTitle", "suggestPrice", "targetInfo", "title")

    /**
     * Reads the fields of one already-opened JSON object into locals and builds the data class
     * once the loop ends; if a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.LayoutTemplateData {
      // Each local starts as null and changes only when its key is met, so a key missing from the
      // JSON reaches the constructor as null.
      var _act: String? = null

      var _color: String? = null

      var _displayDef: String? = null

      var _link: String? = null

      var _order: Int? = null

      var _picHeight: Int? = null

      var _picWidth: Int? = null

      var _picturePath: com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath? = null

      var _price: Double? = null

      var _salePageId: String? = null

      var _slaveTitle: String? = null

      var _suggestPrice: Double? = null

      var _targetInfo: com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo? = null

      var _title: String? = null

      while (true) {
        // A result outside 0 through 13 falls to else and exits the loop, which is how reading of
        // this object finishes.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _act = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Integer and decimal fields go through the nullable Int and Double adapters, so a JSON
          // null becomes a Kotlin null rather than an error.
          4 -> _order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _picHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _picWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the PicturePath adapter open and close the nested object around its own
          // fromJson, and nullable() returns null for a JSON null without calling it.
          7 -> _picturePath = PicturePath.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _salePageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _slaveTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same wrapping as picturePath, so TargetInfo's fromJson only sees the inside
          // of the targetInfo object.
          12 -> _targetInfo = TargetInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is checked here: the constructor gets whatever was read, nulls included.
      return com.torlanix.graphql.api.fragment.LayoutTemplateData(
        act = _act,
        color = _color,
        displayDef = _displayDef,
        link = _link,
        order = _order,
        picHeight = _picHeight,
        picWidth = _picWidth,
        picturePath = _picturePath,
        price = _price,
        salePageId = _salePageId,
        slaveTitle = _slaveTitle,
        suggestPrice = _suggestPrice,
        targetInfo = _targetInfo,
        title = _title
      )
    }

    /**
     * Writes the fields in a fixed order that mirrors RESPONSE_NAMES and emits every name even
     * when its value is null; it does not begin or end the object itself, so the caller, such as
     * an obj() wrapper, must do that.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.LayoutTemplateData
    ) {
      // Each name is followed by exactly one value write, which keeps the writer's name/value
      // pairing intact for the next field.
      writer.name("act")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.act)
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("displayDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayDef)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("order")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("picHeight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.picHeight)
      writer.name("picWidth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.picWidth)
      writer.name("picturePath")
      // Writes the nested object through the same obj().nullable() pair used for reading, so a
      // null picturePath becomes JSON null and a non-null one becomes a bracketed object.
      PicturePath.obj().nullable().toJson(writer, customScalarAdapters, value.picturePath)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("salePageId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("slaveTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slaveTitle)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("targetInfo")
      TargetInfo.obj().nullable().toJson(writer, customScalarAdapters, value.targetInfo)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Handles the four string fields of the picturePath sub-object; in this file it is reached
   * through the wrapped calls in the LayoutTemplateData adapter.
   */
  public object PicturePath : Adapter<com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath> {
    public val RESPONSE_NAMES: List<String> = listOf("fullUrl", "imagePath", "lastUpdatedTime",
        "rootUrl")

    /**
     * Uses the same read loop as the top-level adapter, with indices 0 to 3 matching the four
     * names; any other selectName result ends this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath {
      var _fullUrl: String? = null

      var _imagePath: String? = null

      var _lastUpdatedTime: String? = null

      var _rootUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fullUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastUpdatedTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _rootUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath(
        fullUrl = _fullUrl,
        imagePath = _imagePath,
        lastUpdatedTime = _lastUpdatedTime,
        rootUrl = _rootUrl
      )
    }

    /**
     * Writes the four names in list order, including nulls; the enclosing braces come from the
     * obj() wrapper at the call site.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath
    ) {
      writer.name("fullUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullUrl)
      writer.name("imagePath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imagePath)
      writer.name("lastUpdatedTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedTime)
      writer.name("rootUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rootUrl)
    }
  }

  /**
   * Reads and writes the targetInfo sub-object; all five fields are nullable strings, so a
   * targetInfo object with no known keys still yields a TargetInfo whose fields are all null.
   */
  public object TargetInfo : Adapter<com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("targetAct", "targetId", "targetPosition",
        "targetProperty", "targetType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo {
      var _targetAct: String? = null

      var _targetId: String? = null

      var _targetPosition: String? = null

      var _targetProperty: String? = null

      var _targetType: String? = null

      // Branch numbers 0 to 4 follow the order of RESPONSE_NAMES above, so targetType at position
      // 4 is matched by the last branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _targetAct = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _targetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _targetPosition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _targetProperty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _targetType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo(
        targetAct = _targetAct,
        targetId = _targetId,
        targetPosition = _targetPosition,
        targetProperty = _targetProperty,
        targetType = _targetType
      )
    }

    /**
     * Mirrors fromJson field for field, so output read back through fromJson gives the same field
     * values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo
    ) {
      writer.name("targetAct")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetAct)
      writer.name("targetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetId)
      writer.name("targetPosition")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetPosition)
      writer.name("targetProperty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetProperty)
      writer.name("targetType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetType)
    }
  }
}
