/*
 * Holds a serializable screen layout where each region slot (app bar, navigation, drawers, sheets,
 * overlays) is an optional ScaffoldItemType, plus dialogs looked up by string key.
 */
package com.quasatra.app.morpheus.model.raw

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType as ScaffoldItem
import kotlinx.serialization.Serializable

/**
 * Only body has no default, so every constructor call must pass it, even as null; dialog defaults
 * to an empty map.
 */
@Serializable
data class Scaffold(
        val appBar: ScaffoldItem? = null,
        val bottomNavBar: ScaffoldItem? = null,
        val body: ScaffoldItem?,
        val drawer: ScaffoldItem? = null,
        val endDrawer: ScaffoldItem? = null,
        val fixNavBar: ScaffoldItem? = null,
        val bottomSheet: ScaffoldItem? = null,
        val modal: ScaffoldItem? = null,
        val toast: ScaffoldItem? = null,
        val dialog: Map<String, ScaffoldItem> = mutableMapOf()
)
