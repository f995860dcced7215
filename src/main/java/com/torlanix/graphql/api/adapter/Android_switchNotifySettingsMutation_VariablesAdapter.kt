/*
 * Serializes the notify-settings switch mutation's variables: shopId as an integer, guid as a
 * string, then notificationInput as a nested object. Only names and values are written, so the
 * caller must already have the enclosing object open.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.type.adapter.NotificationInput_InputAdapter

object Android_switchNotifySettingsMutation_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: Android_switchNotifySettingsMutation,
                           customScalarAdapters: CustomScalarAdapters,
                           withDefaultValues: Boolean) {
			writer.name("shopId")
			IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
			writer.name("guid")
			StringAdapter.toJson(writer, customScalarAdapters, value.guid)
			writer.name("notificationInput")
			// obj() adds the begin and end of the nested object around the fields that
			// NotificationInput_InputAdapter writes.
			NotificationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.notificationInput)
    }
}
