/*
 * Builds an immutable per-sale-page snapshot of periodic delivery choices by combining a sale
 * page's own settings with the shopping cart's selections for the same SKU. Callers either use the
 * shared empty instance or call from with a sale page and optional cart data. Missing values fall
 * back to an empty list, null, zero or the Regular buy option, so no property is ever left unset.
 * Value-based equals and hashCode let two snapshots built from the same data compare equal.
 */
package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

class ShoppingCartPeriodSalePageWrapper(
    val deliveryPeriodList: List<DeliveryPeriodList>,
    val selectedDeliveryPeriod: SelectedDeliveryPeriod?,
    val maxDeliveryTimes: Int,
    val deliveryCount: SelectedMaxDeliveryCount?,
    val buyOption: BuyTypeOption,
) {
    companion object {
        /**
         * Uses the same fallbacks that from applies when a sale page has no delivery settings at
         * all.
         */
        val EMPTY_WRAPPER: ShoppingCartPeriodSalePageWrapper = ShoppingCartPeriodSalePageWrapper(
            emptyList(),
            null,
            0,
            null,
            BuyTypeOption.Regular,
        )

        fun from(
            salePage: SalePageList,
            data: ShoppingCartData?
        ): ShoppingCartPeriodSalePageWrapper {
            return ShoppingCartPeriodSalePageWrapper(
                deliveryPeriodList = salePage.deliveryPeriodList
                    ?: emptyList(),
                selectedDeliveryPeriod = data?.selectedDeliveryPeriodList?.find {
                    it.saleProductSkuId == salePage.saleProductSKUId.toInt()
                },
                maxDeliveryTimes = salePage.selectedRegularOrderSetting?.maxDeliverCount
                    ?: 0,
                deliveryCount = data?.selectedMaxDeliveryCounts?.find {
                    // The same SKU id is converted to Long here, because this list keys delivery
                    // counts by a Long id rather than the Int used for periods above.
                    it.skuId == salePage.saleProductSKUId.toLong()
                },
                buyOption = salePage.selectedRegularOrderSetting?.let {
                    it.optionEnum
                } ?: BuyTypeOption.Regular
            )
        }
    }

    /**
     * Compares all five constructor properties, the way a data class would, and stays consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartPeriodSalePageWrapper) return false

        if (deliveryPeriodList != other.deliveryPeriodList) return false
        if (selectedDeliveryPeriod != other.selectedDeliveryPeriod) return false
        if (maxDeliveryTimes != other.maxDeliveryTimes) return false
        if (deliveryCount != other.deliveryCount) return false
        if (buyOption != other.buyOption) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with the usual multiplier 31, with a null property counting as 0;
        // for example, an empty list, two nulls, 0 and Regular hash to the list hash times 31⁴
        // plus the option hash.
        var result = deliveryPeriodList.hashCode()
        result = 31 * result + (selectedDeliveryPeriod?.hashCode() ?: 0)
        result = 31 * result + maxDeliveryTimes
        result = 31 * result + (deliveryCount?.hashCode() ?: 0)
        result = 31 * result + buyOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShoppingCartPeriodSalePageWrapper(deliveryPeriodList=$deliveryPeriodList, " +
            "selectedDeliveryPeriod=$selectedDeliveryPeriod, " +
            "maxDeliveryTimes=$maxDeliveryTimes, " +
            "deliveryCount=$deliveryCount, " +
            "buyOption=$buyOption)"
    }
}
