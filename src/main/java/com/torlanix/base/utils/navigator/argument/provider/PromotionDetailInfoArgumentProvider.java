package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Packs a promotion id, an open-from-shopping-cart flag and a nested Bundle of further arguments
 * into one Bundle for navigation. The nested BundleBuilder writes them, and the outer class reads
 * the id and the nested Bundle back from the received Bundle. Nesting keeps the inner arguments
 * under their own keys, so they cannot clash with this class's keys.
 */
public class PromotionDetailInfoArgumentProvider {

    @NonNull
    public Bundle bundle;

    public PromotionDetailInfoArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * getInt returns a primitive that is boxed here, so the result is never null; a missing id
     * reads as 0.
     */
    public Integer getPromotionId() {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId");
    }

    @Nullable
    public Bundle getRealArgument() {
        return bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setIsOpenFromShoppingCart(Boolean isOpenFromShoppingCart) {
            bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.IsOpenFromShoppingCart", isOpenFromShoppingCart);
            return this;
        }

        /**
         * The Integer is unboxed for putInt, so passing null throws NullPointerException.
         */
        public BundleBuilder setPromotionId(Integer promotionId) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", promotionId);
            return this;
        }

        public BundleBuilder setRealArgument(Bundle realArgument) {
            bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument", realArgument);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
