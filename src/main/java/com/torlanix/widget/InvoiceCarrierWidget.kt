/*
 * Glance widget that shows the shared barcode state with actions for setting up an invoice
 * carrier. It reads BarcodeWidgetUiState from BarcodeWidgetStateDefinition and passes it to
 * BarcodeWidgetScreen. It also passes messages and click callbacks for the logged-out, no-barcode
 * and barcode cases.
 */
package com.torlanix.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import com.torlanix.R
import com.torlanix.widget.action.ActionGotoMemberZone
import com.torlanix.widget.action.ActionLogin
import com.torlanix.widget.action.ActionSetInvoiceCarrier
import com.torlanix.widget.ui.BarcodeWidgetScreen
import com.torlanix.widget.ui.stringResource

class InvoiceCarrierWidget : GlanceAppWidget() {
    /**
     * Uses the same encrypted, Gson-backed definition as MemberBarcodeWidget.
     */
    override val stateDefinition = BarcodeWidgetStateDefinition

    @Composable
    fun Content() {
        // Recomposes when the stored state in this widget's data store changes.
        val state = currentState<BarcodeWidgetUiState>()
        BarcodeWidgetScreen(
            uiState = state,
            noBarcodeMessage = stringResource(R.string.widget_member_barcode_no_barcode_description),
            notLoggedInMessage = "請先設定載具",
            actionLogin = actionRunCallback<ActionLogin>(actionParametersOf()),
            actionNoBarcode = actionRunCallback<ActionSetInvoiceCarrier>(actionParametersOf()),
            actionBarcode = actionRunCallback<ActionGotoMemberZone>(actionParametersOf()),
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Content must run inside provideContent, where currentState can be read.
        provideContent { Content() }
    }
}
