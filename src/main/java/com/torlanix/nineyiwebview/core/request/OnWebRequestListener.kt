/*
 * Declares a callback that receives a web request inside the controller scope.
 */
package com.torlanix.nineyiwebview.core.request

import android.webkit.WebResourceRequest
import com.torlanix.nineyiwebview.NyWebControllerScope

interface OnWebRequestListener {

    fun NyWebControllerScope.onRequest(request: WebResourceRequest?)

}
