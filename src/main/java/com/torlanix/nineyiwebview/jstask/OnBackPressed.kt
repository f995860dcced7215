/*
 * Builds a back-press query by delegating every JsTask member to an OnBackPressedTask that calls
 * triggerWeb with event type OnBackPressed and empty data.
 */
package com.torlanix.nineyiwebview.jstask

import com.google.gson.JsonObject
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.executor.JsTaskPayload

class OnBackPressed(onResult: (BackPressedResult?) -> Unit) : JsTask by OnBackPressedTask(
    methodName = "triggerWeb",
    payload =
    JsTaskPayload(
        eventType = "OnBackPressed",
        data = JsonObject(),
    ),
    callback = onResult,
)
