/*
 * Supplies DefaultProductCardDataSource to the detail subcomponent by delegating to
 * InfoModuleDetailModule. Each get and each direct call goes through the static provide method, so
 * the null check is applied in every path.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.productcard.repo.DefaultProductCardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Calls the module's provideDefaultProductCardDataSource on every get(); once-per-scope reuse comes from whatever wraps it.
 */
@ScopeMetadata("com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory implements Factory<DefaultProductCardDataSource> {
  /**
   * The one module instance that every get() passes on.
   */
  public final InfoModuleDetailModule module;

  public InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory(InfoModuleDetailModule module) {
    this.module = module;
  }

  @Override
  public DefaultProductCardDataSource get() {
    return provideDefaultProductCardDataSource(module);
  }

  /**
   * Only wraps the module; nothing is provided until get() is called.
   */
  public static InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory create(InfoModuleDetailModule module) {
    return new InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory(module);
  }

  public static DefaultProductCardDataSource provideDefaultProductCardDataSource(InfoModuleDetailModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultProductCardDataSource());
  }
}
