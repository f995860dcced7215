/*
 * Defines a GraphQL query for the Apollo client that loads theme, member-card and welcome-page
 * settings for one shop in a single request. The four constructor values are the query variables,
 * and serializeVariables writes them as JSON through the variables adapter. The document text,
 * name and id come from the companion object. rootField and adapter() give Apollo the selection
 * shape and the parser that turns the response into the nested Data classes. Those classes mirror
 * the selection sets field for field, so a change to the document must be matched in the
 * selections, the response adapter and these classes.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.adapter.Android_welcomePageApiQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_welcomePageApiQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_welcomePageApiQuerySelections
import java.io.IOException

/**
 * shopId is passed to every field in the document that takes arguments, while appVer, source and
 * device reach only shopStaticSetting; as a data class, two queries with equal values compare
 * equal.
 */
data class Android_welcomePageApiQuery(
  val shopId: Int,
  val appVer: String,
  val source: String,
  val device: String,
) : Query<Android_welcomePageApiQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" and typed as the schema Query type, and its selections come
   * from the generated selections object rather than from the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_welcomePageApiQuerySelections.__root).build()

  /**
   * obj() lifts the response adapter into an Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> = Android_welcomePageApiQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Serialization is delegated to the variables adapter, with withDefaultValues passed through
    // unchanged.
    Android_welcomePageApiQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Both root fields are nullable, so callers must handle either being absent.
   */
  data class Data(
    val appState: AppState?,
    val welcomePage: WelcomePage?,
  ) : Query.Data

  data class AppState(
    val cmsState: CmsState?,
    val memberCardLevelInfo: MemberCardLevelInfo?,
  )

  data class CmsState(
    val result: Boolean?,
    val themeColorInfo: NyBffJson?,
    val globalStyleData: NyBffJson?,
    val errorMessage: String?,
    val isShowTagCategory: Boolean?,
  )

  /**
   * levelList is non-null, unlike most fields here, so the response adapter expects the list to be
   * present whenever memberCardLevelInfo is.
   */
  data class MemberCardLevelInfo(
    val levelList: List<LevelList>,
  )

  data class LevelList(
    val level: Int,
    val cmsState: CmsState1?,
    val homePageMemberCardModule: NyBffJson?,
  )

  /**
   * The nested cmsState under levelList selects only two fields, so it gets its own class instead
   * of reusing CmsState.
   */
  data class CmsState1(
    val themeColorInfo: NyBffJson?,
    val globalStyleData: NyBffJson?,
  )

  data class WelcomePage(
    val shopStaticSetting: ShopStaticSetting?,
    val shopContractSetting: ShopContractSetting?,
    val shopContract: ShopContract?,
    val promoteCodeSetting: PromoteCodeSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
  )

  data class ShopStaticSetting(
    val isThirdPartyBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean?,
  )

  data class ShopContractSetting(
    val isCRMEnabled: Boolean?,
  )

  data class ShopContract(
    val isLocationMember: Boolean?,
    val isMemberModule: Boolean?,
  )

  data class PromoteCodeSetting(
    val isMGOEnabled: Boolean?,
  )

  data class ReferrerInfo(
    val name: String?,
  )

  data class DisplayStoreListSetting(
    val isEnabled: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String =
        "65745a9cfa3d0bd0b2652cdbd32c14e77cbf4be033ce56ed194d6d13e7fe2884"

    /**
     * The getter builds the string on each access, and ${'$'} inserts a literal dollar sign so
     * $shopId and the others stay GraphQL variables instead of Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_welcomePageApi(${'$'}shopId: Int!, ${'$'}appVer: String!, ${'$'}source: String!, ${'$'}device: String!) { appState { cmsState(shopId: ${'$'}shopId) { result themeColorInfo globalStyleData errorMessage isShowTagCategory } memberCardLevelInfo(shopId: ${'$'}shopId) { levelList { level cmsState { themeColorInfo globalStyleData } homePageMemberCardModule } } } welcomePage { shopStaticSetting(shopId: ${'$'}shopId, appVer: ${'$'}appVer, source: ${'$'}source, device: ${'$'}device) { isThirdPartyBasedAuthEnabled isThirdPartyAppSSOEnabled } shopContractSetting(shopId: ${'$'}shopId) { isCRMEnabled } shopContract(shopId: ${'$'}shopId) { isLocationMember isMemberModule } promoteCodeSetting(shopId: ${'$'}shopId) { isMGOEnabled } referrerInfo(shopId: ${'$'}shopId) { name } displayStoreListSetting(shopId: ${'$'}shopId) { isEnabled } } }"

    const val OPERATION_NAME: String = "android_welcomePageApi"
  }
}
