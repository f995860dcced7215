/*
 * Defines a GraphQL query that fetches the custom top bar layout config for a shop, app version
 * and screen type, built on Apollo's Query contract. An instance holds the four variables, which
 * Apollo writes through the generated variables adapter. It sends them with the document text,
 * name and id from the companion object. The reply is parsed by the generated response adapter
 * into the nested Data tree. That tree runs customUI, then pages, then sections, then a
 * per-section Data1 whose fragment fields depend on __typename.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getCustomUIQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getCustomUIQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getCustomUIQuerySelections
import com.torlanix.graphql.api.type.ScreenType

/**
 * 依據店舖以及 App 版本取得該版本指定自定義頂欄 Layout 切版
 */
data class Android_getCustomUIQuery(
  val shopId: Int,
  val appVersion: String,
  val screenType: ScreenType,
  val pageType: Optional<String?> = Optional.Absent
) : Query<Android_getCustomUIQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID constant, so every instance reports the same id whatever its
   * variable values.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The document declares $pageType as a nullable String and the other three variables as
   * non-null, matching pageType being the only Optional property.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Responses are read by the generated Data adapter, wrapped with obj() so it parses the JSON
   * object at the response root.
   */
  override fun adapter(): Adapter<Data> = Android_getCustomUIQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as the schema Query type, and takes its selection set
   * from the generated __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.torlanix.graphql.api.type.Query.type).selections(Android_getCustomUIQuerySelections.__root).build()

  /**
   * Variable writing is fully delegated, with withDefaultValues passed through unchanged; how an
   * Absent pageType is written is left to that adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    Android_getCustomUIQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * customUI is nullable, so a reply without a config still parses, as Data(customUI = null).
   */
  data class Data(
    val customUI: CustomUI?
  ) : Query.Data

  /**
   * In the document, customUI takes only shopId, appVersion and screenType, while the pageType
   * variable is passed to the pages field instead.
   */
  data class CustomUI(
    val apiVersion: Int,
    val screenType: String,
    val pages: List<Page?>
  )

  data class Page(
    val configVersion: Int,
    val pageId: String,
    val pageType: String,
    val layoutType: String,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<Section?>
  )

  /**
   * Both each side list and its entries may be null, so a reader must handle a missing list and
   * null items separately.
   */
  data class LayoutStructure(
    val right: List<String?>?,
    val left: List<String?>?,
    val top: List<String?>?,
    val bottom: List<String?>?,
    val center: List<String?>?
  )

  data class PageAttribute(
    val backgroundColor: String?
  )

  data class Section(
    val sectionType: String,
    val sectionId: String,
    val sectionIndex: Int,
    val sectionAttribute: SectionAttribute?,
    val data: Data1
  )

  data class SectionAttribute(
    val notificationBadge: String?,
    val iconColor: String?
  )

  /**
   * Section data; only the fragment matching __typename is non-null
   */
  data class Data1(
    val __typename: String,
    val onCustomUISearchBarData: OnCustomUISearchBarData?,
    val onCustomUIBarIconData: OnCustomUIBarIconData?,
    val onCustomUIShopLogoData: OnCustomUIShopLogoData?,
    val onCustomUITopBarImageData: OnCustomUITopBarImageData?
  )

  /**
   * 搜尋框
   */
  data class OnCustomUISearchBarData(
    val action: String?
  )

  /**
   * 自定义顶部按钮
   */
  data class OnCustomUIBarIconData(
    val action: String?,
    val actionMeta: ActionMeta?,
    val icon: Icon?,
    val iconName: String?,
    val customIcon: CustomIcon?,
    val customName: CustomName?,
    /**
     * 通知 source key
     */
    val notificationBadgeSource: String?
  )

  data class ActionMeta(
    val url: String?
  )

  /**
   * Icon and CustomIcon have the same shape but are distinct types, so a value of one cannot be
   * passed where the other is expected.
   */
  data class Icon(
    val normal: String,
    val active: String?
  )

  data class CustomIcon(
    val normal: String,
    val active: String?
  )

  /**
   * text is required, while translate may be null as a whole and may also hold null entries.
   */
  data class CustomName(
    val text: String,
    val translate: List<Translate?>?
  )

  data class Translate(
    val text: String,
    val lang: String
  )

  /**
   * 店舖 Logo
   */
  data class OnCustomUIShopLogoData(
    val customShopLogoUrl: String?
  )

  /**
   * 圖片 Banner
   */
  data class OnCustomUITopBarImageData(
    val imageUrl: String?,
    val widthHeightRatio: Double?,
    val action: String?
  )

  companion object {
    const val OPERATION_ID: String = "5098b61a007e84fe6a6a5c53af9b037704a567fdb0805d58e4fd4e8d08152be8"

    // A getter rebuilds this string on each access; ${'$'} emits a literal dollar sign so Kotlin
    // does not read $shopId and the others as string templates.
    val OPERATION_DOCUMENT: String
      get() = "query android_getCustomUI(${'$'}shopId: Int!, ${'$'}appVersion: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) { customUI(shopId: ${'$'}shopId, appVersion: ${'$'}appVersion, screenType: ${'$'}screenType) { apiVersion screenType pages(pageType: ${'$'}pageType) { configVersion pageId pageType layoutType layoutStructure { right left top bottom center } pageAttribute { backgroundColor } sections { sectionType sectionId sectionIndex sectionAttribute { notificationBadge iconColor } data { __typename ... on CustomUISearchBarData { action } ... on CustomUIBarIconData { action actionMeta { url } icon { normal active } iconName customIcon { normal active } customName { text translate { text lang } } notificationBadgeSource } ... on CustomUIShopLogoData { customShopLogoUrl } ... on CustomUITopBarImageData { imageUrl widthHeightRatio action } } } } } }"

    // Matches the operation name written in the document text.
    const val OPERATION_NAME: String = "android_getCustomUI"
  }
}
