/*
 * Hands an image URL string from one screen to another in a Bundle. BundleBuilder.setImageUrl
 * stores it and build() returns the Bundle, and the outer class reads it back from a received
 * Bundle, yielding null if it was never stored.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LargePictureArgumentProvider {

    @NonNull
    public Bundle bundle;

    public LargePictureArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public String getImageUrl() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setImageUrl(String imageUrl) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl", imageUrl);
            return this;
        }

        /**
         * Returns the builder's own Bundle, not a copy, so a setter called after build() still
         * changes it.
         */
        public Bundle build() {
            return bundle;
        }
    }
}
