/*
 * Hands a URL string to another screen inside a Bundle. BundleBuilder.setUrl stores it and build()
 * returns the Bundle, and the outer class wraps the received Bundle and returns the string through
 * getUrl.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShoppingCartPayReadyArgumentProvider {

    @NonNull
    public Bundle bundle;

    /**
     * A null Bundle is replaced by an empty one, so getUrl then returns null rather than throwing.
     */
    public ShoppingCartPayReadyArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public String getUrl() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setUrl(String url) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url", url);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
