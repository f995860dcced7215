/*
 * Turns a callback-based app link fetch into a suspending call by resuming the held continuation
 * with the fetched Uri.
 */
package com.torlanix.welcomepage

import android.net.Uri
import com.torlanix.base.facebook.AppLinkDataCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FetchFacebookAppLinkCallback(private val continuation: Continuation<Uri?>) : AppLinkDataCallback {

    override fun onAppLinkDataFetched(uri: Uri?) {
        // A continuation resumes only once, so a repeated callback would throw.
        continuation.resume(uri)
    }
}
