/*
 * Chooses the widget's content from a BarcodeWidgetUiState. A white, rounded, full-size column
 * shows the top bar, then a clickable box that holds all four content variants at once. Each
 * variant gets the same fill modifier, and only the one matching the state is visible while the
 * others are Gone. The click action follows the same state: taps go to the login, no-barcode or
 * barcode action, and to noAction while loading.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Visibility
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.visibility
import com.torlanix.widget.BarcodeWidgetUiState
import com.torlanix.widget.utils.noAction

/**
 * @see BarcodeWidgetUiState
 */
@Composable
fun BarcodeWidgetScreen(
    uiState: BarcodeWidgetUiState,
    notLoggedInMessage: String,
    noBarcodeMessage: String,
    actionLogin: Action,
    actionNoBarcode: Action,
    actionBarcode: Action,
) {
    Column(
        GlanceModifier
            .fillMaxSize()
            .padding(vertical = 16.dp)
            .background(Color.White)
            .cornerRadius(16.dp)
    ) {
        TopBar()
        val boxML = GlanceModifier.fillMaxSize()
        // The when is used as a value with no else branch, so every state must be covered here,
        // and a new state type must get an action before this compiles.
        val action = when (uiState) {
            is BarcodeWidgetUiState.Loading -> noAction()
            is BarcodeWidgetUiState.NotLoggedIn -> actionLogin
            is BarcodeWidgetUiState.NoBarcode -> actionNoBarcode
            is BarcodeWidgetUiState.Success -> actionBarcode
        }
        Box(GlanceModifier.clickable(action)) {
            LoadingContent(boxML withVisibility (uiState is BarcodeWidgetUiState.Loading))
            MessageContent(boxML withVisibility (uiState is BarcodeWidgetUiState.NotLoggedIn), notLoggedInMessage)
            MessageContent(boxML withVisibility (uiState is BarcodeWidgetUiState.NoBarcode), noBarcodeMessage)
            // The safe cast yields null for every other state, and BarcodeContent then draws
            // nothing.
            BarcodeContent(boxML withVisibility (uiState is BarcodeWidgetUiState.Success), (uiState as? BarcodeWidgetUiState.Success)?.barcode)
        }
    }
}

/**
 * Appends Visible or Gone to the receiver, so a hidden variant takes no space inside the Box.
 */
private infix fun GlanceModifier.withVisibility(
    visible: Boolean
) = then(
    if (visible) visibility(Visibility.Visible)
    else GlanceModifier.visibility(Visibility.Gone)
)
