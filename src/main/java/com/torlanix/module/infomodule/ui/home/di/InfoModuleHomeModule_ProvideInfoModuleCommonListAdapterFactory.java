/*
 * Supplies InfoModuleCommonListAdapter to the home subcomponent from InfoModuleHomeModule. get()
 * and the static provide method both end in the module's provideCommonListAdapter, with a null
 * check on the result.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Calls the module's provideInfoModuleCommonListAdapter on every get(); once-per-scope reuse comes from whatever wraps it.
 */
@ScopeMetadata("com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory implements Factory<InfoModuleCommonListAdapter> {
  /**
   * The module instance used on every get().
   */
  public final InfoModuleHomeModule module;

  public InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory(InfoModuleHomeModule module) {
    this.module = module;
  }

  @Override
  public InfoModuleCommonListAdapter get() {
    return provideInfoModuleCommonListAdapter(module);
  }

  /**
   * Only wraps the module; no adapter is built until get() is called.
   */
  public static InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory create(InfoModuleHomeModule module) {
    return new InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory(module);
  }

  public static InfoModuleCommonListAdapter provideInfoModuleCommonListAdapter(InfoModuleHomeModule instance) {
    // Forwards to provideCommonListAdapter; checkNotNullFromProvides throws a NullPointerException
    // if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonListAdapter());
  }
}
