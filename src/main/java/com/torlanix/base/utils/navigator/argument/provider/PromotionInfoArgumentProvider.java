/*
 * Wraps another Bundle of arguments, plus an open-from-shopping-cart flag, inside a Bundle for
 * navigation. BundleBuilder stores both under keys prefixed with this class's full name, so they
 * do not clash with the identically suffixed keys in PromotionDetailInfoArgumentProvider. The
 * outer class reads the nested Bundle back.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PromotionInfoArgumentProvider {

    @NonNull
    public Bundle bundle;

    public PromotionInfoArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public Bundle getRealArgument() {
        return bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        /**
         * The Boolean is unboxed for putBoolean, so null throws NullPointerException.
         */
        public BundleBuilder setIsOpenFromShoppingCart(Boolean isOpenFromShoppingCart) {
            bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart", isOpenFromShoppingCart);
            return this;
        }

        public BundleBuilder setRealArgument(Bundle realArgument) {
            bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", realArgument);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
