/*
 * Renders credit card brand icons inside a vertical LinearLayout, either split into horizontal row
 * layouts or in one wrapping FlexboxLayout. Each showBrands call first clears what an earlier call
 * added. It then maps each brand to a drawable and hands it to addBrandIcon, which asks
 * getRowGroup for the container and sizes the icon. The row list and the lazily built flex layout
 * are the state that clearing and adding both work on.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.module.shoppingcart.R

/**
 * A custom view that displays credit card brand icons.
 *
 * When [showBrands] gets a positive numberPerRow N, the icons are laid out
 * in rows of at most N items each.
 *
 * Otherwise the icons are placed in a wrapping FlexboxLayout.
 */
class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows created for the current showBrands call, in row order; rowLayouts[r] holds the icons of
     * row r.
     */
    private val rowLayouts: MutableList<LinearLayout> = mutableListOf()

    /**
     * Kept apart from the delegate so clearBrandViews can test isInitialized without building the
     * flex layout.
     */
    private val flexLayoutLazy = lazy {
        createFlexLayout(context, this)
    }
    private val flexLayout by flexLayoutLazy

    init {
        orientation = VERTICAL
    }

    fun showBrands(data: List<CreditCardBrand>, numberPerRow: Int = 0) {
        clearBrandViews()

        val count = data.size

        // Unknown brands add nothing but still use up their index, so they count toward row
        // positions and the last-item check.
        data.forEachIndexed { index, brand ->
            when (brand) {
                CreditCardBrand.Visa -> addBrandIcon(index, count, numberPerRow, R.drawable.icon_creditcard_brand_visa)
                CreditCardBrand.MasterCard -> addBrandIcon(index, count, numberPerRow, R.drawable.icon_creditcard_brand_master)
                CreditCardBrand.JCB -> addBrandIcon(index, count, numberPerRow, R.drawable.icon_creditcard_brand_jcb)
                CreditCardBrand.AMEX -> addBrandIcon(index, count, numberPerRow, R.drawable.icon_creditcard_brand_ae)
                CreditCardBrand.UnionPay -> addBrandIcon(index, count, numberPerRow, R.drawable.icon_creditcard_brand_union)
                CreditCardBrand.Unknown -> Unit
            }
        }
    }

    private fun addBrandIcon(itemIndex: Int, itemCount: Int, numberPerRow: Int, @DrawableRes icon: Int) {
        val group = getRowGroup(itemIndex, numberPerRow)

        val imageView = ImageView(context).apply {
            setImageResource(icon)
            layoutParams = MarginLayoutParams(dpToPx(24F), dpToPx(24F)).apply {
                // The last icon of a row, or of the whole list, gets no end margin so the row ends
                // flush; every other icon gets 4dp after it.
                marginEnd = if (isLastInRow(itemIndex, itemCount, numberPerRow)) 0 else dpToPx(4F)
            }
        }
        group.addView(imageView)
    }

    private fun getRowGroup(itemIndex: Int, numberPerRow: Int): ViewGroup {
        if (numberPerRow <= 0) return flexLayout

        // Example: with 3 per row, index 4 falls in row 4 / 3 = 1.
        val row = itemIndex / numberPerRow

        // The first time an index lands past the rows built so far, a new horizontal row is
        // created, attached to this view and recorded.
        if (rowLayouts.size < row + 1) {
            createRowLayout()
                .also { addView(it) }
                .also { rowLayouts.add(it) }
        }

        return rowLayouts[row]
    }

    private fun createRowLayout(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.END
        }
    }

    private fun isLastInRow(itemIndex: Int, itemNumber: Int, numberPerRow: Int): Boolean {
        // Always false in flex mode, so every flex icon keeps its 4dp margin. Example: with 3 per
        // row and 5 items, indices 2 and 4 count as last.
        return numberPerRow > 0
                && (itemIndex % numberPerRow == numberPerRow - 1 || itemIndex == itemNumber - 1)
    }

    private fun clearBrandViews() {
        rowLayouts.forEach {
            it.removeAllViews()
            // Row layouts are children of this view, so they are detached as well as emptied; the
            // flex layout, once created, stays attached and is only emptied.
            removeView(it)
        }
        rowLayouts.clear()

        // Checking isInitialized avoids building and attaching a flex layout just to empty it.
        if (flexLayoutLazy.isInitialized()) flexLayout.removeAllViews()
    }

    private fun dpToPx(dp: Float): Int {
        return UiUtils.dpToPx(dp, context.resources.displayMetrics)
    }

    companion object {
        /**
         * Runs on first access to flexLayout. It adds the new layout to this view as a child and
         * also switches this view's orientation to horizontal.
         */
        private fun createFlexLayout(context: Context, parent: CreditCardBrandView): FlexboxLayout {
            return FlexboxLayout(context).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.MATCH_PARENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                parent.orientation = HORIZONTAL
                alignItems = AlignItems.FLEX_START
                alignContent = AlignContent.FLEX_START
                flexWrap = FlexWrap.WRAP
                parent.addView(this)
            }
        }
    }
}
