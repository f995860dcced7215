package com.torlanix.base.component;

import androidx.fragment.app.Fragment;

/**
 * Tells the login module which destinations, named after login, are the main screen or one of its
 * tabs.
 */
public interface INavTypeManager {

    boolean isMainNavType(Object navType);

    boolean isTabFragment(Fragment fragment);
}
