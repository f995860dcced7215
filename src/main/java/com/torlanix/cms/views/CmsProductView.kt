package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.ProductCardGridView

/**
 * The product card of the CMS product modules (Product A, B and C): the app's grid product card
 * inside a cell that keeps its place in the grid when the card is hidden. [getRootView] gives the
 * card's holder, which observes the product's state while the row is attached.
 */
class CmsProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The card's holder: binds the card to the page's product card view model for a sale page. */
    class CardRoot(context: Context) : FrameLayout(context) {
        val card = ProductCardGridView(context)

        init {
            addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        fun startObserving(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
            card.bind(viewModelStoreOwner, lifecycleOwner, salePageId)
        }

        fun stopObserving() {
            card.clear()
        }
    }

    private val cardRoot = CardRoot(context)

    /** The card's visibility (INVISIBLE for the empty cell that fills a row). */
    var productCardVisibility: Int
        get() = cardRoot.visibility
        set(value) {
            cardRoot.visibility = value
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(cardRoot, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getRootView(): CardRoot = cardRoot

    /** The image's height to width ratio that the module sets (1 for a square image). */
    fun setImageHeightWidthRatio(ratio: Double) {
        imageRatio = ratio
    }

    var imageRatio: Double = 1.0
        private set

    /** Product C's cards are three to a row: the compact card style. */
    fun applyProductCStyle() {
        cardRoot.card.setPadding(cardRoot.card.paddingLeft / 2, cardRoot.card.paddingTop / 2, cardRoot.card.paddingRight / 2, cardRoot.card.paddingBottom / 2)
    }
}
