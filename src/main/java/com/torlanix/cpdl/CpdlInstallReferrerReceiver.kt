/*
 * Reads the Play install referrer and records what it says in shared preferences. Calling
 * stopListening starts the connection with this object as the listener. An OK setup code leads to
 * processReferrer, which fetches and URL-decodes the referrer and sorts it into three cases: an
 * unset source, an organic Google Play install, or anything else, which is passed to CpdlManager
 * for decoding. A text summary is built up in one local string and saved as referrerMessage.
 */
package com.torlanix.cpdl

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import unnamed.extractCpdlValue
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CpdlInstallReferrerReceiver(private val context: Context) : InstallReferrerStateListener {

    private var referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
    /**
     * Coroutines start on the main thread, and the SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
    }

    fun processReferrer() {
        var msg = ""
        scope.launch {
            try {
                val response = referrerClient.installReferrer
                val referrerUrl = response.installReferrer
                // A malformed percent escape throws here and is caught below, so only the error
                // text is stored.
                val decodedReferrerUrl: String = URLDecoder.decode(referrerUrl, Charsets.UTF_8.name())

                val cpdlManager = CpdlManager(context = context)
                
                // This is a case-insensitive exact match, so any extra parameter sends the
                // referrer to the last branch.
                if (decodedReferrerUrl.equals("utm_source=(not set)&utm_medium=(not set)", ignoreCase = true)) {
                    msg += "使用企業帳號安裝\n"
                    var multiAccountInfo = cpdlManager.buildClientInfo()
                    msg += "$multiAccountInfo\n"
                } else if (decodedReferrerUrl.equals("utm_source=google-play&utm_medium=organic", ignoreCase = true)) {
                    msg += "直接使用 Google Play 安裝\n"
                } else {
                    msg += "referrerUrl: $decodedReferrerUrl\n"
                    val cpdlParam = extractCpdlValue(decodedReferrerUrl)
                    if (cpdlParam != null) {
                        // The callback runs later from another coroutine, so the line after this
                        // block saves msg first and the callback saves it again with the outcome
                        // added.
                        cpdlManager.handleInstallReferrer(cpdlParam) { result ->
                            when (result) {
                                is CpdlResult.Success -> {
                                    msg += "CPDL 處理成功:\n ${result.value}\n"
                                    TorlaNixSharedPrefs(context).referrerMessage = msg
                                }
                                is CpdlResult.Error -> {
                                    Log.e("CpdlInstallReferrer", "CPDL 處理失敗: ${result.message}")
                                    msg += "CPDL 處理失敗: ${result.message}\n"
                                    TorlaNixSharedPrefs(context).referrerMessage = msg
                                }
                            }
                        }
                    }
                }

                TorlaNixSharedPrefs(context).referrerMessage = msg
                referrerClient.endConnection()
            } catch (e: Exception) {
                Log.e("CpdlInstallReferrer", "處理 Referrer URL 時發生錯誤: ${e.message}")
                msg += "處理 Referrer URL 時發生錯誤: ${e.message}"
                TorlaNixSharedPrefs(context).referrerMessage = msg
            }
        }
    }

    fun stopListening() {
        // Registers this listener, and the result of setup arrives in
        // onInstallReferrerSetupFinished.
        referrerClient.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val msg = "Install Referrer 設置完成，回應碼: $responseCode"
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                processReferrer()
            }
            else -> {
                // Non-OK codes are only logged, so referrerMessage is left unchanged.
                Log.e("CpdlInstallReferrer", "Install Referrer 錯誤: $responseCode")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

}
