/*
 * Dagger module for the floating toolbox that supplies the CMS config and shop id, binds two
 * IFloatingToolboxDataSource implementations under the "localSource" and "remoteSource" names, and
 * exposes FloatingToolboxPresenter through its contract interface.
 */
package com.torlanix.floatingtoolbox.di

import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.floatingtoolbox.FloatingToolboxContract
import com.torlanix.floatingtoolbox.FloatingToolboxPresenter
import com.torlanix.floatingtoolbox.data.FloatingToolboxBffSource
import com.torlanix.floatingtoolbox.data.FloatingToolboxMemorySource
import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object FloatingToolboxModule {
    @Provides
    @JvmStatic
    fun provideCmsConfig(): CmsConfig = CmsConfig.getInstance()

    /**
     * This method has no scope annotation, so Dagger calls it again for each injection and reads
     * the shop id fresh from NyConfigV2.
     */
    @Provides
    @Named("shopId")
    @JvmStatic
    fun provideShopId(): Int = NyConfigV2.getShopId()

    /**
     * Also unscoped, so each injection point requesting "localSource" gets its own new memory
     * source instance.
     */
    @Provides
    @Named("localSource")
    @JvmStatic
    fun provideLocalDataSource(): IFloatingToolboxDataSource = FloatingToolboxMemorySource()

    @Provides
    @Named("remoteSource")
    @JvmStatic
    fun provideRemoteDataSource(bffSource: FloatingToolboxBffSource): IFloatingToolboxDataSource =
        bffSource

    @Provides
    @JvmStatic
    fun providePresenter(presenter: FloatingToolboxPresenter): FloatingToolboxContract.Presenter =
        presenter
}
