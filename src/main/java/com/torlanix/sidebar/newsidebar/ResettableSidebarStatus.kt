/*
 * Picks, on each read of instance, which sidebar status object to reset or toggle.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.base.config.NyConfigV2

interface ResettableSidebarStatus {
    fun reset()
    var isEnabled: Boolean

    companion object {
        @JvmStatic
        val instance: ResettableSidebarStatus
            @Suppress("IMPLICIT_CAST_TO_ANY")
            get() {
                // The config is read on every access, so the result follows the flag's current
                // value rather than being fixed at first use.
                return if (NyConfigV2.isMultiLayerSidebarEnabled()) {
                    MultiLayerSidebarStatus
                } else {
                    SidebarStatus
                }
            }
    }
}
