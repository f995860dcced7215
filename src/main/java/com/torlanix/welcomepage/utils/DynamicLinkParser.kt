/*
 * Turns an incoming Intent into a deep-link URL string, choosing the source from the "fromwhere"
 * extra. parse checks the GCM marker first, then the third-party notification marker, and
 * otherwise asks Firebase Dynamic Links to read the intent itself. Each path ends in
 * getDynamicLink, which turns the Firebase Task into a suspending call that either returns a
 * non-null Uri or throws. The class keeps no state, so one instance can be reused.
 */
package com.torlanix.welcomepage.utils

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Parse dynamic link.
 */
class DynamicLinkParser {
    /**
     * suspendCoroutine resumes from the Task listeners. A success with null data or a null link is
     * turned into an exception, so callers never get a null Uri from this path.
     */
    private suspend fun getDynamicLink(task: Task<PendingDynamicLinkData>): Uri = suspendCoroutine { continuation ->
        task.addOnSuccessListener {
            val link: Uri? = it?.link
            if (link != null) {
                continuation.resume(link)
            } else {
                continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail link null"))
            }
        }.addOnFailureListener {
            continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
        }
    }

    private suspend fun getDynamicLinkFromIntent(intent: Intent): Uri {
        return getDynamicLink(FirebaseDynamicLinks.getInstance().getDynamicLink(intent))
    }

    private suspend fun getDynamicLinkFromUri(uri: Uri): Uri {
        return getDynamicLink(FirebaseDynamicLinks.getInstance().getDynamicLink(uri))
    }

    private suspend fun parseNotifyMessageLink(intent: Intent?): Uri? {
        // Only a NotifyMessage whose TargetType maps to FullUrl is resolved, and CustomField1 is
        // the URL sent to Firebase. Any other target type, or a missing message, gives null.
        val notifyMessage: NotifyMessage? = intent?.extras?.getParcelable("com.torlanix.gcm.notify.message")
        return if (notifyMessage?.TargetType != null) {
            val targetType = NotifyMessageTargetType.from(notifyMessage.TargetType)
            if (NotifyMessageTargetType.FullUrl == targetType) {
                val appStoreUri: Uri = Uri.parse(notifyMessage.CustomField1)
                getDynamicLinkFromUri(appStoreUri)
            } else {
                null
            }
        } else {
            null
        }
    }

    private suspend fun parseWelcomePageUrl(intent: Intent?): Uri {
        val appStoreUri = Uri.parse(intent?.extras?.getString("com.torlanix.welcomepageactivity.url"))
        return getDynamicLinkFromUri(appStoreUri)
    }

    /**
     * The extra must equal "FromGcm" exactly. Because it is read with extras.get and compared with
     * ==, a value that is not a String never matches.
     */
    fun isFromGcm(intent: Intent?): Boolean {
        val extras = intent?.extras
        return extras != null && extras.containsKey("com.torlanix.welcomepageactivity.fromwhere") &&
                extras.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
    }

    /**
     * Check whether the intent comes from a third-party notification.
     */
    private fun isFromThirdPartyNotification(intent: Intent?): Boolean {
        val extras = intent?.extras
        return extras != null && extras.containsKey("com.torlanix.welcomepageactivity.fromwhere") &&
                extras.get("com.torlanix.welcomepageactivity.fromwhere") == "FromThirdPartyNotification"
    }

    /**
     * Parse intent and dynamic link.
     */
    suspend fun parse(intent: Intent?): String? {
        // GCM is checked first and returns at once. A GCM intent whose message is not FullUrl
        // gives null and does not fall back to reading the intent's own dynamic link.
        if (isFromGcm(intent)) {
            val link = parseNotifyMessageLink(intent)
            return link?.toString()
        }

        if (isFromThirdPartyNotification(intent)) {
            val link = parseWelcomePageUrl(intent)
            return link.toString()
        }

        // Any other non-null intent goes to Firebase, and a failed lookup is thrown to the caller.
        // Only a null intent returns null.
        if (intent != null) {
            val link = getDynamicLinkFromIntent(intent)
            return link.toString()
        }

        return null
    }
}
