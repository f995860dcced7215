/*
 * Refreshes barcode home-screen widgets in the background through WorkManager. enqueue packs the
 * target widget id (or the all marker) and the barcode mode into input data and schedules unique
 * work. doWork reads both back, checks login status once and, for each targeted widget, writes a
 * new UI state into its Glance state before asking the widget to redraw. The state is chosen per
 * widget: not logged in, a generated barcode, or no barcode.
 */
package com.torlanix.widget.worker

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.widget.Barcode
import com.torlanix.widget.BarcodeMode
import com.torlanix.widget.BarcodeWidgetStateDefinition
import com.torlanix.widget.BarcodeWidgetUiState
import com.torlanix.widget.utils.WidgetBarCodeHelper
import com.torlanix.widget.utils.getAppWidgetId
import com.torlanix.widget.utils.findGlanceId
import com.torlanix.widget.utils.getGlanceIds
import com.torlanix.widget.utils.toWidget
import com.torlanix.widget.utils.getWidgetClass
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RefreshBarcodeWidgetWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) :
    CoroutineWorker(context, workerParameters) {

    companion object {
        private val tag: String = RefreshBarcodeWidgetWorker::class.java.simpleName

        private const val INPUT_APP_WIDGET_ID = "appWidgetId"
        private const val INPUT_BARCODE_MODE = "barcodeMode"

        // Widget id value meaning "update every widget of the barcode mode"
        private const val all = -2

        /**
         * The unique work name joins tag, mode name and widget id, so a mode-wide refresh of
         * MemberBarcode is named tag + "MemberBarcode-2". With breakDebounce true, REPLACE cancels
         * a pending request of that name; with false, KEEP leaves it running and drops this one.
         */
        internal fun enqueue(context: Context, updateType: UpdateType, mode: BarcodeMode, breakDebounce: Boolean = true) {
            val appWidgetId = when (updateType) {
                is UpdateType.Single -> updateType.glanceId.getAppWidgetId(context)

                is UpdateType.All -> all
            }
            val workRequestBuilder = OneTimeWorkRequest.Builder(RefreshBarcodeWidgetWorker::class.java)
            val data = Data.Builder()
                .putInt(INPUT_APP_WIDGET_ID, appWidgetId)
                .putString(INPUT_BARCODE_MODE, mode.name)
                .build()
            workRequestBuilder.setInputData(data)

            val existingWorkPolicy =
                if (breakDebounce) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    tag + mode.name + appWidgetId,
                    existingWorkPolicy,
                    workRequestBuilder.build()
                )
        }
    }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // A missing id falls back to all, so such a request refreshes every widget of the
            // mode.
            val appWidgetId = inputData.getInt(INPUT_APP_WIDGET_ID, all)
            val barcodeMode =
                inputData.getString(INPUT_BARCODE_MODE)?.let { BarcodeMode.valueOf(it) }
            if (barcodeMode == null) {
                return@coroutineScope Result.failure()
            }
            // Login is read once here, so every widget in this run gets the same logged-in
            // decision.
            val isMemberLogIn = LoginStatusHelper.isLoggedIn()

            if (appWidgetId == all) {
                // Widgets are updated concurrently; awaitAll rethrows the first failure, which
                // also reaches the catch.
                getGlanceIds(context, barcodeMode.getWidgetClass()).map {
                    async { updateWidgetState(it, isMemberLogIn, barcodeMode) }
                }.awaitAll()
            } else {
                // If no Glance id matches the widget id, nothing is updated, yet the work still
                // reports success.
                val glanceWidgetId = findGlanceId(context, appWidgetId)
                glanceWidgetId?.let {
                    updateWidgetState(it, isMemberLogIn, barcodeMode)
                }
            }
            return@coroutineScope Result.success()
        } catch (e: Exception) {
            NyCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return@coroutineScope Result.failure()
        }
    }

    /**
     * A null result means no barcode could be generated, which maps to NoBarcode.
     */
    private suspend fun loadBarcode(barcodeMode: BarcodeMode): Barcode? {
        val widgetBarCodeHelper = WidgetBarCodeHelper(context)
        val barcode = when (barcodeMode) {
            BarcodeMode.MemberBarcode -> widgetBarCodeHelper.generateMemberBarcodePx()
            BarcodeMode.InvoiceCarrier -> widgetBarCodeHelper.generateEInvoiceCarrierCodePx()
        }
        return barcode
    }

    private suspend fun updateWidgetState(glanceId: GlanceId, isMemberLogin: Boolean, barcodeMode: BarcodeMode) {
        updateAppWidgetState(
            context = context,
            definition = BarcodeWidgetStateDefinition,
            glanceId = glanceId
        ) {
            // The value of this block replaces the widget's stored state.
            if (!isMemberLogin) {
                BarcodeWidgetUiState.NotLoggedIn
            } else {
                loadBarcode(barcodeMode)?.run {
                    BarcodeWidgetUiState.Success(this)
                } ?: BarcodeWidgetUiState.NoBarcode
            }
        }
        // The redraw comes after the state write so the widget renders the new state.
        barcodeMode.toWidget().update(context, glanceId)
    }
}
