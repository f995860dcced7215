/*
 * Shows one staff board card as a vertical stack built in code: picture, staff name, then brand
 * name. setData picks the image URL for the requested size and hands it to ImageLoader.
 * setCornerRadii clips the picture's corners through its outline and can be called independently
 * of setData.
 */
package com.torlanix.staffboard

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.bffmodel.staffboard.StaffBoardResizeImageType

/** A staff board card: the work's picture (in the size asked for), the staff's name and brand. */
class StaffBoardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * CENTER_CROP fills the full-width box, and adjustViewBounds lets the wrap-content height
     * follow the picture's aspect ratio.
     */
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val nameText = TextView(context)
    private val brandText = TextView(context)

    init {
        orientation = VERTICAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(nameText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(brandText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: StaffBoardCardData, imageType: StaffBoardResizeImageType) {
        val url = when (imageType) {
            StaffBoardResizeImageType.S -> data.resizeImage.s
            StaffBoardResizeImageType.M -> data.resizeImage.m
            StaffBoardResizeImageType.L -> data.resizeImage.l
            StaffBoardResizeImageType.Origin -> data.resizeImage.origin
        }
        ImageLoader.getInstance(context).loadImageDefault(url, imageView)
        nameText.text = data.staffName
        brandText.text = data.brandName
    }

    /** Rounds the picture's top corners (the bottom radii are taken as the same when not zero). */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Only the larger top radius is used, converted from dp to pixels. For example, topLeft 8
        // and topRight 12 at density 2 give 24 px.
        val radius = maxOf(topLeft, topRight) * resources.displayMetrics.density
        val roundBottom = bottomRight > 0f || bottomLeft > 0f
        imageView.clipToOutline = radius > 0f
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // When the bottom is not rounded, the outline extends radius pixels below the
                // view. The bottom corners then fall outside the clip and stay square.
                val extra = if (roundBottom) 0 else radius.toInt()
                outline.setRoundRect(0, 0, view.width, view.height + extra, radius)
            }
        }
    }
}
