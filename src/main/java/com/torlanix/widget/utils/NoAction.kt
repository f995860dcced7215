package com.torlanix.widget.utils

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback

/** A tap that does nothing (the widget while it is loading). */
internal fun noAction(): Action = actionRunCallback<NoActionCallback>()

internal class NoActionCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
    }
}
