package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.runtime.Composable

// Empty composable content used as a placeholder slot.
@Composable
internal fun EmptyMeshContent() {
}
