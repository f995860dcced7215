/*
 * Error events for the welcome page, each wrapping its causing throwable.
 */
package com.torlanix.welcomepage.exception

sealed class WelcomePageErrorEvent(val throwable: Throwable) {
    class Hint(throwable: Throwable) : WelcomePageErrorEvent(throwable)
    class Break(throwable: Throwable) : WelcomePageErrorEvent(throwable)
}
