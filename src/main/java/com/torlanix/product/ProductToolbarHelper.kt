/*
 * Sets up an activity's toolbar as its support action bar with a centered image custom view, then
 * switches what the bar shows between the title text and that image. The constructor installs the
 * bar and records titleIndex, the position of the title TextView among the toolbar's children. The
 * show, restore and animate methods use that index to set or cross-fade the title's alpha against
 * the image's. refreshToolbar, which resetToolbar also runs, re-applies theme colors to the
 * toolbar, its navigation icon and any menu views from setMenuHelper, then hides the image again.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.torlanix.R
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.menu.menuhelper.IProductMenuHelper
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.theme.AppCompatTintUtil

class ProductToolbarHelper(
    val activity: AppCompatActivity, val toolbar: Toolbar?, customView: ImageView, clickListener: View.OnClickListener?
) {

    companion object {
        /**
         * Length in milliseconds of each cross-fade started by crossFade.
         */
        private const val ANIM_DURATION = 300L
    }

    /**
     * Stays null until setMenuHelper is called; while it is null, refreshToolbar skips tinting the
     * menu views.
     */
    private var menuHelper: IProductMenuHelper? = null

    private val customView: ImageView = customView

    /**
     * Position of the toolbar's title TextView: 0 when there is no toolbar, and -1 when no child
     * is a TextView, in which case getChildAt returns null and the direct alpha changes below are
     * skipped.
     */
    var titleIndex: Int = 0

    init {
        // imageAlpha runs from 0 to 255; 0 keeps the image invisible while it still takes its
        // place in the layout, until a show or animate call raises it.
        this.customView.imageAlpha = 0
        toolbar?.let {
            activity.setSupportActionBar(it)
            it.setNavigationOnClickListener(clickListener)
            val params = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )

            activity.supportActionBar?.apply {
                setTitle(R.string.salepage_title)
                setDisplayShowHomeEnabled(false)
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowCustomEnabled(true)
            }

            // Adds 6 dp above and below, converted to pixels for this display; resetToolbar later
            // replaces these margins with zero.
            UiUtils.dpToPx(6f, activity.resources.displayMetrics).let {
                params.setMargins(0, it, 0, it)
            }
            activity.supportActionBar?.setCustomView(customView, params)
            // Runs after the title is set, so the toolbar's title text view can be found among its
            // children.
            titleIndex = findTitleIndex()
        }
    }

    private fun tintMenuViews(menuHelper: IProductMenuHelper) {
        val list = menuHelper.getMenuViews()
        val bgColor = CmsColor.getInstance().subThemeColor
        list.forEach { childView ->
            val bg = childView.background.mutate() as GradientDrawable
            bg.setColor(bgColor)
        }
    }

    fun tintToolbar(toolbar: Toolbar?) {
        val subThemeColor = CmsColor.getInstance().subThemeColor
        val mainThemeColor = CmsColor.getInstance().mainThemeColor

        // The navigation icon is expected to be a LayerDrawable with a circle background at layer
        // 0 and the glyph at layer 1. A null toolbar or icon leaves the circle background
        // untinted.
        val navigationIcon = toolbar?.navigationIcon as LayerDrawable?
        val circleBg = navigationIcon?.getDrawable(0) as GradientDrawable?
        val navIconDrawable = navigationIcon?.getDrawable(1)

        circleBg?.setColor(mainThemeColor)
        AppCompatTintUtil.tintDrawable(navIconDrawable, subThemeColor, subThemeColor)

        toolbar?.setBackgroundColor(mainThemeColor)
        toolbar?.setTitleTextColor(subThemeColor)
    }

    fun loadCustomImage(instance: ImageLoader, url: String?) {
        // While censoring, the image is not loaded and the view turns INVISIBLE, which keeps its
        // space in the bar.
        if (CensorHelper.getInstance().shouldCensor()) {
            customView.visibility = View.INVISIBLE
        } else {
            instance.loadImageDefault(url, customView)
            customView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the index of the first TextView child, for example 1 for children [navigation
     * button, title TextView]; the inner returns leave the function directly, so the ?: 0 applies
     * only when toolbar is null.
     */
    fun findTitleIndex(): Int {
        return toolbar?.children?.let {
            for ((index, childView) in it.withIndex()) {
                if (childView is TextView) {
                    return index
                }
            }
            return -1
        } ?: 0
    }

    fun resetToolbar() {
        activity.supportActionBar?.let {
            val params = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            // Zero margins replace the 6 dp set in the constructor.
            params.setMargins(0, 0, 0, 0)
            it.setCustomView(customView, params)
        }
        toolbar?.title = ""
        toolbar?.removeView(customView)
        // Re-tints the bar and sets the image alpha back to 0.
        refreshToolbar()
    }

    fun setMenuHelper(menuHelper: IProductMenuHelper?) {
        this.menuHelper = menuHelper
    }

    /**
     * Switches to the image at once: the title child becomes fully transparent without animation;
     * animateToCustomView is the animated counterpart.
     */
    fun showCustomView() {
        customView.imageAlpha = 225
        toolbar?.let {
            it.getChildAt(titleIndex)?.alpha = 0f
        }
    }

    fun animateToCustomView() {
        customView.imageAlpha = 225
        toolbar?.let {
            crossFade(it.getChildAt(titleIndex), customView)
        }
    }

    /**
     * Reverses showCustomView at once; animateToTitleView is the animated counterpart.
     */
    fun restoreTitleView() {
        customView.imageAlpha = 0
        toolbar?.let {
            it.getChildAt(titleIndex)?.alpha = 1f
        }
    }

    fun animateToTitleView() {
        // Raises the image alpha first, so the custom view stays visible while its view alpha
        // fades from 1 to 0.
        customView.imageAlpha = 225
        toolbar?.let {
            crossFade(customView, it.getChildAt(titleIndex))
        }
    }

    /**
     * Fades fromView's alpha from 1 to 0 and toView's from 0 to 1 at the same time over
     * ANIM_DURATION, easing in and out; each ObjectAnimator drives the view's alpha property by
     * name.
     */
    fun crossFade(fromView: View, toView: View) {

        val animationSet = AnimatorSet()

        animationSet.playTogether(
            ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f)
        )

        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.duration = ANIM_DURATION

        // The start and end listeners are only attached once the set repeats.
        val onCompleteListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {
                animationSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        fromView.apply {
                            visibility = View.VISIBLE
                            alpha = 1f
                        }
                        toView.apply {
                            visibility = View.VISIBLE
                            alpha = 0f
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })

                animationSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        fromView.alpha = 0f
                        toView.alpha = 1f
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        animationSet.addListener(onCompleteListener)
        animationSet.start()
    }

    /**
     * Tints the menu views when a helper is set, then the toolbar and its navigation icon, and
     * finally hides the image.
     */
    fun refreshToolbar() {
        menuHelper?.let {
            tintMenuViews(it)
        }
        tintToolbar(toolbar)
        customView.imageAlpha = 0
    }
}
