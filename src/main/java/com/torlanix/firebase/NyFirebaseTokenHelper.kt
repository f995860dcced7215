/*
 * Wraps the callback-based FirebaseMessaging token request in a suspend function that yields the
 * token or null. A failure thrown while starting the request and a failure reported by the task
 * both go to NyCrashlytics through reportError before resuming with null.
 */
package com.torlanix.firebase

import com.google.firebase.messaging.FirebaseMessaging
import com.torlanix.base.utils.NyCrashlytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 用於取得最新的 Firebase token 的工具類別，支援協程使用方式。
 */
class NyFirebaseTokenHelper {

    suspend fun getFCMToken(): String? {
        // Resumes from the completion listener on the normal path, or from onFailure when starting
        // the request throws.
        return suspendCoroutine { continuation ->
            runCatching {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            continuation.resume(task.result)
                        } else {
                            val exception = task.exception ?: Exception("get FCM token failed with unknown reason")
                            reportError(exception)
                            continuation.resume(null)
                        }
                    }
            }.onFailure {
                reportError(it)
                continuation.resume(null)
            }
        }
    }

    internal fun reportError(throwable: Throwable) {
        NyCrashlytics.getInstance().recordException(throwable)
    }
}
