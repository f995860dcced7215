/*
 * Manages the login session in two ways: it queues a keep-alive worker, and it detects from an API
 * response that the server has ended the session. checkSessionEnded looks up the logout code
 * configured for the request URL and reads ReturnCode from the response body. On a match it logs
 * out through the login manager and opens the login screen. The keep-alive work uses KEEP, so
 * calling it again while one is still queued does nothing.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import org.json.JSONObject
import java.net.URL

class SessionManager(private val appContext: Context) {

    /**
     * WorkManager is fetched on first use rather than in the constructor, so creating a
     * SessionManager does not touch WorkManager.
     */
    private val workManagerLazy = lazy { WorkManager.getInstance(this.appContext) }
    private val workManager: WorkManager
        get() = workManagerLazy.value
    private val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    fun enqueueKeepAliveWork() {
        val workRequest = OneTimeWorkRequestBuilder<KeepSessionAliveWorker>()
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniqueWork(
            SessionManagerWorkType.KEEP_ALIVE,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    fun checkSessionEnded(requestUrl: String, response: String, context: Context): Boolean {
        val matchReturnCode = matchReturnCode(requestUrl)
        val returnCode = parseJson(response)?.let { json ->
            getJsonReturnCode(json, requestUrl, "ReturnCode")
        }
        // The null check stops a URL with no configured rule from matching a response that also
        // lacks ReturnCode (null == null). Example: rule code "X" with response ReturnCode "X"
        // logs out and returns true, while ReturnCode "Y" returns false.
        return if (matchReturnCode == returnCode && matchReturnCode != null) {
            logout(context)
            true
        } else {
            false
        }
    }


    @VisibleForTesting
    fun logout(context: Context) {
        val moduleProvider = ModuleProvider.getInstance()
        moduleProvider.getLoginManager().run {
            logout()
            navigateToLogin(context)
        }
    }

    private fun getJsonReturnCode(
        root: JSONObject,
        url: String,
        returnCode: String
    ): String? {
        try {
            // Responses from the configured API host carry the code inside a data object, as in
            // {"data":{"ReturnCode":...}}, while other hosts carry it at the top level. A missing
            // key or a malformed URL throws, is caught and yields null.
            return if (isSameDomain(URL(url))) {
                root.getJSONObject("data")?.let { data ->
                    data.getString(returnCode)
                }
            } else {
                root.getString(returnCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun isSameDomain(url: URL): Boolean {
        return if (url.host != null) {
            // This is a substring test, so any host that contains the API host string counts, such
            // as a subdomain of it.
            url.host.indexOf(NyConfigV2.getApiHost()) >= 0
        } else {
            false
        }
    }

    private fun matchReturnCode(url: String): String? {
        for (session in NyConfigV2.getSessionSetting().getLoginCheckItems()) {
            // The path is matched case-insensitively anywhere in the URL. The first login check
            // item in settings order that matches supplies the code.
            if (Regex(".*(?i)" + session.path + ".*").matches(url)) {
                return session.logoutReturnCode
            }
        }
        return null
    }

    private fun parseJson(json: String): JSONObject? {
        try {
            // A body that is not a JSON object gives null, which makes checkSessionEnded return
            // false.
            return JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private object SessionManagerWorkType {
            const val KEEP_ALIVE = "session_manager_keep_alive"
        }
    }
}
