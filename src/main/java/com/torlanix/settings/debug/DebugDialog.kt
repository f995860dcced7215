/*
 * Creates a fresh item list from DebugDialogItemFactory and shows it as a top-level option dialog
 * with a null title.
 */
package com.torlanix.settings.debug

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DebugDialog(private val context: Context) {
    fun show() {
        val items = DebugDialogItemFactory(context).debugItemsView
        OptionDebugDialog(null, items, context).show()
    }
}
