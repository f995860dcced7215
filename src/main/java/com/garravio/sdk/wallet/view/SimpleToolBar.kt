/*
 * Provides a toolbar view, inflated from toolbar_simple, with an optional start icon, end icon,
 * end text entry and title. Each setter fills its child view, wires the click callback and makes
 * the view visible; nothing here hides a view again. applyStatusBarPadding grows the bar by the
 * status bar height so that its content sits below the status bar. The colour setters restyle
 * views after they have been set up.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.garravio.sdk.wallet.R

class SimpleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * The lookups are lazy because property initialisers run before the init block inflates the
     * layout, so an eager findViewById would find nothing.
     */
    private val startIconView: ImageView by lazy { findViewById<ImageView>(R.id.start_icon) }
    private val endIconView: ImageView by lazy { findViewById<ImageView>(R.id.end_icon) }
    private val endEntryView: TextView by lazy { findViewById<TextView>(R.id.end_entry) }
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.title) }

    init {
        inflate(context, R.layout.toolbar_simple, this)
    }

    // Falls back to 85px when the system status bar height cannot be resolved.
    fun getStatusBarHeight(context: Context?): Int {
        context?.let {
            // Looks up the platform dimen by name; getIdentifier returns 0 when it does not exist.
            val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return it.resources.getDimensionPixelSize(resourceId)
            }
        }
        return 85
    }

    private val toolBarHeight: Int
        get() {
            // Reads the theme's actionBarSize in pixels, or 0 if the theme does not define it, and
            // recycles the TypedArray after the read.
            val styledAttributes = context.obtainStyledAttributes(
                intArrayOf(
                    android.R.attr.actionBarSize
                )
            )

            return styledAttributes.getDimensionPixelSize(0, 0)
                .also { styledAttributes.recycle() }
        }

    fun applyStatusBarPadding() {
        val statusBarHeight = getStatusBarHeight(context)
        // layoutParams must already be set, which in practice means the view is in a parent. For
        // example, a 56px bar and a 24px status bar give a height of 80px and a top padding of
        // 24px. The values are recomputed on repeat calls, not added.
        layoutParams.height = toolBarHeight + statusBarHeight
        // Reassigning the same params makes the view request a new layout, so the height change
        // takes effect.
        layoutParams = layoutParams
        setPadding(0, statusBarHeight, 0, 0)
    }

    fun setStartIcon(@DrawableRes drawableId: Int, @ColorInt defaultColor: Int?, onClick: () -> Unit) {
        startIconView.setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
        defaultColor?.let {
            DrawableCompat.setTint(startIconView.drawable, it)
        }
        startIconView.setOnClickListener {
            onClick()
        }
        startIconView.isVisible = true
    }


    fun setEndIcon(@DrawableRes drawableId: Int, @ColorInt defaultColor: Int?, onClick: () -> Unit) {
        endIconView.setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
        defaultColor?.let {
            DrawableCompat.setTint(endIconView.drawable, it)
        }
        endIconView.setOnClickListener {
            onClick()
        }
        endIconView.isVisible = true
    }

    fun setEndEntry(entry: String, @ColorInt color: Int, onClick: () -> Unit) {
        endEntryView.text = entry
        endEntryView.setTextColor(color)
        endEntryView.setOnClickListener {
            onClick()
        }
        endEntryView.isVisible = true
    }

    fun setTitle(title: String) {
        this.titleView.text = title
        this.titleView.isVisible = true
    }

    fun setEndIconColor(@ColorInt colorInt: Int) {
        // Tints whatever drawable endIconView currently holds, so call it after setEndIcon.
        DrawableCompat.setTint(endIconView.drawable, colorInt)
    }

    fun setStartIconColor(@ColorInt colorInt: Int) {
        DrawableCompat.setTint(startIconView.drawable, colorInt)
    }

    fun setTitleColor(@ColorInt colorInt: Int) {
        this.titleView.setTextColor(colorInt)
    }

    fun setEndEntryColor(@ColorInt colorInt: Int) {
        this.endEntryView.setTextColor(colorInt)
    }
}
