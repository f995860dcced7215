/*
 * Apollo query that fetches a shop's app info by shopId. id, document and name return the
 * companion's constants. serializeVariables writes shopId through the variables adapter, and
 * adapter parses the response into Data. AppInfo is polymorphic: it always carries __typename, and
 * onAndroidAppInfo holds the fields of the AndroidAppInfo inline fragment.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getAppInfoQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getAppInfoQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getAppInfoQuerySelections

data class Android_getAppInfoQuery(
  val shopId: Int
) : Query<Android_getAppInfoQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed on unchanged; the adapter decides what it writes.
    Android_getAppInfoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getAppInfoQuery_ResponseAdapter.Data.obj()

  /**
   * The root selection starts at the Query type's "data" field and uses this query's selection
   * set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_getAppInfoQuerySelections.__root)
      .build()

  /**
   * onAndroidAppInfo is null when the returned __typename is not AndroidAppInfo.
   */
  data class AppInfo(
    val __typename: String,
    val onAndroidAppInfo: Android_getAppInfoQuery.OnAndroidAppInfo?
  )
  /**
   * packageName may be null, while isNonGooglePlay is always present.
   */
  data class OnAndroidAppInfo(
    val packageName: String?,
    val isNonGooglePlay: Boolean
  )
  data class Data(
    val appInfo: Android_getAppInfoQuery.AppInfo?
  ) : Query.Data

  companion object {
    /**
     * The fixed operation id that id() reports.
     */
    const val OPERATION_ID: String = "bf69dc4d175d51c12d6b846d63dcfa6f25270cec09c53d4bf3778441cb0af84e"

    /**
     * ${"$"} puts a literal dollar sign into the string, so $shopId reaches the server instead of
     * being a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getAppInfo(${"$"}shopId: Int!) { appInfo(shopId: ${"$"}shopId) { __typename ... on AndroidAppInfo { packageName isNonGooglePlay } } }"

    const val OPERATION_NAME: String = "android_getAppInfo"
  }
}
