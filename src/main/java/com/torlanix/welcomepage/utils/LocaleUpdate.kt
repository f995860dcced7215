package com.torlanix.welcomepage.utils

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.language.AvailableLanguage

/**
 * Stores the shop's languages from the start-up call into the locale settings; what the call leaves
 * out keeps the app's configured languages.
 */
class LocaleUpdate(
    private val localeConfig: LocaleConfig,
    private val nyConfig: NyConfigV2,
) {
    fun updateLanguage(availableLanguage: AvailableLanguage) {
        val data = availableLanguage.data
        localeConfig.availableLangs = data?.availableLanguages?.takeIf { it.isNotEmpty() }?.toSet()
            ?: nyConfig.availableLangs().toSet()
        localeConfig.defaultLanguage = data?.defaultLanguage?.takeIf { it.isNotEmpty() } ?: nyConfig.defaultLanguage()
        localeConfig.isSwitchLangEnable = data?.isEnableSwitchLanguage ?: false
    }
}
