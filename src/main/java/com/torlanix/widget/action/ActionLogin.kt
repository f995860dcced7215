/*
 * Widget click callback that sends a logged-out user to the login page. If the user is logged in
 * it does nothing; otherwise it starts an ACTION_VIEW intent for the configured login URI.
 */
package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.TorlaNixWSConfig

internal class ActionLogin : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // Already logged in, so the click is ignored.
        if (LoginStatusHelper.isLoggedIn()) return
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.Builder()
                    .scheme(NyConfigV2.getScheme())
                    .authority(NyConfigV2.getHost())
                    .path("/V2/Login/Index")
                    .appendQueryParameter("rt", TorlaNixWSConfig.getReturnUrl())
                    .build(),
            ).apply {
                // NEW_TASK is needed because the callback's context may not be an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }
}
