/*
 * Shared Moshi set up with five wallet JSON adapters plus the Kotlin reflection factory, built
 * once in the static initializer and returned by getMoshi.
 */
package com.garravio.sdk.wallet;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class WalletMoshi {
    public static final Moshi moshi;

    public static final Moshi getMoshi() {
        return moshi;
    }

    static {
        // Moshi checks adapters in the order they are added, so the five custom adapters are tried
        // before KotlinJsonAdapterFactory, which comes last as the reflective fallback for other
        // Kotlin types.
        Moshi moshi2 = new Moshi.Builder()
                .add(new UserBundlesAdapter())
                .add(new RecommendationAdapter())
                .add(new PayResponseAdapter())
                .add(new TransactionResponseAdapter())
                .add(new PayTypeDataAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();
        moshi = moshi2;
    }
}
