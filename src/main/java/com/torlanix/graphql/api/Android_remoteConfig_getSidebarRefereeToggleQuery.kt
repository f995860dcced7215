/*
 * Defines an Apollo GraphQL query that sends one shop ID and reads a single boolean from the
 * remote config for the ANDROID device. Apollo calls serializeVariables to write shopId and sends
 * the text from document() or the identifier from id(). It then uses adapter() to parse the JSON
 * into Data, RemoteConfig and OnAndroidRemoteConfig. The boolean is present only when the server
 * returns the AndroidRemoteConfig type.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_remoteConfig_getSidebarRefereeToggleQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_remoteConfig_getSidebarRefereeToggleQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_remoteConfig_getSidebarRefereeToggleQuerySelections

/**
 * 查詢是否允許Android顯示「成為推薦人」在sidebar中
 */
public data class Android_remoteConfig_getSidebarRefereeToggleQuery(
  public val shopId: Int,
) : Query<Android_remoteConfig_getSidebarRefereeToggleQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands this query to the generated variables adapter, which reads shopId from it.
    Android_remoteConfig_getSidebarRefereeToggleQuery_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      Android_remoteConfig_getSidebarRefereeToggleQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the selection tree from the __root selections, rooted at the schema's Query type.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_remoteConfig_getSidebarRefereeToggleQuerySelections.__root).build()

  public data class Data(
    public val remoteConfig: RemoteConfig?,
  ) : Query.Data

  /**
   * __typename is kept so the response adapter can decide whether onAndroidRemoteConfig is filled;
   * for any other concrete type it stays null.
   */
  public data class RemoteConfig(
    public val __typename: String,
    public val onAndroidRemoteConfig: OnAndroidRemoteConfig?,
  )

  public data class OnAndroidRemoteConfig(
    public val isSidebarRefereeEnabled: Boolean,
  )

  public companion object {
    /**
     * Returned by id(); it identifies this exact document, so the two must stay in step.
     */
    public const val OPERATION_ID: String =
        "920b21356b46ebe6e4f564d78ef18071162b3d207aeb656cb381b89402844e53"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not treat $shopId as a string template;
     * the device is fixed to ANDROID in the text.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query android_remoteConfig_getSidebarRefereeToggle(${'$'}shopId: Int!) { remoteConfig(shopId: ${'$'}shopId, device: ANDROID) { __typename ... on AndroidRemoteConfig { isSidebarRefereeEnabled } } }"

    public const val OPERATION_NAME: String = "android_remoteConfig_getSidebarRefereeToggle"
  }
}
