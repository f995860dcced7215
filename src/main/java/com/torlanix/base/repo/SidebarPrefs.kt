/*
 * Holds five string entries of one private preferences file behind delegated properties. One
 * instance is shared per process: getInstance builds it with the first Context it receives and
 * returns that same object on every later call.
 */
package com.torlanix.base.repo

import android.content.Context
import android.content.SharedPreferences

@Suppress("KotlinConstantConditions")
class SidebarPrefs(context: Context) {

    /**
     * The lazy opens the file, and the prefs getter reads it, so each delegate below receives the
     * open file while the instance is being built.
     */
    private val prefsLazy = lazy { openPrefs(context) }
    private val prefs get() = prefsLazy.value

    /**
     * Each entry is stored in the "com.torlanix.sidebar" file and reads as an empty string until it
     * is written.
     */
    var shopIntroduction by SharedPreferenceDelegate(prefs, "com.torlanix.sidebar.shopintroduction", "")

    var cmsSidebarInfo by SharedPreferenceDelegate(prefs, "com.torlanix.sidebar.cmssidebarinfo", "")

    var activityList by SharedPreferenceDelegate(prefs, "com.torlanix.sidebar.activitylist", "")
    var shopCategoryList by SharedPreferenceDelegate(prefs, "com.torlanix.sidebar.categorylist", "")
    var couponList by SharedPreferenceDelegate(prefs, "com.torlanix.sidebar.couponlist", "")

    companion object {

        private var current: SidebarPrefs? = null

        // The outer null check skips the lock once an instance exists. The inner elvis stops two
        // racing first callers from each building one.
        fun getInstance(context: Context): SidebarPrefs =
            if (current == null) {
                synchronized(this) {
                    current ?: SidebarPrefs(context).also { current = it }
                }
            } else {
                current!!
            }

        private fun openPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences("com.torlanix.sidebar", Context.MODE_PRIVATE)
    }

}
