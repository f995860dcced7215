/*
 * Lists the scaffold element kinds.
 */
package com.quasatra.app.androiduicore.ui.scaffold

enum class ScaffoldTypeBook {
    Dialog,
    Toast,
    Modal,
    Drawer,
    EndDrawer,
    AppBar,
    BottomBar,
    FixNavBar,
    BottomSheet;

    companion object {
        /**
         * Matches names ignoring case, so "toast" gives Toast, while null or unknown text gives
         * null.
         */
        fun from(type: String?): ScaffoldTypeBook? =
            entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
