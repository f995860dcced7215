/*
 * Passes one integer position to another screen through a Bundle. BundleBuilder.setPosition writes
 * it and build() returns the Bundle, and getPosition reads it back from the received Bundle.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ShoppingCartDeliveryOtherOptionArgumentProvider {

    @NonNull
    public Bundle bundle;

    public ShoppingCartDeliveryOtherOptionArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    /**
     * Yields 0 if no position was stored, which cannot be told apart from a stored position of 0.
     */
    public int getPosition() {
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setPosition(int position) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position", position);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
