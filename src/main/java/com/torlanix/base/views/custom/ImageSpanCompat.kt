/*
 * Image span that draws its drawable shifted right by a fixed offset and weakly caches the
 * drawable between draws. The vertical position follows the span's alignment: bottom, baseline or
 * centre.
 */
package com.torlanix.base.views.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class ImageSpanCompat(
        drawable: Drawable,
        verticalAlignment: Int,
        private val offsetX: Float
) : ImageSpan(drawable, verticalAlignment) {

    private var cachedDrawable: WeakReference<Drawable>? = null

    // Reuses the cached drawable while it is still reachable
    private val currentDrawable: Drawable
        get() = cachedDrawable?.get() ?: super.getDrawable().also {
            cachedDrawable = WeakReference(it)
        }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = currentDrawable
        canvas.save()
        // By default the drawable's bottom sits on the line bottom; baseline alignment lifts it by
        // the font descent.
        var transY = bottom - drawable.bounds.bottom
        when (mVerticalAlignment) {
            ALIGN_BASELINE -> transY -= paint.fontMetricsInt.descent
            // For example, top 0, bottom 40 and drawable bottom 20 give transY 20 - 10 = 10.
            ALIGN_CENTER -> transY = (bottom + top) / 2 - drawable.bounds.bottom / 2
        }
        canvas.translate(x + offsetX, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    companion object
}
