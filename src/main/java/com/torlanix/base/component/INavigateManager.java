package com.torlanix.base.component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.utils.ActivityNavUtils;

/**
 * The login module's ways out of the login screen: the shopping cart, a web page, a fragment, the
 * main screen or one of its tabs. The app hands an implementation to the login component.
 */
public interface INavigateManager {

    void navigateToCart(FragmentActivity activity);

    void navigateToWebFragment(FragmentActivity activity, Fragment fr, Bundle args);

    void navigateToFragment(FragmentActivity activity, Class<? extends Fragment> aClass, Bundle args);

    /** Back to the main screen, above which login was opened. */
    default void navigateToMain(FragmentActivity activity) {
        ActivityNavUtils.startMainActivityClearTop(activity);
    }

    /** A tab's fragment opens as any other fragment. */
    default void navigateToTab(FragmentActivity activity, Fragment fragment, Bundle args) {
        navigateToFragment(activity, fragment.getClass(), args);
    }
}
