/*
 * Session helpers exposed to Java as SessionUtils. Any error while reading the setting counts as
 * sessions disabled. An ended session is reported as a 503 response.
 */
@file:JvmName("SessionUtils")

package com.torlanix.base.work

import com.torlanix.base.config.NyConfigV2
import okhttp3.Response

fun isSessionEnabled(): Boolean = try {
    NyConfigV2.getSessionSetting().isSessionEnabled()
} catch (e: Throwable) {
    false
}

fun buildSessionEndedResponse(originalResponse: Response): Response {
    return originalResponse.newBuilder().code(503).message("session ended, should be logout").build()
}
