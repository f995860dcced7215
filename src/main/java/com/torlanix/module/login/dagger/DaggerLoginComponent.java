/*
 * Builds the login module's dependency graph from eleven values the caller supplies, then writes
 * them into the login activity and fragments. create() returns an empty Builder. Each setter
 * stores one value, and build() refuses to go on until all eleven are set, then passes them to
 * LoginComponentImpl. The component keeps the values in final fields. Each inject call copies the
 * subset a target needs through that target's MembersInjector static setters. The phone shared
 * preferences and the login helper are fetched from LoginMainModules at each injection rather than
 * stored.
 */
package com.torlanix.module.login.dagger;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.base.component.IIdManager;
import com.torlanix.base.component.IMemberHelper;
import com.torlanix.base.component.INavTypeManager;
import com.torlanix.base.component.INavigateManager;
import com.torlanix.base.facebook.FbComponent;
import com.torlanix.base.modulecontract.login.ILoginHelper;
import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.LoginMainActivity_MembersInjector;
import com.torlanix.module.login.checksum.LoginChecksumFragment;
import com.torlanix.module.login.checksum.LoginChecksumFragment_MembersInjector;
import com.torlanix.module.login.dagger.module.LoginMainModules;
import com.torlanix.module.login.dagger.module.LoginMainModules_ProvideLoginHelperFactory;
import com.torlanix.module.login.dagger.module.LoginMainModules_ProvideLoginShareprefsFactory;
import com.torlanix.module.login.fragments.LoginRegisterFragment;
import com.torlanix.module.login.fragments.LoginRegisterFragment_MembersInjector;
import com.torlanix.module.login.fragments.LoginThirdPartyFragment;
import com.torlanix.module.login.fragments.LoginThirdPartyFragment_MembersInjector;
import com.torlanix.module.login.main.LoginMainFragment;
import com.torlanix.module.login.main.LoginMainFragment_MembersInjector;
import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.module.login.password.LoginPasswordFragment_MembersInjector;
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs;
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerLoginComponent {
  /**
   * The null tag only selects the Builder(SyntheticConstructorTag) overload, which delegates to
   * the no-argument constructor.
   */
  public static LoginComponent.Builder create() {
    return new Builder(null);
  }

  /**
   * Values are held in boxed fields so that null can mean "not yet set"; build() relies on this to
   * detect setters that were never called.
   */
  public static final class Builder implements LoginComponent.Builder {
    public Integer logoResId;

    public FbComponent fbComponent;

    public Context context;

    public String versionName;

    public IMemberHelper memberHelper;

    public Integer shopId;

    public IIdManager idManager;

    public INavTypeManager navTypeManager;

    public INavigateManager navigateManager;

    public Boolean enableFlag;

    public ILoginManager loginManager;

    public Builder() {
    }

    public Builder(SyntheticConstructorTag tag) {
      this();
    }

    /**
     * The int is boxed before checkNotNull, so this check cannot fail. The check matters for the
     * object-typed setters below, where a null argument throws NullPointerException at once rather
     * than at build().
     */
    @Override
    public Builder logoResId(int logoResId) {
      this.logoResId = Preconditions.checkNotNull(logoResId);
      return this;
    }

    @Override
    public Builder fbComponent(FbComponent fbComponent) {
      this.fbComponent = Preconditions.checkNotNull(fbComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder versionName(String versionName) {
      this.versionName = Preconditions.checkNotNull(versionName);
      return this;
    }

    @Override
    public Builder memberHelper(IMemberHelper memberHelper) {
      this.memberHelper = Preconditions.checkNotNull(memberHelper);
      return this;
    }

    /**
     * This is boxed the same way as logoResId. Both are stored as Integer, and only their field
     * names tell them apart in this class.
     */
    @Override
    public Builder shopId(int shopId) {
      this.shopId = Preconditions.checkNotNull(shopId);
      return this;
    }

    @Override
    public Builder idManager(IIdManager idManager) {
      this.idManager = Preconditions.checkNotNull(idManager);
      return this;
    }

    @Override
    public Builder navTypeManager(INavTypeManager navTypeManager) {
      this.navTypeManager = Preconditions.checkNotNull(navTypeManager);
      return this;
    }

    @Override
    public Builder navigateManager(INavigateManager navigateManager) {
      this.navigateManager = Preconditions.checkNotNull(navigateManager);
      return this;
    }

    /**
     * Boxed to Boolean, and later handed to LoginMainActivity through
     * injectHasThirdpartyAuthMember.
     */
    @Override
    public Builder enableFlag(boolean enableFlag) {
      this.enableFlag = Preconditions.checkNotNull(enableFlag);
      return this;
    }

    @Override
    public Builder loginManager(ILoginManager loginManager) {
      this.loginManager = Preconditions.checkNotNull(loginManager);
      return this;
    }

    /**
     * Each value is checked in turn, and the first one still null throws IllegalStateException
     * naming only its type. For example, if logoResId is set but shopId is not, the error names
     * Integer, which does not say which of the two Integer values is missing.
     */
    @Override
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(versionName, String.class);
      Preconditions.checkBuilderRequirement(memberHelper, IMemberHelper.class);
      Preconditions.checkBuilderRequirement(idManager, IIdManager.class);
      Preconditions.checkBuilderRequirement(navigateManager, INavigateManager.class);
      Preconditions.checkBuilderRequirement(logoResId, Integer.class);
      Preconditions.checkBuilderRequirement(enableFlag, Boolean.class);
      Preconditions.checkBuilderRequirement(navTypeManager, INavTypeManager.class);
      Preconditions.checkBuilderRequirement(shopId, Integer.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fbComponent, FbComponent.class);
      Preconditions.checkBuilderRequirement(loginManager, ILoginManager.class);
      // The arguments must follow the constructor's parameter order, not the setter order.
      // logoResId and shopId share the Integer type, so swapping them would still compile. Each
      // component gets its own new LoginMainModules.
      return new LoginComponentImpl(new LoginMainModules(), versionName, memberHelper, idManager, navigateManager, logoResId, enableFlag, navTypeManager, shopId, context, fbComponent, loginManager, null);
    }
  }

  /**
   * Holds every bound value for the component's lifetime. No field is reassigned after
   * construction, and one instance serves all seven inject methods.
   */
  public static final class LoginComponentImpl implements LoginComponent {
    public final LoginComponentImpl loginComponentImpl = this;

    public final Context context;

    public final Integer logoResId;

    public final FbComponent fbComponent;

    public final String versionName;

    public final IMemberHelper memberHelper;

    public final Integer shopId;

    public final IIdManager idManager;

    public final INavTypeManager navTypeManager;

    public final INavigateManager navigateManager;

    public final Boolean enableFlag;

    public final ILoginManager loginManager;

    /**
     * This module instance is passed to both provision factories below.
     */
    public final LoginMainModules loginMainModules;

    /**
     * Stores each argument as given, with no checks. Validation happens only in the Builder's
     * build().
     */
    public LoginComponentImpl(LoginMainModules loginMainModulesParam,
        String versionName, IMemberHelper memberHelper, IIdManager idManager,
        INavigateManager navigateManager, Integer logoResId, Boolean enableFlag,
        INavTypeManager navTypeManager, Integer shopId, Context context, FbComponent fbComponent,
        ILoginManager loginManager) {

      this.context = context;
      this.logoResId = logoResId;
      this.fbComponent = fbComponent;
      this.versionName = versionName;
      this.memberHelper = memberHelper;
      this.shopId = shopId;
      this.idManager = idManager;
      this.navTypeManager = navTypeManager;
      this.navigateManager = navigateManager;
      this.enableFlag = enableFlag;
      this.loginManager = loginManager;
      this.loginMainModules = loginMainModulesParam;
    }

    /**
     * Reached from build(). The tag is ignored, and all other arguments are forwarded in the same
     * order.
     */
    public LoginComponentImpl(LoginMainModules loginMainModulesParam,
        String versionName, IMemberHelper memberHelper, IIdManager idManager,
        INavigateManager navigateManager, Integer logoResId, Boolean enableFlag,
        INavTypeManager navTypeManager, Integer shopId, Context context, FbComponent fbComponent,
        ILoginManager loginManager, SyntheticConstructorTag tag) {
      this(loginMainModulesParam, versionName, memberHelper, idManager, navigateManager, logoResId,
          enableFlag, navTypeManager, shopId, context, fbComponent, loginManager);
    }

    /**
     * Each public inject method forwards to a helper that returns the instance it filled. The
     * returned value is dropped here.
     */
    @Override
    public void injectLoginMainActivity(LoginMainActivity target) {
      injectLoginMainActivity2(target);
    }

    @Override
    public void injectPasswordFragment(LoginPasswordFragment target) {
      injectLoginPasswordFragment(target);
    }

    @Override
    public void injectMainFragment(LoginMainFragment target) {
      injectLoginMainFragment(target);
    }

    @Override
    public void injectRegisterFragment(LoginRegisterFragment target) {
      injectLoginRegisterFragment(target);
    }

    @Override
    public void injectChecksumFragment(LoginChecksumFragment target) {
      injectLoginChecksumFragment(target);
    }

    @Override
    public void injectThirdPartyFragment(LoginThirdPartyFragment target) {
      injectLoginThirdPartyFragment(target);
    }

    @Override
    public void injectSocialSignInRegisterFragment(SocialSignInRegisterFragment target) {
      injectSocialSignInRegisterFragment2(target);
    }

    /**
     * Returns the same ILoginManager given to the Builder, which is also the one passed into
     * provideLoginHelper.
     */
    @Override
    public ILoginManager getLoginManager() {
      return loginManager;
    }

    /**
     * The result is not cached. Each call asks the module's factory again with the bound Context,
     * so each activity injection gets whatever the module returns at that moment.
     */
    public final LoginPhoneShareprefs providePhoneShareprefs() {
      return LoginMainModules_ProvideLoginShareprefsFactory.provideLoginShareprefs(loginMainModules, context);
    }

    /**
     * Combines three bound managers through the module. Like providePhoneShareprefs, the result is
     * not stored on the component.
     */
    public final ILoginHelper provideLoginHelper() {
      return LoginMainModules_ProvideLoginHelperFactory.provideLoginHelper(loginMainModules, loginManager, navTypeManager, navigateManager);
    }

    /**
     * Sets nine members, the largest set of any target. The activity is the only target that
     * receives the shared preferences, login helper, member helper, navigate manager, logo and
     * flag.
     */
    @CanIgnoreReturnValue
    public final LoginMainActivity injectLoginMainActivity2(LoginMainActivity instance) {
      LoginMainActivity_MembersInjector.injectLoginPhoneShareprefs(instance, providePhoneShareprefs());
      LoginMainActivity_MembersInjector.injectLoginHelper(instance, provideLoginHelper());
      LoginMainActivity_MembersInjector.injectMemberHelper(instance, memberHelper);
      LoginMainActivity_MembersInjector.injectNavManager(instance, navigateManager);
      LoginMainActivity_MembersInjector.injectShopId(instance, shopId);
      LoginMainActivity_MembersInjector.injectVersionName(instance, versionName);
      LoginMainActivity_MembersInjector.injectLogo(instance, logoResId);
      LoginMainActivity_MembersInjector.injectHasThirdpartyAuthMember(instance, enableFlag);
      LoginMainActivity_MembersInjector.injectFbComponent(instance, fbComponent);
      return instance;
    }

    /**
     * The password, third-party and social sign-in fragments each receive only the shop id.
     */
    @CanIgnoreReturnValue
    public final LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
      LoginPasswordFragment_MembersInjector.injectShopId(instance, shopId);
      return instance;
    }

    /**
     * The main fragment is the only fragment that also receives idManager and fbComponent.
     */
    @CanIgnoreReturnValue
    public final LoginMainFragment injectLoginMainFragment(LoginMainFragment instance) {
      LoginMainFragment_MembersInjector.injectShopId(instance, shopId);
      LoginMainFragment_MembersInjector.injectVersionName(instance, versionName);
      LoginMainFragment_MembersInjector.injectIdManager(instance, idManager);
      LoginMainFragment_MembersInjector.injectFbComponent(instance, fbComponent);
      return instance;
    }

    @CanIgnoreReturnValue
    public final LoginRegisterFragment injectLoginRegisterFragment(LoginRegisterFragment instance) {
      LoginRegisterFragment_MembersInjector.injectShopId(instance, shopId);
      LoginRegisterFragment_MembersInjector.injectVersionName(instance, versionName);
      return instance;
    }

    /**
     * Passes the bound shopId and versionName straight to the static setters, matching what
     * injectMembers does with its providers. shopId is unboxed to int here, and build() has
     * already ensured it is non-null.
     */
    @CanIgnoreReturnValue
    public final LoginChecksumFragment injectLoginChecksumFragment(LoginChecksumFragment instance) {
      LoginChecksumFragment_MembersInjector.injectShopId(instance, shopId);
      LoginChecksumFragment_MembersInjector.injectVersionName(instance, versionName);
      return instance;
    }

    @CanIgnoreReturnValue
    public final LoginThirdPartyFragment injectLoginThirdPartyFragment(LoginThirdPartyFragment instance) {
      LoginThirdPartyFragment_MembersInjector.injectShopId(instance, shopId);
      return instance;
    }

    @CanIgnoreReturnValue
    public final SocialSignInRegisterFragment injectSocialSignInRegisterFragment2(
        SocialSignInRegisterFragment instance) {
      SocialSignInRegisterFragment_MembersInjector.injectShopId(instance, shopId);
      return instance;
    }
  }
}
