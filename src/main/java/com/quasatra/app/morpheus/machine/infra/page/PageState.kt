package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCState

/** The states of a page machine. */
sealed class PageState : DCState {
    data object Initializing : PageState()

    /** No config yet: the page waits for it. */
    data object Fetching : PageState()

    data object Ready : PageState()

    data class Failure(val errorInfo: ErrorInfo) : PageState()
}
