package com.quasatra.app.morpheus.machine

/**
 * A state of one of the engine's state machines (processor units' states implement it).
 */
interface DCState
