/*
 * Picks the one warning the cart's top bar shows and renders it into a text view inflated into a
 * host container. setup must run first, because the container, decoration view and text view are
 * lateinit and every show and hide call uses them. updateMessage gets a type from
 * TopBarMessageType.fromShoppingCartV4 and sends it to the unmapping renderer, the overweight
 * renderer or hide. show and hide both toggle the container and the decoration view together.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.data.hasOverseaNoIntersectionSalePage
import com.torlanix.shoppingcart.ShippingProfileDef

/**
 * 購物車 Top bar，依優先順序顯示：一般商品超重 > 未映射（Unmapping）> 超重（Overweight）。
 */
class ShoppingCartTopBarV2 {
    /** 判斷當前應顯示 Unmapping 還是 Overweight 的 Top Bar 類型 */
    enum class TopBarMessageType {
        Unmapping,
        Overweight,
        NoMessage,
        ;

        companion object {
            @JvmStatic
            fun fromShoppingCartV4(shoppingCartV4: ShoppingCartV4): TopBarMessageType {
                // shoppingCartData is read null-safely here, so a missing data object fails every
                // check below and ends as NoMessage.
                val data = shoppingCartV4.shoppingCartData

                // 超重超量優先於未映射
                val isSalePageOverweight = data?.overweight?.isNormalProductsOverweight == true
                if (isSalePageOverweight) return Overweight

                val hasUnMappingSalePage = (data?.unMappingCheckoutSalePageList ?: emptyList()).isNotEmpty()
                val hasSelectedShipping = data?.selectedCheckoutShippingTypeGroup != null

                // Unmapping needs all three conditions: at least one unmapped sale page, a
                // selected shipping group, and hasOverseaNoIntersectionSalePage returning false.
                // For example, two unmapped pages with no selected group fall through to the
                // general overweight check.
                val hasUnMappingSalePageWithIntersection = hasUnMappingSalePage &&
                        hasSelectedShipping &&
                        !shoppingCartV4.hasOverseaNoIntersectionSalePage()

                if (hasUnMappingSalePageWithIntersection) return Unmapping

                // 其餘超重檢查
                if (data?.overweight?.isOverweight() == true) return Overweight

                return NoMessage
            }
        }
    }

    /**
     * Assigned only in setup; reading this, decoView or textView before setup throws because they
     * are lateinit.
     */
    lateinit var container: FrameLayout
    lateinit var decoView: View
    lateinit var textView: TextView

    fun setup(viewContainer: FrameLayout, decorationView: View) {
        this.container = viewContainer
        this.decoView = decorationView

        // Inflated with attachToRoot false and added by hand after clearing the container, so
        // repeated setup calls leave exactly one text view inside.
        textView = LayoutInflater.from(viewContainer.context)
            .inflate(R.layout.shoppingcart_top_error_view_general, container, false) as TextView

        container.removeAllViews()
        container.addView(textView)
    }

    /** 依當前購物車狀態更新 Top Bar 內容；若無需顯示則隱藏。 */
    fun updateMessage(shoppingCartV4: ShoppingCartV4) {
        when (TopBarMessageType.fromShoppingCartV4(shoppingCartV4)) {
            TopBarMessageType.Unmapping -> showUnmappingMessage(shoppingCartV4)
            TopBarMessageType.Overweight -> showOverweightMessage(shoppingCartV4)
            TopBarMessageType.NoMessage -> hide()
        }
    }

    fun show() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

    fun hide() {
        container.visibility = View.GONE
        decoView.visibility = View.GONE
    }

    fun showUnmappingMessage(shoppingCartV4: ShoppingCartV4) {
        // The non-null assertion relies on the Unmapping type having already required a selected
        // shipping group, which is a precondition of this method.
        val shippingTypeGroup = shoppingCartV4.shoppingCartData.selectedCheckoutShippingTypeGroup!!
        // A null or empty group name falls back to the wording for the group's shipping profile
        // type.
        val shippingName = if (shippingTypeGroup.name.isNullOrEmpty()) {
            getShippingWording(shippingTypeGroup.shippingProfileTypeDef)
        } else {
            shippingTypeGroup.name
        }

        // The span covers 0 to length of the shipping name only, so after concatenation just that
        // middle segment is red.
        val spannableString = SpannableString(shippingName).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(container.context, com.torlanix.module.base.R.color.cms_color_regularRed)
                ),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A null list counts as zero. The count is passed as a string into the phase-two format,
        // so three unmapped pages give the argument "3".
        val unmappingCount = shoppingCartV4.shoppingCartData.unMappingCheckoutSalePageList.orEmpty().size
        val textPhaseTwo = String.format(
            container.context.getString(R.string.shoppingcart_top_error_text_phase_two),
            unmappingCount.toString()
        )

        textView.text = TextUtils.concat(
            container.context.getString(R.string.shoppingcart_top_error_text_phase_one),
            spannableString,
            textPhaseTwo
        )
        show()
    }

    /**
     * If any link in the chain is null or the message is empty, nothing is changed, and the text
     * and visibility from the previous update remain.
     */
    fun showOverweightMessage(shoppingCartV4: ShoppingCartV4?) {
        shoppingCartV4
            ?.shoppingCartData
            ?.overweight
            ?.overweightMessage
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                textView.text = it
                show()
            }
    }

    fun getShippingWording(type: String?) = ShippingProfileDef.from(type).getWording(container.context)
}
