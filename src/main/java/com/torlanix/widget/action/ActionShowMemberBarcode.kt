/*
 * Widget click callback that opens the app's root URI tagged with the ShowMemberBarcode action
 * name. Apart from the action name, it builds the same intent and uses the same flags as
 * ActionSetInvoiceCarrier.
 */
package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.base.config.NyConfigV2
import com.torlanix.utils.WidgetAction

internal class ActionShowMemberBarcode : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.Builder()
                    .scheme(NyConfigV2.getScheme())
                    .authority(NyConfigV2.getHost())
                    .path("/")
                    .build(),
            ).apply {
                // The receiver reads this extra under WidgetAction's simple class name to choose
                // what to show.
                putExtra(WidgetAction::class.simpleName, "ShowMemberBarcode")
                // The existing task is cleared, so the app opens from a new task rather than on
                // top of whatever screen was already open.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }
}
