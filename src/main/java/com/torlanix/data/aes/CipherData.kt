package com.torlanix.data.aes

/**
 * An encrypted and signed payload: the cipher text, the expiry timestamp that was signed with it,
 * and the signature.
 */
class CipherData {
    var cipherText: String = ""
    var timestamp: String = ""
    var signature: String = ""

    /** The form fields a request carries in place of the plain payload. */
    fun generateMap(): Map<String, String> = mapOf(
        "cipherText" to cipherText,
        "timestamp" to timestamp,
        "signature" to signature,
    )
}
