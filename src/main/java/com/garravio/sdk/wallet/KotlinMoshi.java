/*
 * Shares one Moshi with only KotlinJsonAdapterFactory added, built in the field initializer when
 * the class loads.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class KotlinMoshi {
    public static final Moshi moshi = new Moshi.Builder()
            .add(new KotlinJsonAdapterFactory())
            .build();

    public static final Moshi getMoshi() {
        return moshi;
    }
}
