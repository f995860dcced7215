/*
 * Describes one fragment transition and runs it on an activity's support FragmentManager. navigate
 * opens a single transaction, applies the animations and the arguments, then picks by
 * NavigationMode: pop a named stack and add, add to the back stack, replace only, or pop only. The
 * transaction is committed in every mode.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

internal data class WalletPageNavigation(
    @IdRes val contentId: Int,
    val fragment: Fragment,
    val bundle: Bundle = Bundle(), // このアクションが必要とする引数
    val tag: NavigationMode, // 遷移方法
    val popStackName: String? = null, // スタックをポップする場合に指定,
    val animation: FragmentAnimation = FragmentAnimation(),
) {
    fun navigate(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        animation.applyAnimations(transaction)
        fragment.arguments = bundle

        when (tag) {
            NavigationMode.PopStackAndAdd -> {
                // The asynchronous pop is queued before the commit below, so entries up to and
                // including popStackName are removed before the new fragment replaces the
                // container.
                fragmentManager.popBackStack(popStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.replace(contentId, fragment, fragment.javaClass.name)
            }

            NavigationMode.AddStack -> {
                // The back stack entry name and the fragment tag are both the fragment's class
                // name, so a later PopStack can target it by that name.
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.replace(contentId, fragment, fragment.javaClass.name)
            }

            NavigationMode.Replace -> {
                transaction.replace(contentId, fragment, fragment.javaClass.name)
            }

            NavigationMode.PopStack -> {
                fragmentManager.popBackStackImmediate(popStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }

            else -> {}
        }

        // Allows committing even after the activity's state has been saved, although the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun toString(): String =
        "FragmentNavigator(contentId=$contentId, fragment=$fragment, bundle=$bundle, tag=$tag, popStackName=$popStackName, animation=$animation)"
}
