/*
 * Callback for web resource load errors; both arguments may be null.
 */
package com.torlanix.nineyiwebview.core.error

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

fun interface OnWebErrorListener {
    fun onError(request: WebResourceRequest?, error: WebResourceError?)
}
