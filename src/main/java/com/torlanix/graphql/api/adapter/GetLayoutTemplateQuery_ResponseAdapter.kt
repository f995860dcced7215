/*
 * Converts the JSON response of GetLayoutTemplateQuery into its generated model objects and back.
 * Data reads the top-level object and hands each element of the layoutTemplate array to
 * LayoutTemplate. That array is wrapped as obj().nullable().list().nullable(), so both the array
 * and each entry may be null. Both fromJson methods match keys against RESPONSE_NAMES with
 * selectName and map each index to one local variable. Both toJson methods write the fields back
 * in a fixed order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.GetLayoutTemplateQuery

object GetLayoutTemplateQuery_ResponseAdapter {
  object Data : Adapter<GetLayoutTemplateQuery.Data> {
    /**
     * The position of each name is the number selectName returns for it, so this list must stay in
     * step with the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "layoutTemplate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLayoutTemplateQuery.Data {
      // Stays null if the response has no layoutTemplate key, so an absent field and an explicit
      // JSON null both give a null list.
      var layoutTemplate: List<GetLayoutTemplateQuery.LayoutTemplate?>? = null
      
      // selectName moves past keys not in RESPONSE_NAMES and returns -1 once the object is
      // exhausted, which hits the else branch and ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the adapter chain from the inside out. obj() wraps LayoutTemplate in begin and
          // end object, nullable() allows null entries, list() reads the array, and the outer
          // nullable() allows the whole value to be null. For example, [{...}, null] gives a
          // two-element list whose second entry is null.
          0 -> layoutTemplate = LayoutTemplate.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLayoutTemplateQuery.Data(
        layoutTemplate = layoutTemplate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetLayoutTemplateQuery.Data
    ) {
      // The key is written even when value.layoutTemplate is null, so the output carries an
      // explicit null rather than omitting the field.
      writer.name("layoutTemplate")
      LayoutTemplate.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.layoutTemplate)
    }
  }

  object LayoutTemplate : Adapter<GetLayoutTemplateQuery.LayoutTemplate> {
    /**
     * Twelve names whose positions 0 to 11 are the branch numbers in fromJson; for example,
     * "order" is position 7 and is read as an Int.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "slaveTitle",
      "salePageId",
      "link",
      "price",
      "suggestPrice",
      "displayDef",
      "order",
      "act",
      "color",
      "picHeight",
      "picWidth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLayoutTemplateQuery.LayoutTemplate {
      // Every field starts null and is set only if its key appears; a key repeated in the object
      // overwrites the earlier value.
      var title: String? = null
      var slaveTitle: String? = null
      var salePageId: String? = null
      var link: String? = null
      var price: Double? = null
      var suggestPrice: Double? = null
      var displayDef: String? = null
      var order: Int? = null
      var act: String? = null
      var color: String? = null
      var picHeight: Int? = null
      var picWidth: Int? = null
      
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slaveTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> salePageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // price and suggestPrice go through the Double adapter, so an integer JSON number such
          // as 120 becomes 120.0.
          4 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> displayDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> act = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> picHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> picWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLayoutTemplateQuery.LayoutTemplate(
        title = title,
        slaveTitle = slaveTitle,
        salePageId = salePageId,
        link = link,
        price = price,
        suggestPrice = suggestPrice,
        displayDef = displayDef,
        order = order,
        act = act,
        color = color,
        picHeight = picHeight,
        picWidth = picWidth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetLayoutTemplateQuery.LayoutTemplate
    ) {
      // Writes all twelve keys in RESPONSE_NAMES order, null values included, so a round trip
      // through fromJson restores every field.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("slaveTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slaveTitle)
      writer.name("salePageId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("displayDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayDef)
      writer.name("order")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("act")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.act)
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("picHeight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.picHeight)
      writer.name("picWidth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.picWidth)
    }
  }
}
