/*
 * Shows barcode widgets as loading and redraws them, then hands the actual refresh to a background
 * worker. A call to update returns at once; inside its coroutine it finds every widget of the
 * mode's class or takes the single given id, writes the Loading state and redraws each one. Only
 * then does it enqueue RefreshBarcodeWidgetWorker with the same update type and mode.
 */
package com.torlanix.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import com.torlanix.widget.utils.getGlanceIds
import com.torlanix.widget.utils.toWidget
import com.torlanix.widget.utils.getWidgetClass
import com.torlanix.widget.worker.RefreshBarcodeWidgetWorker
import com.torlanix.widget.worker.UpdateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class MemberBarcodeWidgetUpdater(private val context: Context) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later update calls still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob())

    fun update(
        updateType: UpdateType,
        selectedMode: BarcodeMode,
    ) {
        // Runs asynchronously, so callers must not assume the widgets show Loading when update
        // returns.
        scope.launch {
            when (updateType) {
                UpdateType.All -> {
                    // If no widgets of this class exist, nothing is redrawn, but the worker is
                    // still enqueued below.
                    getGlanceIds(
                        context,
                        selectedMode.getWidgetClass(),
                    ).onEach { glanceId ->
                        updateLoadingWidgetState(glanceId, selectedMode)
                    }
                }

                is UpdateType.Single -> {
                    val glanceId = updateType.glanceId
                    updateLoadingWidgetState(glanceId, selectedMode)
                }
            }
            // Runs only after every loading write and redraw above has finished, so the worker
            // starts from widgets already showing Loading.
            RefreshBarcodeWidgetWorker.enqueue(
                context,
                updateType,
                selectedMode
            )
        }
    }

    private suspend fun updateLoadingWidgetState(glanceId: GlanceId, barcodeMode: BarcodeMode) {
        // Put the widget into its loading state before redrawing it
        updateAppWidgetState(
            context = context,
            definition = BarcodeWidgetStateDefinition,
            glanceId = glanceId,
            updateState = { BarcodeWidgetUiState.Loading },
        )
        // Without this redraw the stored Loading state would not appear on screen.
        val widget = barcodeMode.toWidget()
        widget.update(context, glanceId)
    }
}
