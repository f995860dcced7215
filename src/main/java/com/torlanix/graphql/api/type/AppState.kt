/*
 * Exposes the AppState object type and three argument definitions. All three are named shopId and
 * are built the same way, and they differ only in their property names, which pair them with
 * cmsState, memberCardLevelInfo and mobileAppSettings.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class AppState {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "AppState").build()

        val __cmsState_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __memberCardLevelInfo_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __mobileAppSettings_shopId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()
    }
}
