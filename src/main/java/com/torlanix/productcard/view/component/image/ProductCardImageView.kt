package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.ImageLoader
import com.torlanix.productcard.data.ProductCardImageCoverTextLengthType
import com.torlanix.productcard.data.ProductCardTextPosition

/**
 * The picture of a product card: its first image, a plain mask instead while the product is
 * restricted, and the cover text (coming soon belt or sold-out tag) over it.
 */
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.LTGRAY)
    }
    private val coverText = TextView(context).apply {
        id = R.id.product_card_image_cover_text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(COVER_COLOR)
        visibility = View.GONE
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(coverText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setupData(data: ProductCardImageViewData) {
        val info = data.productCardImageInfo
        val url = info.imageList.firstOrNull()?.imageUrl
        imageView.setImageDrawable(null)
        // A restricted product shows only the grey mask until the age declaration is done.
        if (!info.shouldRestrictImage && !url.isNullOrEmpty()) {
            ImageLoader.getInstance(context).loadImageDefault(url, imageView)
        }

        val cover = info.cover
        if (cover == null) {
            coverText.visibility = View.GONE
        } else {
            coverText.visibility = View.VISIBLE
            // A sold-out tag covers the whole image in white; a coming-soon belt stays dark.
            coverText.setBackgroundColor(if (cover.isWhiteBackground) WHITE_COVER_COLOR else COVER_COLOR)
            coverText.setTextColor(if (cover.isWhiteBackground) Color.DKGRAY else Color.WHITE)
            coverText.layoutParams.height =
                if (cover.isWhiteBackground) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            coverText.text = when (data.textLengthType) {
                ProductCardImageCoverTextLengthType.Short -> cover.coverShortText
                ProductCardImageCoverTextLengthType.Normal -> cover.coverNormalText
            }
            (coverText.layoutParams as LayoutParams).gravity = when (cover.covetTextPosition) {
                ProductCardTextPosition.MIDDLE -> Gravity.CENTER_VERTICAL
                ProductCardTextPosition.BOTTOM -> Gravity.BOTTOM
            }
            coverText.requestLayout()
        }
    }

    private companion object {
        val COVER_COLOR = Color.argb(160, 0, 0, 0)
        val WHITE_COVER_COLOR = Color.argb(180, 255, 255, 255)
    }
}
