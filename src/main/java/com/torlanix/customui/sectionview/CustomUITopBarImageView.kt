/*
 * Shows a single remote image inside the top bar. setup accepts a section wrapper and acts only on
 * top-bar image data. It sizes the image width from a ratio and then loads the image by URL.
 */
package com.torlanix.customui.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.customui.item.CustomUISectionItem
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData

class CustomUITopBarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CustomUISectionItem {

    private var rootLayout: View =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_top_bar_image, this, true)
    val imageView: ImageView by lazy {
        rootLayout.findViewById(R.id.custom_ui_top_bar_image_view) as ImageView
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Any other wrapper type returns here and leaves the view unchanged.
        val topBarImage = (sectionWrapper as? CustomUITopBarImageData) ?: return

        // Width is 40dp times the ratio, converted to pixels. For example, a ratio of 1.5 gives
        // 60dp, and a null ratio falls back to 2, giving 80dp. Height keeps the value from the
        // layout.
        imageView.layoutParams.width = UiUtils.dpToPx(
            singleSize.times(topBarImage.widthHeightRatio ?: DEFAULT_SIZE.toFloat()),
            resources.displayMetrics
        )
        // An error drawable is passed along, and the callback overrides nothing, so any callback
        // methods keep the interface's defaults.
        ImageLoader.getInstance(context).loadImageWithCallback(
            topBarImage.imageUrl,
            imageView,
            R.drawable.icon_custom_ui_error,
            object : ImageLoader.ImageLoadCallback {}
        )
    }

    companion object {
        private const val DEFAULT_SIZE = 2
        private const val singleSize: Float = 40F
    }
}
