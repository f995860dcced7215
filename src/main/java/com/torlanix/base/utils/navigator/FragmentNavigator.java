/*
 * Builds and commits a single fragment transaction on the support fragment manager of a
 * FragmentActivity. Callers chain the setters for fragment, arguments, tag, container id, back
 * stack name and strategy, then call navigate. navigate applies the arguments, sets custom
 * animations when any of them differs from the none_anim sentinel, carries out the chosen strategy
 * and commits while allowing state loss. By default the strategy is PopStackAndReplace and the
 * enter animation is enter_right, so a bare
 * create().setFragment(f).setContainerId(id).navigate(activity) empties the back stack and
 * replaces the container with an animation.
 */
package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.module.base.R;

/**
 * Fragment Navigation Helper
 */
public class FragmentNavigator implements INavigator {

    public static final String logTag = "FragmentNavigator";
    /**
     * Sentinel that applyAnimations compares each of the four animation fields against.
     */
    public static final int noAnimRes = R.anim.none_anim;
    public Fragment fragment;
    public Bundle arguments;
    /**
     * When null, applyArguments hands the arguments to this.fragment; when set, it hands them to
     * whichever fragment the manager already holds under this tag.
     */
    public String tag = null;
    /**
     * With PopStack, a null name pops every entry. With AddStack, a null name records an unnamed
     * entry.
     */
    public String backStackName = null;
    public int containerId;

    public int enterAnim = R.anim.enter_right;
    public int exitAnim = noAnimRes;
    public int popEnterAnim = noAnimRes;
    public int popExitAnim = noAnimRes;

    /**
     * Only stored and returned through the INavigator setter and getter; navigate never reads it.
     */
    public boolean stateFlag = false;

    public enum StrategyTag {
        AddStack,
        PopStack,
        PopStackAndReplace
    }

    public StrategyTag strategyTag = StrategyTag.PopStackAndReplace;

    public FragmentNavigator() {
    }

    public static String getLogTag() {
        return logTag;
    }

    public static FragmentNavigator create() {
        return new FragmentNavigator();
    }

    public FragmentNavigator setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public FragmentNavigator setArguments(Bundle args) {
        this.arguments = args;
        return this;
    }

    /**
     * Guarantees that the fragment has a non-null arguments Bundle and keeps an existing one as it
     * is; this.arguments is not merged in. If no fragment is set, it only logs and returns.
     */
    public FragmentNavigator ensureArguments() {
        if (null == fragment) {
            Log.e(logTag, "call FragmentNavigator.actionbarHomeAsUp but mFragment is null. Ignore.");
            return this;
        }

        Bundle args = fragment.getArguments();
        if (null == args) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return this;
    }

    public FragmentNavigator useAddStack() {
        this.strategyTag = StrategyTag.AddStack;
        return this;
    }

    public FragmentNavigator usePopStack() {
        this.strategyTag = StrategyTag.PopStack;
        return this;
    }

    public FragmentNavigator usePopStackAndReplace() {
        this.strategyTag = StrategyTag.PopStackAndReplace;
        return this;
    }

    public FragmentNavigator setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    @NonNull
    @Override
    public FragmentNavigator setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
        return this;
    }

    /**
     * A null context also fails the instanceof check, so it returns silently. Animations are set
     * on tx before any replace is added, because FragmentTransaction applies custom animations
     * only to the operations added after that call.
     */
    @Override
    public void navigate(@Nullable Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();

        applyArguments(fragmentManager);
        applyAnimations(tx);

        switch (this.strategyTag) {
            case PopStack:
                // Pops synchronously down to and including the entry named backStackName. No
                // fragment is added, so the later commit carries no operations.
                fragmentManager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case AddStack:
                // Records this replacement under backStackName so that Back reverses it.
                tx.addToBackStack(backStackName);
                tx.replace(containerId, fragment, tag);
                break;
            case PopStackAndReplace:
                // A null name combined with INCLUSIVE pops every entry, so the new fragment
                // becomes the only content left with no history.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                tx.replace(containerId, fragment, tag);
                break;
            default:
                tx.replace(containerId, fragment, tag);
                break;
        }

        // Does not throw if the activity has already saved its state, but the transaction can then
        // be lost when that state is restored.
        tx.commitAllowingStateLoss();
    }

    @Override
    public boolean getStateFlag() {
        return stateFlag;
    }

    /**
     * Runs only when arguments were set. Example: tag null and fragment set means
     * fragment.setArguments(arguments). Tag "detail" set means the arguments go to the fragment
     * already registered as "detail", not to this.fragment, and nothing happens if no such
     * fragment exists.
     */
    public final void applyArguments(FragmentManager fragmentManager) {
        if (null == arguments) {
            return;
        }

        if (null == tag && null != fragment) {
            fragment.setArguments(arguments);
            return;
        }

        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        if (targetFragment != null) {
            targetFragment.setArguments(arguments);
        }
    }

    public FragmentNavigator setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FragmentNavigator setBackStackName(String backStackName) {
        this.backStackName = backStackName;
        return this;
    }

    /**
     * With the defaults, enterAnim differs from the sentinel, so all four values are passed. The
     * call is skipped only when all four still equal none_anim.
     */
    public final void applyAnimations(FragmentTransaction tx) {
        if (this.enterAnim != noAnimRes || this.exitAnim != noAnimRes || this.popEnterAnim != noAnimRes
                || this.popExitAnim != noAnimRes) {
            tx.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
    }

}
