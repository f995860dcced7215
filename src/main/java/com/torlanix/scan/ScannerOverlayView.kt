/*
 * Shades the whole view with half-transparent black, cuts a rounded transparent window the size of
 * the camera_active_area child out of it, and strokes white corner brackets around that window.
 * The window takes only its size from the child; it is always centred in this view, wherever the
 * child itself is laid out. The child views come from the layout inflated in init. Clicks on the
 * close icon are passed on through setCloseBtnClickListener.
 */
package com.torlanix.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.UiUtils
import kotlin.math.roundToInt

internal class ScannerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cameraActiveArea by bindView<View>(R.id.camera_active_area)
    private val closeBtn by bindView<View>(R.id.barcode_scanner_close_icon)

    /**
     * 255 * 0.5 is 127.5, which roundToInt turns into an alpha of 128.
     */
    private val overlayColor = ColorUtils.setAlphaComponent(Color.BLACK, (255 * 0.5).roundToInt())
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        // The width is 16 raw pixels, not dp, and the stroke is centred on the path, so half of it
        // lies outside the window edge.
        strokeWidth = 16f
        color = context.getColor(R.color.white)
    }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        // CLEAR erases whatever is under the shape, which is how the rounded window is cut through
        // the overlay colour drawn first.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val cameraRect = RectF()
    /**
     * Both sizes are converted from dp once, at construction, using the display metrics of the
     * context.
     */
    private val cornerRadius = UiUtils.dpToPx(6f, context.resources.displayMetrics).toFloat()
    private val cornerLength = UiUtils.dpToPx(20f, context.resources.displayMetrics).toFloat()

    init {
        View.inflate(context, R.layout.barcode_scanner_overlay_layout, this@ScannerOverlayView)
        // A ViewGroup skips onDraw by default; without this call neither the shade nor the
        // brackets would appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {

        // The window is centred: with a 1080 px wide view and a 600 px wide area, left is (1080 -
        // 600) / 2 = 240 and right is 840.
        cameraRect.set(
            (this.width - this.cameraActiveArea.width) / 2f,
            (this.height - this.cameraActiveArea.height) / 2f,
            (this.width - this.cameraActiveArea.width) / 2f + this.cameraActiveArea.width,
            (this.height - this.cameraActiveArea.height) / 2f + this.cameraActiveArea.height,
        )
        // The order matters: the shade must be drawn before the window is cleared out of it, and
        // the brackets must come last so they sit on top.
        canvas.drawColor(this.overlayColor)
        canvas.drawRoundRect(cameraRect, cornerRadius, cornerRadius, clearPaint)
        canvas.drawPath(
            buildCornerPath(
                (this.width - this.cameraActiveArea.width) / 2f,
                (this.height - this.cameraActiveArea.height) / 2f,
                (this.width - this.cameraActiveArea.width) / 2f + this.cameraActiveArea.width,
                (this.height - this.cameraActiveArea.height) / 2f + this.cameraActiveArea.height,
            ),
            this.strokePaint
        )
        // Child views, including the close icon, are drawn after onDraw, so they appear above the
        // shade.
        super.onDraw(canvas)
    }

    /**
     * Builds one path of separate pieces for each corner. Each piece is a quarter arc inside a
     * square whose side is cornerRadius, so the arc radius is half of cornerRadius, plus two
     * straight legs of cornerLength along the window edges. Each leg starts where the arc ends,
     * half a radius from the corner. For example, if cornerRadius is 12 and cornerLength is 40,
     * the top-left horizontal leg runs from left + 6 to left + 46. The moveTo calls and
     * forceMoveTo = true keep the pieces unjoined.
     */
    fun buildCornerPath(left: Float, top: Float, right: Float, bottom: Float) = Path().apply {
        moveTo(left, top + cornerRadius)
        arcTo(RectF(left, top, left + cornerRadius, top + cornerRadius), 180f, 90f, true)
        moveTo(left + cornerRadius / 2f, top)
        lineTo(left + cornerRadius / 2f + cornerLength, top)
        moveTo(left, top + cornerRadius / 2f)
        lineTo(left, top + cornerRadius / 2f + cornerLength)

        // On the right-hand corners the arc sweeps from 270° or 0°, and the horizontal legs run
        // leftward from the right edge.
        moveTo(right - cornerRadius, top)
        arcTo(RectF(right - cornerRadius, top, right, top + cornerRadius), 270f, 90f, true)
        moveTo(right - cornerRadius / 2f, top)
        lineTo(right - cornerRadius / 2f - cornerLength, top)
        moveTo(right, top + cornerRadius / 2f)
        lineTo(right, top + cornerRadius / 2f + cornerLength)

        // The bottom corners mirror the top ones, so their vertical legs run upward from bottom -
        // cornerRadius / 2.
        moveTo(left, bottom - cornerRadius)
        arcTo(RectF(left, bottom - cornerRadius, left + cornerRadius, bottom), 90f, 90f, true)
        moveTo(left + cornerRadius / 2f, bottom)
        lineTo(left + cornerRadius / 2f + cornerLength, bottom)
        moveTo(left, bottom - cornerRadius / 2f)
        lineTo(left, bottom - cornerRadius / 2f - cornerLength)

        moveTo(right, bottom - cornerRadius)
        arcTo(
            RectF(right - cornerRadius, bottom - cornerRadius, right, bottom),
            0f, 90f, true
        )
        moveTo(right - cornerRadius / 2f, bottom)
        lineTo(right - cornerRadius / 2f - cornerLength, bottom)
        moveTo(right, bottom - cornerRadius / 2f)
        lineTo(right, bottom - cornerRadius / 2f - cornerLength)
    }

    /**
     * Each call replaces the listener set before.
     */
    fun setCloseBtnClickListener(onClick: () -> Unit) {
        this.closeBtn.setOnClickListener {
            onClick()
        }
    }

    companion object
}
