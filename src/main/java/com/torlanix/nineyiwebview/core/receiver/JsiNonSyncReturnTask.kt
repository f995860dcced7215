package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.executor.generateJsScript

/**
 * Built via [NonSyncReturnCollector.emit] from a non-sync-return receiver.
 * Tells the web side which `requestCode` just completed and hands it the
 * `data` payload.
 */
@Suppress("ktlint:standard:backing-property-naming")
internal class JsiNonSyncReturnTask(
    val requestCode: String,
    val result: JsonElement,
) : JsTask {
    /**
     * Computed on each read, so the script always reflects the current requestCode and result,
     * sent to the web side's onJsiResult with the requestCode and data fields.
     */
    override val script: String
        get() = generateJsScript(
            methodName = "onJsiResult",
            payload = OnJsiPayload(requestCode = requestCode, data = result),
        )
}
