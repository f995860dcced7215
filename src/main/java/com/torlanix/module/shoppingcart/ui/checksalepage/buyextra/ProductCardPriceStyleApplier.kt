/*
 * Styles a product card's two price text views, with the compact-style flag deciding which view
 * shows the main price and which the suggested price. In compact style, price1 gets the main price
 * on two lines at 32dp in the money color, and price2 gets the struck-through suggested price on
 * one grey line at 14dp. Otherwise the two roles swap. applyStyles is the entry point, and all
 * sizing goes through dpToPx and setViewHeight.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.setStrikeThrough
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.base.R
import com.torlanix.productcard.repo.ProductCardConfig

/**
 * 依 [ProductCardConfig.isCompactStyle] 套用 Price1 / Price2 的 [TextView] 外觀。
 */
class ProductCardPriceStyleApplier(
    val price1: TextView,
    val price2: TextView,
    val mainPriceText: String,
    val suggestPriceText: String?,
) {
    /**
     * Read once at construction, so a later change to the card config needs a new applier.
     */
    val isCompactStyle = ProductCardConfig(price1.context).isCompactStyle()

    fun applyStyles() {
        styleMainPrice(price1)
        styleSuggestPrice(price2)
    }

    fun styleMainPrice(view: TextView) {
        view.ellipsize = TextUtils.TruncateAt.END
        if (isCompactStyle) {
            view.minLines = 2
            view.maxLines = 2
            setViewHeight(view, dpToPx(32))
            view.setStrikeThrough(false)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            view.setTextColor(CmsColor.getInstance().getMoneyColor())
            bindText(view, mainPriceText)
        } else {
            view.minLines = 1
            view.maxLines = 1
            setViewHeight(view, dpToPx(14))
            view.setStrikeThrough(true)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            view.setTextColor(view.context.getColor(R.color.cms_color_black_40))
            bindText(view, suggestPriceText)
        }
    }

    fun styleSuggestPrice(view: TextView) {
        view.ellipsize = TextUtils.TruncateAt.END
        if (isCompactStyle) {
            view.minLines = 1
            view.maxLines = 1
            setViewHeight(view, dpToPx(14))
            view.setStrikeThrough(true)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            view.setTextColor(view.context.getColor(R.color.cms_color_black_40))
            bindText(view, suggestPriceText)
        } else {
            view.minLines = 2
            view.maxLines = 2
            setViewHeight(view, dpToPx(32))
            view.setStrikeThrough(false)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            view.setTextColor(CmsColor.getInstance().getMoneyColor())
            bindText(view, mainPriceText)
        }
    }

    fun setViewHeight(view: TextView, heightPx: Int) {
        // Views whose params are not ConstraintLayout.LayoutParams keep their height. Assigning a
        // fresh copy back through layoutParams makes the view request layout with the new height.
        val lp = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.height = heightPx
        view.layoutParams = ConstraintLayout.LayoutParams(lp)
    }

    fun bindText(view: TextView, textString: String?) {
        // A null text, such as a missing suggested price, makes the view INVISIBLE rather than
        // GONE, so it still takes up its fixed height.
        if (textString != null) {
            view.visibility = View.VISIBLE
            view.setText(textString)
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    fun dpToPx(dp: Int): Int {
        // Both views are converted using price1's display metrics.
        return UiUtils.dpToPx(dp.toFloat(), price1.resources.displayMetrics)
    }
}
