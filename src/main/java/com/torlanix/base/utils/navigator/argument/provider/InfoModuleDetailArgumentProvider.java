/*
 * Carries a title, an integer id and a type between screens inside an Android Bundle.
 * BundleBuilder writes the three values under fixed string keys, and build() hands back its
 * Bundle. The outer class wraps a received Bundle and reads the same keys back. Writer and reader
 * only agree because both spell each key identically.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfoModuleDetailArgumentProvider {

    @NonNull
    public Bundle bundle;

    /**
     * A null argument becomes an empty Bundle, so every getter then returns its default instead of
     * throwing.
     */
    public InfoModuleDetailArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public String getTitle() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title");
    }

    public int getId() {
        // Returns 0 when no id was stored, so a stored 0 cannot be told apart from a missing id.
        return bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id");
    }

    @Nullable
    public String getType() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setTitle(String title) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title", title);
            return this;
        }

        public BundleBuilder setId(int id) {
            bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", id);
            return this;
        }

        public BundleBuilder setType(String type) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type", type);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
