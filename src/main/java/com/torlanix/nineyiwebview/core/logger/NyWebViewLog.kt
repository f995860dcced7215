/*
 * Models WebView log events as a sealed set of immutable data records, so a `when` over
 * NyWebViewLog can cover every case without an else branch. Load, request and error events each
 * record the url and whether auth was present.
 */
package com.torlanix.nineyiwebview.core.logger

import com.torlanix.nineyiwebview.jsievent.JsiMethod

sealed interface NyWebViewLog {
    data class LoadUrl(
        val hasAuth: Boolean,
        val isIntercepted: Boolean,
        val url: String,
    ) : NyWebViewLog

    data class Request(
        val hasAuth: Boolean,
        val url: String,
    ) : NyWebViewLog

    data class RequestError(
        val code: String,
        val hasAuth: Boolean,
        val url: String,
    ) : NyWebViewLog

    data class WebError(
        val code: String,
        val description: String,
        val hasAuth: Boolean,
        val url: String,
    ) : NyWebViewLog

    data class ReceiveTitle(
        val title: String,
    ) : NyWebViewLog

    data class ConsoleLog(
        val line: Int,
        val source: String,
        val messageLevel: ConsoleMessageLevel,
        val message: String,
    ) : NyWebViewLog

    data class SendAgathaEvent(
        val numberOfLog: Int,
    ) : NyWebViewLog

    /**
     * payload is nullable, so a JSI call can be logged with no payload.
     */
    data class JsiCall(
        val method: JsiMethod,
        val payload: String?,
    ) : NyWebViewLog

    data class JsTaskCall(
        val script: String,
    ) : NyWebViewLog
}
