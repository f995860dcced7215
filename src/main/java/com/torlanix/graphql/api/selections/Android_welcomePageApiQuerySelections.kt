package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.type.AppState
import com.torlanix.graphql.api.type.CMSState
import com.torlanix.graphql.api.type.DisplayStoreListSetting
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.JSON
import com.torlanix.graphql.api.type.MemberCardLevelCmsState
import com.torlanix.graphql.api.type.MemberCardLevelData
import com.torlanix.graphql.api.type.MemberCardLevelInfo
import com.torlanix.graphql.api.type.PromoteCodeSetting
import com.torlanix.graphql.api.type.ReferrerInfo
import com.torlanix.graphql.api.type.ShopContract
import com.torlanix.graphql.api.type.ShopContractSetting
import com.torlanix.graphql.api.type.ShopStaticSetting
import com.torlanix.graphql.api.type.WelcomePage

/**
 * Selection tree for the welcome-page query, with two root fields: appState and welcomePage.
 */
object Android_welcomePageApiQuerySelections {
    /**
     * Shop-level CMS state, including result and errorMessage. This is not the per-level cmsState
     * that uses __cmsState1.
     */
    private val __cmsState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "result",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "themeColorInfo",
            type = JSON.type
        ).c(),
        CompiledField.Builder(
            name = "globalStyleData",
            type = JSON.type
        ).c(),
        CompiledField.Builder(
            name = "errorMessage",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "isShowTagCategory",
            type = GraphQLBoolean.type
        ).c()
    )

    /**
     * Per-member-level CMS state reads only the two style fields, not result, errorMessage or
     * isShowTagCategory.
     */
    private val __cmsState1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "themeColorInfo",
            type = JSON.type
        ).c(),
        CompiledField.Builder(
            name = "globalStyleData",
            type = JSON.type
        ).c()
    )

    /**
     * Each member card level carries its own cmsState and homePageMemberCardModule.
     */
    private val __levelList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "level",
            type = CompiledGraphQL.b(GraphQLInt.type)
        ).c(),
        CompiledField.Builder(
            name = "cmsState",
            type = MemberCardLevelCmsState.type
        ).e(__cmsState1).c(),
        CompiledField.Builder(
            name = "homePageMemberCardModule",
            type = JSON.type
        ).c()
    )

    /**
     * levelList is a list of MemberCardLevelData, and each element is parsed with __levelList.
     */
    private val __memberCardLevelInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "levelList",
            type = CompiledGraphQL.b(CompiledGraphQL.a(CompiledGraphQL.b(MemberCardLevelData.type)))
        ).e(__levelList).c()
    )

    /**
     * Both appState fields take the shopId variable.
     */
    private val __appState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cmsState",
            type = CMSState.type
        ).b(listOf(
            CompiledArgument.Builder(AppState.__cmsState_shopId).b(CompiledVariable("shopId")).a()
        )).e(__cmsState).c(),
        CompiledField.Builder(
            name = "memberCardLevelInfo",
            type = MemberCardLevelInfo.type
        ).b(listOf(
            CompiledArgument.Builder(AppState.__memberCardLevelInfo_shopId).b(CompiledVariable("shopId")).a()
        )).e(__memberCardLevelInfo).c()
    )

    /**
     * Sign-in related settings. This is the only welcomePage field that also takes appVer, device
     * and source.
     */
    private val __shopStaticSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isThirdPartyBasedAuthEnabled",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "isThirdPartyAppSSOEnabled",
            type = GraphQLBoolean.type
        ).c()
    )

    private val __shopContractSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isCRMEnabled",
            type = GraphQLBoolean.type
        ).c()
    )

    private val __shopContract: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isLocationMember",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "isMemberModule",
            type = GraphQLBoolean.type
        ).c()
    )

    private val __promoteCodeSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isMGOEnabled",
            type = GraphQLBoolean.type
        ).c()
    )

    private val __referrerInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).c()
    )

    private val __displayStoreListSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isEnabled",
            type = GraphQLBoolean.type
        ).c()
    )

    /**
     * Each welcomePage field is passed shopId separately. shopStaticSetting also requires the
     * appVer, device and source variables, so the query must declare all four.
     */
    private val __welcomePage: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopStaticSetting",
            type = ShopStaticSetting.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_appVer).b(CompiledVariable("appVer")).a(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_device).b(CompiledVariable("device")).a(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_shopId).b(CompiledVariable("shopId")).a(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_source).b(CompiledVariable("source")).a()
        )).e(__shopStaticSetting).c(),
        CompiledField.Builder(
            name = "shopContractSetting",
            type = ShopContractSetting.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__shopContractSetting_shopId).b(CompiledVariable("shopId")).a()
        )).e(__shopContractSetting).c(),
        CompiledField.Builder(
            name = "shopContract",
            type = ShopContract.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__shopContract_shopId).b(CompiledVariable("shopId")).a()
        )).e(__shopContract).c(),
        CompiledField.Builder(
            name = "promoteCodeSetting",
            type = PromoteCodeSetting.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__promoteCodeSetting_shopId).b(CompiledVariable("shopId")).a()
        )).e(__promoteCodeSetting).c(),
        CompiledField.Builder(
            name = "referrerInfo",
            type = ReferrerInfo.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__referrerInfo_shopId).b(CompiledVariable("shopId")).a()
        )).e(__referrerInfo).c(),
        CompiledField.Builder(
            name = "displayStoreListSetting",
            type = DisplayStoreListSetting.type
        ).b(listOf(
            CompiledArgument.Builder(WelcomePage.__displayStoreListSetting_shopId).b(CompiledVariable("shopId")).a()
        )).e(__displayStoreListSetting).c()
    )

    /**
     * appState and welcomePage are independent root fields and are requested in one round trip.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "appState",
            type = AppState.type
        ).e(__appState).c(),
        CompiledField.Builder(
            name = "welcomePage",
            type = WelcomePage.type
        ).e(__welcomePage).c()
    )
}
