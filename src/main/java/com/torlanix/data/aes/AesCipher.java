/*
 * Encrypts text with AES/CBC and signs it with HMAC-SHA512. encryptAndSign chains encrypt,
 * currentExpiryTimestamp and sign, and the signature covers the timestamp, the salt and the
 * ciphertext under hmacKey. When a crypto call fails, the methods return an empty string instead
 * of throwing.
 */
package com.torlanix.data.aes;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

  /**
   * Clear text is encoded as UTF-16LE before encryption, two bytes per code unit, so "A" becomes
   * 0x41 0x00.
   */
  public static String charsetName = "UTF-16LE";
  public byte[] key;
  public byte[] hmacKey;
  public String salt;

  public AesCipher(byte[] key, byte[] hmacKey, byte[] salt) {
    this.key = key;
    this.hmacKey = hmacKey;
    try {
      this.salt = new String(salt, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * Adding 0x100 makes each value 256..511, which always has three hex digits. substring(1) drops
   * the leading 1, so byte 0x0a gives "10a" and then "0a".
   */
  public static String toHex(byte[] bytes) {
    StringBuffer hexString = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      String hex = Integer.toString((0xff & bytes[i]) + 0x100, 16)
          .substring(1);
      hexString.append(hex);
    }

    return hexString.toString();
  }

  public String encrypt(String data) {
    try {
      byte[] clearText = data.getBytes(charsetName);

      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      IvParameterSpec iv = new IvParameterSpec(key, 0, 16);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

      // PKCS7 pads to whole 16-byte blocks: "A" is 2 bytes, pads to 16, and Base64 without line
      // wraps turns that into 24 characters.
      byte[] encrypted = cipher.doFinal(clearText);
      byte[] base64Encrypted = Base64.encode(encrypted, Base64.NO_WRAP);
      return new String(base64Encrypted, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public CipherData encryptAndSign(String plainText) {
    CipherData cipherData = new CipherData();
    String cipher = encrypt(plainText);
    cipherData.setCipherText(cipher);
    String timestamp = currentExpiryTimestamp();
    cipherData.setTimestamp(timestamp);
    String sig = sign(timestamp, cipher);
    cipherData.setSignature(sig);
    return cipherData;
  }

  public String sign(String timestamp, String cipher) {
    try {
      SecretKeySpec keyspec = new SecretKeySpec(hmacKey, "HmacSHA512");
      Mac mac = Mac.getInstance("HmacSHA512");

      mac.init(keyspec);

      // The parts are joined with no separators, and the 64-byte HMAC-SHA512 result becomes 128
      // hex characters.
      String plainText = String.format("%s%s%s", timestamp, salt, cipher);

      byte[] macBytes = mac.doFinal(plainText.getBytes("UTF-8"));
      return toHex(macBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public String currentExpiryTimestamp() {
    // Works in seconds, not milliseconds, and adds 8*60*60 = 28800, so at 5,000,000 ms it returns
    // "33800".
    return Long.toString((System.currentTimeMillis() / 1000) + 8 * 60 * 60);
  }
}
