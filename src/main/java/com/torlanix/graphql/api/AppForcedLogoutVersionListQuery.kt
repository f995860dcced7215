/*
 * Fetches a shop's forced-logout version list through welcomePage, each entry pairing a version
 * string with a message. shopId is written as the single required variable. The reply is decoded
 * into Data, then WelcomePage, then ForcedLogoutVersionList, and finally a list of VersionList
 * entries.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.AppForcedLogoutVersionListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.AppForcedLogoutVersionListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.AppForcedLogoutVersionListQuerySelections
import com.torlanix.graphql.api.type.WelcomePage

data class AppForcedLogoutVersionListQuery(
  val shopId: Int
) : Query<AppForcedLogoutVersionListQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AppForcedLogoutVersionListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AppForcedLogoutVersionListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = AppForcedLogoutVersionListQuerySelections.__root)
      .build()

  data class Data(
    val welcomePage: AppForcedLogoutVersionListQuery.WelcomePage?
  ) : Query.Data
  data class WelcomePage(
    val forcedLogoutVersionList: AppForcedLogoutVersionListQuery.ForcedLogoutVersionList?
  )
  data class ForcedLogoutVersionList(
    val versionList: List<AppForcedLogoutVersionListQuery.VersionList?>?
  )
  /**
   * Despite its plural name, VersionList is a single entry of the list: a version string and a
   * message, both nullable. No version comparison happens here; version is kept as the raw string
   * from the reply.
   */
  data class VersionList(
    val message: String?,
    val version: String?
  )

  companion object {
    const val OPERATION_ID: String = "3f990ffdd2501ac6e3e5cc1d95fde94e075992d2e3bf9c27ae3958b2a74c101e"

    val OPERATION_DOCUMENT: String
      get() = "query AppForcedLogoutVersionList(${"$"}shopId: Int!) { welcomePage(shopId: ${"$"}shopId) { forcedLogoutVersionList { versionList { message version } } } }"

    const val OPERATION_NAME: String = "AppForcedLogoutVersionList"
  }
}
