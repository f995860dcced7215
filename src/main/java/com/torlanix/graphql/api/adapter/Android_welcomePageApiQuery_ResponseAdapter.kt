/*
 * Converts the JSON response of the welcome page query into Android_welcomePageApiQuery model
 * objects and back, with one Adapter object per response object type. Reading starts at Data,
 * which passes appState to AppState and welcomePage to WelcomePage. AppState descends into
 * CmsState and MemberCardLevelInfo, whose list elements go through LevelList and then CmsState1,
 * while WelcomePage fans out to six settings adapters. Each fromJson collects keys into local
 * nullable variables until the object ends and then builds the model, and each toJson writes every
 * field in RESPONSE_NAMES order. Nested objects are wrapped in obj(), so these adapters only
 * handle the inside of an object, and JSON custom scalars are resolved through the
 * CustomScalarAdapters passed down on every call.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.Android_welcomePageApiQuery
import com.torlanix.graphql.api.type.JSON

/**
 * Holds no state beyond the constant RESPONSE_NAMES lists, so the same adapter objects serve every
 * read and write.
 */
object Android_welcomePageApiQuery_ResponseAdapter {
    /**
     * Reads and writes the appState object, which holds two optional children: the full CmsState
     * selection and the member card level info.
     */
    object AppState : Adapter<Android_welcomePageApiQuery.AppState> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.AppState {
            // Both variables start as null, so a key that is absent and a key sent as JSON null
            // produce the same null property.
            var __cmsState: Android_welcomePageApiQuery.CmsState? = null
            var __memberCardLevelInfo: Android_welcomePageApiQuery.MemberCardLevelInfo? = null
            while(true) {
                // selectName matches the next key against RESPONSE_NAMES and returns its position,
                // skipping keys not in the list, and returns -1 once the object has no more keys,
                // which lands in else and ends the loop. For example,
                // {"memberCardLevelInfo":{...},"extra":1} returns 1, skips extra, then returns -1.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested object around CmsState.fromJson, and
                    // nullable() returns null without descending when the value is JSON null.
                    0 -> __cmsState = Android_welcomePageApiQuery_ResponseAdapter.CmsState.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> __memberCardLevelInfo = Android_welcomePageApiQuery_ResponseAdapter.MemberCardLevelInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The model is built only after selectName has run out of keys, which leaves the
            // reader at the end of this object so the enclosing obj() can close it.
            return Android_welcomePageApiQuery.AppState(
                cmsState = __cmsState,
                memberCardLevelInfo = __memberCardLevelInfo
            )
        }

        /**
         * Writes both keys every time, including explicit nulls, inside an object the caller has
         * already opened; reading this output back gives the same property values.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.AppState) {
            writer.name("cmsState")
            Android_welcomePageApiQuery_ResponseAdapter.CmsState.obj().nullable().toJson(writer, customScalarAdapters, value.cmsState)
            writer.name("memberCardLevelInfo")
            Android_welcomePageApiQuery_ResponseAdapter.MemberCardLevelInfo.obj().nullable().toJson(writer, customScalarAdapters, value.memberCardLevelInfo)
        }

        /**
         * The key order defines the indexes used in fromJson: cmsState is 0 and
         * memberCardLevelInfo is 1.
         */
        val RESPONSE_NAMES: List<String> = listOf("cmsState", "memberCardLevelInfo")
    }

