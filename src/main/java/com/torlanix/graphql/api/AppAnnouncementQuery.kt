/*
 * Asks the welcomePage field for app announcements, given the shop, platform, app version and OS
 * version. The variables adapter writes the four constructor values as required variables.
 * adapter() parses the reply into Data, then WelcomePage, then AppAnnouncementList, and finally a
 * list of Action entries.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.AppAnnouncementQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.AppAnnouncementQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.AppAnnouncementQuerySelections
import com.torlanix.graphql.api.type.WelcomePage

data class AppAnnouncementQuery(
  val shopId: Int,
  val platform: String,
  val appVersion: String,
  val osVersion: String
) : Query<AppAnnouncementQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AppAnnouncementQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AppAnnouncementQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = AppAnnouncementQuerySelections.__root)
      .build()

  data class Data(
    val welcomePage: AppAnnouncementQuery.WelcomePage?
  ) : Query.Data
  data class WelcomePage(
    val appAnnouncementList: AppAnnouncementQuery.AppAnnouncementList?
  )
  data class AppAnnouncementList(
    val actions: List<AppAnnouncementQuery.Action?>?
  )
  data class Action(
    val code: String?,
    val message: String?,
    val announcementId: Int?,
    val frequency: String?
  )

  companion object {
    const val OPERATION_ID: String = "75636e724f13a1cee03575b07f48afb27b3845650cdd1df9efeb1b33733a6aac"

    val OPERATION_DOCUMENT: String
      get() = "query AppAnnouncement(${"$"}shopId: Int!, ${"$"}platform: String!, ${"$"}appVersion: String!, ${"$"}osVersion: String!) { welcomePage(shopId: ${"$"}shopId, platform: ${"$"}platform, appVersion: ${"$"}appVersion, osVersion: ${"$"}osVersion) { appAnnouncementList { actions { code message announcementId frequency } } } }"

    const val OPERATION_NAME: String = "AppAnnouncement"
  }
}
