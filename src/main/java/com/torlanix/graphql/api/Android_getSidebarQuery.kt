/*
 * Defines one GraphQL query that fetches a shop's sidebar content in a single request. The
 * constructor properties are the query variables, which serializeVariables writes out through the
 * variables adapter. In the document, most top-level fields carry an @include directive tied to
 * one of the load Booleans, so the caller picks which sections the server returns. The server's
 * JSON is read by adapter() into the nested data classes below, whose shapes follow the selection
 * sets exactly. rootField() provides the same selections in compiled form, so the response can be
 * walked without parsing the document text.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_getSidebarQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSidebarQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.selections.Android_getSidebarQuerySelections

/**
 * Each property is sent as the variable of the same name and must stay non-null, matching the
 * Int!, String! and Boolean! declarations in OPERATION_DOCUMENT. loadRewardPoingList must keep
 * this exact spelling, because it has to match the $loadRewardPoingList variable in the document.
 */
data class Android_getSidebarQuery(
  val shopId: Int,
  val locationId: Int,
  val serviceType: String,
  val isMultiLayer: Boolean,
  val loadEcouponList: Boolean,
  val loadActivityList: Boolean,
  val loadShopIntroduction: Boolean,
  val loadCmsSidebarInfo: Boolean,
  val loadCategoryList: Boolean,
  val loadCouponList: Boolean,
  val loadRewardPoingList: Boolean,
) : Query<Android_getSidebarQuery.Data> {
  /**
   * Data.shopECouponList holds a list of these, and each one wraps its own nullable list. Both the
   * outer and inner lists, and each of their elements, can be null.
   */
  data class ShopECouponList(
    val eCouponList: List<ECouponList?>?,
  )

  data class ECouponList(
    val name: String?,
    val typeDef: String?,
    val couponTotalCount: Int?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
  )

  data class CouponList(
    val feed: List<Feed?>?,
  )

  data class Feed(
    val coupon: Coupon?,
    val startDate: NyTimestamp?,
    val endDate: NyTimestamp?,
  )

  data class Coupon(
    val kind: String?,
    val countLimit: String?,
    val usageLimit: String?,
    val isEnabled: String?,
  )

  data class ShopIntroduction(
    val shopName: String?,
    val promotionList: List<PromotionList?>?,
  )

  data class PromotionList(
    val id: Int,
    val name: String?,
    val promotionTargetType: String?,
    val promotionTargetList: List<Int?>?,
    val promotionConditionType: String?,
    val promotionConditionDiscountType: String?,
  )

  /**
   * The three switch flags are non-null, while both menus may be null. The document always
   * requests this object with device "app" and pageName "index".
   */
  data class CmsSidebarInfo(
    val customLinkListMenu: CustomLinkListMenu?,
    val activityMenu: ActivityMenu?,
    val customLinkListMenuSwitch: Boolean,
    val categoryMenuSwitch: Boolean,
    val activityMenuSwitch: Boolean,
  )

  data class CustomLinkListMenu(
    val title: String?,
    val customLinkList: List<CustomLinkList?>?,
  )

  /**
   * Custom links nest three levels deep: CustomLinkList, then ChildList, then ChildList1.
   * ChildList1 has no childList field because the document stops selecting at that depth.
   * sidebarCmsLink holds the text and linkUrl fragment fields, which are read from the same JSON
   * object as __typename.
   */
  data class CustomLinkList(
    val __typename: String,
    val childList: List<ChildList?>?,
    val sidebarCmsLink: SidebarCmsLink,
  )

  data class ChildList(
    val __typename: String,
    val childList: List<ChildList1?>?,
    val sidebarCmsLink: SidebarCmsLink,
  )

  data class ChildList1(
    val __typename: String,
    val sidebarCmsLink: SidebarCmsLink,
  )

  data class ActivityMenu(
    val caption: String?,
    val title: String?,
  )

  data class ActivityList(
    val id: String?,
    val name: String?,
  )

  data class ShopCategoryListV2(
    val count: Int?,
    val categoryList: List<CategoryList?>?,
  )

  /**
   * The server's __typename decides which branch is filled. For example, "CategoryListItem" fills
   * onCategoryListItem and leaves onMultiLayerCategoryListItem null. Any typename outside the two
   * inline fragments leaves both branches null.
   */
  data class CategoryList(
    val __typename: String,
    val onCategoryListItem: OnCategoryListItem?,
    val onMultiLayerCategoryListItem: OnMultiLayerCategoryListItem?,
  )

  /**
   * Single-layer categories go two levels deep. ChildList2 carries only the fragment and has no
   * further children.
   */
  data class OnCategoryListItem(
    val __typename: String,
    val childList: List<ChildList2?>?,
    val sidebarCategoryListItem: SidebarCategoryListItem,
  )

  data class ChildList2(
    val __typename: String,
    val sidebarCategoryListItem: SidebarCategoryListItem,
  )

  /**
   * Multi-layer categories go three levels deep, through ChildList3 and then ChildList4. This
   * matches the three nested childList selections and the level: 3 argument in the document.
   */
  data class OnMultiLayerCategoryListItem(
    val __typename: String,
    val childList: List<ChildList3?>?,
    val multiLayerCategoryItem: MultiLayerCategoryItem,
  )

  data class ChildList3(
    val __typename: String,
    val childList: List<ChildList4?>?,
    val multiLayerCategoryItem: MultiLayerCategoryItem,
  )

  data class ChildList4(
    val __typename: String,
    val multiLayerCategoryItem: MultiLayerCategoryItem,
  )

  data class RewardPointList(
    val id: Int?,
    val name: String?,
    val imageUrl: String?,
    val startDate: NyTimestamp?,
    val endDate: NyTimestamp?,
    val exchangeEndDate: NyTimestamp?,
    val exchangeStartDate: NyTimestamp?,
  )

  data class RemoteConfig(
    val __typename: String,
    val onAndroidRemoteConfig: OnAndroidRemoteConfig?,
  )

  data class OnAndroidRemoteConfig(
    val isSidebarRefereeEnabled: Boolean,
  )

  data class Data(
    val shopECouponList: List<ShopECouponList?>?,
    val couponList: CouponList?,
    val shopIntroduction: ShopIntroduction?,
    val cmsSidebarInfo: CmsSidebarInfo?,
    val activityList: List<ActivityList?>?,
    val shopCategoryListV2: ShopCategoryListV2?,
    val rewardPointList: List<RewardPointList?>?,
    val remoteConfig: RemoteConfig?,
  ) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // All the work is delegated to the generated variables adapter, which receives this instance,
    // and withDefaultValues is passed through unchanged.
    Android_getSidebarQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Wraps the generated Data response adapter with obj(), producing the Adapter<Data> that parses
   * the whole response object.
   */
  override fun adapter(): Adapter<Data> =
      Android_getSidebarQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled root field named "data", of the schema Query type, carries the full selection
   * tree from Android_getSidebarQuerySelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.torlanix.graphql.api.type.Query.type)
    .selections(Android_getSidebarQuerySelections.__root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "20a9eb7d168eb6d2e131e0402d4e0785055156d3e27b74b97eb6d9da79be39b0"

    // Being a getter, this builds the string on every access. ${'$'} inserts a literal dollar
    // sign, so the variable references are not treated as Kotlin templates. The three fragment
    // definitions follow the query in the same string.
    val OPERATION_DOCUMENT: String
      get() =
        "query android_getSidebar(${'$'}shopId: Int!, ${'$'}locationId: Int!, ${'$'}serviceType: String!, ${'$'}isMultiLayer: Boolean!, ${'$'}loadEcouponList: Boolean!, ${'$'}loadActivityList: Boolean!, ${'$'}loadShopIntroduction: Boolean!, ${'$'}loadCmsSidebarInfo: Boolean!, ${'$'}loadCategoryList: Boolean!, ${'$'}loadCouponList: Boolean!, ${'$'}loadRewardPoingList: Boolean!) { shopECouponList(shopId: ${'$'}shopId) @include(if: ${'$'}loadEcouponList) { eCouponList { name typeDef couponTotalCount startDateTime endDateTime } } couponList(shopId: ${'$'}shopId, type: \"list\") @include(if: ${'$'}loadCouponList) { feed { coupon { kind countLimit usageLimit isEnabled } startDate endDate } } shopIntroduction(shopId: ${'$'}shopId) @include(if: ${'$'}loadShopIntroduction) { shopName promotionList { id name promotionTargetType promotionTargetList promotionConditionType promotionConditionDiscountType } } cmsSidebarInfo(shopId: ${'$'}shopId, device: \"app\", pageName: \"index\") @include(if: ${'$'}loadCmsSidebarInfo) { customLinkListMenu { title customLinkList { __typename ...SidebarCmsLink childList { __typename ...SidebarCmsLink childList { __typename ...SidebarCmsLink } } } } activityMenu { caption title } customLinkListMenuSwitch categoryMenuSwitch activityMenuSwitch } activityList(shopId: ${'$'}shopId) @include(if: ${'$'}loadActivityList) { id name } shopCategoryListV2(shopId: ${'$'}shopId, serviceType: ${'$'}serviceType, locationId: ${'$'}locationId, isMultiLayer: ${'$'}isMultiLayer, level: 3) @include(if: ${'$'}loadCategoryList) { count categoryList { __typename ... on CategoryListItem { __typename ...SidebarCategoryListItem childList { __typename ...SidebarCategoryListItem } } ... on MultiLayerCategoryListItem { __typename ...MultiLayerCategoryItem childList { __typename ...MultiLayerCategoryItem childList { __typename ...MultiLayerCategoryItem } } } } } rewardPointList(shopId: ${'$'}shopId) @include(if: ${'$'}loadRewardPoingList) { id name imageUrl startDate endDate exchangeEndDate exchangeStartDate } remoteConfig(shopId: ${'$'}shopId, device: ANDROID) { __typename ... on AndroidRemoteConfig { isSidebarRefereeEnabled } } }  fragment SidebarCmsLink on CustomLink { text linkUrl }  fragment SidebarCategoryListItem on CategoryListItem { id name isParent level parentId parentName sort }  fragment MultiLayerCategoryItem on MultiLayerCategoryListItem { id name isParent level parentId sort picUrl displayType isSystemCategory }"

    // Must stay equal to the operation name android_getSidebar inside OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "android_getSidebar"
  }
}
