/*
 * Carries a promotion id and a shopping-cart flag between screens in a Bundle. BundleBuilder
 * stores both and build() returns its Bundle. The outer class reads them back from a received
 * Bundle, and each getter takes the value to return when its key is absent.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PromotionPageArgumentProvider {

    @NonNull
    public Bundle bundle;

    public PromotionPageArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * Keys are case-sensitive, so this lower-case isShoppingCart key must match the setter
     * exactly; with no stored value, getIsShoppingCart(true) returns true.
     */
    public boolean getIsShoppingCart(boolean isShoppingCart) {
        return bundle.getBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart);
    }

    public int getPromotionId(int promotionId) {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId);
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setIsShoppingCart(boolean isShoppingCart) {
            bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart);
            return this;
        }

        public BundleBuilder setPromotionId(int promotionId) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
