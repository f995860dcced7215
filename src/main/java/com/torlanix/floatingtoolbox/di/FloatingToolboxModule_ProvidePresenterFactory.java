/*
 * Adapts a concrete FloatingToolboxPresenter to the FloatingToolboxContract.Presenter type through
 * FloatingToolboxModule.providePresenter, pulling the presenter from its provider when get() is
 * used.
 */
package com.torlanix.floatingtoolbox.di;

import com.torlanix.floatingtoolbox.FloatingToolboxContract;
import com.torlanix.floatingtoolbox.FloatingToolboxPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class FloatingToolboxModule_ProvidePresenterFactory implements Factory<FloatingToolboxContract.Presenter> {
  public Provider<FloatingToolboxPresenter> presenterProvider;

  public static FloatingToolboxContract.Presenter providePresenter(
      FloatingToolboxPresenter presenter) {
    // A null result from the module method is rejected with an exception here instead of being
    // passed on to the view.
    return Preconditions.checkNotNullFromProvides(FloatingToolboxModule.providePresenter(presenter));
  }

  @Override
  public FloatingToolboxContract.Presenter get() {
    return providePresenter(presenterProvider.get());
  }
}
