/*
 * Describes a sidebar entry for one info module list, chosen by infoType. Title, bundle and
 * navigation target are getters, so each read asks NyConfigV2 or ModuleProvider again instead of
 * caching. The bundle carries the current title as action bar title and the type's enum name.
 */
package com.torlanix.sidebar.models

import android.os.Bundle

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider

class SideBarInfo(val infoType: TargetType) : SideBarInterface {
    override var badge: String?
        get() = null
        set(badge) {}
    override val customTrackingName: String = ""

    /**
     * A fresh builder runs on every access, so the title and type always reflect the current
     * config.
     */
    private val buildBundle: Bundle
        get() = InfoModuleListArgumentProvider.BundleBuilder()
            .setActionbarTitle(sideBarTitle)
            .setType(infoType.name)
            .build()

    override val sideBarTitle: String?
        get() {
            // Only Article, Album and Video map to a configured module title. Every other
            // TargetType gets an empty string, which then also becomes the action bar title.
            return when (infoType) {
                TargetType.Article -> NyConfigV2.getModuleTitle(Modules.Article)
                TargetType.Album -> NyConfigV2.getModuleTitle(Modules.Album)
                TargetType.Video -> NyConfigV2.getModuleTitle(Modules.Video)
                else -> ""
            }
        }

    override val drawable: Int
        get() = 0

    override var expend: Boolean
        get() = false
        set(expendFlag) {}

    override val navigateName: String
        get() {
            // Navigation goes to the qualified class name of the filter fragment that the info
            // module supplies.
            return ModuleProvider.getInfoModuleApplication().getInfoModuelListFilterFragmentQualifiedName()
        }

    override val bundle: Bundle
        get() = buildBundle

    override val nextList: List<SideBarInterface>? = null
}
