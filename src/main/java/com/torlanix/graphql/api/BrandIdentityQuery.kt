/*
 * Fetches a shop's customized brand identity display settings from welcomePage: two custom link
 * groups and an outer user point entry, each with a display text and a URL. shopId is the only
 * variable. adapter() decodes the reply into Data, then WelcomePage, then
 * CustomizedBrandIdentityDisplaySettings, and finally the three link classes.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.BrandIdentityQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.BrandIdentityQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.BrandIdentityQuerySelections
import com.torlanix.graphql.api.type.WelcomePage

data class BrandIdentityQuery(
  val shopId: Int
) : Query<BrandIdentityQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BrandIdentityQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BrandIdentityQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = BrandIdentityQuerySelections.__root)
      .build()

  data class Data(
    val welcomePage: BrandIdentityQuery.WelcomePage?
  ) : Query.Data
  data class WelcomePage(
    val customizedBrandIdentityDisplaySettings: BrandIdentityQuery.CustomizedBrandIdentityDisplaySettings?
  )
  /**
   * Each of the three entries may be null on its own, so a missing link group leaves the other two
   * usable.
   */
  data class CustomizedBrandIdentityDisplaySettings(
    val vipMemberCustomLinkGroup01: BrandIdentityQuery.VipMemberCustomLinkGroup01?,
    val vipMemberCustomLinkGroup02: BrandIdentityQuery.VipMemberCustomLinkGroup02?,
    val outerUserPoint: BrandIdentityQuery.OuterUserPoint?
  )
  /**
   * VipMemberCustomLinkGroup01, VipMemberCustomLinkGroup02 and OuterUserPoint have the same two
   * fields but stay separate types, one for each selection in the document. A value of one cannot
   * be passed where another is expected without mapping it first.
   */
  data class VipMemberCustomLinkGroup01(
    val displayText: String?,
    val url: String?
  )
  data class VipMemberCustomLinkGroup02(
    val displayText: String?,
    val url: String?
  )
  /**
   * Both fields are nullable Strings kept exactly as received, and this class does not parse or
   * check url.
   */
  data class OuterUserPoint(
    val displayText: String?,
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String = "90e4510155a349c3b1d935bd9fe08c83639750b62bc24169b5a80de6d3c40347"

    val OPERATION_DOCUMENT: String
      get() = "query BrandIdentity(${"$"}shopId: Int!) { welcomePage(shopId: ${"$"}shopId) { customizedBrandIdentityDisplaySettings { vipMemberCustomLinkGroup01 { displayText url } vipMemberCustomLinkGroup02 { displayText url } outerUserPoint { displayText url } } } }"

    const val OPERATION_NAME: String = "BrandIdentity"
  }
}
