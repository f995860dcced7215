/*
 * Decides once per process whether a hidden debug switch is on. It decrypts a class name, a lookup
 * key and an expected value with decryptAes, then reflectively calls that class's static
 * get(String, String). The cached result backs isEnabled, which NetworkInspector consults. Any
 * failure is reported to NyCrashlytics and counts as disabled.
 */
package com.torlanix.base.debug

import com.torlanix.base.utils.NyCrashlytics

object SesameDoor {
    /**
     * Sixteen bytes that decryptAes uses as both AES key and IV for every ciphertext below.
     */
    private val key = listOf(
        'P'.code,
        'L'.code,
        'A'.code,
        'C'.code,
        'E'.code,
        'H'.code,
        'O'.code,
        'L'.code,
        'D'.code,
        'E'.code,
        'R'.code,
        ' '.code,
        ' '.code,
        ' '.code,
        ' '.code,
        ' '.code,
    ).map { it.toByte() }
    /**
     * Each 32-byte ciphertext is two AES blocks and is decrypted with key.
     */
    private val classNameCode = listOf(
        0x62, 0xaf, 0x21, 0xaa, 0xe7, 0x51, 0xc9, 0x80,
        0xa2, 0x5e, 0x8a, 0x91, 0x96, 0xc6, 0xe5, 0x2b,
        0xbc, 0x5a, 0x30, 0x24, 0x6a, 0x06, 0x31, 0x53,
        0xb0, 0xe7, 0x03, 0x22, 0x38, 0x81, 0x47, 0x5a,
    ).map { it.toByte() }
    private val lookupKey = listOf(
        0x7b, 0x98, 0x9f, 0x08, 0xf9, 0x5c, 0x65, 0x91,
        0x84, 0xd8, 0xfa, 0x0f, 0x24, 0x82, 0x16, 0xba,
        0x9b, 0x92, 0x8f, 0x5b, 0x61, 0x9c, 0x10, 0x77,
        0xf6, 0x2b, 0x95, 0x50, 0x9e, 0x35, 0xa6, 0x12,
    ).map { it.toByte() }
    private val expectedValue = listOf(
        0x18, 0x3d, 0x11, 0x09, 0x76, 0x1f, 0x21, 0xa3,
        0xb4, 0x25, 0xff, 0xe8, 0x75, 0xae, 0xbf, 0xa3,
        0xc9, 0x3e, 0x5d, 0xc9, 0xcb, 0xd1, 0xbe, 0xd5,
        0xf0, 0x0d, 0xa3, 0xa4, 0x8c, 0xa9, 0x8c, 0xbc,
    ).map { it.toByte() }

    /**
     * lazy runs the reflection and decryption at most once. Later calls return the cached Boolean
     * even if the looked-up value changes.
     */
    private val enabledLazy = lazy {
        isSesameAvailable()
    }

    fun isEnabled(): Boolean {
        return enabledLazy.value
    }

    // Reads a value through a reflectively loaded getter and compares it with the expected one
    private fun isSesameAvailable(): Boolean {
        return try {
            val name: String = decryptAes(key, classNameCode)
            // A null receiver requires get to be static. A non-String result makes as? yield null,
            // which never equals the decrypted expected String.
            Class.forName(name)
                .getMethod("get", String::class.java, String::class.java)
                .invoke(
                    null,
                    decryptAes(key, lookupKey),
                    ""
                ) as? String == decryptAes(key, expectedValue)
        } catch (e: Throwable) {
            // Catching Throwable covers a missing class, a missing method and crypto errors alike,
            // so any of them leaves the switch off.
            NyCrashlytics.getInstance().recordException(e)
            false
        }
    }
}
