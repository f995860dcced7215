/*
 * Builds a vertical card of picture, title and price views once in init. bindEntity then fills
 * these views from a ProductCardEntity, loading the image through the app's ImageLoader.
 */
package com.torlanix.cms.views.buyagain

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.productcardcomponent.ProductCardViewAttr
import com.torlanix.cms.CmsType

/** A card of the CMS buy-again module: the product's picture, title and price. */
class CmsBuyAgainProductCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val cmsType: CmsType = CmsType.MainPage,
) : LinearLayout(context, attrs) {

    /**
     * adjustViewBounds lets the image's height follow the picture's aspect ratio at full width.
     */
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    /**
     * A title longer than two lines is cut off after the second line.
     */
    private val titleText = TextView(context).apply { maxLines = 2 }
    private val priceText = TextView(context)

    init {
        orientation = VERTICAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(priceText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindEntity(entity: ProductCardEntity, attr: ProductCardViewAttr) {
        ImageLoader.getInstance(context).loadImageDefault(entity.singlePicUrl, imageView)
        titleText.text = entity.title
        // toPlainString writes the price without exponent notation, so 1E+3 shows as 1000.
        priceText.text = entity.price.toPlainString()
    }
}
