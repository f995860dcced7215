/*
 * Converts the JSON response of the login button visibility query into Kotlin data classes and
 * back, using Apollo's JsonReader and JsonWriter. Data reads a nullable remoteConfig. RemoteConfig
 * reads __typename, and only for the AndroidRemoteConfig type does it rewind the buffered object
 * so OnAndroidRemoteConfig can read loginDisplayConfig from it. LoginDisplayConfig then reads four
 * required booleans for the Facebook and LINE login and cellphone verification options. Each
 * toJson writes the same names and nesting that fromJson expects, with the fragment's fields
 * merged into the RemoteConfig object.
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
import com.torlanix.graphql.api.Android_remoteConfig_loginButtonVisibilityQuery

object Android_remoteConfig_loginButtonVisibilityQuery_ResponseAdapter {

  // Type adapter for Data
  object Data : Adapter<Android_remoteConfig_loginButtonVisibilityQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("remoteConfig",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_loginButtonVisibilityQuery.Data {
      var remoteConfig: Android_remoteConfig_loginButtonVisibilityQuery.RemoteConfig? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) wrapper is what lets RemoteConfig rewind, and nullable maps a
          // JSON null remoteConfig to null instead of failing.
          0 -> remoteConfig = RemoteConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_remoteConfig_loginButtonVisibilityQuery.Data(
        remoteConfig = remoteConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_loginButtonVisibilityQuery.Data) {
      // Only the name and value are written here, so the enclosing object must already be open.
      writer.name("remoteConfig")
      RemoteConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.remoteConfig)
    }
  }

  // Type adapter for LoginDisplayConfig
  object LoginDisplayConfig : Adapter<Android_remoteConfig_loginButtonVisibilityQuery.LoginDisplayConfig> {
    /**
     * Order matters: selectName returns the position in this list, and the when branches below
     * rely on indexes 0 to 3 matching it.
     */
    val RESPONSE_NAMES: List<String> = listOf("isEnableFaceBookLogin", "isEnableLineLogin",
        "isFacebookVerifyCellphone", "isLineVerifyCellphone",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_loginButtonVisibilityQuery.LoginDisplayConfig {
      var isEnableFaceBookLogin: Boolean? = null
      var isEnableLineLogin: Boolean? = null
      var isFacebookVerifyCellphone: Boolean? = null
      var isLineVerifyCellphone: Boolean? = null

      // The fields may arrive in any order. Each recognized name fills its own variable, and the
      // loop ends as soon as selectName returns an index outside 0 to 3.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnableFaceBookLogin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isEnableLineLogin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isFacebookVerifyCellphone = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isLineVerifyCellphone = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four flags are required. If any one is absent, missingField throws and no partial
      // LoginDisplayConfig is built.
      return Android_remoteConfig_loginButtonVisibilityQuery.LoginDisplayConfig(
        isEnableFaceBookLogin = isEnableFaceBookLogin ?: missingField(reader, "isEnableFaceBookLogin"),
        isEnableLineLogin = isEnableLineLogin ?: missingField(reader, "isEnableLineLogin"),
        isFacebookVerifyCellphone = isFacebookVerifyCellphone ?: missingField(reader, "isFacebookVerifyCellphone"),
        isLineVerifyCellphone = isLineVerifyCellphone ?: missingField(reader, "isLineVerifyCellphone")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_loginButtonVisibilityQuery.LoginDisplayConfig) {
      writer.name("isEnableFaceBookLogin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableFaceBookLogin)
      writer.name("isEnableLineLogin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableLineLogin)
      writer.name("isFacebookVerifyCellphone")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFacebookVerifyCellphone)
      writer.name("isLineVerifyCellphone")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLineVerifyCellphone)
    }
  }

  // Type adapter for OnAndroidRemoteConfig
  object OnAndroidRemoteConfig : Adapter<Android_remoteConfig_loginButtonVisibilityQuery.OnAndroidRemoteConfig> {
    val RESPONSE_NAMES: List<String> = listOf("loginDisplayConfig",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_loginButtonVisibilityQuery.OnAndroidRemoteConfig {
      var loginDisplayConfig: Android_remoteConfig_loginButtonVisibilityQuery.LoginDisplayConfig? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj without buffering is used here, since nothing rewinds inside
          // loginDisplayConfig, and there is no nullable wrapper, so the value must be an object.
          0 -> loginDisplayConfig = LoginDisplayConfig.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Android_remoteConfig_loginButtonVisibilityQuery.OnAndroidRemoteConfig(
        loginDisplayConfig = loginDisplayConfig ?: missingField(reader, "loginDisplayConfig")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_loginButtonVisibilityQuery.OnAndroidRemoteConfig) {
      writer.name("loginDisplayConfig")
      LoginDisplayConfig.obj().toJson(writer, customScalarAdapters, value.loginDisplayConfig)
    }
  }

  // Type adapter for RemoteConfig
  object RemoteConfig : Adapter<Android_remoteConfig_loginButtonVisibilityQuery.RemoteConfig> {
    val RESPONSE_NAMES: List<String> = listOf("__typename",)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_remoteConfig_loginButtonVisibilityQuery.RemoteConfig {
      var __typename: String? = null
      var onAndroidRemoteConfig: Android_remoteConfig_loginButtonVisibilityQuery.OnAndroidRemoteConfig? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the fragment cannot be chosen, so parsing stops with an exception.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // Example: __typename "AndroidRemoteConfig" passes and the fragment is parsed, while any
      // other name skips it and onAndroidRemoteConfig stays null.
      if (possibleTypes("AndroidRemoteConfig").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // This goes back to the start of the buffered object, because the __typename loop has
        // already read past loginDisplayConfig.
        reader.rewind()
        onAndroidRemoteConfig = OnAndroidRemoteConfig.fromJson(reader, customScalarAdapters)
      }
      return Android_remoteConfig_loginButtonVisibilityQuery.RemoteConfig(
        __typename = __typename,
        onAndroidRemoteConfig = onAndroidRemoteConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        Android_remoteConfig_loginButtonVisibilityQuery.RemoteConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing the fragment into the same object keeps the output readable by fromJson, which
      // takes __typename and loginDisplayConfig from one object; a null fragment writes only
      // __typename.
      if (value.onAndroidRemoteConfig != null) {
        OnAndroidRemoteConfig.toJson(writer, customScalarAdapters, value.onAndroidRemoteConfig)
      }
    }
  }
}
