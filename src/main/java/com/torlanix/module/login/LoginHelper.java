/*
 * Implements the login contract by delegating login and logout to the login manager. After login,
 * navigateFromArgs routes the login activity onward to whatever targets its launch arguments name.
 * It reads the extras and acts, in fixed order, on a fragment class name, then a scheme, then a
 * redirect URL, and more than one can fire in a single call. It ends by calling
 * finishExcessActivities with the activity's class name and 0.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.component.INavTypeManager;
import com.torlanix.base.component.INavigateManager;
import com.torlanix.base.helper.ActivityHeapHelper;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.login.ILoginHelper;
import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;
import com.torlanix.utils.ActivityNavUtils;

public final class LoginHelper implements ILoginHelper {

    public final INavigateManager navigateManager;
    public final INavTypeManager navTypeManager;

    public LoginHelper(ILoginManager loginManager, INavTypeManager navTypeManager, INavigateManager navigateManager) {
        this.loginManager = loginManager;
        this.navTypeManager = navTypeManager;
        this.navigateManager = navigateManager;
    }

    @Override
    public void startLogin(Context context) {
        loginManager.navigateToLogin(context);
    }

    @Override
    public void startLoginFromActivity(FragmentActivity fragmentActivity) {
        loginManager.navigateToLogin(fragmentActivity);
    }

    @Override
    public void logout(Context context) {
        // The context is not used; logout depends only on the login manager.
        loginManager.logout();
    }

    public ILoginManager loginManager;

    @Override
    public void navigateFromArgs(FragmentActivity activity) {
        // A null activity returns before any argument is read or any activity is finished.
        if (activity == null) {
            return;
        }
        LoginMainActivityArgs torlanixActivityNavigationArgs = LoginMainActivityArgs.fromBundle(activity.getIntent().getExtras());
        String realFragmentName = torlanixActivityNavigationArgs.getRealFragmentName();
        Bundle realArgumentsBundle = torlanixActivityNavigationArgs.getRealArguments();
        String realScheme = torlanixActivityNavigationArgs.getRealScheme();
        String redirectUrl = torlanixActivityNavigationArgs.getRedirectUrl();

        if (realFragmentName != null) {
            // The named class needs a public no-argument constructor. Any failure to load or build
            // it is printed and skipped, and the scheme and redirect steps still run.
            try {
                // the target is instantiated by name to decide where to navigate
                Object realNavType = Class.forName(realFragmentName).newInstance();
                // The main navigation type is checked before the fragment checks. A class that is
                // neither a main type nor a Fragment is built and then ignored.
                if (navTypeManager.isMainNavType(realNavType)) {
                    navigateManager.navigateToMain(activity);
                } else {
                    if (realNavType instanceof Fragment) {
                        Fragment targetFragmentInstance = (Fragment) realNavType;
                        if (navTypeManager.isTabFragment(targetFragmentInstance)) {
                            navigateManager.navigateToTab(activity, targetFragmentInstance, realArgumentsBundle);
                        } else {
                            // Non-tab fragments are opened by class, so the instance just built is
                            // dropped and only its type and the argument bundle are passed on.
                            navigateManager.navigateToFragment(activity, targetFragmentInstance.getClass(), realArgumentsBundle);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty scheme is skipped. The argument bundle goes with the scheme when present, so
        // the same bundle can reach both the fragment target and the scheme target.
        if (realScheme != null && !"".equals(realScheme)) {
            if (realArgumentsBundle != null) {
                SchemeRouter.openSchemeWithBundle(activity, realScheme, realArgumentsBundle);
            } else {
                SchemeRouter.openScheme(activity, realScheme);
            }
        }
        // The navigation classifier is tried first. Only when it returns no navigator is the URL
        // opened in a web view, and an empty string or the literal "null" opens nothing.
        if (redirectUrl != null) {
            INavigator navigator = NaviClassifierProvider.getClassifier().parse(redirectUrl);
            if (navigator != null) {
                navigator.navigate(activity);
            } else if (!redirectUrl.equals("") && !redirectUrl.equals("null")) {
                ActivityNavUtils.webViewNavigator(redirectUrl).navigate(activity);
            }
        }
        ActivityHeapHelper.INSTANCE.finishExcessActivities(activity.getComponentName().getClassName(), 0);
    }

}
