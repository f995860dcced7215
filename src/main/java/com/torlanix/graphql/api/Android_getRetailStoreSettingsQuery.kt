/*
 * Describes a GraphQL query that fetches the navigation channels of one shop's retail store
 * settings. The query's shopId is written as the variable by the variables adapter through
 * serializeVariables. The response JSON is parsed by the response adapter into nested types, Data
 * to WelcomePage to RetailStoreSetting to a list of Channel. rootField exposes the same selections
 * for use by the cache.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getRetailStoreSettingsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getRetailStoreSettingsQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getRetailStoreSettingsQuerySelections

/**
 * shopId is the only variable, and the data class makes two queries equal when their shopIds
 * match.
 */
data class Android_getRetailStoreSettingsQuery(val shopId: Int) : com.apollographql.apollo.api.Query<Android_getRetailStoreSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): com.apollographql.apollo.api.Adapter<Data> =
      Android_getRetailStoreSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getRetailStoreSettingsQuerySelections.__root).build()

  override fun serializeVariables(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // withDefaultValues is passed through unchanged to the adapter.
    Android_getRetailStoreSettingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  data class Data(
    val welcomePage: WelcomePage?
  ) : com.apollographql.apollo.api.Query.Data

  data class WelcomePage(
    val retailStoreSetting: RetailStoreSetting?
  )

  /**
   * Both the list and each of its elements may be null, so callers must check both.
   */
  data class RetailStoreSetting(
    val channels: List<Channel?>?
  )

  data class Channel(
    val displayText: String?,
    val isShowAddress: Boolean?,
    val pageCode: String?,
    val typeDef: String?,
    val icon: String?,
    val actionType: String?,
    val selectedColor: String?,
    val notSelectedColor: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "be3284fe11b620e28381ad68ac6ff83113255adf5d333c835829057a2b31a9b1"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not treat $shopId as string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getRetailStoreSettings(${'$'}shopId: Int!) { welcomePage { retailStoreSetting(shopId: ${'$'}shopId) { channels { displayText isShowAddress pageCode typeDef icon actionType selectedColor notSelectedColor } } } }"

    const val OPERATION_NAME: String = "android_getRetailStoreSettings"
  }
}
