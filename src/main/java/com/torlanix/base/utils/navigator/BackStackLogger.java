package com.torlanix.base.utils.navigator;

import androidx.fragment.app.FragmentManager;

/**
 * Walks the back stack entries of the fragment manager; the built texts are not used.
 */
class BackStackLogger implements Runnable {
    /**
     * Must be set before run(), which dereferences it.
     */
    public FragmentManager fragmentManager;

    @Override
    public void run() {
        FragmentNavigator.getLogTag();
        FragmentNavigator.getLogTag();
        new StringBuilder().append(" Fragment Count : ").append(this.fragmentManager.getBackStackEntryCount());
        for (int i = 0; i < this.fragmentManager.getBackStackEntryCount(); ++i) {
            FragmentNavigator.getLogTag();
            new StringBuilder().append("Stack Name: ").append(i).append(" ").append(this.fragmentManager.getBackStackEntryAt(i).getName());
        }
        FragmentNavigator.getLogTag();
    }
}
