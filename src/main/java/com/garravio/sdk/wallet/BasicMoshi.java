/*
 * Holds one shared Moshi with only KotlinJsonAdapterFactory added, built once when the class
 * initializes and returned by getMoshi.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class BasicMoshi {
    public static final Moshi moshi;

    public static final Moshi getMoshi() {
        return moshi;
    }

    static {
        Moshi moshi2 = new Moshi.Builder()
                .add(new KotlinJsonAdapterFactory())
                .build();
        moshi = moshi2;
    }
}
