/*
 * Builds a fragment replace transaction on the activity's support fragment manager and commits it
 * at once. Callers set the container and fragment through the chained setters. They may also
 * assign the public backStackName, addToBackStack and animations fields directly before calling
 * commit, which reads all of them.
 */
package com.torlanix.base.views.appcompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlanix.base.helper.FragmentAnimationHelper;

import java.util.HashMap;

public class FragmentTransactionBuilder {
    public FragmentActivity activity;
    public String backStackName;
    public boolean addToBackStack;
    public int containerId;
    public Fragment fragment;
    public HashMap<String, Integer> animations;
    public FragmentAnimationHelper animationHelper;

    public FragmentTransactionBuilder(FragmentActivity activity) {
        this.activity = activity;
        this.addToBackStack = false;

        this.animationHelper = new FragmentAnimationHelper();
    }

    public FragmentTransaction commit() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // Custom animations are applied only when the map holds all four keys; a map missing any
        // one of them is ignored entirely.
        if (animations != null &&
            animations.containsKey(FragmentAnimationHelper.enterAnim) &&
            animations.containsKey(FragmentAnimationHelper.leaveAnim) &&
            animations.containsKey(FragmentAnimationHelper.enterPopAnim) &&
            animations.containsKey(FragmentAnimationHelper.leavePopAnim)) {
            ft.setCustomAnimations(
                    animations.get(FragmentAnimationHelper.enterAnim),
                    animations.get(FragmentAnimationHelper.leaveAnim),
                    animations.get(FragmentAnimationHelper.enterPopAnim),
                    animations.get(FragmentAnimationHelper.leavePopAnim));
        }

        ft.replace(containerId, fragment);

        if (addToBackStack) {
            ft.addToBackStack(backStackName);
        } else {
            // Without a back stack entry, every existing entry is popped synchronously before this
            // transaction commits. For example, three stacked screens are all removed, so back
            // navigation has no earlier fragment entries left.
            activity.getSupportFragmentManager().popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Commits even if the activity state is already saved, accepting that this change may be
        // lost on restore.
        ft.commitAllowingStateLoss();

        return ft;

    }

    public FragmentTransactionBuilder setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public FragmentTransactionBuilder setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

}
