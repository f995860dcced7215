/*
 * Provides a KeyStatus and a Cipher, initializes the cipher from a byte array, and can be cleared;
 * Factory builds the provider.
 */
package com.garravio.sdk.wallet;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;

public interface CipherProvider {

    @NotNull
    KeyStatus getSpec();

    @NotNull
    Cipher getCipher();

    @NotNull
    Cipher initCipher(@NotNull byte[] bytes);

    void clear();

    public static final class Factory {

        public static final Factory instance = new Factory();

        @NotNull
        public final CipherProvider createProvider() {
            // Each call builds a new KeyStoreCipher; the factory keeps no reference to the
            // providers it creates.
            return new KeyStoreCipher();
        }
    }

    @NotNull
    public static final Factory factory = Factory.instance;

}
