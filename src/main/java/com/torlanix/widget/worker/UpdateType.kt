package com.torlanix.widget.worker

import androidx.glance.GlanceId

/**
 * Which widgets a refresh covers: one placed widget, or every widget of the mode.
 */
sealed interface UpdateType {
    data class Single(val glanceId: GlanceId) : UpdateType
    data object All : UpdateType
}
