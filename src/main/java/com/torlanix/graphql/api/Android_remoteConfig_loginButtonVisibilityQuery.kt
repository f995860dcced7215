/*
 * Defines a GraphQL query that fetches, for one shopId, the login display flags in a shop's
 * Android remote config. Apollo writes shopId through serializeVariables, sends the document text,
 * and parses the reply through adapter() into the nested Data, RemoteConfig, OnAndroidRemoteConfig
 * and LoginDisplayConfig classes.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_remoteConfig_loginButtonVisibilityQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_remoteConfig_loginButtonVisibilityQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_remoteConfig_loginButtonVisibilityQuerySelections

/**
 * shopId is the only variable; equal shopIds give equal query instances because this is a data
 * class.
 */
data class Android_remoteConfig_loginButtonVisibilityQuery(
  val shopId: Int,
) : Query<Android_remoteConfig_loginButtonVisibilityQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes shopId into the request's variables JSON.
    Android_remoteConfig_loginButtonVisibilityQuery_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = Android_remoteConfig_loginButtonVisibilityQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree rooted at the schema's Query type.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.torlanix.graphql.api.type.Query.type
    ).selections(Android_remoteConfig_loginButtonVisibilityQuerySelections.__root).build()
  }

  public data class Data(
    public val remoteConfig: RemoteConfig?,
  ) : Query.Data

  /**
   * onAndroidRemoteConfig is null unless __typename is AndroidRemoteConfig, because the document
   * selects loginDisplayConfig only in that inline fragment.
   */
  public data class RemoteConfig(
    public val `__typename`: String,
    public val onAndroidRemoteConfig: OnAndroidRemoteConfig?,
  )

  public data class OnAndroidRemoteConfig(
    public val loginDisplayConfig: LoginDisplayConfig,
  )

  /**
   * Every flag is non-null, unlike the nullable remoteConfig and fragment above it.
   */
  public data class LoginDisplayConfig(
    public val isEnableFaceBookLogin: Boolean,
    public val isEnableLineLogin: Boolean,
    public val isFacebookVerifyCellphone: Boolean,
    public val isLineVerifyCellphone: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c52070edb4e058d3609f17752c86084bf26c7c9780a84f36bec964e0c96a4ba6"

    /**
     * The device argument is fixed to ANDROID in the text, so callers can vary only shopId.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query android_remoteConfig_loginButtonVisibility(${'$'}shopId: Int!) { remoteConfig(shopId: ${'$'}shopId, device: ANDROID) { __typename ... on AndroidRemoteConfig { loginDisplayConfig { isEnableFaceBookLogin isEnableLineLogin isFacebookVerifyCellphone isLineVerifyCellphone } } } }"

    public const val OPERATION_NAME: String = "android_remoteConfig_loginButtonVisibility"
  }
}
