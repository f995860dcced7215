/*
 * Decrypts AES/CBC/PKCS5 ciphertext into a String, using one byte list as both the AES key and the
 * IV.
 */
package com.torlanix.base.debug

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
)
fun decryptAes(key: List<Byte>, code: List<Byte>): String {
    val _key = key.toByteArray()
    val secretKey = SecretKeySpec(_key, "AES")
    // The IV is the first 16 key bytes, so key needs at least 16 bytes. Its full length (16, 24 or
    // 32) selects the AES key size, and any other length makes init throw InvalidKeyException.
    val ivParameterSpec = IvParameterSpec(_key, 0, 16)

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

    val decrypted = cipher.doFinal(code.toByteArray())
    // A wrong key or corrupt input makes doFinal throw BadPaddingException first. The decrypted
    // bytes are decoded with the platform default charset.
    return String(decrypted)
}
