/*
 * Builds a FloatingToolboxPresenter from a repository and a view, either directly through the
 * static method or by pulling both dependencies from the two providers.
 */
package com.torlanix.floatingtoolbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatingToolboxPresenter_Factory implements Factory<FloatingToolboxPresenter> {
  public Provider<FloatingToolboxRepo> repoProvider;

  public Provider<FloatingToolboxContract.View> viewProvider;

  public static FloatingToolboxPresenter newFloatingToolboxPresenter(FloatingToolboxRepo repo,
      FloatingToolboxContract.View view) {
    return new FloatingToolboxPresenter(repo, view);
  }

  @Override
  public FloatingToolboxPresenter get() {
    // Each call asks both providers again and returns a new presenter, so nothing is cached here.
    return newFloatingToolboxPresenter(repoProvider.get(), viewProvider.get());
  }
}
