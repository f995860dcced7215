/*
 * Shows a screenshot-detection alert as an indefinite Snackbar whose default view is restyled and
 * given a custom inflated layout. The init block builds the snackbar once. It hides the view,
 * swaps in a translucent background, sizes it to wrap content centred horizontally and adds the
 * custom layout. The view becomes visible only in onShown, and tapping it dismisses the alert.
 * show, dismiss and isShowing all act on that single snackbar.
 */
package com.torlanix.base.screenshotdetect

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.torlanix.module.base.R

@SuppressLint("RestrictedApi")
class ScreenshotDetectionAlert(
    private val container: ViewGroup
) : ScreenshotDetectionAlertBehavior {

    private var snackbar: Snackbar
    private val context: Context

    init {
        context = container.context
        // LENGTH_INDEFINITE keeps it up until dismiss is called; the text stays empty because the
        // content comes from the inflated layout.
        snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE)
        snackbar.apply {
            setAnchorView(container)
            animationMode = Snackbar.ANIMATION_MODE_FADE

            // Inflated with container for layout params but not attached, since it is added to the
            // snackbar layout below.
            val frameLayout = LayoutInflater.from(this@ScreenshotDetectionAlert.context).inflate(
                R.layout.layout_screenshot_detect_alert,
                container,
                false
            )

            // part 1. 隱藏系統的 view
            (this.view as Snackbar.SnackbarLayout).also {
                // 先隱藏整個 view
                it.visibility = View.INVISIBLE
                // 背景
                it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.bg_sreenshot_alert, null)
                // Alpha 204 of 255 leaves the background at about 80% opacity.
                it.background.alpha = 204
            }.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // part 2. 接上所需的 view 到 snackbar
            view.isClickable = true
            (view as Snackbar.SnackbarLayout).addView(frameLayout)

            // part 3. 點選隱藏整個彈窗
            view.setOnClickListener { this@ScreenshotDetectionAlert.dismiss() }

            // part 4 彈窗顯示後再顯示內容
            addCallback(object : Snackbar.Callback() {
                override fun onShown(snackbar: Snackbar) {
                    super.onShown(snackbar)
                    // Undoes the INVISIBLE set in init, and also the GONE set by dismiss, each
                    // time the snackbar is shown.
                    snackbar.view.visibility = View.VISIBLE
                }
            })
        }
    }

    override fun isShowing(): Boolean {
        return snackbar.isShown
    }

    override fun dismiss() {
        // 重設彈窗內容
        snackbar.view.visibility = View.GONE
        // The view stays GONE until the next show triggers onShown again.
        snackbar.dismiss()
    }

    override fun show() {
        snackbar.show()
    }

    companion object
}
