package com.torlanix.quasatra

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.config.QuasaTraDebugPrefs

/**
 * The debug shortcut of design-cloud pages (a long click on the floating toolbox while the debug
 * switch is on): picks how design-cloud links open, the same open modes as the debug settings.
 */
class QuasaTraDebugDialog(private val context: Context) {

    private val prefs = QuasaTraDebugPrefs(context)

    fun show() {
        val modes = QuasaTraDebugPrefs.OpenMode.entries
        val checked = modes.indexOfFirst { it.name == prefs.openMode }
        AlertDialog.Builder(context)
            .setTitle("QuasaTra")
            .setSingleChoiceItems(modes.map { it.name }.toTypedArray(), checked) { dialog, which ->
                prefs.openMode = modes[which].name
                dialog.dismiss()
            }
            .show()
    }
}
