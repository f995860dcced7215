/*
 * Supplies the Android context, the shop id and the version name as singleton bindings, read from
 * the application's static context and the NyConfigV2 instance. The @ShopId and @VersionName
 * qualifiers keep these apart from other int and String bindings.
 */
package com.torlanix.module.shoppingcart.dragger;

import android.content.Context;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.module.shoppingcart.dragger.qualifier.ShopId;
import com.torlanix.module.shoppingcart.dragger.qualifier.VersionName;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ShoppingCartModule {

    @Provides @Singleton public Context provideContext() {
        return TorlaNixApp.getContext();
    }

    @Provides @Singleton @ShopId public int provideShopId() {
        return NyConfigV2.INSTANCE.getShopId();
    }

    @Provides @Singleton @VersionName public String provideVersionName() {
        return NyConfigV2.INSTANCE.getVersionName();
    }
}
