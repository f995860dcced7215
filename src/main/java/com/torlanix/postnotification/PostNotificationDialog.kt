package com.torlanix.postnotification

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Tells the user that notifications are off, after something that will notify them (a back-in-stock
 * alert); in [PostNotificationMode.TO_SETTING] its button runs the go-to-settings action.
 */
class PostNotificationDialog : DialogFragment() {

    private var mode: PostNotificationMode = PostNotificationMode.TO_SETTING
    private var goToSettingAction: (() -> Unit)? = null

    fun setMode(mode: PostNotificationMode) {
        this.mode = mode
    }

    fun setOnGoToSettingAction(action: () -> Unit) {
        goToSettingAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.post_notification_to_setting_message)
            .setPositiveButton(R.string.post_notification_go_to_setting) { _, _ -> goToSettingAction?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
