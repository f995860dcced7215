package com.torlanix.data.bffmodel.welcomepage

/**
 * Static shop settings the welcome page reads; the third-party auth flag stays null when not sent.
 */
data class ShopStaticSetting(
    val isThirdPartyBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean,
)
