/*
 * Passes an action-bar title and a type string to another screen through a Bundle. The nested
 * BundleBuilder puts the values under class-qualified keys and returns its own Bundle from
 * build(). The outer class wraps the Bundle received on the other side and reads them back,
 * returning null for any value never set.
 */
package com.torlanix.base.utils.navigator.argument.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfoModuleListArgumentProvider {

    @NonNull
    public Bundle bundle;

    /**
     * Keeps the given Bundle by reference rather than copying it, so later changes to it show
     * through the getters.
     */
    public InfoModuleListArgumentProvider(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    @Nullable
    public String getActionbarTitle() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle");
    }

    @Nullable
    public String getType() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type");
    }

    public static class BundleBuilder {
        @NonNull
        public Bundle bundle = new Bundle();

        public BundleBuilder setActionbarTitle(String actionbarTitle) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle", actionbarTitle);
            return this;
        }

        public BundleBuilder setType(String type) {
            bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", type);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
