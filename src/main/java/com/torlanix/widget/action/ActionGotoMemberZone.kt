package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.base.config.NyConfigV2

/**
 * Opens the member zone of the shop (where the member sets up the barcode or the carrier).
 */
internal class ActionGotoMemberZone : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.Builder()
                    .scheme(NyConfigV2.getScheme())
                    .authority(NyConfigV2.getHost())
                    .path("/V2/VipMember")
                    .build(),
            ).apply {
                // The widget context is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }
}
