/*
 * Shows a native dialog when the web page sends a ShowPopup event, and reports which button the
 * user pressed. The dialog is built on a main-dispatcher coroutine because it touches UI. Each
 * button's listener emits a response tagged "A" or "B" with that button's value, so the page gets
 * its result only after a tap.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import com.torlanix.utils.DialogUtils
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiverWithNonSyncReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppShowPopupReceiver(context: Context) : JsiEventReceiver<AppShowPopupEventData> by JsiEventReceiverWithNonSyncReturn<AppShowPopupEventData, AppShowPopupResponse>(
    onReceive = { collector, data ->
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // A null payload shows no dialog and emits no response.
            data?.let {
                DialogUtils.showDialog(
                    context,
                    data.title,
                    data.message,
                    data.buttonA?.text,
                    { _, _ ->
                        collector.emit(AppShowPopupResponse("A", data.buttonA?.value))
                    },
                    data.buttonB?.text,
                    { _, _ ->
                        collector.emit(AppShowPopupResponse("B", data.buttonB?.value))
                    },
                    null
                )
            }
        }
    }
)
