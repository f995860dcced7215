/*
 * Builds and updates the buy-type and delivery-period choices of a regular order and turns the
 * current picks into an InsertItemOption. createRegularOrderOption gives the starting state, with
 * Regular and the first period selected. selectBuyTypeOption and selectPeriodOption each return a
 * new SkuRegularOrderOption. toInsertItemOption reads the selected wrappers together with the
 * times count.
 */
package com.torlanix.product.sku.viewmodel.optionparser

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.repo.SkuRegularOrderSetting

object RegularOrderOptionParser {

    /**
     * 依據選取的購買方式與配送週期選項，轉換成可用於下單的資料
     */
    internal fun SkuRegularOrderOption.toInsertItemOption(
        times: Int
    ): InsertItemOption? {
        val selectedBuyTypeOption = this.buyTypeOptions.firstOrNull {
            it.isSelected
        }
        val selectedPeriodOption = this.periodOptions.firstOrNull {
            it.isSelected
        }

        // Parses the selected buy-type id to Int and maps it with BuyTypeOption.from; a one-time
        // purchase needs no period.
        val isOnceOption = BuyTypeOption.from(
            selectedBuyTypeOption?.optionId?.toIntOrNull()
        ) == BuyTypeOption.OnlyOnce
        // The selected period id is parsed back to Int, falling back to 0. With neither a one-time
        // buy type nor a selected period, the result is null.
        return if (isOnceOption || selectedPeriodOption != null) {
            InsertItemOption(
                BuyTypeOption.from(selectedBuyTypeOption?.optionId?.toIntOrNull()).value,
                selectedPeriodOption?.optionId?.toIntOrNull() ?: 0,
                times
            )
        } else {
            // 無法轉換成訂單
            null
        }
    }

    fun createRegularOrderOption(
        context: Context,
        setting: SkuRegularOrderSetting
    ): SkuRegularOrderOption {
        // Regular starts selected. OnlyOnce is shown and selectable only when the setting is
        // HasBuyOnce.
        val buyTypeOptionWrapper = listOf(
            ProductSkuOptionWrapper(
                optionId = BuyTypeOption.Regular.value.toString(),
                isSelected = true,
                label = context.getString(R.string.product_sku_regular_buy_option_regular),
                isVisible = true,
                isEnabled = false,
                isSelectable = true
            ),
            ProductSkuOptionWrapper(
                optionId = BuyTypeOption.OnlyOnce.value.toString(),
                isSelected = false,
                label = context.getString(R.string.product_sku_regular_buy_option_only_once),
                isVisible = setting.regularOrderOption == RegularOrderOption.HasBuyOnce,
                isEnabled = false,
                isSelectable = setting.regularOrderOption == RegularOrderOption.HasBuyOnce
            )
        )
        // Period ids are the period values as text, and only index 0 starts selected. An empty
        // deliverPeriodList leaves no period selected, so toInsertItemOption returns null unless
        // the buy type maps to OnlyOnce.
        val periodWrapper = setting.deliverPeriodList.mapIndexed { index, period ->
            ProductSkuOptionWrapper(
                optionId = period.toString(),
                isSelected = index == 0,
                label = context.getString(
                    R.string.product_sku_regular_period_option_content,
                    period.toString()
                ),
                isVisible = true,
                isEnabled = false,
                isSelectable = true
            )
        }
        return SkuRegularOrderOption(
            buyTypeOptions = buyTypeOptionWrapper,
            periodOptions = periodWrapper,
            isNewRegularOrder = true
        )
    }

    /**
     * 選中購買方式，另一個選項為未選中狀態
     */
    fun selectBuyTypeOption(
        selectedOption: ProductSkuOptionWrapper,
        options: SkuRegularOrderOption
    ): SkuRegularOrderOption {
        val newBuyTypeOptionWrappers = options.buyTypeOptions.map {
            it.copy(
                isSelected = it.optionId == selectedOption.optionId
            )
        }
        // Choosing OnlyOnce clears every period. Any other choice resets the selection to the
        // first period only, dropping an earlier period pick; for example, with periods 7, 14 and
        // 30 and 14 selected, picking Regular selects 7.
        val isSelectOnlyOnce = selectedOption.optionId == BuyTypeOption.OnlyOnce.value.toString()
        var isFirstPeriod = true
        val newPeriodOptionWrappers = options.periodOptions.map {
            val updated = it.copy(
                isSelected = !isSelectOnlyOnce && isFirstPeriod
            )
            isFirstPeriod = false
            updated
        }

        // isNewRegularOrder is true only when Regular itself is picked.
        val isUpdateToRegularOrder = selectedOption.optionId == BuyTypeOption.Regular.value.toString()

        return SkuRegularOrderOption(
            buyTypeOptions = newBuyTypeOptionWrappers,
            periodOptions = newPeriodOptionWrappers,
            isNewRegularOrder = isUpdateToRegularOrder
        )
    }

    /**
     * 選中配送週期
     */
    fun selectPeriodOption(
        selectedOption: ProductSkuOptionWrapper,
        options: SkuRegularOrderOption
    ): SkuRegularOrderOption {
        val newPeriodOptions = options.periodOptions.map {
            it.copy(
                isSelected = it.optionId == selectedOption.optionId
            )
        }

        // Only the period selection changes, and buy types and isNewRegularOrder are kept. The
        // buy-type selection is not checked here, so a period can be marked selected while
        // OnlyOnce is chosen.
        return options.copy(
            periodOptions = newPeriodOptions
        )
    }
}
