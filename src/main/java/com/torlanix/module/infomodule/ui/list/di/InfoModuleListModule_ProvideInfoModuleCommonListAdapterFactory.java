/*
 * Supplies InfoModuleCommonListAdapter to the list subcomponent from InfoModuleListModule. get()
 * and the static provide method both end in the module's provideCommonListAdapter, and a null
 * result is rejected.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Calls the module's provideInfoModuleCommonListAdapter on every get(); once-per-scope reuse comes from whatever wraps it.
 */
@ScopeMetadata("com.torlanix.module.infomodule.ui.list.di.InfoModuleListScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory implements Factory<InfoModuleCommonListAdapter> {
  /**
   * The module instance used on every get().
   */
  public final InfoModuleListModule module;

  public InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory(InfoModuleListModule module) {
    this.module = module;
  }

  @Override
  public InfoModuleCommonListAdapter get() {
    return provideInfoModuleCommonListAdapter(module);
  }

  /**
   * Only wraps the module; no adapter is built until get() is called.
   */
  public static InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory create(InfoModuleListModule module) {
    return new InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory(module);
  }

  public static InfoModuleCommonListAdapter provideInfoModuleCommonListAdapter(InfoModuleListModule instance) {
    // Forwards to provideCommonListAdapter; checkNotNullFromProvides throws a NullPointerException
    // if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonListAdapter());
  }
}
