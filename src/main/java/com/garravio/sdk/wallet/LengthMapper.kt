/*
 * Private top-level lambda returning a string's length, so "abc" yields 3.
 */
package com.garravio.sdk.wallet

private val LengthMapper = { str: String -> str.length }
