/*
 * Converts the appInfo part of a GraphQL response between JSON and the Android_getAppInfoQuery
 * model classes, in both directions. Data reads the root object and hands the appInfo value to
 * AppInfo through a buffered object adapter. AppInfo reads __typename and, only when it matches
 * AndroidAppInfo, rewinds and reads the same object again with OnAndroidAppInfo. Writing walks the
 * same chain, and the fragment's fields are written into the same JSON object as __typename.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getAppInfoQuery

public object Android_getAppInfoQuery_ResponseAdapter {
  public object AppInfo : Adapter<Android_getAppInfoQuery.AppInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getAppInfoQuery.AppInfo {
      var __typename: String? = null
      var onAndroidAppInfo: Android_getAppInfoQuery.OnAndroidAppInfo? = null

      while (true) {
        // selectName gives the index of a matched name in RESPONSE_NAMES; any other result ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response object without __typename fails here with an IllegalStateException, because the
      // fragment choice below depends on it.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Example: a __typename of "AndroidAppInfo" makes this true and fills onAndroidAppInfo; any
      // other type name leaves it null.
      if (possibleTypes("AndroidAppInfo").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind goes back to the start of this object so that OnAndroidAppInfo can see
        // packageName and isNonGooglePlay. It relies on the object having been buffered, which
        // Data requests with obj(true).
        reader.rewind()
        onAndroidAppInfo = OnAndroidAppInfo.fromJson(reader, customScalarAdapters)
      }

      return Android_getAppInfoQuery.AppInfo(
        __typename = __typename,
        onAndroidAppInfo = onAndroidAppInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getAppInfoQuery.AppInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here, so the fragment's fields go into the same JSON object as
      // __typename, as in {"__typename":"AndroidAppInfo","packageName":...}.
      if (value.onAndroidAppInfo != null) {
        OnAndroidAppInfo.toJson(writer, customScalarAdapters, value.onAndroidAppInfo)
      }
    }
  }

  public object OnAndroidAppInfo : Adapter<Android_getAppInfoQuery.OnAndroidAppInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("packageName", "isNonGooglePlay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getAppInfoQuery.OnAndroidAppInfo {
      var packageName: String? = null
      var isNonGooglePlay: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isNonGooglePlay = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return Android_getAppInfoQuery.OnAndroidAppInfo(
        packageName = packageName,
        isNonGooglePlay = isNonGooglePlay ?: missingField(reader, "isNonGooglePlay")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getAppInfoQuery.OnAndroidAppInfo,
    ) {
      writer.name("packageName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
      writer.name("isNonGooglePlay")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNonGooglePlay)
    }
  }

  public object Data : Adapter<Android_getAppInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("appInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getAppInfoQuery.Data {
      var appInfo: Android_getAppInfoQuery.AppInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the appInfo object so that AppInfo.fromJson can rewind it.
          // nullable() maps JSON null to a null appInfo, and an absent key also leaves it null.
          0 -> appInfo = AppInfo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getAppInfoQuery.Data(
        appInfo = appInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getAppInfoQuery.Data,
    ) {
      writer.name("appInfo")
      AppInfo.obj(true).nullable().toJson(writer, customScalarAdapters, value.appInfo)
    }
  }
}
