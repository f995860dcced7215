package com.torlanix.cms

/**
 * The CMS state of the shop that the welcome page fetches and the CMS screens read: page and
 * module state, shop-wide setting and the member-card module config.
 */
interface ICmsContext {
    fun updateState(state: Map<String, Any?>?)

    fun updateSetting(setting: Map<String, Any?>?)

    fun updateConfig(config: Map<String, Any?>?)

    fun getState(): Map<String, Any?>

    fun getSetting(): Map<String, Any?>

    fun getConfig(): Map<String, Any?>
}
