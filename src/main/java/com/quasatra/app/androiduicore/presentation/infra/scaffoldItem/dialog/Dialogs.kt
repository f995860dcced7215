/*
 * Draws the dialog machines registered for the current back-stack entry, found by a key built from
 * the app's global id and the entry id, each through DCScaffoldItem.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

@Composable
fun Dialogs(
    navigator: Navigator,
    dialogMachines : Map<String, List<ScaffoldItemMachine>>? = null,
    modifier: Modifier = Modifier
) {
    val global = LocalAppGlobal.current
    val entry = navigator.navController.currentBackStackEntryFlow.collectAsState(initial = null)

    // The key has the form "<global id>.body.<entry id>". Before the first back-stack entry
    // arrives it is null, so nothing is drawn.
    val entryId = entry.value?.let {
        "${global.id}.body.${it.id}"
    }
    val dialogs = dialogMachines?.get(entryId)


    dialogs?.forEach { dialog ->
        DCScaffoldItem(dialog, "Dialog".lowercase(), modifier)
    }

}
