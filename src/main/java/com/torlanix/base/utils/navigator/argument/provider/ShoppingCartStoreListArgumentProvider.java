/*
 * Passes an integer type code to another screen inside a Bundle. BundleBuilder.setType stores it
 * and build() returns the Bundle, and getType reads it back from the received Bundle.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ShoppingCartStoreListArgumentProvider {

    @NonNull
    public Bundle bundle;

    public ShoppingCartStoreListArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * Returns 0 when the key is absent, so a type code of 0 looks the same as no type at all.
     */
    public int getType() {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setType(int type) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type", type);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
