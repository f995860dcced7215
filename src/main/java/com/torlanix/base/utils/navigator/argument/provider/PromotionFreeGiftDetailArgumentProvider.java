/*
 * Moves a free-gift sale page id between screens inside a Bundle.
 * BundleBuilder.setFreeGiftSalePageId stores it and build() returns the Bundle, and the outer
 * class reads it back.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PromotionFreeGiftDetailArgumentProvider {

    @NonNull
    public Bundle bundle;

    public PromotionFreeGiftDetailArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * The argument is only a fallback, returned when the key is absent: getFreeGiftSalePageId(-1)
     * on an empty Bundle gives -1, while a stored 42 gives 42.
     */
    public int getFreeGiftSalePageId(int freeGiftSalePageId) {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", freeGiftSalePageId);
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setFreeGiftSalePageId(int freeGiftSalePageId) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", freeGiftSalePageId);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
