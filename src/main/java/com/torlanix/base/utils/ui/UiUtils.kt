/*
 * Renders icon-font glyphs into bitmaps and wraps them as drawables, including checked and
 * unchecked StateListDrawables. A TextView is either passed in or inflated from
 * icon_default_textview, and it gets the icon font, the glyph text and a color. viewToBitmap then
 * measures it, lays it out and draws it into a bitmap. The bitmap is wrapped in a BitmapDrawable,
 * and createCheckableDrawable pairs the two states. Status bar height and toast helpers sit
 * alongside.
 */
package com.torlanix.base.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.torlanix.module.base.R
import kotlin.jvm.JvmOverloads

fun createCheckableDrawable(normal: Drawable, selected: Drawable?): StateListDrawable {
    return StateListDrawable().apply {
        // The unchecked state is always added, but the checked one only when selected is non-null,
        // so a checked view with no selected drawable matches no entry.
        addState(intArrayOf(-android.R.attr.state_checked), normal)
        selected?.let {
            addState(intArrayOf(android.R.attr.state_checked), it)
        }
    }
}

fun viewToBitmap(view: View): Bitmap {
    // UNSPECIFIED lets the view take its content size. The layout at the origin fixes the width
    // and height used for the bitmap, and createBitmap rejects a zero width or height.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun createIconTextView(context: Context): TextView {
    // With a null parent, the root's layout params from the XML are not applied, which is harmless
    // here because the view is only measured and drawn offscreen.
    val view = LayoutInflater.from(context).inflate(R.layout.icon_default_textview, null) as TextView
    applyIconFont(view)
    return view
}

fun createIconStateDrawable(context: Context?, @StringRes textNormal: Int, @ColorInt normalColorRes: Int): StateListDrawable {
    return createIconStateDrawableWithOptions(context, textNormal = textNormal, normalColorRes = normalColorRes)
}

@JvmOverloads
fun createIconStateDrawableWithOptions(
    context: Context?,
    textView: TextView? = null,
    @StringRes textNormal: Int,
    @StringRes textSelected: Int? = null,
    size: Float? = null,
    sizeUnit: Int = TypedValue.COMPLEX_UNIT_SP,
    @ColorInt normalColorRes: Int,
    @ColorInt selectedColorRes: Int = normalColorRes,
): StateListDrawable {
    // Without a context, the result is a StateListDrawable with no states.
    if (context == null) {
        return StateListDrawable()
    }

    // A passed-in textView is changed in place: its font, text, color and, if given, size.
    val normalTextView = textView ?: createIconTextView(context)
    applyIconFont(normalTextView)
    normalTextView.text = context.getText(textNormal)
    normalTextView.setTextColor(normalColorRes)
    size?.let {
        normalTextView.setTextSize(sizeUnit, it)
    }

    // The selected view is built only when textSelected is given. Its color is selectedColorRes,
    // which defaults to normalColorRes.
    val selectedTextView = textSelected?.let { selectedRes ->
        val view = LayoutInflater.from(context).inflate(R.layout.icon_default_textview, null) as TextView
        view.text = context.getText(selectedRes)
        view.setTextColor(selectedColorRes)
        size?.let {
            view.setTextSize(sizeUnit, it)
        }
        applyIconFont(view)
        view
    }

    val normal = BitmapDrawable(context.resources, viewToBitmap(normalTextView))
    // Without textSelected, the normal view is rendered again, so both states show the same glyph
    // and selectedColorRes has no effect.
    val selected = BitmapDrawable(context.resources, viewToBitmap(selectedTextView ?: normalTextView))
    return createCheckableDrawable(normal, selected)
}

/**
 * One icon-font glyph ([idRes]) drawn in [color], on [textView] or on a default icon text view.
 */
fun createIconDrawable(
    context: Context,
    textView: TextView?,
    @StringRes idRes: Int,
    @ColorInt color: Int,
): Drawable {
    val view = textView ?: createIconTextView(context)
    applyIconFont(view)
    view.text = context.getText(idRes)
    view.setTextColor(color)
    return BitmapDrawable(context.resources, viewToBitmap(view))
}

fun getStatusBarHeight(context: Context?): Int {
    // Returns 85 px when the context is null or the dimen is not found, because getIdentifier
    // returns 0 then.
    val resourceId = context?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: return 85
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else 85
}

fun applyIconFont(textView: TextView?) {
    if (textView != null) {
        // The font is loaded from assets again on every call.
        textView.typeface = Typeface.createFromAsset(textView.context?.assets, "fonts/icon_font.ttf")
    }
}

fun Context.showToast(@StringRes stringRes: Int) {
    Toast.makeText(this, resources.getText(stringRes), Toast.LENGTH_SHORT).show()
}
