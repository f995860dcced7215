/*
 * Glance widget for the member barcode. It uses the same state definition and screen as
 * InvoiceCarrierWidget, but its actions go elsewhere. A missing barcode leads to
 * ActionGotoMemberZone, and tapping a barcode runs ActionShowMemberBarcode. It reads the current
 * BarcodeWidgetUiState and passes it, with text and callbacks, to BarcodeWidgetScreen.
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
import com.torlanix.widget.action.ActionShowMemberBarcode
import com.torlanix.widget.ui.BarcodeWidgetScreen
import com.torlanix.widget.ui.stringResource

class MemberBarcodeWidget : GlanceAppWidget() {
    /**
     * Shares the encrypted store with InvoiceCarrierWidget, so both read JSON written by
     * MemberBarcodeSerializer.
     */
    override val stateDefinition = BarcodeWidgetStateDefinition

    @Composable
    private fun Content() {
        val state = currentState<BarcodeWidgetUiState>()

        BarcodeWidgetScreen(
            uiState = state,
            noBarcodeMessage = stringResource(R.string.widget_member_barcode_no_barcode_description),
            notLoggedInMessage = stringResource(R.string.widget_member_barcode_no_barcode_description),
            actionLogin = actionRunCallback<ActionLogin>(actionParametersOf()),
            actionNoBarcode = actionRunCallback<ActionGotoMemberZone>(actionParametersOf()),
            actionBarcode = actionRunCallback<ActionShowMemberBarcode>(actionParametersOf()),
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The state is read through currentState inside Content, not through the id passed here.
        provideContent { Content() }
    }
}
