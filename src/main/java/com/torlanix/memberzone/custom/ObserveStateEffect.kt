package com.torlanix.memberzone.custom

import androidx.compose.runtime.LaunchedEffect

/**
 * Hands the state's value to [fragment] whenever it changes to a non-null value.
 */
@androidx.compose.runtime.Composable
internal fun ObserveState(state: androidx.compose.runtime.State<String?>, fragment: CustomMemberZoneFragment) {
    // Keyed on the value, so the effect restarts on each change and the same value twice in a row
    // is handed over only once.
    LaunchedEffect(state.value) {
        state.value?.let { message ->
            fragment.handleStateValue(message)
        }
    }
}
