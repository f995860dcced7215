/*
 * Maps a sale-page GraphQL response between JSON and the typed model classes nested in
 * Android_salePageQuery, in both directions. Each nested object is a stateless adapter whose
 * fromJson walks one JSON object with reader.selectName, stores each recognised field in a local
 * nullable variable, and builds the model once the loop stops; toJson writes the same field names
 * back in the same order. Parsing starts at Data, descends through SalePage into MainInfo, and
 * from there fans out into the list and object adapters below, which reach each other only through
 * obj(), nullable() and list() wrappers. The CustomScalarAdapters instance passed in is threaded
 * through every call so that timestamp fields can find the adapter registered for the TimeStamp
 * scalar.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_salePageQuery
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.SalePageGroupIconStyle_ResponseAdapter

// @formatter:off
@Suppress("unused", "RedundantVisibilityModifier")
public object Android_salePageQuery_ResponseAdapter {
  /**
   * Entry point for the whole response: reads and writes the top-level data object, whose only
   * selected field is salePage, and hands that field to the SalePage adapter.
   */
  public object Data : Adapter<Android_salePageQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns and that the
     * when branches in fromJson match on, so reordering or inserting a name here without changing
     * the branch numbers puts values into the wrong variables. The same rule holds for every
     * RESPONSE_NAMES list in this object.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "salePage",
    )

    /**
     * Unlike the nested adapters, which are always reached through obj() and so find their object
     * already opened by that wrapper, this root adapter relies on its caller to have positioned
     * the reader inside the data object before the first selectName call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.Data {
      var _salePage: Android_salePageQuery.SalePage? = null

      // Loops once per matched field; any value from selectName that is not one of the listed
      // branch indexes takes the else branch and ends the loop. A field that appears twice is
      // simply assigned twice, so the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the SalePage adapter so the JSON object is opened and closed around its
          // fromJson, and nullable() lets a JSON null produce a null salePage instead of entering
          // that adapter.
          0 -> _salePage = Android_salePageQuery_ResponseAdapter.SalePage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A salePage that never appeared in the JSON leaves the local at its initial null, so an
      // absent field and an explicit null give the same Data value.
      return Android_salePageQuery.Data(
        salePage = _salePage
      )
    }

    /**
     * Writes only the field name and value; opening and closing the surrounding JSON object is
     * left to whoever calls this, mirroring how fromJson expects the reader to be positioned.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.Data
    ) {
      writer.name("salePage")
      // The same obj().nullable() chain as in fromJson, so a null salePage is written as a JSON
      // null rather than skipped, and a present one is wrapped in its own begin and end object.
      Android_salePageQuery_ResponseAdapter.SalePage.obj().nullable().toJson(writer, customScalarAdapters, value.salePage)
    }
  }

  /**
   * Handles one entry of SalePageGroup.groupItems: an integer id plus two strings, all optional.
   */
  public object GroupItem : Adapter<Android_salePageQuery.GroupItem> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "salePageId",
      "itemTitle",
      "itemUrl",
    )

    /**
     * For example, a JSON object with only "itemTitle" and "itemUrl" makes selectName return 1 and
     * then 2, filling _itemTitle and _itemUrl, after which the loop ends and salePageId stays null
     * in the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.GroupItem {
      // Locals start at null and are only overwritten by a matching branch, which is why every
      // model field here must accept null.
      var _salePageId: Int? = null
      var _itemTitle: String? = null
      var _itemUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _itemTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _itemUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.GroupItem(
        salePageId = _salePageId,
        itemTitle = _itemTitle,
        itemUrl = _itemUrl
      )
    }

    /**
     * Every name is written on each call, including those whose value is null, so the emitted
     * object always carries all three keys in RESPONSE_NAMES order and can be read back by
     * fromJson into an equal model.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.GroupItem
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("itemTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemTitle)
      writer.name("itemUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemUrl)
    }
  }

  /**
   * Handles one entry of DisplayTag.keys: a string id, a nested PicUrl object and two timestamps
   * that go through the custom scalar registry instead of a built-in adapter.
   */
  public object Key : Adapter<Android_salePageQuery.Key> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "picUrl",
      "startTime",
      "endTime",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.Key {
      var _id: String? = null
      // Here picUrl is a nested PicUrl object holding ratioOneToOne, whereas in ImageList and
      // SalePageGiftList a field of the same name is a plain string; the two must not be swapped
      // when editing.
      var _picUrl: Android_salePageQuery.PicUrl? = null
      var _startTime: NyTimestamp? = null
      var _endTime: NyTimestamp? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _picUrl = Android_salePageQuery_ResponseAdapter.PicUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          // The adapter for NyTimestamp is looked up in customScalarAdapters by the TimeStamp
          // scalar type on every call, so parsing a timestamp works only if that registry was
          // built with an adapter for TimeStamp; nullable() lets a JSON null skip that adapter
          // entirely.
          2 -> _startTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          // Identical lookup to startTime; the two branches differ only in which local receives
          // the result, so index 3 must keep pointing at "endTime".
          3 -> _endTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.Key(
        id = _id,
        picUrl = _picUrl,
        startTime = _startTime,
        endTime = _endTime
      )
    }

    /**
     * Writes id, picUrl, startTime and endTime in list order; the timestamp fields are written
     * through the same registry lookup used when reading, so the same CustomScalarAdapters must be
     * supplied for output as for input.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.Key
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("picUrl")
      Android_salePageQuery_ResponseAdapter.PicUrl.obj().nullable().toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("startTime")
      // If value.startTime is null, nullable() writes a JSON null and the registered timestamp
      // adapter is never called.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
    }
  }

  /**
   * Handles one payment-profile entry: a nullable list of strings, four optional strings and an
   * optional nested ExtraInfo object.
   */
  public object PayProfileTypeList : Adapter<Android_salePageQuery.PayProfileTypeList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "limitedBanks",
      "displayString",
      "payProfileTypeDef",
      "description",
      "declaration",
      "extraInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.PayProfileTypeList {
      // The declared type List<String?>? allows two kinds of absence: the whole list can be null,
      // and individual entries inside a present list can also be null.
      var _limitedBanks: List<String?>? = null
      var _displayString: String? = null
      var _payProfileTypeDef: String? = null
      var _description: String? = null
      var _declaration: String? = null
      var _extraInfo: Android_salePageQuery.ExtraInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter.list() reads a JSON array element by element, each element
          // allowed to be null; the outer nullable() turns a JSON null in place of the array into
          // a null list. An array such as ["a", null] therefore becomes a two-element list whose
          // second entry is null.
          0 -> _limitedBanks = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _payProfileTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _declaration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested ExtraInfo object is read through obj() so its own fromJson can loop over
          // the inner fields without opening the object itself.
          5 -> _extraInfo = Android_salePageQuery_ResponseAdapter.ExtraInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.PayProfileTypeList(
        limitedBanks = _limitedBanks,
        displayString = _displayString,
        payProfileTypeDef = _payProfileTypeDef,
        description = _description,
        declaration = _declaration,
        extraInfo = _extraInfo
      )
    }

    /**
     * Field order here matches RESPONSE_NAMES exactly, which keeps the index numbering of fromJson
     * and the written output in step.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.PayProfileTypeList
    ) {
      writer.name("limitedBanks")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.limitedBanks)
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("payProfileTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payProfileTypeDef)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("declaration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.declaration)
      writer.name("extraInfo")
      Android_salePageQuery_ResponseAdapter.ExtraInfo.obj().nullable().toJson(writer, customScalarAdapters, value.extraInfo)
    }
  }

  /**
   * Handles one points-and-price pairing: two integers and one floating-point price, each
   * optional.
   */
  public object PointsPayPairsList : Adapter<Android_salePageQuery.PointsPayPairsList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "pointsPayId",
      "pairsPrice",
      "pairsPoints",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.PointsPayPairsList {
      var _pointsPayId: Int? = null
      var _pairsPrice: Double? = null
      var _pairsPoints: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pointsPayId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // pairsPrice uses the Double adapter while pointsPayId and pairsPoints use the Int
          // adapter; changing a field between the two means changing the local type, the model
          // constructor argument and both read and write calls together.
          1 -> _pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.PointsPayPairsList(
        pointsPayId = _pointsPayId,
        pairsPrice = _pairsPrice,
        pairsPoints = _pairsPoints
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.PointsPayPairsList
    ) {
      writer.name("pointsPayId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsPayId)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
    }
  }

  /**
   * Handles one property entry inside SkuList.propertyList: three optional strings read and
   * written in the same fixed order.
   */
  public object PropertyList : Adapter<Android_salePageQuery.PropertyList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "propertySet",
      "propertyNameSet",
    )

    /**
     * Same select-and-assign loop as the other adapters: index 0 fills _name, 1 fills
     * _propertySet, 2 fills _propertyNameSet, and any other result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.PropertyList {
      var _name: String? = null
      var _propertySet: String? = null
      var _propertyNameSet: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _propertySet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _propertyNameSet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.PropertyList(
        name = _name,
        propertySet = _propertySet,
        propertyNameSet = _propertyNameSet
      )
    }

    /**
     * Writes all three names every time, with JSON null for any missing string.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.PropertyList
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("propertySet")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertySet)
      writer.name("propertyNameSet")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertyNameSet)
    }
  }

  /**
   * Intermediate step on the path from Data to MainInfo: its only selected field is mainInfo, so
   * it just passes the reader on to the MainInfo adapter.
   */
  public object SalePage : Adapter<Android_salePageQuery.SalePage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "mainInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.SalePage {
      var _mainInfo: Android_salePageQuery.MainInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // MainInfo is wrapped in obj() and nullable(), so a null mainInfo yields a SalePage
          // whose mainInfo is null instead of a parse into an empty object.
          0 -> _mainInfo = Android_salePageQuery_ResponseAdapter.MainInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.SalePage(
        mainInfo = _mainInfo
      )
    }

    /**
     * Writes the single mainInfo key, emitting JSON null when value.mainInfo is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.SalePage
    ) {
      writer.name("mainInfo")
      Android_salePageQuery_ResponseAdapter.MainInfo.obj().nullable().toJson(writer, customScalarAdapters, value.mainInfo)
    }
  }

  /**
   * Handles one gift entry of MainInfo.salePageGiftList: integer id and quantity plus picUrl and
   * title as plain strings.
   */
  public object SalePageGiftList : Adapter<Android_salePageQuery.SalePageGiftList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "salePageId",
      "picUrl",
      "title",
      "sellingQty",
    )

    /**
     * For input {"sellingQty": 2, "title": "x"}, selectName returns 3 then 2, so _sellingQty
     * becomes 2 and _title becomes "x" regardless of the order the keys arrive in; salePageId and
     * picUrl stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.SalePageGiftList {
      var _salePageId: Int? = null
      var _picUrl: String? = null
      var _title: String? = null
      var _sellingQty: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sellingQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.SalePageGiftList(
        salePageId = _salePageId,
        picUrl = _picUrl,
        title = _title,
        sellingQty = _sellingQty
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order, not in the order they were read, so a round trip can
     * change key order without changing content.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.SalePageGiftList
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("sellingQty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sellingQty)
    }
  }

  /**
   * Handles the optional group block of MainInfo: a title, an icon style enum and a list of
   * GroupItem entries.
   */
  public object SalePageGroup : Adapter<Android_salePageQuery.SalePageGroup> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "groupTitle",
      "groupIconStyle",
      "groupItems",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.SalePageGroup {
      var _groupTitle: String? = null
      var _groupIconStyle: SalePageGroupIconStyle? = null
      var _groupItems: List<Android_salePageQuery.GroupItem?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _groupTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // groupIconStyle is read through SalePageGroupIconStyle_ResponseAdapter, which converts
          // the JSON value into the SalePageGroupIconStyle type; nullable() returns null for a
          // JSON null without calling it.
          1 -> _groupIconStyle = SalePageGroupIconStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The chain reads from the inside out: obj() opens each element object for GroupItem,
          // the inner nullable() allows null elements, list() iterates the JSON array, and the
          // outer nullable() allows the whole array to be null. So [null, {"salePageId": 5}] gives
          // a two-entry list whose first entry is null and whose second has salePageId 5.
          2 -> _groupItems = Android_salePageQuery_ResponseAdapter.GroupItem.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.SalePageGroup(
        groupTitle = _groupTitle,
        groupIconStyle = _groupIconStyle,
        groupItems = _groupItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.SalePageGroup
    ) {
      writer.name("groupTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
      writer.name("groupIconStyle")
      // Uses the same enum adapter as fromJson so that the written value is what fromJson reads
      // back for that field.
      SalePageGroupIconStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.groupIconStyle)
      writer.name("groupItems")
      // Mirrors the read chain exactly; the wrapper order must be the same in both directions or
      // list elements and list nullability would be handled differently on each side.
      Android_salePageQuery_ResponseAdapter.GroupItem.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.groupItems)
    }
  }

  /**
   * Handles one shipping option of MainInfo.shippingTypeList: an integer id and three optional
   * strings.
   */
  public object ShippingTypeList : Adapter<Android_salePageQuery.ShippingTypeList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "shippingProfileTypeDef",
      "displayString",
      "feeTypeDef",
    )

    /**
     * Index 0 reads id with the Int adapter, while indexes 1 to 3 use the String adapter; the id
     * here is numeric, unlike Key.id, which is a string.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.ShippingTypeList {
      var _id: Int? = null
      var _shippingProfileTypeDef: String? = null
      var _displayString: String? = null
      var _feeTypeDef: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _shippingProfileTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _feeTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.ShippingTypeList(
        id = _id,
        shippingProfileTypeDef = _shippingProfileTypeDef,
        displayString = _displayString,
        feeTypeDef = _feeTypeDef
      )
    }

    /**
     * Writes id, shippingProfileTypeDef, displayString and feeTypeDef in that order, nulls
     * included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.ShippingTypeList
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("shippingProfileTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shippingProfileTypeDef)
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("feeTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.feeTypeDef)
    }
  }

  /**
   * Handles one entry of MajorList.skuList: a title, a nested list of PropertyList objects and a
   * display name.
   */
  public object SkuList : Adapter<Android_salePageQuery.SkuList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "propertyList",
      "displayPropertyName",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.SkuList {
      var _title: String? = null
      var _propertyList: List<Android_salePageQuery.PropertyList?>? = null
      var _displayPropertyName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A list of nullable PropertyList objects, itself nullable; each present element is read
          // by PropertyList inside an object opened by obj().
          1 -> _propertyList = Android_salePageQuery_ResponseAdapter.PropertyList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _displayPropertyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.SkuList(
        title = _title,
        propertyList = _propertyList,
        displayPropertyName = _displayPropertyName
      )
    }

    /**
     * Same order and wrapper chain as the read side, so propertyList round-trips with any null
     * elements kept in place.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.SkuList
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("propertyList")
      Android_salePageQuery_ResponseAdapter.PropertyList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.propertyList)
      writer.name("displayPropertyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayPropertyName)
    }
  }

  /**
   * Handles one purchasable SKU combination in MainInfo.skuPropertySetList, mixing integer ids and
   * quantities, strings, a boolean flag and two Double prices.
   */
  public object SkuPropertySetList : Adapter<Android_salePageQuery.SkuPropertySetList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "goodsSKUId",
      "propertySet",
      "saleProductSKUId",
      "onceQty",
      "propertyNameSet",
      "isShow",
      "price",
      "suggestPrice",
      "cartonQty",
    )

    /**
     * With nine names, selectName returns 0 to 8; for instance a key "isShow" returns 5 and is
     * read with the Boolean adapter, while "price" returns 6 and is read as a Double.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.SkuPropertySetList {
      var _goodsSKUId: Int? = null
      var _propertySet: String? = null
      var _saleProductSKUId: Int? = null
      var _onceQty: Int? = null
      var _propertyNameSet: String? = null
      // Starts as null rather than false, so a SKU object without isShow yields a null flag and
      // callers must decide how to treat that.
      var _isShow: Boolean? = null
      var _price: Double? = null
      var _suggestPrice: Double? = null
      var _cartonQty: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _goodsSKUId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _propertySet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _saleProductSKUId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _onceQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _propertyNameSet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isShow = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _cartonQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every local goes straight into the constructor; no defaults are filled in, so fields
      // missing from the JSON stay null in the model.
      return Android_salePageQuery.SkuPropertySetList(
        goodsSKUId = _goodsSKUId,
        propertySet = _propertySet,
        saleProductSKUId = _saleProductSKUId,
        onceQty = _onceQty,
        propertyNameSet = _propertyNameSet,
        isShow = _isShow,
        price = _price,
        suggestPrice = _suggestPrice,
        cartonQty = _cartonQty
      )
    }

    /**
     * Writes the nine keys in the same order as RESPONSE_NAMES, each through the same adapter used
     * to read it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.SkuPropertySetList
    ) {
      writer.name("goodsSKUId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.goodsSKUId)
      writer.name("propertySet")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertySet)
      writer.name("saleProductSKUId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.saleProductSKUId)
      writer.name("onceQty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.onceQty)
      writer.name("propertyNameSet")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertyNameSet)
      writer.name("isShow")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShow)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("cartonQty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cartonQty)
    }
  }

  /**
   * Handles one entry of MainInfo.majorList: a nested SkuList list, two timestamps resolved
   * through the custom scalar registry, and integer and string shipping and product fields.
   */
  public object MajorList : Adapter<Android_salePageQuery.MajorList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "skuList",
      "shippingTypeDef",
      "shippingDate",
      "shippingWaitingDays",
      "shippingEndDate",
      "orderFrequencySelectionDesc",
      "pickupPeriodDays",
      "productTypeDef",
      "virtualProductDisplayTypeDef",
    )

    /**
     * Follows the common loop; indexes 2 and 4 are the timestamp fields and depend on a TimeStamp
     * adapter being registered in customScalarAdapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.MajorList {
      var _skuList: List<Android_salePageQuery.SkuList?>? = null
      var _shippingTypeDef: Int? = null
      var _shippingDate: NyTimestamp? = null
      // shippingWaitingDays is read as a string while pickupPeriodDays is an integer, so the two
      // day-count fields need different handling by callers.
      var _shippingWaitingDays: String? = null
      var _shippingEndDate: NyTimestamp? = null
      var _orderFrequencySelectionDesc: String? = null
      var _pickupPeriodDays: Int? = null
      var _productTypeDef: String? = null
      var _virtualProductDisplayTypeDef: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same four-layer chain as other object lists: nullable list of nullable SkuList
          // objects, each element opened by obj().
          0 -> _skuList = Android_salePageQuery_ResponseAdapter.SkuList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _shippingTypeDef = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Each timestamp field triggers its own registry lookup for TimeStamp.type at the moment
          // it is read.
          2 -> _shippingDate = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _shippingWaitingDays = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _shippingEndDate = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _orderFrequencySelectionDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _pickupPeriodDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _productTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _virtualProductDisplayTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.MajorList(
        skuList = _skuList,
        shippingTypeDef = _shippingTypeDef,
        shippingDate = _shippingDate,
        shippingWaitingDays = _shippingWaitingDays,
        shippingEndDate = _shippingEndDate,
        orderFrequencySelectionDesc = _orderFrequencySelectionDesc,
        pickupPeriodDays = _pickupPeriodDays,
        productTypeDef = _productTypeDef,
        virtualProductDisplayTypeDef = _virtualProductDisplayTypeDef
      )
    }

    /**
     * Writes the nine keys in list order; the two timestamp fields are written through the
     * registry adapter, so output depends on that adapter's chosen JSON form.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.MajorList
    ) {
      writer.name("skuList")
      Android_salePageQuery_ResponseAdapter.SkuList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.skuList)
      writer.name("shippingTypeDef")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shippingTypeDef)
      writer.name("shippingDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.shippingDate)
      writer.name("shippingWaitingDays")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shippingWaitingDays)
      writer.name("shippingEndDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.shippingEndDate)
      writer.name("orderFrequencySelectionDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderFrequencySelectionDesc)
      writer.name("pickupPeriodDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pickupPeriodDays)
      writer.name("productTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productTypeDef)
      writer.name("virtualProductDisplayTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.virtualProductDisplayTypeDef)
    }
  }

  /**
   * Handles the nested picture object held by Key.picUrl; its only selected field is the string
   * ratioOneToOne.
   */
  public object PicUrl : Adapter<Android_salePageQuery.PicUrl> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "ratioOneToOne",
    )

    /**
     * Reached only through obj() from the Key adapter, so the reader is already inside the picUrl
     * object when this loop starts.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.PicUrl {
      var _ratioOneToOne: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratioOneToOne = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.PicUrl(
        ratioOneToOne = _ratioOneToOne
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.PicUrl
    ) {
      writer.name("ratioOneToOne")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratioOneToOne)
    }
  }

  /**
   * Handles one entry of MainInfo.imageList: picUrl, type and skuPropertyNameSet, all optional
   * strings.
   */
  public object ImageList : Adapter<Android_salePageQuery.ImageList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "picUrl",
      "type",
      "skuPropertyNameSet",
    )

    /**
     * Index 0 maps to picUrl, 1 to type and 2 to skuPropertyNameSet, following RESPONSE_NAMES.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.ImageList {
      var _picUrl: String? = null
      var _type: String? = null
      var _skuPropertyNameSet: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _skuPropertyNameSet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.ImageList(
        picUrl = _picUrl,
        type = _type,
        skuPropertyNameSet = _skuPropertyNameSet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.ImageList
    ) {
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("skuPropertyNameSet")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.skuPropertyNameSet)
    }
  }

  /**
   * Handles one entry of MainInfo.displayTags: a group string and a list of Key entries, each of
   * which can carry its own picture and time range.
   */
  public object DisplayTag : Adapter<Android_salePageQuery.DisplayTag> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "group",
      "keys",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.DisplayTag {
      var _group: String? = null
      var _keys: List<Android_salePageQuery.Key?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Descends one level further than most lists: each Key element may itself contain a
          // PicUrl object and two timestamps, so a display tag list exercises the custom scalar
          // registry as well.
          1 -> _keys = Android_salePageQuery_ResponseAdapter.Key.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.DisplayTag(
        group = _group,
        keys = _keys
      )
    }

    /**
     * Writes group and then keys, with the keys list passed through the same wrapper chain used
     * when reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.DisplayTag
    ) {
      writer.name("group")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.group)
      writer.name("keys")
      Android_salePageQuery_ResponseAdapter.Key.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.keys)
    }
  }

  /**
   * Handles the optional video object of MainInfo, whose only selected field is the string
   * videoUrl.
   */
  public object MainImageVideo : Adapter<Android_salePageQuery.MainImageVideo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "videoUrl",
    )

    /**
     * An empty JSON object here ends the loop at once and produces a MainImageVideo with videoUrl
     * null, which differs from a null mainImageVideo in MainInfo.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.MainImageVideo {
      var _videoUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _videoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.MainImageVideo(
        videoUrl = _videoUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.MainImageVideo
    ) {
      writer.name("videoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
    }
  }

  /**
   * Handles the nested object held by PayProfileTypeList.extraInfo; its only selected field is the
   * string customIconUrl.
   */
  public object ExtraInfo : Adapter<Android_salePageQuery.ExtraInfo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "customIconUrl",
    )

    /**
     * Same single-field loop as PicUrl and MainImageVideo, reached through obj() from its parent
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.ExtraInfo {
      var _customIconUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customIconUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageQuery.ExtraInfo(
        customIconUrl = _customIconUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.ExtraInfo
    ) {
      writer.name("customIconUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customIconUrl)
    }
  }

  /**
   * Handles the main body of the response, reached from SalePage.mainInfo: scalar product and shop
   * data plus every nested list and object adapter in this file except Data and SalePage.
   */
  public object MainInfo : Adapter<Android_salePageQuery.MainInfo> {
    /**
     * Thirty-five names, indexed 0 to 34; the when branches in fromJson rely on this exact order,
     * so adding a field means appending it here, adding a branch with the next index, a local, a
     * constructor argument and a matching write in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "shopId",
      "shopName",
      "shopCategoryId",
      "categoryName",
      "title",
      "shortDescription",
      "subDescript",
      "suggestPrice",
      "price",
      "minSuggestPrice",
      "minPrice",
      "maxSuggestPrice",
      "maxPrice",
      "sellingStartDateTime",
      "imageList",
      "displayTags",
      "mainImageVideo",
      "hasSKU",
      "statusDef",
      "skuPropertySetList",
      "saleProductSKUIdList",
      "pointsPayPairsList",
      "isShareToBuy",
      "majorList",
      "salePageGiftList",
      "payProfileTypeDefList",
      "payProfileTypeList",
      "shippingTypeList",
      "soldOutActionType",
      "isComingSoon",
      "salePageGroup",
      "isRestricted",
      "isSalePageBundle",
      "hiddenCodeOrSalePageId",
    )

    /**
     * Each recognised key is routed by index to an adapter chosen for its type: Int, String,
     * Double or Boolean adapters for scalars, the TimeStamp registry adapter for
     * sellingStartDateTime, and the object or list chains for nested data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePageQuery.MainInfo {
      var _id: Int? = null
      var _shopId: Int? = null
      var _shopName: String? = null
      var _shopCategoryId: Int? = null
      var _categoryName: String? = null
      var _title: String? = null
      var _shortDescription: String? = null
      var _subDescript: String? = null
      var _suggestPrice: Double? = null
      var _price: Double? = null
      var _minSuggestPrice: Double? = null
      var _minPrice: Double? = null
      var _maxSuggestPrice: Double? = null
      var _maxPrice: Double? = null
      var _sellingStartDateTime: NyTimestamp? = null
      var _imageList: List<Android_salePageQuery.ImageList?>? = null
      var _displayTags: List<Android_salePageQuery.DisplayTag?>? = null
      var _mainImageVideo: Android_salePageQuery.MainImageVideo? = null
      var _hasSKU: Boolean? = null
      var _statusDef: String? = null
      var _skuPropertySetList: List<Android_salePageQuery.SkuPropertySetList?>? = null
      var _saleProductSKUIdList: List<Int?>? = null
      var _pointsPayPairsList: List<Android_salePageQuery.PointsPayPairsList?>? = null
      var _isShareToBuy: Boolean? = null
      var _majorList: List<Android_salePageQuery.MajorList?>? = null
      var _salePageGiftList: List<Android_salePageQuery.SalePageGiftList?>? = null
      var _payProfileTypeDefList: List<String?>? = null
      var _payProfileTypeList: List<Android_salePageQuery.PayProfileTypeList?>? = null
      var _shippingTypeList: List<Android_salePageQuery.ShippingTypeList?>? = null
      var _soldOutActionType: String? = null
      var _isComingSoon: Boolean? = null
      var _salePageGroup: Android_salePageQuery.SalePageGroup? = null
      var _isRestricted: Boolean? = null
      var _isSalePageBundle: Boolean? = null
      var _hiddenCodeOrSalePageId: String? = null

      // For example, the key "maxPrice" returns 13 and is read as a Double, "sellingStartDateTime"
      // returns 14 and goes through the timestamp adapter, and "hiddenCodeOrSalePageId" returns 34
      // and is read as a string.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _shopId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shopName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shopCategoryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _subDescript = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _minSuggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _minPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _maxSuggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _maxPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The only timestamp directly on MainInfo; like those in Key and MajorList it needs a
          // TimeStamp adapter in customScalarAdapters.
          14 -> _sellingStartDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          // imageList and displayTags use the same list chain but lead to different depth:
          // ImageList holds only strings, while DisplayTag leads on to Key and PicUrl.
          15 -> _imageList = Android_salePageQuery_ResponseAdapter.ImageList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _displayTags = Android_salePageQuery_ResponseAdapter.DisplayTag.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // mainImageVideo is a single nullable object, not a list, so there is no list() step
          // here.
          17 -> _mainImageVideo = Android_salePageQuery_ResponseAdapter.MainImageVideo.obj().nullable().fromJson(reader, customScalarAdapters)
          18 -> _hasSKU = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> _statusDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _skuPropertySetList = Android_salePageQuery_ResponseAdapter.SkuPropertySetList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A list of nullable integers read directly with NullableIntAdapter, so no obj() step is
          // involved; an absent array gives null, and [1, null] gives a two-entry list.
          21 -> _saleProductSKUIdList = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          22 -> _pointsPayPairsList = Android_salePageQuery_ResponseAdapter.PointsPayPairsList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          23 -> _isShareToBuy = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          24 -> _majorList = Android_salePageQuery_ResponseAdapter.MajorList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          25 -> _salePageGiftList = Android_salePageQuery_ResponseAdapter.SalePageGiftList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // payProfileTypeDefList holds plain strings, while payProfileTypeList on the next branch
          // holds full PayProfileTypeList objects; the two are separate fields.
          26 -> _payProfileTypeDefList = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          27 -> _payProfileTypeList = Android_salePageQuery_ResponseAdapter.PayProfileTypeList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          28 -> _shippingTypeList = Android_salePageQuery_ResponseAdapter.ShippingTypeList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          29 -> _soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> _isComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // salePageGroup is a single optional object read through SalePageGroup, which in turn
          // reads the icon enum and the GroupItem list.
          31 -> _salePageGroup = Android_salePageQuery_ResponseAdapter.SalePageGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          32 -> _isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          33 -> _isSalePageBundle = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          34 -> _hiddenCodeOrSalePageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All thirty-five locals are passed by name, so a field missing from the JSON, or carrying
      // JSON null, reaches the model as null with no error raised here.
      return Android_salePageQuery.MainInfo(
        id = _id,
        shopId = _shopId,
        shopName = _shopName,
        shopCategoryId = _shopCategoryId,
        categoryName = _categoryName,
        title = _title,
        shortDescription = _shortDescription,
        subDescript = _subDescript,
        suggestPrice = _suggestPrice,
        price = _price,
        minSuggestPrice = _minSuggestPrice,
        minPrice = _minPrice,
        maxSuggestPrice = _maxSuggestPrice,
        maxPrice = _maxPrice,
        sellingStartDateTime = _sellingStartDateTime,
        imageList = _imageList,
        displayTags = _displayTags,
        mainImageVideo = _mainImageVideo,
        hasSKU = _hasSKU,
        statusDef = _statusDef,
        skuPropertySetList = _skuPropertySetList,
        saleProductSKUIdList = _saleProductSKUIdList,
        pointsPayPairsList = _pointsPayPairsList,
        isShareToBuy = _isShareToBuy,
        majorList = _majorList,
        salePageGiftList = _salePageGiftList,
        payProfileTypeDefList = _payProfileTypeDefList,
        payProfileTypeList = _payProfileTypeList,
        shippingTypeList = _shippingTypeList,
        soldOutActionType = _soldOutActionType,
        isComingSoon = _isComingSoon,
        salePageGroup = _salePageGroup,
        isRestricted = _isRestricted,
        isSalePageBundle = _isSalePageBundle,
        hiddenCodeOrSalePageId = _hiddenCodeOrSalePageId
      )
    }

    /**
     * Writes all thirty-five keys in RESPONSE_NAMES order, each through the same adapter chain
     * used in fromJson, so reading the output back gives a MainInfo with equal field values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_salePageQuery.MainInfo
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("shopId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shopId)
      writer.name("shopName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopName)
      writer.name("shopCategoryId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shopCategoryId)
      writer.name("categoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("shortDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
      writer.name("subDescript")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subDescript)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("minSuggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minSuggestPrice)
      writer.name("minPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minPrice)
      writer.name("maxSuggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxSuggestPrice)
      writer.name("maxPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxPrice)
      writer.name("sellingStartDateTime")
      // Written through the registry adapter for TimeStamp, so the same CustomScalarAdapters used
      // when parsing must be supplied here.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.sellingStartDateTime)
      writer.name("imageList")
      Android_salePageQuery_ResponseAdapter.ImageList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.imageList)
      writer.name("displayTags")
      Android_salePageQuery_ResponseAdapter.DisplayTag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.displayTags)
      writer.name("mainImageVideo")
      Android_salePageQuery_ResponseAdapter.MainImageVideo.obj().nullable().toJson(writer, customScalarAdapters, value.mainImageVideo)
      writer.name("hasSKU")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasSKU)
      writer.name("statusDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDef)
      writer.name("skuPropertySetList")
      Android_salePageQuery_ResponseAdapter.SkuPropertySetList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.skuPropertySetList)
      writer.name("saleProductSKUIdList")
      // Written as a JSON array of integers with null entries kept, or as JSON null when the whole
      // list is null.
      NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.saleProductSKUIdList)
      writer.name("pointsPayPairsList")
      Android_salePageQuery_ResponseAdapter.PointsPayPairsList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.pointsPayPairsList)
      writer.name("isShareToBuy")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShareToBuy)
      writer.name("majorList")
      Android_salePageQuery_ResponseAdapter.MajorList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.majorList)
      writer.name("salePageGiftList")
      Android_salePageQuery_ResponseAdapter.SalePageGiftList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.salePageGiftList)
      writer.name("payProfileTypeDefList")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.payProfileTypeDefList)
      writer.name("payProfileTypeList")
      Android_salePageQuery_ResponseAdapter.PayProfileTypeList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.payProfileTypeList)
      writer.name("shippingTypeList")
      Android_salePageQuery_ResponseAdapter.ShippingTypeList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.shippingTypeList)
      writer.name("soldOutActionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
      writer.name("isComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isComingSoon)
      writer.name("salePageGroup")
      // Delegates to SalePageGroup, which writes the title, the enum through its own adapter and
      // the GroupItem list in turn.
      Android_salePageQuery_ResponseAdapter.SalePageGroup.obj().nullable().toJson(writer, customScalarAdapters, value.salePageGroup)
      writer.name("isRestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("isSalePageBundle")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSalePageBundle)
      writer.name("hiddenCodeOrSalePageId")
      // The last key written, matching index 34 of RESPONSE_NAMES; this adapter writes no closing
      // brace of its own, since the obj() wrapper in SalePage closes the object around it.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hiddenCodeOrSalePageId)
    }
  }
}
