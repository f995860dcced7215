package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCState

/** The states of a component machine. */
sealed class ComponentState : DCState {
    data object Initializing : ComponentState()

    /** The component's config is being checked. */
    data object Checking : ComponentState()

    /** No config yet: the component waits for it. */
    data object Fetching : ComponentState()

    data object Ready : ComponentState()

    /** Ready, and refreshing its content; the current content stays shown. */
    data object RefreshOnReady : ComponentState()

    /** Nested deeper than components may be: nothing is drawn. */
    data object ExceedDepth : ComponentState()

    data class Failure(val errorInfo: ErrorInfo) : ComponentState()
}
