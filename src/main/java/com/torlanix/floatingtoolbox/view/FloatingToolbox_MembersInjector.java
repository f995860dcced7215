/*
 * Sets the presenter field of a FloatingToolbox, either from the provider through injectMembers or
 * from a presenter passed to the static method.
 */
package com.torlanix.floatingtoolbox.view;

import com.torlanix.floatingtoolbox.FloatingToolboxContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatingToolbox_MembersInjector implements MembersInjector<FloatingToolbox> {
  public Provider<FloatingToolboxContract.Presenter> presenterProvider;

  @Override
  public void injectMembers(FloatingToolbox instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.floatingtoolbox.view.FloatingToolbox.presenter")
  public static void injectPresenter(FloatingToolbox instance,
      FloatingToolboxContract.Presenter presenter) {
    // This is plain field assignment: any presenter already on the instance is replaced, and a
    // null argument is stored as is.
    instance.presenter = presenter;
  }
}
