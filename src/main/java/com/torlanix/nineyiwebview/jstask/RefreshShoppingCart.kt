/*
 * Asks the web page to refresh its shopping cart through a JsTaskNoReturn calling triggerWeb with
 * event type RefreshShoppingCart and empty data.
 */
package com.torlanix.nineyiwebview.jstask

import com.google.gson.JsonObject
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.executor.JsTaskNoReturn
import com.torlanix.nineyiwebview.core.executor.JsTaskPayload

class RefreshShoppingCart : JsTask by JsTaskNoReturn(
    methodName = "triggerWeb",
    payload = JsTaskPayload(
        eventType = "RefreshShoppingCart",
        data = JsonObject(),
    ),
)
