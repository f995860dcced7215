package com.quasatra.app.morpheus.machine.processorunit.extensionParser

/** An extension parser is Initializing until it has subscribed to its bound event, then Ready. */
sealed class ExtensionParserState {
    data object Initializing : ExtensionParserState()
    data object Ready : ExtensionParserState()
}
