/*
 * Builds an ILoginHelper for Dagger: get() takes one value from each of the three providers and
 * passes them, with the module, to the static provideLoginHelper, which calls the module method of
 * the same name and checks the result.
 */
package com.torlanix.module.login.dagger.module;

import com.torlanix.base.component.INavTypeManager;
import com.torlanix.base.component.INavigateManager;
import com.torlanix.base.modulecontract.login.ILoginHelper;
import com.torlanix.base.modulecontract.login.ILoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginMainModules_ProvideLoginHelperFactory implements Factory<ILoginHelper> {
  public LoginMainModules module;

  public Provider<ILoginManager> loginManagerProvider;

  public Provider<INavTypeManager> navTypeManagerProvider;

  public Provider<INavigateManager> navigateManagerProvider;

  @Override
  public ILoginHelper get() {
    // The providers are read again on every get() call, in the order login manager, nav type
    // manager, navigate manager, so the fields must all be set first.
    return provideLoginHelper(module, loginManagerProvider.get(), navTypeManagerProvider.get(), navigateManagerProvider.get());
  }

  public static ILoginHelper provideLoginHelper(LoginMainModules instance,
      ILoginManager loginManager, INavTypeManager navTypeManager,
      INavigateManager navigateManager) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands back
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginHelper(loginManager, navTypeManager, navigateManager));
  }
}
