/*
 * Fills an editable loyalty-point footer row and reports the user's actions to a
 * LoyaltyPointsFooterListener. Unlike the check-box holder, it writes every view on each bind
 * whatever the display type: a negative currency prefix, the discount amount, a title with the
 * formatted usable points, and the check state. Toggling the box reports the bound points and
 * price through onUsingChanged, and tapping the amount hands the whole wrapper to onInputClick.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper

@StabilityInferred(parameters = 0)
class InputBoxFooterLayoutHolder(
    itemView: View,
    private val listener: LoyaltyPointsFooterListener,
) : LoyaltyPointFooterLayoutHolder {
    private val context: Context = itemView.context
    private val titleView = bindView<TextView>(itemView, R.id.shoppingcart_loyalty_point_title)
    private val inputView = bindView<TextView>(itemView, R.id.shoppingcart_loyalty_point_input)
    private val currencyTextView = bindView<TextView>(itemView, R.id.shoppingcart_loyalty_point_currency_text)
    private val checkBox = bindView<TextIconCheckBox>(itemView, R.id.shoppingcart_loyalty_point_footer_checkbox)

    @SuppressLint("SetTextI18n")
    override fun bind(data: LoyaltyPointFooterDataWrapper) {
        // Detached first, so setting isChecked from data below does not report a change back
        // through onUsingChanged.
        checkBox.value.setOnCheckedChangeListener(null)

        // The minus sign marks the amount as a deduction. The text is built by concatenation,
        // which is what the SetTextI18n suppression covers.
        currencyTextView.value.text = "-${PriceFormatHelper.symbol}"
        inputView.value.text = PriceFormatHelper.parse(data.editableDiscountPrice).toString()
        titleView.value.text = context.getString(
            R.string.shoppingcart_loyalty_point_footer_usable_point,
            LoyaltyPointFormatter.format(data.editablePointsToBeUsed)
        )
        checkBox.value.isChecked = data.isUsing
        updateTextColor(data.isUsing)

        // 當 check 狀態改變的時候，不改變表單資訊，只調整 check 狀態
        checkBox.value.setOnCheckedChangeListener { _, isChecked ->
            listener.onUsingChanged(
                isUsing = isChecked,
                pointsToBeUsed = data.editablePointsToBeUsed,
                discountPrice = data.editableDiscountPrice,
            )
            updateTextColor(isChecked)
        }

        // 點擊輸入框後會顯示表單資訊
        inputView.value.setOnClickListener {
            // Hands over the data captured at this bind, just as the checkbox listener above
            // reports this bind's points and price.
            listener.onInputClick(data)
        }
    }

    /**
     * Only the amount in inputView is recolored, while the title and currency text keep their
     * colors.
     */
    private fun updateTextColor(isChecked: Boolean) {
        if (isChecked) {
            inputView.value.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.cms_color_black // check 了以後全部文字都要是黑色
                )
            )
        } else {
            inputView.value.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.cms_color_black_40 // 文字是灰色
                )
            )
        }
    }
}
