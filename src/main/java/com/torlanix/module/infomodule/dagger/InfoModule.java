/*
 * Supplies the shop id, read from NyConfigV2, under the ShopId qualifier; singleton scope caches
 * it per installing component.
 */
package com.torlanix.module.infomodule.dagger;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.module.infomodule.dagger.qualifier.ShopId;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class InfoModule {

    @Provides
    @Singleton
    @ShopId
    public int getShopId() {
        return NyConfigV2.getShopId();
    }
}
