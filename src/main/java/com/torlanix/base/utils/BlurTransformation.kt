/*
 * Picasso transformation that, when needBlur is set, replaces each loaded bitmap with a
 * RenderScript-blurred copy and falls back to the original if the blur fails. key includes the
 * flag, so Picasso caches the blurred and plain results of one image separately.
 */
package com.torlanix.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.squareup.picasso.Transformation

class BlurTransformation(
    private val context: Context,
    private val needBlur: Boolean
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // A null from blur means the blur failed, so the unblurred source is kept.
        val blurredBitmap =
            if (needBlur) blur(source)?.let { it } ?: source else source
        // Only a new bitmap replaces source, so source is recycled only then; recycling the bitmap
        // being returned would hand Picasso a dead image.
        if (blurredBitmap != source) {
            source.recycle()
        }
        return blurredBitmap
    }

    override fun key(): String = "BlurTransformation:$needBlur"

    /** A blurred copy of [source] (RenderScript, radius 25), or null where the blur can't run. */
    @Suppress("DEPRECATION")
    private fun blur(source: Bitmap): Bitmap? = try {
        // The blur works on a mutable ARGB_8888 copy, matching the four 8-bit channels of
        // Element.U8_4, and source stays untouched.
        val output = source.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        try {
            val input = Allocation.createFromBitmap(rs, output)
            val result = Allocation.createTyped(rs, input.type)
            ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
                setRadius(25f)
                setInput(input)
                forEach(result)
            }
            result.copyTo(output)
            output
        } finally {
            // The RenderScript context is released even when the blur throws; the outer catch then
            // turns that failure into null.
            rs.destroy()
        }
    } catch (e: Exception) {
        null
    }
}
