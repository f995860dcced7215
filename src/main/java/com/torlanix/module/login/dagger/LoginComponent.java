/*
 * Declares the login module's dependency graph. The caller supplies eleven values through Builder,
 * and the component injects them into the login activity and six fragments and also exposes the
 * ILoginManager. The modules named in @Component add Android injection bindings plus the login and
 * view-model bindings. Each Builder method binds its argument directly as an instance, so objects
 * are shared as passed and are not created by the graph.
 */
package com.torlanix.module.login.dagger;

import android.content.Context;

import com.torlanix.base.component.IIdManager;
import com.torlanix.base.component.IMemberHelper;
import com.torlanix.base.component.INavTypeManager;
import com.torlanix.base.component.INavigateManager;
import com.torlanix.base.facebook.FbComponent;
import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.checksum.LoginChecksumFragment;
import com.torlanix.module.login.dagger.annotation.LogoAnnotation;
import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;
import com.torlanix.module.login.dagger.module.LoginMainModules;
import com.torlanix.module.login.dagger.module.LoginViewModelModule;
import com.torlanix.module.login.fragments.LoginRegisterFragment;
import com.torlanix.module.login.fragments.LoginThirdPartyFragment;
import com.torlanix.module.login.main.LoginMainFragment;
import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

@Component(
    modules = {
            AndroidInjectionModule.class,
            AndroidSupportInjectionModule.class,
            LoginMainModules.class,
            LoginViewModelModule.class
    })
public interface LoginComponent {

    // Every setter must be called before build(). An unset value makes build() throw instead of
    // falling back to a default.
    @Component.Builder
    interface Builder {
        @BindsInstance
        LoginComponent.Builder context(Context context);

        @BindsInstance
        LoginComponent.Builder fbComponent(FbComponent fbComponent);

        @BindsInstance
        LoginComponent.Builder versionName(String versionName);

        @BindsInstance
        LoginComponent.Builder memberHelper(IMemberHelper memberHelper);

        @BindsInstance
        LoginComponent.Builder idManager(IIdManager idManager);

        @BindsInstance
        LoginComponent.Builder navigateManager(INavigateManager navigateManager);

        /**
         * Qualified with LogoAnnotation because shopId is also a bound int. Without distinct
         * qualifiers, the two would form the same binding key and clash.
         */
        @BindsInstance
        LoginComponent.Builder logoResId(@LogoAnnotation int logoResId);

        /**
         * Bound without a qualifier, so any other plain boolean binding added to these modules
         * would clash with it.
         */
        @BindsInstance
        LoginComponent.Builder enableFlag(boolean enableFlag);

        @BindsInstance
        LoginComponent.Builder navTypeManager(INavTypeManager navTypeManager);

        /**
         * ShopIdAnnotation is the qualifier that the fragment injectors use to request this value.
         */
        @BindsInstance
        LoginComponent.Builder shopId(@ShopIdAnnotation int shopId);

        @BindsInstance
        LoginComponent.Builder loginManager(ILoginManager loginManager);

        LoginComponent build();
    }

    // Members-injection methods fill the target's injected fields in place and return nothing.
    void injectLoginMainActivity(LoginMainActivity loginMainActivity);

    void injectChecksumFragment(LoginChecksumFragment fragment);

    // Returns the instance that was passed to loginManager() rather than building a new one.
    ILoginManager getLoginManager();

    void injectSocialSignInRegisterFragment(SocialSignInRegisterFragment fragment);

    void injectThirdPartyFragment(LoginThirdPartyFragment fragment);

    void injectPasswordFragment(LoginPasswordFragment fragment);

    void injectMainFragment(LoginMainFragment fragment);

    void injectRegisterFragment(LoginRegisterFragment fragment);
}
