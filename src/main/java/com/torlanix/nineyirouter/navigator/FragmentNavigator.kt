/*
 * Shows the route's destination as a fragment inside a FragmentActivity container. navigate
 * creates the destination class through its no-argument constructor, copies the route extras into
 * new arguments, takes the route's animations when it has them, and then runs one
 * FragmentTransaction chosen by strategy. Container id, tag, stack name, strategy and animations
 * have to be set before navigate. With any context other than a FragmentActivity, no transaction
 * runs and onArrival is never called.
 */
package com.torlanix.nineyirouter.navigator

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torlanix.nineyirouter.RouteMeta

class FragmentNavigator : INavigator {
    companion object {}

    enum class StrategyTag {
        AddStack, PopStack, PopStackAndReplace, Default
    }

    val className = FragmentNavigator::class.java.name

    private var tag: String? = null
    private var stackName: String? = null

    var enterAnim = 0
    var exitAnim = 0
    var popEnterAnim = 0
    var popExitAnim = 0

    /**
     * 0 means no container has been set, which is what hasContainerId checks.
     */
    @IdRes
    private var containerId = 0

    var arguments = Bundle()
        private set
    var strategy: StrategyTag = StrategyTag.Default
        private set

    fun setAddStack() {
        this.strategy = StrategyTag.AddStack
    }

    fun setContainerId(@IdRes id: Int) {
        this.containerId = id
    }

    /**
     * Returns the navigator so calls can be chained; pop animations default to 0.
     */
    fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int = 0, popExit: Int = 0) = this.also {
        this.enterAnim = enter
        this.exitAnim = exit
        this.popEnterAnim = popEnter
        this.popExitAnim = popExit
    }

    override fun navigate(route: RouteMeta, context: Context, onArrival: ((RouteMeta) -> Unit)?) {
        val fragment = route.destinationClass.newInstance() as Fragment
        // A route value of -1 means none and becomes 0; for enter 5 and exit -1 the result is (5,
        // 0, 0, 0), which also resets any pop animations set before.
        if (route.enterAnim != -1 || route.exitAnim != -1) {
            setCustomAnimations(
                if (route.enterAnim != -1) route.enterAnim else 0,
                if (route.exitAnim != -1) route.exitAnim else 0
            )
        }
        val arguments = Bundle()
        arguments.putAll(route.extras)
        fragment.arguments = arguments

        if (context is FragmentActivity) {
            val manager = context.supportFragmentManager
            val transaction = manager.beginTransaction()
            applyAnimations(transaction)

            when (strategy) {
                StrategyTag.AddStack -> {
                    // The entry is recorded under stackName, so PopStack can later pop back to it
                    // by that name.
                    transaction.addToBackStack(stackName).replace(containerId, fragment, tag)
                }
                StrategyTag.PopStack -> {
                    // Pops immediately up to and including the entry named stackName; no operation
                    // is added, so the committed transaction is empty.
                    manager.popBackStackImmediate(stackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                StrategyTag.PopStackAndReplace -> {
                    // A null name with the inclusive flag pops the whole back stack before the
                    // replace.
                    manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    transaction.replace(containerId, fragment, tag)
                }
                else -> {
                    transaction.replace(containerId, fragment, tag)
                }
            }
            // The commit is allowed after the activity's state is saved, and in that case the
            // change can be lost on restore.
            transaction.commitAllowingStateLoss()
            onArrival?.invoke(route)
        }
    }

    private fun applyAnimations(transaction: FragmentTransaction) {
        // All four at zero means no custom animations are set at all.
        if (enterAnim != 0 || exitAnim != 0 || popEnterAnim != 0 || popExitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
    }

    fun hasContainerId(): Boolean {
        return containerId != 0
    }

    fun setStackName(stackName: String?) {
        this.stackName = stackName
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }
}
