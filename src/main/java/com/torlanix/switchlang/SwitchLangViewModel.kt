/*
 * Holds the language-switch screen's state: the filtered language map and the current language,
 * both exposed as read-only LiveData. refreshLocale reads both values from a new LocaleConfig.
 * changeLanguage writes a different language back to that config, refreshes the cookie cache and
 * publishes the new value. fetchSearchConfig runs the repository fetch in viewModelScope and
 * stores the result only when the response code is "Success". The nested Factory lets a
 * ViewModelProvider build this class with a given repository.
 */
package com.torlanix.switchlang

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.utils.CookieHelper

import kotlinx.coroutines.launch

class SwitchLangViewModel(private val repo: SwitchLangRepo) : ViewModel() {
    private val configData = MutableLiveData<Map<String, Map<String, String>>>()
    private val config: LiveData<Map<String, Map<String, String>>> = configData

    private val langData = MutableLiveData<String>()
    private val lang: LiveData<String> = langData

    companion object {
        class Factory(private val repo: SwitchLangRepo) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(SwitchLangViewModel::class.java)) {
                    return SwitchLangViewModel(repo) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Get [SearchConfigData] from BE and apply it
     */
    fun fetchSearchConfig(context: Context) {
        viewModelScope.launch {
            val response = repo.fetchSearchConfig()
            // Any other code leaves the previously stored preferences unchanged.
            if ("Success" == response.code) {
                repo.applySearchConfig(context, response.data)
            }
        }
    }

    fun getConfig(): LiveData<Map<String, Map<String, String>>> {
        return config
    }

    fun getLang(): LiveData<String> {
        return lang
    }

    fun refreshLocale(context: Context) {
        val localeConfig = LocaleConfig(context)
        // Both values are set through LiveData.value, so this must run on the main thread.
        configData.value = with(LocaleUtils) { localeConfig.filterLanguages() }
        langData.value = localeConfig.switchLanguage
    }

    fun changeLanguage(context: Context, newLang: String): Boolean {
        val localeConfig = LocaleConfig(context)
        // Returns false and skips the cookie refresh when the new language equals the stored one,
        // for example when the user picks the language that is already active.
        val isLangChanged = newLang != localeConfig.switchLanguage
        if (isLangChanged) {
            localeConfig.switchLanguage = newLang
            CookieHelper.refreshCookieCache(context)
            langData.value = newLang
        }
        return isLangChanged
    }
}
