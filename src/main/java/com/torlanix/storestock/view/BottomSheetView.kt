/*
 * Wraps a Material modal bottom sheet so callers supply only the sheet body and the state that
 * shows or hides it.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetView(
    state: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    // Rounds only the top two corners by 12 dp, because the sheet rises from the bottom edge.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        content = {
            // intentionally empty: only the sheet content is shown
        },
    )
}
