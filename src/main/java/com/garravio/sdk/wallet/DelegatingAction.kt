/*
 * Wraps a no-argument action and forwards invoke to it through Kotlin delegation.
 */
package com.garravio.sdk.wallet

class DelegatingAction(val action: () -> Unit) : () -> Unit by action
