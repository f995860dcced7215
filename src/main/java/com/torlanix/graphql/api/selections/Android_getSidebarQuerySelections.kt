/*
 * Holds the Apollo compiled selection tree for a sidebar query that gathers several sections in
 * one request: e-coupons, coupon feeds, the shop introduction with promotions, CMS sidebar links,
 * activities, the category tree, reward points and a remote-config flag. Every root field except
 * remoteConfig carries a condition tied to a Boolean variable, so the caller chooses which
 * sections are fetched, and each root field takes the shopId variable. The private lists are
 * declared leaves first and wired upward through selections(), ending in __root. Object properties
 * initialize in declaration order, so a list must sit below every list it refers to. Recursive
 * link and category trees are expanded to a fixed depth.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.fragment.selections.MultiLayerCategoryItemSelections
import com.torlanix.graphql.api.fragment.selections.SidebarCategoryListItemSelections
import com.torlanix.graphql.api.fragment.selections.SidebarCmsLinkSelections
import com.torlanix.graphql.api.type.ActivityMenu
import com.torlanix.graphql.api.type.ActivityResult
import com.torlanix.graphql.api.type.CategoryBaseListItem
import com.torlanix.graphql.api.type.CategoryListItem
import com.torlanix.graphql.api.type.CmsSidebarInfo
import com.torlanix.graphql.api.type.Coupon
import com.torlanix.graphql.api.type.CouponList
import com.torlanix.graphql.api.type.CustomLink
import com.torlanix.graphql.api.type.CustomLinkListMenu
import com.torlanix.graphql.api.type.ECoupon
import com.torlanix.graphql.api.type.Feed
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.MultiLayerCategoryListItem
import com.torlanix.graphql.api.type.Promotion
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.RemoteConfig
import com.torlanix.graphql.api.type.RewardPointItem
import com.torlanix.graphql.api.type.ShopCategoryListV2
import com.torlanix.graphql.api.type.ShopECouponList
import com.torlanix.graphql.api.type.ShopIntroduction
import com.torlanix.graphql.api.type.TimeStamp

object Android_getSidebarQuerySelections {
    /**
     * Per-coupon fields applied to each element of shopECouponList.eCouponList. Unlike the notNull
     * id in __promotionList, every field here is declared nullable, so any of them may come back
     * as null.
     */
    private val __eCouponList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "typeDef",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "couponTotalCount",
            type = GraphQLInt.type
        )
            .build(),
        CompiledField.Builder(
            name = "startDateTime",
            type = TimeStamp.type
        )
            .build(),
        CompiledField.Builder(
            name = "endDateTime",
            type = TimeStamp.type
        )
            .build()
    )

    /**
     * eCouponList is a list type, so __eCouponList is applied to each element. An empty list
     * yields no elements and no subfields.
     */
    private val __shopECouponList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "eCouponList",
            type = ECoupon.type.list()
        )
            .selections(__eCouponList)
            .build()
    )

    /**
     * The coupon limits and isEnabled are all typed as GraphQLString here, so they arrive as
     * strings rather than as numbers or Booleans.
     */
    private val __coupon: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "kind",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "countLimit",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "usageLimit",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "isEnabled",
            type = GraphQLString.type
        )
            .build()
    )

    /**
     * Each feed entry nests a coupon object with its own selection, plus a start and end
     * TimeStamp. The __coupon subfields are read only when coupon itself is non-null.
     */
    private val __feed: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "coupon",
            type = Coupon.type
        )
            .selections(__coupon)
            .build(),
        CompiledField.Builder(
            name = "startDate",
            type = TimeStamp.type
        )
            .build(),
        CompiledField.Builder(
            name = "endDate",
            type = TimeStamp.type
        )
            .build()
    )

    /**
     * couponList wraps the feeds in a list, and __feed is applied to each element.
     */
    private val __couponList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "feed",
            type = Feed.type.list()
        )
            .selections(__feed)
            .build()
    )

    /**
     * Only id is notNull, so every promotion is expected to carry an Int id while the other fields
     * may be null. promotionTargetList is a list of Int scalars, so it takes no subselection.
     */
    private val __promotionList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLInt.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "promotionTargetType",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "promotionTargetList",
            type = GraphQLInt.type.list()
        )
            .build(),
        CompiledField.Builder(
            name = "promotionConditionType",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "promotionConditionDiscountType",
            type = GraphQLString.type
        )
            .build()
    )

    /**
     * shopName plus the promotion list, with __promotionList applied to each promotion.
     */
    private val __shopIntroduction: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopName",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "promotionList",
            type = Promotion.type.list()
        )
            .selections(__promotionList)
            .build()
    )

    /**
     * Deepest level of the custom link tree. Links here get only the SidebarCmsLinkSelections
     * fields and no childList, which stops the expansion at three levels: customLinkList,
     * childList, childList. GraphQL selections cannot recurse, so a link nested a fourth level
     * down is not requested at all.
     */
    private val __childList1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CustomLink",
            possibleTypes = listOf("CustomLink")
        )
            .selections(SidebarCmsLinkSelections.__root)
            .build()
    )

    /**
     * Middle level of the link tree: the same CustomLink fragment as the top level, plus a
     * childList expanded with __childList1.
     */
    private val __childList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CustomLink",
            possibleTypes = listOf("CustomLink")
        )
            .selections(SidebarCmsLinkSelections.__root)
            .build(),
        CompiledField.Builder(
            name = "childList",
            type = CustomLink.type.list()
        )
            .selections(__childList1)
            .build()
    )

    /**
     * Top level of the link tree. The CustomLink fragment is gated by __typename, so its fields
     * apply when the returned type is CustomLink, the only entry in possibleTypes.
     */
    private val __customLinkList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CustomLink",
            possibleTypes = listOf("CustomLink")
        )
            .selections(SidebarCmsLinkSelections.__root)
            .build(),
        CompiledField.Builder(
            name = "childList",
            type = CustomLink.type.list()
        )
            .selections(__childList)
            .build()
    )

    /**
     * The menu title and its root link list, which feeds into __customLinkList.
     */
    private val __customLinkListMenu: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "customLinkList",
            type = CustomLink.type.list()
        )
            .selections(__customLinkList)
            .build()
    )

    /**
     * Caption and title shown for the activity menu; both are nullable strings.
     */
    private val __activityMenu: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "caption",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        )
            .build()
    )

    /**
     * The three Switch fields are declared non-null Booleans, while customLinkListMenu and
     * activityMenu are nullable objects. So a switch can be read even when its menu comes back
     * null.
     */
    private val __cmsSidebarInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "customLinkListMenu",
            type = CustomLinkListMenu.type
        )
            .selections(__customLinkListMenu)
            .build(),
        CompiledField.Builder(
            name = "activityMenu",
            type = ActivityMenu.type
        )
            .selections(__activityMenu)
            .build(),
        CompiledField.Builder(
            name = "customLinkListMenuSwitch",
            type = GraphQLBoolean.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "categoryMenuSwitch",
            type = GraphQLBoolean.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "activityMenuSwitch",
            type = GraphQLBoolean.type.notNull()
        )
            .build()
    )

    /**
     * The activity id is a String here, unlike the Int ids selected in __promotionList and
     * __rewardPointList.
     */
    private val __activityList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
            .build()
    )

    /**
     * Second and last level of the CategoryListItem branch. Children get only the
     * SidebarCategoryListItemSelections fields, with no further childList.
     */
    private val __childList2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CategoryListItem",
            possibleTypes = listOf("CategoryListItem")
        )
            .selections(SidebarCategoryListItemSelections.__root)
            .build()
    )

    /**
     * Branch used when a categoryList element is a CategoryListItem. It repeats the type check and
     * fragment, then selects one level of children through __childList2, so this branch reaches
     * two levels in all.
     */
    private val __onCategoryListItem: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CategoryListItem",
            possibleTypes = listOf("CategoryListItem")
        )
            .selections(SidebarCategoryListItemSelections.__root)
            .build(),
        CompiledField.Builder(
            name = "childList",
            type = CategoryListItem.type.list()
        )
            .selections(__childList2)
            .build()
    )

    /**
     * Third and last level of the MultiLayerCategoryListItem branch; no childList is selected
     * below it.
     */
    private val __childList4: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MultiLayerCategoryListItem",
            possibleTypes = listOf("MultiLayerCategoryListItem")
        )
            .selections(MultiLayerCategoryItemSelections.__root)
            .build()
    )

    /**
     * Second level of the multi-layer branch, expanding its children with __childList4.
     */
    private val __childList3: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MultiLayerCategoryListItem",
            possibleTypes = listOf("MultiLayerCategoryListItem")
        )
            .selections(MultiLayerCategoryItemSelections.__root)
            .build(),
        CompiledField.Builder(
            name = "childList",
            type = MultiLayerCategoryListItem.type.list()
        )
            .selections(__childList4)
            .build()
    )

    /**
     * Branch used for MultiLayerCategoryListItem elements. Through __childList3 and __childList4
     * it reaches three levels, one more than the CategoryListItem branch.
     */
    private val __onMultiLayerCategoryListItem: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MultiLayerCategoryListItem",
            possibleTypes = listOf("MultiLayerCategoryListItem")
        )
            .selections(MultiLayerCategoryItemSelections.__root)
            .build(),
        CompiledField.Builder(
            name = "childList",
            type = MultiLayerCategoryListItem.type.list()
        )
            .selections(__childList3)
            .build()
    )

    /**
     * categoryList holds CategoryBaseListItem values, and each element is matched by __typename
     * against two fragments. A CategoryListItem gets __onCategoryListItem and a
     * MultiLayerCategoryListItem gets __onMultiLayerCategoryListItem. An element of any other type
     * keeps only __typename.
     */
    private val __categoryList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "CategoryListItem",
            possibleTypes = listOf("CategoryListItem")
        )
            .selections(__onCategoryListItem)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MultiLayerCategoryListItem",
            possibleTypes = listOf("MultiLayerCategoryListItem")
        )
            .selections(__onMultiLayerCategoryListItem)
            .build()
    )

    /**
     * count is selected beside the list. It is nullable, and nothing here ties it to the list's
     * length.
     */
    private val __shopCategoryListV2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "count",
            type = GraphQLInt.type
        )
            .build(),
        CompiledField.Builder(
            name = "categoryList",
            type = CategoryBaseListItem.type.list()
        )
            .selections(__categoryList)
            .build()
    )

    /**
     * Each reward item carries two separate TimeStamp windows, startDate/endDate and
     * exchangeStartDate/exchangeEndDate. Every field is nullable, including id.
     */
    private val __rewardPointList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLInt.type
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "imageUrl",
            type = GraphQLString.type
        )
            .build(),
        CompiledField.Builder(
            name = "startDate",
            type = TimeStamp.type
        )
            .build(),
        CompiledField.Builder(
            name = "endDate",
            type = TimeStamp.type
        )
            .build(),
        CompiledField.Builder(
            name = "exchangeEndDate",
            type = TimeStamp.type
        )
            .build(),
        CompiledField.Builder(
            name = "exchangeStartDate",
            type = TimeStamp.type
        )
            .build()
    )

    /**
     * Applies only when remoteConfig's __typename is AndroidRemoteConfig, and within that type
     * isSidebarRefereeEnabled is declared non-null.
     */
    private val __onAndroidRemoteConfig: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isSidebarRefereeEnabled",
            type = GraphQLBoolean.type.notNull()
        )
            .build()
    )

    /**
     * remoteConfig may return other types. For those only __typename is kept, and the sidebar flag
     * is absent.
     */
    private val __remoteConfig: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "AndroidRemoteConfig",
            possibleTypes = listOf("AndroidRemoteConfig")
        )
            .selections(__onAndroidRemoteConfig)
            .build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopECouponList",
            type = ShopECouponList.type.list()
        )
            .condition(
                listOf(
                    CompiledCondition("loadEcouponList", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__shopECouponList_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__shopECouponList)
            .build(),
        CompiledField.Builder(
            name = "couponList",
            type = CouponList.type
        )
            .condition(
                listOf(
                    CompiledCondition("loadCouponList", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__couponList_shopId)
                        .value(CompiledVariable("shopId"))
                        .build(),
                    CompiledArgument.Builder(Query.__couponList_type)
                        .value("list")
                        .build()
                )
            )
            .selections(__couponList)
            .build(),
        CompiledField.Builder(
            name = "shopIntroduction",
            type = ShopIntroduction.type
        )
            .condition(
                listOf(
                    CompiledCondition("loadShopIntroduction", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__shopIntroduction_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__shopIntroduction)
            .build(),
        CompiledField.Builder(
            name = "cmsSidebarInfo",
            type = CmsSidebarInfo.type
        )
            .condition(
                listOf(
                    CompiledCondition("loadCmsSidebarInfo", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__cmsSidebarInfo_device)
                        .value("app")
                        .build(),
                    CompiledArgument.Builder(Query.__cmsSidebarInfo_pageName)
                        .value("index")
                        .build(),
                    CompiledArgument.Builder(Query.__cmsSidebarInfo_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__cmsSidebarInfo)
            .build(),
        CompiledField.Builder(
            name = "activityList",
            type = ActivityResult.type.list()
        )
            .condition(
                listOf(
                    CompiledCondition("loadActivityList", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__activityList_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__activityList)
            .build(),
        CompiledField.Builder(
            name = "shopCategoryListV2",
            type = ShopCategoryListV2.type
        )
            .condition(
                listOf(
                    CompiledCondition("loadCategoryList", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__shopCategoryListV2_isMultiLayer)
                        .value(CompiledVariable("isMultiLayer"))
                        .build(),
                    CompiledArgument.Builder(Query.__shopCategoryListV2_level)
                        .value(3)
                        .build(),
                    CompiledArgument.Builder(Query.__shopCategoryListV2_locationId)
                        .value(CompiledVariable("locationId"))
                        .build(),
                    CompiledArgument.Builder(Query.__shopCategoryListV2_serviceType)
                        .value(CompiledVariable("serviceType"))
                        .build(),
                    CompiledArgument.Builder(Query.__shopCategoryListV2_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__shopCategoryListV2)
            .build(),
        CompiledField.Builder(
            name = "rewardPointList",
            type = RewardPointItem.type.list()
        )
            .condition(
                listOf(
                    CompiledCondition("loadRewardPoingList", false)
                )
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__rewardPointList_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__rewardPointList)
            .build(),
        CompiledField.Builder(
            name = "remoteConfig",
            type = RemoteConfig.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__remoteConfig_device)
                        .value("ANDROID")
                        .build(),
                    CompiledArgument.Builder(Query.__remoteConfig_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__remoteConfig)
            .build()
    )
}
