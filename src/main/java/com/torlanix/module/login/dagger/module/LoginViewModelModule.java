package com.torlanix.module.login.dagger.module;

import dagger.Module;

/**
 * The login component's view-model module: the login screens build their view models with their
 * own factories (LoginViewModelFactory), so it binds nothing.
 */
@Module
public abstract class LoginViewModelModule {
}
