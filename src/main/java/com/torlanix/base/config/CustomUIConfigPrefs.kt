package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * The last CustomUI pages fetched for the home header/footer and the sidebar header/frequently
 * used slots, kept as Gson JSON so the bars can be drawn before the next fetch. A slot that was
 * never stored reads as null.
 */
class CustomUIConfigPrefs(private val context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.customui.config", Context.MODE_PRIVATE)
    }

    fun getHomeHeaderPref(): CustomUIPageWrapper? = read(HOME_HEADER_KEY)

    fun setHomeHeaderPref(page: CustomUIPageWrapper) = write(HOME_HEADER_KEY, page)

    fun getHomeFooterPref(): CustomUIPageWrapper? = read(HOME_FOOTER_KEY)

    fun setHomeFooterPref(page: CustomUIPageWrapper) = write(HOME_FOOTER_KEY, page)

    fun getSideBarHeaderPref(): CustomUIPageWrapper? = read(SIDEBAR_HEADER_KEY)

    fun setSideBarHeaderPref(page: CustomUIPageWrapper) = write(SIDEBAR_HEADER_KEY, page)

    fun getSideBarFrequentlyUsedPref(): CustomUIPageWrapper? = read(SIDEBAR_FREQUENTLY_USED_KEY)

    fun setSideBarFrequentlyUsedPref(page: CustomUIPageWrapper) = write(SIDEBAR_FREQUENTLY_USED_KEY, page)

    private fun read(key: String): CustomUIPageWrapper? =
        prefs.getString(key, null)?.let { sectionGson.fromJson(it, CustomUIPageWrapper::class.java) }

    private fun write(key: String, page: CustomUIPageWrapper) {
        prefs.edit().putString(key, Gson().toJson(page)).apply()
    }

    companion object {
        // Sections are read back as the class their sectionType names.
        private val sectionGson: Gson = GsonBuilder()
            .registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer())
            .create()

        private const val HOME_HEADER_KEY = "com.torlanix.customui.home.header"
        private const val HOME_FOOTER_KEY = "com.torlanix.customui.home.footer"
        private const val SIDEBAR_HEADER_KEY = "com.torlanix.customui.sidebar.header"
        private const val SIDEBAR_FREQUENTLY_USED_KEY = "com.torlanix.customui.sidebar.frequentlyused"
    }
}