    /**
     * Reads and writes the five-field cmsState selection under appState, which holds scalar flags,
     * an error text and two JSON custom scalars.
     */
    object CmsState : Adapter<Android_welcomePageApiQuery.CmsState> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.CmsState {
            // If a key appears twice, the value read last is kept, because each branch simply
            // overwrites its variable.
            var __result: Boolean? = null
            var __themeColorInfo: NyBffJson? = null
            var __globalStyleData: NyBffJson? = null
            var __errorMessage: String? = null
            var __isShowTagCategory: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __result = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The JSON scalar adapter is looked up in customScalarAdapters on each call,
                    // so how this value becomes a NyBffJson depends on the adapters the caller
                    // passed in. nullable() handles JSON null before that adapter sees anything.
                    1 -> __themeColorInfo = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> __globalStyleData = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader, customScalarAdapters)
                    3 -> __errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> __isShowTagCategory = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.CmsState(
                result = __result,
                themeColorInfo = __themeColorInfo,
                globalStyleData = __globalStyleData,
                errorMessage = __errorMessage,
                isShowTagCategory = __isShowTagCategory
            )
        }

        /**
         * Every field is written, null or not, in RESPONSE_NAMES order. The two JSON scalars go
         * through the same looked-up adapter as in fromJson, so reading and writing stay
         * symmetric.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.CmsState) {
            writer.name("result")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.result)
            writer.name("themeColorInfo")
            customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters, value.themeColorInfo)
            writer.name("globalStyleData")
            customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters, value.globalStyleData)
            writer.name("errorMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
            writer.name("isShowTagCategory")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowTagCategory)
        }

        /**
         * Indexes 0 to 4 match the five branches in fromJson, so inserting a name in the middle
         * means renumbering those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("result", "themeColorInfo", "globalStyleData", "errorMessage", "isShowTagCategory")
    }

    /**
     * Reads and writes the narrower cmsState selection found inside each LevelList entry, which
     * carries only the two JSON scalar fields and is kept apart from CmsState because the two
     * selections hold different fields.
     */
    object CmsState1 : Adapter<Android_welcomePageApiQuery.CmsState1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.CmsState1 {
            var __themeColorInfo: NyBffJson? = null
            var __globalStyleData: NyBffJson? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Any other key in this object, such as result, is skipped by selectName
                    // rather than stored, because only these two names are listed.
                    0 -> __themeColorInfo = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> __globalStyleData = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.CmsState1(
                themeColorInfo = __themeColorInfo,
                globalStyleData = __globalStyleData
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.CmsState1) {
            writer.name("themeColorInfo")
            customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters, value.themeColorInfo)
            writer.name("globalStyleData")
            customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters, value.globalStyleData)
        }

        val RESPONSE_NAMES: List<String> = listOf("themeColorInfo", "globalStyleData")
    }

    /**
     * Root adapter for the query's data object. Like every adapter here, it only handles the keys
     * inside an object, so its caller must begin and end that object, as obj() does for the nested
     * adapters.
     */
    object Data : Adapter<Android_welcomePageApiQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.Data {
            var __appState: Android_welcomePageApiQuery.AppState? = null
            var __welcomePage: Android_welcomePageApiQuery.WelcomePage? = null
            // No top-level key is required. For example, {"welcomePage":null} leaves both
            // variables null and returns Data(appState = null, welcomePage = null).
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __appState = Android_welcomePageApiQuery_ResponseAdapter.AppState.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> __welcomePage = Android_welcomePageApiQuery_ResponseAdapter.WelcomePage.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.Data(
                appState = __appState,
                welcomePage = __welcomePage
            )
        }

        /**
         * Writes appState before welcomePage; each child object is opened and closed by its obj()
         * wrapper, and a null child is written as a JSON null value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.Data) {
            writer.name("appState")
            Android_welcomePageApiQuery_ResponseAdapter.AppState.obj().nullable().toJson(writer, customScalarAdapters, value.appState)
            writer.name("welcomePage")
            Android_welcomePageApiQuery_ResponseAdapter.WelcomePage.obj().nullable().toJson(writer, customScalarAdapters, value.welcomePage)
        }

        val RESPONSE_NAMES: List<String> = listOf("appState", "welcomePage")
    }

    /**
     * Reads and writes one optional flag, isEnabled; an empty object {} gives isEnabled = null.
     */
    object DisplayStoreListSetting : Adapter<Android_welcomePageApiQuery.DisplayStoreListSetting> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.DisplayStoreListSetting {
            var __isEnabled: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.DisplayStoreListSetting(
                isEnabled = __isEnabled
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.DisplayStoreListSetting) {
            writer.name("isEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
        }

        val RESPONSE_NAMES: List<String> = listOf("isEnabled")
    }

    /**
     * Reads and writes one element of levelList: a required level number plus an optional
     * CmsState1 and an optional JSON scalar.
     */
    object LevelList : Adapter<Android_welcomePageApiQuery.LevelList> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.LevelList {
            // level is the only required field in this adapter, so only this variable is later
            // checked with missingField.
            var __level: Int? = null
            var __cmsState: Android_welcomePageApiQuery.CmsState1? = null
            var __homePageMemberCardModule: NyBffJson? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // IntAdapter is not nullable, so a JSON null for level fails while reading
                    // here rather than becoming null.
                    0 -> __level = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Uses CmsState1, not CmsState, so only themeColorInfo and globalStyleData are
                    // kept from this nested cmsState object.
                    1 -> __cmsState = Android_welcomePageApiQuery_ResponseAdapter.CmsState1.obj().nullable().fromJson(reader, customScalarAdapters)
                    // homePageMemberCardModule is stored as the JSON scalar value itself; no
                    // adapter in this document reads into its contents.
                    2 -> __homePageMemberCardModule = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws when the level key never appeared. For example, {"level":2}
            // gives LevelList(level = 2, cmsState = null, homePageMemberCardModule = null), while
            // {"cmsState":null} throws.
            return Android_welcomePageApiQuery.LevelList(
                level = __level ?: missingField(reader, "level"),
                cmsState = __cmsState,
                homePageMemberCardModule = __homePageMemberCardModule
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.LevelList) {
            writer.name("level")
            // level is always written as a plain number, never null, which matches its non-null
            // property.
            IntAdapter.toJson(writer, customScalarAdapters, value.level)
            writer.name("cmsState")
            Android_welcomePageApiQuery_ResponseAdapter.CmsState1.obj().nullable().toJson(writer, customScalarAdapters, value.cmsState)
            writer.name("homePageMemberCardModule")
            customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters, value.homePageMemberCardModule)
        }

        val RESPONSE_NAMES: List<String> = listOf("level", "cmsState", "homePageMemberCardModule")
    }

    /**
     * Reads and writes the memberCardLevelInfo object, whose only field is a required list of
     * LevelList entries.
     */
    object MemberCardLevelInfo : Adapter<Android_welcomePageApiQuery.MemberCardLevelInfo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.MemberCardLevelInfo {
            var __levelList: List<Android_welcomePageApiQuery.LevelList>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads an array and passes each element, opened by obj(), to
                    // LevelList. No nullable() is applied, so neither the list nor its elements
                    // may be JSON null, and an empty array [] gives an empty list rather than a
                    // missing field.
                    0 -> __levelList = Android_welcomePageApiQuery_ResponseAdapter.LevelList.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField is reached only when the levelList key is absent. For example,
            // {"levelList":[{"level":1},{"level":3}]} gives two entries with levels 1 and 3, in
            // array order.
            return Android_welcomePageApiQuery.MemberCardLevelInfo(
                levelList = __levelList ?: missingField(reader, "levelList")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.MemberCardLevelInfo) {
            writer.name("levelList")
            // Writes the list as a JSON array in its stored order, with each element written as an
            // object through LevelList.
            Android_welcomePageApiQuery_ResponseAdapter.LevelList.obj().list().toJson(writer, customScalarAdapters, value.levelList)
        }

        val RESPONSE_NAMES: List<String> = listOf("levelList")
    }

    /**
     * Reads and writes the single optional isMGOEnabled flag inside welcomePage.
     */
    object PromoteCodeSetting : Adapter<Android_welcomePageApiQuery.PromoteCodeSetting> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.PromoteCodeSetting {
            var __isMGOEnabled: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isMGOEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.PromoteCodeSetting(
                isMGOEnabled = __isMGOEnabled
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.PromoteCodeSetting) {
            writer.name("isMGOEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isMGOEnabled)
        }

        val RESPONSE_NAMES: List<String> = listOf("isMGOEnabled")
    }

    /**
     * Reads and writes referrerInfo, keeping only its optional name string; any other keys in that
     * object are skipped.
     */
    object ReferrerInfo : Adapter<Android_welcomePageApiQuery.ReferrerInfo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.ReferrerInfo {
            var __name: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.ReferrerInfo(
                name = __name
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.ReferrerInfo) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        val RESPONSE_NAMES: List<String> = listOf("name")
    }

    /**
     * Reads and writes shopContract with two optional flags, isLocationMember and isMemberModule,
     * which may arrive in either order because selectName matches by name.
     */
    object ShopContract : Adapter<Android_welcomePageApiQuery.ShopContract> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.ShopContract {
            var __isLocationMember: Boolean? = null
            var __isMemberModule: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isLocationMember = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __isMemberModule = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.ShopContract(
                isLocationMember = __isLocationMember,
                isMemberModule = __isMemberModule
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.ShopContract) {
            writer.name("isLocationMember")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLocationMember)
            writer.name("isMemberModule")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isMemberModule)
        }

        val RESPONSE_NAMES: List<String> = listOf("isLocationMember", "isMemberModule")
    }

    /**
     * Reads and writes the single optional isCRMEnabled flag of shopContractSetting.
     */
    object ShopContractSetting : Adapter<Android_welcomePageApiQuery.ShopContractSetting> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.ShopContractSetting {
            var __isCRMEnabled: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isCRMEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.ShopContractSetting(
                isCRMEnabled = __isCRMEnabled
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.ShopContractSetting) {
            writer.name("isCRMEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCRMEnabled)
        }

        val RESPONSE_NAMES: List<String> = listOf("isCRMEnabled")
    }

    /**
     * Reads and writes the two optional third-party flags of shopStaticSetting; each is null when
     * its key is absent or sent as null.
     */
    object ShopStaticSetting : Adapter<Android_welcomePageApiQuery.ShopStaticSetting> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.ShopStaticSetting {
            var __isThirdPartyBasedAuthEnabled: Boolean? = null
            var __isThirdPartyAppSSOEnabled: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isThirdPartyBasedAuthEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __isThirdPartyAppSSOEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.ShopStaticSetting(
                isThirdPartyBasedAuthEnabled = __isThirdPartyBasedAuthEnabled,
                isThirdPartyAppSSOEnabled = __isThirdPartyAppSSOEnabled
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.ShopStaticSetting) {
            writer.name("isThirdPartyBasedAuthEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isThirdPartyBasedAuthEnabled)
            writer.name("isThirdPartyAppSSOEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isThirdPartyAppSSOEnabled)
        }

        val RESPONSE_NAMES: List<String> = listOf("isThirdPartyBasedAuthEnabled", "isThirdPartyAppSSOEnabled")
    }

    /**
     * Reads and writes the welcomePage object, which groups six optional settings objects, each
     * handled by its own adapter above.
     */
    object WelcomePage : Adapter<Android_welcomePageApiQuery.WelcomePage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_welcomePageApiQuery.WelcomePage {
            var __shopStaticSetting: Android_welcomePageApiQuery.ShopStaticSetting? = null
            var __shopContractSetting: Android_welcomePageApiQuery.ShopContractSetting? = null
            var __shopContract: Android_welcomePageApiQuery.ShopContract? = null
            var __promoteCodeSetting: Android_welcomePageApiQuery.PromoteCodeSetting? = null
            var __referrerInfo: Android_welcomePageApiQuery.ReferrerInfo? = null
            var __displayStoreListSetting: Android_welcomePageApiQuery.DisplayStoreListSetting? = null
            // Keys may come in any order. For example, a response that sends only referrerInfo and
            // shopContract hits indexes 4 and 2 and leaves the other four properties null.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __shopStaticSetting = Android_welcomePageApiQuery_ResponseAdapter.ShopStaticSetting.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> __shopContractSetting = Android_welcomePageApiQuery_ResponseAdapter.ShopContractSetting.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> __shopContract = Android_welcomePageApiQuery_ResponseAdapter.ShopContract.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> __promoteCodeSetting = Android_welcomePageApiQuery_ResponseAdapter.PromoteCodeSetting.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> __referrerInfo = Android_welcomePageApiQuery_ResponseAdapter.ReferrerInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> __displayStoreListSetting = Android_welcomePageApiQuery_ResponseAdapter.DisplayStoreListSetting.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_welcomePageApiQuery.WelcomePage(
                shopStaticSetting = __shopStaticSetting,
                shopContractSetting = __shopContractSetting,
                shopContract = __shopContract,
                promoteCodeSetting = __promoteCodeSetting,
                referrerInfo = __referrerInfo,
                displayStoreListSetting = __displayStoreListSetting
            )
        }

        /**
         * Writes all six keys in RESPONSE_NAMES order, with JSON null for any absent setting, so
         * the written object always contains every key even when the object read in did not.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_welcomePageApiQuery.WelcomePage) {
            writer.name("shopStaticSetting")
            Android_welcomePageApiQuery_ResponseAdapter.ShopStaticSetting.obj().nullable().toJson(writer, customScalarAdapters, value.shopStaticSetting)
            writer.name("shopContractSetting")
            Android_welcomePageApiQuery_ResponseAdapter.ShopContractSetting.obj().nullable().toJson(writer, customScalarAdapters, value.shopContractSetting)
            writer.name("shopContract")
            Android_welcomePageApiQuery_ResponseAdapter.ShopContract.obj().nullable().toJson(writer, customScalarAdapters, value.shopContract)
            writer.name("promoteCodeSetting")
            Android_welcomePageApiQuery_ResponseAdapter.PromoteCodeSetting.obj().nullable().toJson(writer, customScalarAdapters, value.promoteCodeSetting)
            writer.name("referrerInfo")
            Android_welcomePageApiQuery_ResponseAdapter.ReferrerInfo.obj().nullable().toJson(writer, customScalarAdapters, value.referrerInfo)
            writer.name("displayStoreListSetting")
            Android_welcomePageApiQuery_ResponseAdapter.DisplayStoreListSetting.obj().nullable().toJson(writer, customScalarAdapters, value.displayStoreListSetting)
        }

        /**
         * Positions 0 to 5 must match the branches in fromJson. A name added here without its own
         * branch would return an index that falls into else, stopping the loop before its value is
         * read, so a new name also needs a matching branch and a matching write in toJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("shopStaticSetting", "shopContractSetting", "shopContract", "promoteCodeSetting", "referrerInfo", "displayStoreListSetting")
    }
}
