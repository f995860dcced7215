package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.machine.DCState

/** The states of a scaffold item machine. */
sealed class ScaffoldItemState : DCState {
    data object Initializing : ScaffoldItemState()

    data object Hidden : ScaffoldItemState()

    data object Shown : ScaffoldItemState()
}
