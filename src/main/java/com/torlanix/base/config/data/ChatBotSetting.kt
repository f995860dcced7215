package com.torlanix.base.config.data

/**
 * The chat bot of the floating toolbox (NyConfigV2.chatBotSetting): whether it is on or hidden,
 * its provider ("Omnichat" or "91APP"), and the custom entry with its link.
 */
data class ChatBotSetting(
    val isEnabled: Boolean,
    val isHidden: Boolean,
    val provider: String,
    val isCustomEntryEnabled: Boolean,
    val customEntryUrl: String,
)
