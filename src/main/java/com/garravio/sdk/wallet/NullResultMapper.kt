/*
 * A single shared function object that ignores its input and always returns null.
 */
package com.garravio.sdk.wallet

internal object NullResultMapper: (Any?) -> Any? {
    override fun invoke(input: Any?): Any?  = null

}
