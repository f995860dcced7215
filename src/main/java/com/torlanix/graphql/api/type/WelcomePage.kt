/*
 * Describes the WelcomePage GraphQL object type along with argument definitions for several of its
 * fields, each holding only an argument name. Five of them carry the same name, shopId, yet remain
 * separate values, one per field named in the property, so each field keeps a definition of its
 * own.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class WelcomePage {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "WelcomePage").build()

        /**
         * Companion vals are built once, when the companion object is first initialized, and then
         * shared by every reader.
         */
        val __displayStoreListSetting_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __promoteCodeSetting_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __referrerInfo_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopContractSetting_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopContract_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        /**
         * The shopStaticSetting field gets four definitions here: appVer, device, shopId and
         * source.
         */
        val __shopStaticSetting_appVer: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "appVer"
        ).build()

        val __shopStaticSetting_device: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "device"
        ).build()

        val __shopStaticSetting_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopStaticSetting_source: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "source"
        ).build()
    }
}
