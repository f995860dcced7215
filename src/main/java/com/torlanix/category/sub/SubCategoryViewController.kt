/*
 * Swaps a LinearLayout between a compact collapse view and a lazily built expand view of
 * sub-category chips, and fades a scrim in while expanded. Both views pass their expand and
 * collapse requests back into expand() and collapse(). These set the expanded flag, run the scrim
 * fade and replace the container's only child inside a short auto transition. The chips controller
 * is re-attached to whichever view's chip group is showing, so the selected index carries across
 * the switch. Wrapper data arrives through bindWrappers, which collapses the panel, re-scrolls to
 * the selection and hides or shows the container.
 */
package com.torlanix.category.sub

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.ScrimView

class SubCategoryViewController(
    private val container: LinearLayout,
    private val scrimView: ScrimView,
    collapseView: AbsSubCategoryCollapseView,
    private val expandAndCollapseLayoutMarginEnd: Float,
    enableChipsSelectedStyle: Boolean
) {
    private val collapseView: AbsSubCategoryCollapseView
    private val chipsController: SubCategoryChipsController = SubCategoryChipsController()
    /**
     * Built on first access through getExpandView, so the expand view and its collapse listener
     * exist only once the panel has been expanded or asked for.
     */
    private val expandViewLazy = lazy { createExpandView() }
    private var isExpanded: Boolean = false
    private var visibilityListener: ((Boolean) -> Unit)? = null
    /**
     * Holds the last fade started by showScrim or hideScrim; its running state is used to ignore
     * scrim clicks and expand requests while a fade is in progress.
     */
    private var scrimAnimator: ObjectAnimator? = null

    init {
        this.collapseView = collapseView
        collapseView.setOnExpandListener(this::onCollapseViewExpand)
        // Apply the configured end margin to the collapse view
        val layoutParams = ViewGroup.MarginLayoutParams(collapseView.layoutParams)
        layoutParams.marginEnd = UiUtils.dpToPx(
            expandAndCollapseLayoutMarginEnd,
            collapseView.context.resources.displayMetrics
        )
        collapseView.layoutParams = layoutParams

        // The container holds exactly one child at a time, so it is cleared before the collapse
        // view is added.
        container.removeAllViews()
        container.addView(collapseView)
        // chipGroup may be null, in which case no group is attached until expand attaches the
        // expand view's group.
        collapseView.chipGroup?.let { chipsController.attachChipGroup(it) }
        chipsController.setColorEnabled(enableChipsSelectedStyle)

        scrimView.setOnClickListener(::onScrimClick)
    }

    private fun onScrimClick(view: View) {
        val scrimAnimator = this.scrimAnimator
        // Scrim clicks are ignored before any fade has run and while a fade is still animating, so
        // a click during the fade-in does not start a collapse.
        if (scrimAnimator != null && !scrimAnimator.isRunning) {
            collapse()
        }
    }

    private fun restoreCollapseView() {
        container.removeAllViews()
        container.addView(collapseView)
    }

    private fun showExpandView() {
        container.removeAllViews()
        container.addView(getExpandView())
    }

    /**
     * Creates the view shown while the sub categories are expanded.
     */
    private fun createExpandView(): SubCategoryExpandView {
        val context: Context = container.context
        val expandView = SubCategoryExpandView(context)
        expandView.setOnCollapseListener(this::onExpandViewCollapse)
        // Apply the configured end margin to the expand view
        val layoutParams = ViewGroup.MarginLayoutParams(expandView.layoutParams)
        layoutParams.marginEnd = UiUtils.dpToPx(
            expandAndCollapseLayoutMarginEnd,
            expandView.context.resources.displayMetrics
        )
        expandView.layoutParams = layoutParams
        return expandView
    }

    private fun onExpandViewCollapse() {
        collapse()
    }

    private fun onCollapseViewExpand() {
        expand()
    }

    private fun onWrappersChanged(wrapperList: List<SubCategoryWrapper>) {
        // collapse view when group changed
        if (isExpanded) {
            collapse()
        }
        // Posted so the scroll runs after the collapse view has laid out the new chips; the
        // selected index is read from the chips controller at that later time.
        collapseView.post(this::updateCollapseChips)

        // With the px flavor a single wrapper is not shown: one wrapper hides the container there
        // but shows it in other flavors, while an empty list hides it in every flavor.
        val shouldHide = if (NyConfigV2.getFlavor().equals("px", ignoreCase = true)) {
            wrapperList.size <= 1
        } else {
            wrapperList.isEmpty()
        }
        if (shouldHide) {
            container.visibility = View.GONE
            visibilityListener?.invoke(false)
        } else {
            container.visibility = View.VISIBLE
            visibilityListener?.invoke(true)
        }
    }

    private fun updateCollapseChips() {
        val selectedIndex = chipsController.selectedIndex
        collapseView.scrollToPosition(selectedIndex)
    }

    private fun animateLayoutChange(layoutChange: () -> Unit) {
        // Starts the 100 ms transition on the parent so the container's size change is animated
        // along with the child swap; without a ViewGroup parent the change is applied directly.
        val parent = container.parent as? ViewGroup
        if (parent != null) {
            val transition = AutoTransition().apply { duration = 100 }
            TransitionManager.beginDelayedTransition(parent, transition)
            layoutChange()
            TransitionManager.endTransitions(container)
        } else {
            layoutChange()
        }
    }

    fun collapse() {
        isExpanded = false
        hideScrim()
        animateLayoutChange {
            restoreCollapseView()
        }
        // Hands the chips controller back to the collapse view's chip group after the swap, so
        // chip clicks and selection follow the visible view.
        collapseView.chipGroup?.let { chipsController.attachChipGroup(it) }
    }

    fun expand() {
        isExpanded = true
        // While any fade, in or out, is running, the call returns after setting the flag but
        // before the scrim or views change.
        scrimAnimator?.let {
            if (it.isRunning) return@expand
        }
        showScrim()
        animateLayoutChange {
            showExpandView()
        }
        chipsController.attachChipGroup(getExpandView().chipGroup)
        // Scrolls the expand view to the chip that was selected before the switch.
        getExpandView().scrollToPosition(chipsController.selectedIndex)
    }

    fun getExpandView(): SubCategoryExpandView {
        return expandViewLazy.value
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun hideScrim() {
        val target = scrimView
        // Fades the scrim to transparent in 100 ms and only then sets it to GONE; a cancelled fade
        // leaves it visible.
        val animator = ObjectAnimator.ofFloat(target, "alpha", 0f).setDuration(100)
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    target.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        scrimAnimator = animator
        animator.start()
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    // Observes wrapper changes with the given lifecycle owner
    fun bindWrappers(
        wrappers: LiveData<List<SubCategoryWrapper>>,
        lifecycleOwner: LifecycleOwner
    ) {
        // The chips controller and this controller observe the same LiveData under one lifecycle
        // owner.
        chipsController.observeWrappers(wrappers, lifecycleOwner)
        wrappers.observe(lifecycleOwner, this::onWrappersChanged)
    }

    fun setChipSelectListener(listener: (level: Int) -> Unit) {
        chipsController.setOnChipClickListener(listener)
    }

    fun setVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListener = listener
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun showScrim() {
        // Alpha is reset to 0 first so every fade-in starts from transparent, even after an
        // interrupted fade-out.
        scrimView.alpha = 0f
        scrimView.visibility = View.VISIBLE
        scrimAnimator = ObjectAnimator.ofFloat(scrimView, "alpha", 1f).setDuration(100)
        scrimAnimator?.start()
    }
}
