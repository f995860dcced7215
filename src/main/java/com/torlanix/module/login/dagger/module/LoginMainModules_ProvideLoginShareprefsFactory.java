/*
 * Builds LoginPhoneShareprefs for Dagger: get() reads a Context from contextProvider and passes
 * it, with the module, to the static provideLoginShareprefs.
 */
package com.torlanix.module.login.dagger.module;

import android.content.Context;

import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginMainModules_ProvideLoginShareprefsFactory implements Factory<LoginPhoneShareprefs> {
  public LoginMainModules module;

  public Provider<Context> contextProvider;

  @Override
  public LoginPhoneShareprefs get() {
    return provideLoginShareprefs(module, contextProvider.get());
  }

  public static LoginPhoneShareprefs provideLoginShareprefs(LoginMainModules instance,
      Context context) {
    // The module method is named provideLoginPhoneShareprefs, unlike this one; a null result
    // throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPhoneShareprefs(context));
  }
}
