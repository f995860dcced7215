package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.machine.DCState

/** The states of the scaffold machine. */
sealed class ScaffoldState : DCState {
    data object Initializing : ScaffoldState()

    /** Between Init and EndInit: the scaffold's items are being set up. */
    data object Processing : ScaffoldState()

    data object Ready : ScaffoldState()
}
