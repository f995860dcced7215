/*
 * Converts between JSON and a fragment that holds two lists, pay types and shipping types, where
 * each element carries a typeDef and typeDesc string. The outer adapter matches incoming keys by
 * their index in RESPONSE_NAMES and passes each array to PayType or ShippingType. The obj()
 * wrapper handles each element's object and list() handles the array brackets. Both lists must be
 * present or parsing throws, while each element's strings may be absent or null. Writing emits the
 * same keys in a fixed order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PayTypeAndShippingTypeListResponseImpl_ResponseAdapter {
  object PayTypeAndShippingTypeListResponse :
      Adapter<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse> {
    /**
     * Keys may arrive in any order because selectName maps each one to its position in
     * RESPONSE_NAMES: {"shippingTypes":[],"payTypes":[]} yields 1 and then 0. Any other result
     * ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse {
      var payTypes_: List<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType>? = null
      var shippingTypes_: List<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> payTypes_ = PayType.obj().list().fromJson(reader,
              customScalarAdapters)
          1 -> shippingTypes_ = ShippingType.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so the constructor below only ever receives non-null lists. An empty
      // JSON array still passes here as an empty list.
      if (payTypes_ == null) {
        missingField(reader, "payTypes")
      }
      if (shippingTypes_ == null) {
        missingField(reader, "shippingTypes")
      }

      return com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse(
        payTypes = payTypes_,
        shippingTypes = shippingTypes_
      )
    }

    /**
     * Writes only the name/value pairs. Opening and closing the enclosing object is left to the
     * caller, as obj() does for the element adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse,
    ) {
      writer.name("payTypes")
      PayType.obj().list().toJson(writer, customScalarAdapters, value.payTypes)

      writer.name("shippingTypes")
      ShippingType.obj().list().toJson(writer, customScalarAdapters,
          value.shippingTypes)
    }

    /**
     * The when branches in fromJson match on these positions, so reordering this list would send
     * each value into the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("payTypes", "shippingTypes")
  }

  /**
   * Both strings are optional: a missing key leaves its variable null and no missingField check
   * runs, so {} parses to PayType(typeDef = null, typeDesc = null).
   */
  object PayType : Adapter<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType {
      var typeDef_: String? = null
      var typeDesc_: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typeDef_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> typeDesc_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType(
        typeDef = typeDef_,
        typeDesc = typeDesc_
      )
    }

    /**
     * NullableStringAdapter writes a null typeDef or typeDesc as a JSON null under its key rather
     * than leaving the key out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType,
    ) {
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)

      writer.name("typeDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDesc)
    }

    val RESPONSE_NAMES: List<String> = listOf("typeDef", "typeDesc")
  }

  /**
   * Uses the same keys and parsing rules as PayType but builds the separate ShippingType class, so
   * a change to one element layout does not carry over to the other.
   */
  object ShippingType : Adapter<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType {
      var typeDef_: String? = null
      var typeDesc_: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typeDef_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> typeDesc_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType(
        typeDef = typeDef_,
        typeDesc = typeDesc_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType,
    ) {
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)

      writer.name("typeDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDesc)
    }

    val RESPONSE_NAMES: List<String> = listOf("typeDef", "typeDesc")
  }
}
