/*
 * Lists the app's channels, each given a dotted string, and resolves text to a channel by its
 * constant name.
 */
package com.quasatra.app.morpheus.model.raw

enum class ChannelType(type: String) {
    APP("app"),
    APP_APP_BAR("app.appBar"),
    APP_BODY("app.body"),
    APP_BOTTOM_NAV_BAR("app.bottomNavBar"),

    APP_TOAST("app.toast"),
    APP_END_DRAWER("app.endDrawer"),
    APP_DRAWER("app.drawer"),
    APP_BOTTOM_SHEET("app.bottomSheet"),
    APP_MODAL("app.modal"),
    APP_FIX_NAV_BAR("app.fixNavBar");

    companion object {
        // Matches against the constant name, ignoring case.
        fun from(type: String?): ChannelType? {
            // For example, "app_body" yields APP_BODY, while "app.body" or null yields null.
            return entries.find { it.name.equals(type, ignoreCase = true) }
        }
    }
}
