/*
 * Dagger factory for the toolbox's local data source. get delegates to the static
 * provideLocalSource, which calls the module's static provideLocalDataSource and throws through
 * checkNotNullFromProvides if it returns null. Its qualifier metadata names javax.inject.Named, so
 * this binding is a named one.
 */
package com.torlanix.floatingtoolbox.di;

import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** FloatingToolboxModule.provideLocalDataSource as a factory (the toolbox's memory source). */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FloatingToolboxModule_ProvideLocalSourceFactory implements Factory<IFloatingToolboxDataSource> {

  public static IFloatingToolboxDataSource provideLocalSource() {
    return Preconditions.checkNotNullFromProvides(FloatingToolboxModule.provideLocalDataSource());
  }

  @Override
  public IFloatingToolboxDataSource get() {
    return provideLocalSource();
  }
}
