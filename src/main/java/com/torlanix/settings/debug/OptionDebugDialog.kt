/*
 * Routes a selected debug item to its handler. Execution items run their action directly, while
 * switch, option and input items each open their own dialog; any other type is ignored.
 */
package com.torlanix.settings.debug

import android.content.Context

fun showDebugItem(debugItem: DebugItem, context: Context) {
    dispatchDebugItem(debugItem, context)
}

private fun dispatchDebugItem(debugItem: DebugItem, context: Context) {
    when (debugItem) {
        is ExecutionDebugItem -> {
            debugItem.action.invoke()
        }

        is SwitchDebugItem -> {
            SwitchDebugDialog(debugItem, context).show()
        }

        is OptionDebugItem -> {
            OptionDebugDialog(debugItem.title, debugItem.items, context).show()
        }

        is InputDebugItem -> {
            InputDebugDialog(debugItem, context).show()
        }

        else -> Unit
    }
}
