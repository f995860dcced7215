/*
 * Fills one loyalty-point footer row from a LoyaltyPointFooterDataWrapper and passes the user's
 * actions to a LoyaltyPointsFooterListener. bind first detaches the checkbox listener. For the
 * RedeemAllPoints type it then writes the title, price and check state. Last, it attaches new
 * click and check-change listeners that capture that bind's data. Toggling the box reports the
 * bound points and discount price and recolors the price, while the description icon sends the
 * text from buildDescription to onFooterClick.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterLayoutType

@StabilityInferred(parameters = 0)
class CheckBoxFooterLayoutHolder(
    itemView: View,
    private val listener: LoyaltyPointsFooterListener,
) : LoyaltyPointFooterLayoutHolder {
    private val context: Context = itemView.context
    private val titleView = bindView<TextView>(itemView, R.id.shoppingcart_loyalty_point_title)
    private val descriptionIconView = bindView<ImageView>(itemView, R.id.shoppingcart_loyalty_point_description_icon)
    private val priceTextView = bindView<TextView>(itemView, R.id.shoppingcart_loyalty_price_text)
    private val checkBox = bindView<TextIconCheckBox>(itemView, R.id.shoppingcart_loyalty_point_footer_checkbox)

    override fun bind(data: LoyaltyPointFooterDataWrapper) {
        // Removed before isChecked is set, so restoring the bound state does not fire
        // onUsingChanged as if the user had tapped the box.
        checkBox.value.setOnCheckedChangeListener(null)

        // 確保只有在 "RedeemAllPoints" 狀態時才能 check UI change
        when (data.displayType) {
            // Any other display type leaves the title, price, icon visibility and check state as
            // they were, but the listeners below are still replaced.
            LoyaltyPointFooterLayoutType.RedeemAllPoints -> {
                descriptionIconView.value.isVisible = true
                titleView.value.text = data.ruleDescription
                priceTextView.value.text = PriceFormatHelper.parse(data.editableDiscountPrice).format().toString()
                checkBox.value.isChecked = data.isUsing
                updateTextColor(data.isUsing)
            }
            else -> Unit
        }

        // 設定情境說明的 bottom sheet
        descriptionIconView.value.setOnClickListener {
            listener.onFooterClick(buildDescription(data))
        }

        // 當 check 狀態改變的時候，不改變表單資訊，只調整 check 狀態
        checkBox.value.setOnCheckedChangeListener { _, isChecked ->
            listener.onUsingChanged(
                isUsing = isChecked,
                pointsToBeUsed = data.editablePointsToBeUsed,
                discountPrice = data.editableDiscountPrice,
            )
            // Runs after onUsingChanged, which reports the points and price captured at this bind
            // rather than any later values. Recoloring here keeps the price text in step with the
            // box without waiting for a rebind.
            updateTextColor(isChecked)
        }
    }

    @VisibleForTesting
    fun buildDescription(data: LoyaltyPointFooterDataWrapper): String {
        // For example, custom "A" and prompt "B" give "A\n\nB", and with an empty custom
        // description only "B" is returned.
        val identifyDescription = if (data.customDescription.isNotEmpty()) {
            // 如果有自定義說明，加在說明前面Bottom sheet
            "${data.customDescription}\n\n"
        } else {
            ""
        }
        return "$identifyDescription${data.promptDescription}"
    }

    /**
     * Only the price text changes color: cms_color_black when checked and cms_color_black_40 when
     * unchecked, while the title keeps its color.
     */
    private fun updateTextColor(isChecked: Boolean) {
        if (isChecked) {
            priceTextView.value.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.cms_color_black // check 了以後全部文字都要是黑色
                )
            )
        } else {
            priceTextView.value.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.cms_color_black_40 // 文字是灰色
                )
            )
        }
    }
}
