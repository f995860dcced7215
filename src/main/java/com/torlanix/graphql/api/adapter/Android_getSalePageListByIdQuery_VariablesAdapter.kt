/*
 * Writes the variables of Android_getSalePageListByIdQuery as JSON name/value pairs: shopId is
 * always written, while productIds and includeSalePageGroup are written only when they are
 * Optional.Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object Android_getSalePageListByIdQuery_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: com.torlanix.graphql.api.Android_getSalePageListByIdQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    	    writer.name("shopId")
            IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

          // Optional.Absent leaves the key out entirely, whereas Present(null) writes an explicit
          // null; Present(listOf(3, null)) writes "productIds":[3,null].
          if(value.productIds is Optional.Present) {
            writer.name("productIds")
            NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productIds)
          }

          if(value.includeSalePageGroup is Optional.Present) {
            writer.name("includeSalePageGroup")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSalePageGroup)
          }
    }
}
