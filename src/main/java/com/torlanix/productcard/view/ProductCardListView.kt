/*
 * Lays out the list product card with one ConstraintSet applied in init. A fixed square image sits
 * at the start, and beside it a column holds the title, the price line and the sale page group,
 * all on the title's start edge. The favourite button takes the row's top end corner and the title
 * stops at its start, while the cart button sits at the end, level with the price. Unlike the grid
 * card, this card calls setShouldShowSalePageGroup(true) before laying out.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet

/**
 * The product card of a list row: the image at the start, and beside it the title, the price line
 * and the sale page group, with the favourite and add-to-cart buttons at the row's end.
 */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProductCardBaseView(context, attrs, defStyleAttr) {

    init {
        val pad = dp(8)
        setPadding(pad, pad, pad, pad)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setShouldShowSalePageGroup(true)
        ConstraintSet().apply {
            val parent = ConstraintSet.PARENT_ID
            // The image has a fixed 100 by 100 size and no bottom constraint, so when the text
            // column is shorter, the image sets the card's height.
            constrainWidth(imageView.id, dp(100))
            constrainHeight(imageView.id, dp(100))
            connect(imageView.id, ConstraintSet.TOP, parent, ConstraintSet.TOP)
            connect(imageView.id, ConstraintSet.START, parent, ConstraintSet.START)

            constrainWidth(titleText.id, 0)
            constrainHeight(titleText.id, ConstraintSet.WRAP_CONTENT)
            connect(titleText.id, ConstraintSet.TOP, parent, ConstraintSet.TOP)
            connect(titleText.id, ConstraintSet.START, imageView.id, ConstraintSet.END, dp(8))
            // Ending at the favourite button's start keeps a long title from running under the
            // button; width 0 fills the space between the image's dp(8) margin and the button.
            connect(titleText.id, ConstraintSet.END, favoriteButton.id, ConstraintSet.START)

            constrainWidth(favoriteButton.id, dp(32))
            constrainHeight(favoriteButton.id, dp(32))
            connect(favoriteButton.id, ConstraintSet.TOP, parent, ConstraintSet.TOP)
            connect(favoriteButton.id, ConstraintSet.END, parent, ConstraintSet.END)

            constrainWidth(priceText.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(priceText.id, ConstraintSet.WRAP_CONTENT)
            connect(priceText.id, ConstraintSet.TOP, titleText.id, ConstraintSet.BOTTOM, dp(4))
            // Aligned to titleText's start rather than to the image, so the price line begins
            // where the title column begins.
            connect(priceText.id, ConstraintSet.START, titleText.id, ConstraintSet.START)

            constrainWidth(suggestPriceText.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(suggestPriceText.id, ConstraintSet.WRAP_CONTENT)
            connect(suggestPriceText.id, ConstraintSet.BASELINE, priceText.id, ConstraintSet.BASELINE)
            connect(suggestPriceText.id, ConstraintSet.START, priceText.id, ConstraintSet.END, dp(4))

            constrainWidth(addShoppingCartButton.id, dp(32))
            constrainHeight(addShoppingCartButton.id, dp(32))
            // Top aligned with priceText's top, so the button shares the price line at the row's
            // end.
            connect(addShoppingCartButton.id, ConstraintSet.TOP, priceText.id, ConstraintSet.TOP)
            connect(addShoppingCartButton.id, ConstraintSet.END, parent, ConstraintSet.END)

            constrainWidth(salePageGroupView.id, 0)
            constrainHeight(salePageGroupView.id, ConstraintSet.WRAP_CONTENT)
            // The group starts under the price text and spans from the title column's start to the
            // parent's end, across the cart button's column.
            connect(salePageGroupView.id, ConstraintSet.TOP, priceText.id, ConstraintSet.BOTTOM)
            connect(salePageGroupView.id, ConstraintSet.START, titleText.id, ConstraintSet.START)
            connect(salePageGroupView.id, ConstraintSet.END, parent, ConstraintSet.END)
        }.applyTo(this)
    }
}
