package com.torlanix

import android.app.Activity
import com.torlanix.base.views.dialog.DialogUtils

/**
 * Stops the launch when the shop's app state is not online: shows the server's offline message,
 * and closing it closes the welcome page.
 */
class AppStatusChecker(private val activity: Activity) {

    fun showOfflineMessage(message: String?) {
        if (activity.isFinishing) {
            return
        }
        DialogUtils.showMessageDialogWithClick(activity, message.orEmpty()) { _, _ ->
            activity.finish()
        }
    }
}
