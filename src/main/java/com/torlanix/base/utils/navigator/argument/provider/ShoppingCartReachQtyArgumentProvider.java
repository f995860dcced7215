/*
 * Carries a promotion id to another screen in a Bundle. BundleBuilder.setPromotionId stores it and
 * build() returns the Bundle, and the outer class reads it back from the received Bundle.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ShoppingCartReachQtyArgumentProvider {

    @NonNull
    public Bundle bundle;

    public ShoppingCartReachQtyArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * Returns the caller's fallback when the key is absent: getPromotionId(0) on an empty Bundle
     * returns 0.
     */
    public int getPromotionId(int promotionId) {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId", promotionId);
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setPromotionId(int promotionId) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId", promotionId);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
