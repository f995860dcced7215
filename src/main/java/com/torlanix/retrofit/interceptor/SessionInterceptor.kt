/*
 * For logged-in users with sessions enabled, each non-keepalive request queues keep-alive work,
 * then SessionManager inspects the response body, and an ended session replaces the response with
 * buildSessionEndedResponse; other requests pass straight through.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.work.SessionManager
import com.torlanix.base.work.buildSessionEndedResponse
import com.torlanix.base.work.isSessionEnabled
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(
    private val context: Context,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // Keepalive URLs, matched in any case, take the plain branch, so they neither queue
        // keep-alive work nor get session-checked.
        val finalResponse: Response
        
        // Only check for session ended logic if session mechanism is enabled and user is logged in
        if (isSessionEnabled() &&
            LoginStatusHelper.isLoggedIn() &&
            !url.contains(Regex("(?i)keepalive"))
        ) {
            val sessionManager = SessionManager(context)
            
            //This function is used to reset the session timeout timer
            sessionManager.enqueueKeepAliveWork()
            
            val response = chain.proceed(request)
            // peekBody copies the whole body, so the returned response can still be read by the
            // caller.
            val jsonString = response.peekBody(Long.MAX_VALUE).string()
            val isSessionEnded = sessionManager.checkSessionEnded(url, jsonString, context)
            
            finalResponse = if (isSessionEnded) {
                buildSessionEndedResponse(response)
            } else {
                response
            }
        } else {
            finalResponse = chain.proceed(chain.request())
        }
        
        return finalResponse
    }
}
