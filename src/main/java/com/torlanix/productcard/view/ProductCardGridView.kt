/*
 * Lays out the grid product card by placing the base view's children with one ConstraintSet, built
 * and applied once in init. The image spans the padded width as a square and the favourite button
 * sits over its top end corner. Below it, in order, come the title, the price line with the cart
 * button at its end, and then the sale page group. The group is placed under the cart button, not
 * under the price text.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet

/**
 * The product card of a grid cell: a square image with the favourite button on its corner, the
 * title under it, then the price line with the add-to-cart button at its end and the sale page
 * group.
 */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProductCardBaseView(context, attrs, defStyleAttr) {

    init {
        val pad = dp(8)
        setPadding(pad, pad, pad, pad)
        // Full width, with height from the content; addView without params of its own keeps these
        // on the view.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        ConstraintSet().apply {
            val parent = ConstraintSet.PARENT_ID
            // Width and height 0 let the constraints size the image: start and end at the parent
            // give it the padded width, and the 1:1 ratio then sets its height to that width.
            constrainWidth(imageView.id, 0)
            constrainHeight(imageView.id, 0)
            setDimensionRatio(imageView.id, "1:1")
            connect(imageView.id, ConstraintSet.TOP, parent, ConstraintSet.TOP)
            connect(imageView.id, ConstraintSet.START, parent, ConstraintSet.START)
            connect(imageView.id, ConstraintSet.END, parent, ConstraintSet.END)

            constrainWidth(favoriteButton.id, dp(32))
            constrainHeight(favoriteButton.id, dp(32))
            // Tied only to the image's top and end, the 32 button sits inside the image's top end
            // corner and is drawn over the picture.
            connect(favoriteButton.id, ConstraintSet.TOP, imageView.id, ConstraintSet.TOP)
            connect(favoriteButton.id, ConstraintSet.END, imageView.id, ConstraintSet.END)

            constrainWidth(titleText.id, 0)
            constrainHeight(titleText.id, ConstraintSet.WRAP_CONTENT)
            connect(titleText.id, ConstraintSet.TOP, imageView.id, ConstraintSet.BOTTOM, dp(4))
            connect(titleText.id, ConstraintSet.START, parent, ConstraintSet.START)
            connect(titleText.id, ConstraintSet.END, parent, ConstraintSet.END)

            constrainWidth(priceText.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(priceText.id, ConstraintSet.WRAP_CONTENT)
            connect(priceText.id, ConstraintSet.TOP, titleText.id, ConstraintSet.BOTTOM, dp(4))
            connect(priceText.id, ConstraintSet.START, parent, ConstraintSet.START)

            constrainWidth(suggestPriceText.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(suggestPriceText.id, ConstraintSet.WRAP_CONTENT)
            // Baseline alignment keeps the second price on the same text line as priceText, even
            // when their text sizes differ.
            connect(suggestPriceText.id, ConstraintSet.BASELINE, priceText.id, ConstraintSet.BASELINE)
            connect(suggestPriceText.id, ConstraintSet.START, priceText.id, ConstraintSet.END, dp(4))

            constrainWidth(addShoppingCartButton.id, dp(32))
            constrainHeight(addShoppingCartButton.id, dp(32))
            // The button's top meets the title's bottom with no margin, while priceText has dp(4),
            // so the button starts that much higher than the price.
            connect(addShoppingCartButton.id, ConstraintSet.TOP, titleText.id, ConstraintSet.BOTTOM)
            connect(addShoppingCartButton.id, ConstraintSet.END, parent, ConstraintSet.END)

            constrainWidth(salePageGroupView.id, 0)
            constrainHeight(salePageGroupView.id, ConstraintSet.WRAP_CONTENT)
            // Because the group hangs from the cart button rather than the price text, the
            // button's 32 height sets where the group begins.
            connect(salePageGroupView.id, ConstraintSet.TOP, addShoppingCartButton.id, ConstraintSet.BOTTOM)
            connect(salePageGroupView.id, ConstraintSet.START, parent, ConstraintSet.START)
            connect(salePageGroupView.id, ConstraintSet.END, parent, ConstraintSet.END)
        }.applyTo(this)
    }
}
