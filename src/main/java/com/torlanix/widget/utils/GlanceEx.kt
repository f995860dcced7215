/*
 * Wraps GlanceAppWidgetManager to convert between platform app widget ids and GlanceIds and to
 * list GlanceIds by widget class; it also holds a shared action that runs ActionDoNothing with no
 * parameters.
 */
package com.torlanix.widget.utils

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import com.torlanix.widget.action.ActionDoNothing

internal val doNothingAction: Action = actionRunCallback<ActionDoNothing>(actionParametersOf())

/**
 * A new manager is built per call, and an id it rejects with IllegalArgumentException yields null
 * instead of propagating.
 */
internal fun findGlanceId(context: Context, appWidgetId: Int): GlanceId? =
    try {
        GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    } catch (e: IllegalArgumentException) {
        null
    }

internal suspend fun <T : GlanceAppWidget> getGlanceIds(context: Context, glanceClass: Class<T>): List<GlanceId> {
    val manager = GlanceAppWidgetManager(context)
    return manager.getGlanceIds(glanceClass)
}
internal fun GlanceId.getAppWidgetId(context: Context): Int {
    return GlanceAppWidgetManager(context).getAppWidgetId(this)
}
