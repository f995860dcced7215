/*
 * Keypad input: backspace, a digit carrying its value, or clear, matched exhaustively.
 */
package com.garravio.sdk.wallet

sealed class PinKey {

    object Backspace : PinKey()

    data class Digit(val value: Int) : PinKey()

    object Clear : PinKey()
}
