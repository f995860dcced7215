/*
 * Lays out the field tree of the welcome-page query as Apollo compiled selections under two root
 * fields. appState gives CMS styling and member-card level data, and welcomePage gives a set of
 * per-shop settings. Apart from appVer, device and source on shopStaticSetting, every argument
 * reads the same shopId variable, so one value picks the shop for the whole response. Child lists
 * are declared before the parents that embed them, because object properties initialize in order.
 * __root is the list Apollo walks to read or write the response.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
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

object Android_welcomePageApiQuerySelections {
    /**
     * Selection for the CMSState under appState. themeColorInfo and globalStyleData are JSON
     * scalars, requested whole with no sub-fields.
     */
    private val __cmsState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "result",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "themeColorInfo",
            type = JSON.type
        ).build(),
        CompiledField.Builder(
            name = "globalStyleData",
            type = JSON.type
        ).build(),
        CompiledField.Builder(
            name = "errorMessage",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "isShowTagCategory",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * A separate, smaller set for the MemberCardLevelCmsState returned with each level. It holds
     * only the two JSON styling fields, without result, errorMessage or isShowTagCategory.
     */
    private val __cmsState1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "themeColorInfo",
            type = JSON.type
        ).build(),
        CompiledField.Builder(
            name = "globalStyleData",
            type = JSON.type
        ).build()
    )

    /**
     * level is the only non-null field of each entry; cmsState and homePageMemberCardModule may be
     * null.
     */
    private val __levelList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "level",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "cmsState",
            type = MemberCardLevelCmsState.type
        ).selections(__cmsState1).build(),
        CompiledField.Builder(
            name = "homePageMemberCardModule",
            type = JSON.type
        ).build()
    )

    /**
     * levelList is [MemberCardLevelData!]!, so whenever memberCardLevelInfo is present it holds a
     * list, possibly empty, with no null entries.
     */
    private val __memberCardLevelInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "levelList",
            type = MemberCardLevelData.type.notNull().list().notNull()
        ).selections(__levelList).build()
    )

    /**
     * Both appState fields take their shopId argument from the operation variables and are
     * nullable, so either may be missing independently of the other.
     */
    private val __appState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cmsState",
            type = CMSState.type
        ).arguments(listOf(
            CompiledArgument.Builder(AppState.__cmsState_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__cmsState).build(),
        CompiledField.Builder(
            name = "memberCardLevelInfo",
            type = MemberCardLevelInfo.type
        ).arguments(listOf(
            CompiledArgument.Builder(AppState.__memberCardLevelInfo_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__memberCardLevelInfo).build()
    )

    /**
     * Only two nullable boolean flags are read here, although the field that uses this set takes
     * four arguments in __welcomePage.
     */
    private val __shopStaticSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isThirdPartyBasedAuthEnabled",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "isThirdPartyAppSSOEnabled",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * This set and the small ones after it each read one or two nullable fields, so every one of
     * these settings may be missing and callers need a default.
     */
    private val __shopContractSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isCRMEnabled",
            type = GraphQLBoolean.type
        ).build()
    )

    private val __shopContract: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isLocationMember",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "isMemberModule",
            type = GraphQLBoolean.type
        ).build()
    )

    private val __promoteCodeSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isMGOEnabled",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * Only the referrer's name is requested, as a nullable String.
     */
    private val __referrerInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build()
    )

    private val __displayStoreListSetting: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isEnabled",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * shopStaticSetting is the only field here with more than one argument, each taken from the
     * variable of the same name. The other five fields are keyed on shopId alone. Arguments form
     * part of each field's cache key, so responses for a different shopId are stored as separate
     * entries.
     */
    private val __welcomePage: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopStaticSetting",
            type = ShopStaticSetting.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_appVer).value(CompiledVariable("appVer")).build(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_device).value(CompiledVariable("device")).build(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_shopId).value(CompiledVariable("shopId")).build(),
            CompiledArgument.Builder(WelcomePage.__shopStaticSetting_source).value(CompiledVariable("source")).build()
        )).selections(__shopStaticSetting).build(),
        CompiledField.Builder(
            name = "shopContractSetting",
            type = ShopContractSetting.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__shopContractSetting_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__shopContractSetting).build(),
        CompiledField.Builder(
            name = "shopContract",
            type = ShopContract.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__shopContract_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__shopContract).build(),
        CompiledField.Builder(
            name = "promoteCodeSetting",
            type = PromoteCodeSetting.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__promoteCodeSetting_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__promoteCodeSetting).build(),
        CompiledField.Builder(
            name = "referrerInfo",
            type = ReferrerInfo.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__referrerInfo_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__referrerInfo).build(),
        CompiledField.Builder(
            name = "displayStoreListSetting",
            type = DisplayStoreListSetting.type
        ).arguments(listOf(
            CompiledArgument.Builder(WelcomePage.__displayStoreListSetting_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__displayStoreListSetting).build()
    )

    /**
     * appState and welcomePage are nullable and take no arguments themselves; all shop selection
     * happens on their child fields.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "appState",
            type = AppState.type
        ).selections(__appState).build(),
        CompiledField.Builder(
            name = "welcomePage",
            type = WelcomePage.type
        ).selections(__welcomePage).build()
    )
}
