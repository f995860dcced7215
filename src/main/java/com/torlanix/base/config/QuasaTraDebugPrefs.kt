/*
 * Stores debug settings in a private SharedPreferences file: an enable flag, an open mode, a path
 * and a cloud server environment. Each one goes through a SharedPreferenceDelegate with its own
 * key and default.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class QuasaTraDebugPrefs(private val context: Context) {
    private val prefsLazy by lazy { context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE) }

    fun getPreferences(): SharedPreferences = prefsLazy

    private val enableDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.quasatra.debug.isEnable", false)
    var isEnable: Boolean by enableDelegate

    /**
     * This is stored as a plain String. Its default matches the name of OpenMode.DEFAULT, but
     * written values are not checked against the enum here.
     */
    private val openModeDelegate = SharedPreferenceDelegate<String>(getPreferences(), "com.torlanix.quasatra.debug.dcOpenMode", "DEFAULT")
    var openMode: String by openModeDelegate

    private val pathDelegate = SharedPreferenceDelegate<String>(getPreferences(), "com.torlanix.quasatra.debug.path", "")
    var path: String by pathDelegate

    /**
     * The default equals the name of CloudEnv.KERNEL_DEFAULT.
     */
    private val cloudServerEnvDelegate = SharedPreferenceDelegate<String>(getPreferences(), "com.torlanix.quasatra.debug.cloudServerEnv", "KERNEL_DEFAULT")
    var cloudServerEnv: String by cloudServerEnvDelegate

    enum class OpenMode {
        WEBVIEW,
        NATIVE,
        DEFAULT
    }

    enum class CloudEnv {
        AWS, GCP, KERNEL_DEFAULT
    }

}
