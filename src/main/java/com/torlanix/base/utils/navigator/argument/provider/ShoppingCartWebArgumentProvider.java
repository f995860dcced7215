/*
 * Hands a content string to another screen through a Bundle. BundleBuilder.setContent stores it
 * and build() returns the Bundle, and getContent reads it back from the wrapped Bundle.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShoppingCartWebArgumentProvider {

    @NonNull
    public Bundle bundle;

    public ShoppingCartWebArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public String getContent() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        /**
         * Setting the content again overwrites the earlier value, since a Bundle holds one value
         * per key.
         */
        public BundleBuilder setContent(String content) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content", content);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
