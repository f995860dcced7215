/*
 * Converts the JSON response of the sidebar referee toggle query into its Kotlin data classes and
 * back, using Apollo's JsonReader and JsonWriter. Data reads the nullable remoteConfig object.
 * RemoteConfig reads its __typename, and when that type matches AndroidRemoteConfig it rewinds the
 * same object so OnAndroidRemoteConfig can read the isSidebarRefereeEnabled flag from it. The
 * rewind only works because Data wraps RemoteConfig in a buffered obj adapter. Writing mirrors
 * this, putting __typename and the fragment's field into one JSON object.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_remoteConfig_getSidebarRefereeToggleQuery

object Android_remoteConfig_getSidebarRefereeToggleQuery_ResponseAdapter {

  // Type adapter for Data
  object Data : Adapter<Android_remoteConfig_getSidebarRefereeToggleQuery.Data> {
    /**
     * selectName returns the position of a name in this list, so index 0 in the when below means
     * remoteConfig.
     */
    val RESPONSE_NAMES: List<String> = listOf("remoteConfig",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_getSidebarRefereeToggleQuery.Data {
      var remoteConfig: Android_remoteConfig_getSidebarRefereeToggleQuery.RemoteConfig? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so RemoteConfig can call rewind on it, and nullable
          // turns a JSON null into a null remoteConfig rather than an error.
          0 -> remoteConfig = RemoteConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_remoteConfig_getSidebarRefereeToggleQuery.Data(
        remoteConfig = remoteConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_getSidebarRefereeToggleQuery.Data) {
      // This method calls no beginObject itself, so it must run inside an object that is already
      // open.
      writer.name("remoteConfig")
      RemoteConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.remoteConfig)
    }
  }

  // Type adapter for OnAndroidRemoteConfig
  object OnAndroidRemoteConfig : Adapter<Android_remoteConfig_getSidebarRefereeToggleQuery.OnAndroidRemoteConfig> {
    val RESPONSE_NAMES: List<String> = listOf("isSidebarRefereeEnabled",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_getSidebarRefereeToggleQuery.OnAndroidRemoteConfig {
      var isSidebarRefereeEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isSidebarRefereeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_remoteConfig_getSidebarRefereeToggleQuery.OnAndroidRemoteConfig(
        isSidebarRefereeEnabled = isSidebarRefereeEnabled ?: missingField(reader, "isSidebarRefereeEnabled")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_getSidebarRefereeToggleQuery.OnAndroidRemoteConfig) {
      writer.name("isSidebarRefereeEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSidebarRefereeEnabled)
    }
  }

  // Type adapter for RemoteConfig
  object RemoteConfig : Adapter<Android_remoteConfig_getSidebarRefereeToggleQuery.RemoteConfig> {
    val RESPONSE_NAMES: List<String> = listOf("__typename",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_getSidebarRefereeToggleQuery.RemoteConfig {
      var __typename: String? = null
      var onAndroidRemoteConfig: Android_remoteConfig_getSidebarRefereeToggleQuery.OnAndroidRemoteConfig? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type check below needs __typename, so a missing one is treated as an error rather than
      // as null.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // Example: __typename "AndroidRemoteConfig" matches, so the fragment is read, while any
      // other type name leaves onAndroidRemoteConfig null.
      if (possibleTypes("AndroidRemoteConfig").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns to the start of the buffered object, because the __typename pass has
        // already read past the fragment's fields.
        reader.rewind()
        onAndroidRemoteConfig = OnAndroidRemoteConfig.fromJson(reader, customScalarAdapters)
      }
      return Android_remoteConfig_getSidebarRefereeToggleQuery.RemoteConfig(
        __typename = __typename,
        onAndroidRemoteConfig = onAndroidRemoteConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_getSidebarRefereeToggleQuery.RemoteConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same JSON object as __typename, matching how fromJson reads
      // both from one object; a null fragment writes only __typename.
      if (value.onAndroidRemoteConfig != null) {
        OnAndroidRemoteConfig.toJson(writer, customScalarAdapters, value.onAndroidRemoteConfig)
      }
    }
  }
}
