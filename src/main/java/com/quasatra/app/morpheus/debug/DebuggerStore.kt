package com.quasatra.app.morpheus.debug

/** Where the host app's [Debugger] is kept (QuasaTraApp.setDebugger); without one, debug info is dropped. */
object DebuggerStore {
    @Volatile
    var debugger: Debugger? = null
}
