/*
 * Turns a FloatingToolboxBffSource into the IFloatingToolboxDataSource used as the repository's
 * remote source, via FloatingToolboxModule.provideRemoteDataSource; get() takes the BFF source
 * from its provider first.
 */
package com.torlanix.floatingtoolbox.di;

import com.torlanix.floatingtoolbox.data.FloatingToolboxBffSource;
import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatingToolboxModule_ProvideRemoteSouceFactory implements Factory<IFloatingToolboxDataSource> {
  public Provider<FloatingToolboxBffSource> bffSourceProvider;

  public static IFloatingToolboxDataSource provideRemoteSouce(FloatingToolboxBffSource bffSource) {
    // Guards the module's return value: a null here throws at once, so the repo never receives a
    // null remote source from this path.
    return Preconditions.checkNotNullFromProvides(FloatingToolboxModule.provideRemoteDataSource(bffSource));
  }

  @Override
  public IFloatingToolboxDataSource get() {
    return provideRemoteSouce(bffSourceProvider.get());
  }
}
