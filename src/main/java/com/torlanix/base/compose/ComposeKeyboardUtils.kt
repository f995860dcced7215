/*
 * Clears focus and hides the soft keyboard, both on demand and whenever the user taps the modified
 * element. The tap modifier reads the focus manager and keyboard controller from the composition.
 * It then hands them to the shared helper from a remembered pointer-input block.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Clear focus and hide soft keyboard. Helper function for JetpackCompose.
 * @param keyboardController softwareKeyboardController get from LocalSoftwareKeyboardController
 * @param focusManager focusManagerController get from LocalFocusManager
 */
fun clearFocusAndHideKeyboard(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // Focus is cleared first so the focused text field lets go of input before the keyboard is
    // hidden.
    focusManager.clearFocus()
    // The controller may be null when none is provided, and then only focus is cleared.
    keyboardController?.hide()
}

fun Modifier.tapToHideKeyboard(): Modifier = composed {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The lambda is remembered against both objects, so it is rebuilt only when either instance
    // changes.
    val callback: suspend PointerInputScope.() -> Unit = remember(keyboardController, focusManager) {
        {
            // Only plain taps reach the helper; drags and long presses do not.
            detectTapGestures(
                onTap = { clearFocusAndHideKeyboard(keyboardController, focusManager) },
            )
        }
    }

    pointerInput(Unit, callback)
}
