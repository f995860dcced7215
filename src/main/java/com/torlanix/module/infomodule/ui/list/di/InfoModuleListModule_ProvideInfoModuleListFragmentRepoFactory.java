/*
 * Supplies InfoModuleListFragmentRepo to the list subcomponent from InfoModuleListModule. get()
 * and the static provide method both end in the module's provideListFragmentRepo, and a null
 * result is rejected.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Calls the module's provideInfoModuleListFragmentRepo on every get(); once-per-scope reuse comes from whatever wraps it.
 */
@ScopeMetadata("com.torlanix.module.infomodule.ui.list.di.InfoModuleListScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory implements Factory<InfoModuleListFragmentRepo> {
  /**
   * The module instance used on every get().
   */
  public final InfoModuleListModule module;

  public InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory(InfoModuleListModule module) {
    this.module = module;
  }

  @Override
  public InfoModuleListFragmentRepo get() {
    return provideInfoModuleListFragmentRepo(module);
  }

  /**
   * Only wraps the module; no repo is built until get() is called.
   */
  public static InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory create(InfoModuleListModule module) {
    return new InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory(module);
  }

  public static InfoModuleListFragmentRepo provideInfoModuleListFragmentRepo(InfoModuleListModule instance) {
    // Forwards to provideListFragmentRepo; checkNotNullFromProvides throws a NullPointerException
    // if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideListFragmentRepo());
  }
}
