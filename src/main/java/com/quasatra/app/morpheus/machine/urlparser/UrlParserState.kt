/*
 * Sealed set of the two parser states, so when-expressions can be exhaustive; toString prints each
 * plain name.
 */
package com.quasatra.app.morpheus.machine.urlparser

sealed class UrlParserState {
    data object Initializing: UrlParserState() {
        override fun toString(): String {
            return "Initializing"
        }
    }
    data object Ready: UrlParserState() {
        override fun toString(): String {
            return "Ready"
        }
    }
}
