/*
 * Forwards a whole nested Bundle of arguments to another screen. BundleBuilder.setRealArgument
 * stores it under one key and build() returns the outer Bundle, and the outer class extracts the
 * nested Bundle again on the receiving side.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShoppingCartReachQtyPromoteRuleArgumentProvider {

    @NonNull
    public Bundle bundle;

    public ShoppingCartReachQtyPromoteRuleArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * Returns null when no nested Bundle was stored, including when the constructor received null.
     */
    @Nullable
    public Bundle getRealArgument() {
        return bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setRealArgument(Bundle realArgument) {
            bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument", realArgument);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
