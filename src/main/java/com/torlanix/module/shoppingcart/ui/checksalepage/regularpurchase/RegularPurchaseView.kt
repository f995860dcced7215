/*
 * A vertical LinearLayout that shows two dropdown rows for a recurring purchase, a delivery period
 * and a delivery count, both inflated from the same layout. setupData fills them from a
 * BaseShoppingCartSalePageWrapper through RegularSalePageParser and wires taps to open a
 * RegularPurchaseDialog of options. A chosen option is converted back by the parser and passed to
 * the period or times callback registered beforehand. If no callback is registered, or the
 * conversion yields null, the choice is dropped. The period row is always shown, and the count row
 * only when the wrapper allows deliveries.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data.RegularOrderPeriodOption
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.dialog.RegularPurchaseDialog

@StabilityInferred(parameters = 0)
class RegularPurchaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks are read only when a dialog item is clicked, so they can be set before or
     * after setupData.
     */
    private var periodListener: ((SelectedDeliveryPeriod) -> Unit)? = null
    private var timesListener: ((SelectedMaxDeliveryCount) -> Unit)? = null

    private val periodLayout: View

    private val timesLayout: View

    init {
        this.orientation = LinearLayout.VERTICAL
        // Inflated with a null parent, so the rows join the hierarchy only through addView below,
        // period first and times second.
        periodLayout = View.inflate(context, R.layout.shoppingcart_regular_purchase_layout, null)
        timesLayout = View.inflate(context, R.layout.shoppingcart_regular_purchase_layout, null)

        // 先把 view 都放入， visibility 未來再另外設定
        periodLayout.let { addView(it) }
        timesLayout.let { addView(it) }
    }

    private fun findDropdownText(contentView: View): TextView = contentView.findViewById(R.id.regular_purchase_dropdown_text)

    private fun findDropdownTitle(titleView: View): TextView = titleView.findViewById(R.id.regular_purchase_dropdown_title)

    private fun showTimesDialog(context: Context, wrapper: BaseShoppingCartSalePageWrapper) {
        // A new parser per dialog; the class has no fields, so it gives the same results as the
        // one used in setupData.
        val parser = RegularSalePageParser()
        val options = parser.buildTimesOptions(context, wrapper)
        val title = context.getString(R.string.shoppingcart_regular_order_select_delivery_count)
        // Options run from 2 through maxDeliveryTimes when that maximum exceeds 2; otherwise the
        // dialog gets an empty list.
        RegularPurchaseDialog(
            context = context,
            title = title,
            options = options,
            onDialogItemClick = { option ->
                val selectedDeliveryCount = parser.toDeliveryCount(wrapper, option)
                if (selectedDeliveryCount != null) {
                    timesListener?.invoke(selectedDeliveryCount)
                }
            }
        ).show()
    }

    private fun showPeriodDialog(context: Context, wrapper: BaseShoppingCartSalePageWrapper) {
        val parser = RegularSalePageParser()
        // Options come from deliveryPeriodList, with the currently selected period flagged.
        val options = parser.buildPeriodOptions(wrapper)
        val title = context.getString(R.string.shoppingcart_regular_order_select_period)
        RegularPurchaseDialog(
            context = context,
            title = title,
            options = options,
            onDialogItemClick = { option ->
                val selectedPeriod = parser.toDeliveryPeriod(wrapper, option)
                if (selectedPeriod != null) periodListener?.invoke(selectedPeriod)
            }
        ).show()
    }

    fun setOnSetPeriodListener(listener: (SelectedDeliveryPeriod) -> Unit) {
        periodListener = listener
    }

    fun setOnSetTimesListener(listener: (SelectedMaxDeliveryCount) -> Unit) {
        timesListener = listener
    }

    /**
     * Can be called again with new data: the texts are rewritten and the click listeners replaced,
     * each capturing the wrapper passed in this call.
     */
    fun setupData(wrapper: BaseShoppingCartSalePageWrapper) {
        val parser = RegularSalePageParser()

        // 設定 period 相關的 view
        findDropdownTitle(periodLayout).text =
            context.getString(R.string.shoppingcart_regular_order_period_title)

        val selectedPeriodText = findDropdownText(periodLayout)
        // Falls back to the select-period prompt when no entry in deliveryPeriodList matches the
        // selected period.
        selectedPeriodText.text = parser.findSelectedPeriodOption(wrapper)?.label
            ?: selectedPeriodText.context.getString(R.string.shoppingcart_regular_order_select_period)

        selectedPeriodText.setOnClickListener { showPeriodDialog(selectedPeriodText.context, wrapper) }

        val hasDeliveryCount = parser.hasDeliveryCount(wrapper)
        // display times view
        if (hasDeliveryCount) {
            timesLayout.isVisible = true

            // 給預設值
            findDropdownTitle(timesLayout).text = context.getString(R.string.shoppingcart_regular_order_delivery_count_title)
            val option = parser.createDefaultTimesOption(context, wrapper)
            // With no deliveryCount in the wrapper, the dropdown keeps whatever text it already
            // had.
            if (option != null) {
                findDropdownText(timesLayout).text = option.label
            }
            // The listener is set on the times dropdown, so only a tap on it opens the times dialog.
            findDropdownText(timesLayout).setOnClickListener { showTimesDialog(context, wrapper) }
        } else {
            // isVisible set to false makes the row GONE, so it takes no space when
            // maxDeliveryTimes is zero or less.
            timesLayout.isVisible = false
        }
    }
}
