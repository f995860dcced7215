package com.garravio.sdk.wallet

import kotlin.jvm.internal.Ref

/** Clears the [text] reference previously handed to the QR renderer. */
internal class ClearTextAction(
    private val text: Ref.ObjectRef<String>,
) : () -> Unit {
    override fun invoke() {
        // Sets the shared ref to an empty string so holders of the same ref see it cleared.
        text.element = ""
    }
}
