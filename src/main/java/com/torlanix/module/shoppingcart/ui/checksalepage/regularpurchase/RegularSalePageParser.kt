/*
 * Turns the recurring-purchase part of a BaseShoppingCartSalePageWrapper into
 * RegularOrderPeriodOption entries for dropdowns and dialogs, and turns a chosen option back into
 * a SelectedDeliveryPeriod or SelectedMaxDeliveryCount. Options carry their value as a string.
 * Matching back to the wrapper therefore compares the period value's toString, or parses the count
 * with toIntOrNull. The class keeps no fields, so any instance gives the same results.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data.RegularOrderPeriodOption

@StabilityInferred(parameters = 1)
class RegularSalePageParser {

    /**
     * Builds one option per count from 2 up to maxDeliveryTimes. For example, a maximum of 5 with
     * a current count of 3 gives options 2, 3, 4 and 5 with only 3 selected, while a maximum of 2
     * or less gives an empty list.
     */
    fun buildTimesOptions(context: Context, wrapper: BaseShoppingCartSalePageWrapper): List<RegularOrderPeriodOption> {
        val periodSalePageWrapper = wrapper.periodSalePageWrapper
        // Becomes 0 when no count is chosen, and since options start at 2, nothing is then marked
        // selected.
        val selectedTimes = periodSalePageWrapper.deliveryCount?.maxDeliverCount ?: 0
        return if (periodSalePageWrapper.maxDeliveryTimes > 2) {
            (2..periodSalePageWrapper.maxDeliveryTimes)
                .map { times ->
                    RegularOrderPeriodOption(
                        value = times.toString(),
                        label = formatTimesLabel(context, times),
                        isSelected = times == selectedTimes
                    )
                }
        } else {
            null
        } ?: emptyList()
    }

    fun formatTimesLabel(context: Context, times: Int): String = context.getString(R.string.shoppingcart_regular_order_delivery_count_option, times.toString())

    fun buildPeriodOptions(wrapper: BaseShoppingCartSalePageWrapper): List<RegularOrderPeriodOption> {
        // The selection is looked up once, and each period is flagged by comparing its value
        // string with the selected option's value.
        val selectedPeriodOption = findSelectedPeriodOption(wrapper)

        return wrapper.periodSalePageWrapper.deliveryPeriodList
            .map { period ->
                RegularOrderPeriodOption(
                    value = period.periodValue.toString(),
                    label = period.periodName,
                    isSelected = selectedPeriodOption?.value == period.periodValue.toString()
                )
            }
    }

    fun createDefaultTimesOption(context: Context, wrapper: BaseShoppingCartSalePageWrapper): RegularOrderPeriodOption? {
        val deliveryCount = wrapper.periodSalePageWrapper.deliveryCount
        return if (deliveryCount != null) {
            RegularOrderPeriodOption(
                value = deliveryCount.maxDeliverCount.toString(),
                label = formatTimesLabel(context, deliveryCount.maxDeliverCount),
                isSelected = true
            )
        } else {
            null
        }
    }

    fun findSelectedPeriodOption(wrapper: BaseShoppingCartSalePageWrapper): RegularOrderPeriodOption? {
        val periodSalePage = wrapper.periodSalePageWrapper
        val selectedPeriod = periodSalePage.selectedDeliveryPeriod
        // Matches the selected period to a list entry by periodValue; with no selection or no
        // match, the result is null.
        val selectedPeriodVO = periodSalePage.deliveryPeriodList.firstOrNull { it.periodValue == selectedPeriod?.periodValue }

        return selectedPeriodVO?.let { period ->
            RegularOrderPeriodOption(
                value = period.periodValue.toString(),
                label = period.periodName,
                isSelected = true
            )
        }
    }

    /**
     * A maximum of zero or less hides the count row in RegularPurchaseView.
     */
    fun hasDeliveryCount(wrapper: BaseShoppingCartSalePageWrapper): Boolean = wrapper.periodSalePageWrapper.maxDeliveryTimes > 0

    /**
     * Finds the list entry whose periodValue string equals the option value and builds the
     * selection from the wrapper's saleProductSkuId, that periodValue and its periodTypeDef.
     * Returns null if the wrapper is null or nothing matches.
     */
    fun toDeliveryPeriod(
        wrapper: BaseShoppingCartSalePageWrapper?,
        selectedOption: RegularOrderPeriodOption
    ): SelectedDeliveryPeriod? = wrapper?.periodSalePageWrapper?.deliveryPeriodList?.firstOrNull { selectedOption.value == it.periodValue.toString() }?.let {
        SelectedDeliveryPeriod(
            wrapper.saleProductSkuId,
            it.periodValue,
            it.periodTypeDef
        )
    }

    /**
     * A value that does not parse as an Int becomes a count of 0. For example, value "4" gives a
     * count of 4, paired with saleProductSkuId converted to Long.
     */
    fun toDeliveryCount(wrapper: BaseShoppingCartSalePageWrapper?, selectedOption: RegularOrderPeriodOption): SelectedMaxDeliveryCount? = if (wrapper != null) {
        SelectedMaxDeliveryCount(
            selectedOption.value.toIntOrNull() ?: 0,
            wrapper.saleProductSkuId.toLong()
        )
    } else {
        null
    }
}
