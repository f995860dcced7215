/*
 * Turns one shipping option wrapper into calls on a ShippingRadioView: radio state, recommend tag,
 * fee, display name, coupon tag, shop promote text, payment promotion tags and description rows.
 * bindShippingOption is the entry point and runs the bind helpers in a fixed order. Each helper
 * reads only the wrapper or the lists it is given, so the view's add calls arrive in that order.
 * The only state kept between calls is the last bound position.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import androidx.annotation.VisibleForTesting
import com.torlanix.base.config.RetailStore
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayShippingTypeListWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.shoppingcart.ShippingProfileDef
import java.math.BigDecimal

/**
 * Presenter that binds a shipping option to a [ShippingRadioView].
 */
class ShippingRadioPresenter(
    private val view: ShippingRadioView,
) {

    /**
     * Starts at 0 and is overwritten by each bindShippingOption; getSelectedPosition reads it.
     */
    private var selectedPosition: Int = 0

    // ================================
    // Bind Methods
    // ================================

    /**
     * Bind shipping option data to the view.
     * Orchestrates all display operations.
     *
     * @param position stored as the selected position
     */
    fun bindShippingOption(
        position: Int,
        wrapper: DisplayShippingTypeListWrapper,
        shopShippingDetail: List<ShopShippingTypeDisplaySettingDetail>?,
        shouldHideRecommendTag: Boolean,
    ) {
        selectedPosition = position

        view.setRadioCheckState(wrapper.isSelected)

        // Show recommend tag unless it should be hidden
        val showRecommendTag = !shouldHideRecommendTag && wrapper.shippingType?.isRecommand == true
        view.setRecommendTag(showRecommendTag)
        bindFee(wrapper)

        bindDisplayName(wrapper)

        bindCouponTicket(wrapper)

        // A null shippingType yields an empty list, so bindShopDisplayText finds no match and adds
        // nothing.
        val deliveryTypes = wrapper.shippingType?.deliveryTypeList ?: emptyList()
        bindShopDisplayText(shopShippingDetail, deliveryTypes)

        bindPayShippingPromotions(wrapper)

        bindDescription(wrapper)
    }

    @VisibleForTesting
    fun bindDisplayName(wrapper: DisplayShippingTypeListWrapper) {
        // A null shippingType falls back to an empty name, not to a skipped call.
        val name = wrapper.shippingType?.name ?: ""
        val profileDef = ShippingProfileDef.from(wrapper.shippingType.shippingProfileTypeDef)
        when (profileDef) {
            // For location pickup, the store list type follows isExpanded (see toStoreListType).
            ShippingProfileDef.LocationPickup ->
                view.setStorePickup(name, wrapper.isSelected, toStoreListType(wrapper))
            ShippingProfileDef.Oversea -> {
                // Oversea shows the first delivery type's typeName instead of the option name, or
                // "" when the list is empty or the name is null.
                val categoryName = wrapper.shippingType?.deliveryTypeList?.firstOrNull()?.typeName ?: ""
                view.setProfileDisplayName(categoryName, wrapper.isSelected, ShippingProfileDef.Oversea)
            }
            ShippingProfileDef.RetailStorePickup ->
                view.setRetailStorePickupDisplayName(wrapper.isSelected)
            ShippingProfileDef.RetailStoreDelivery ->
                view.setRetailStoreDeliveryDisplayName(wrapper.isSelected)
            ShippingProfileDef.DigitalDelivery ->
                view.setDigitalDeliveryDisplayName(wrapper.isSelected)
            // Unknown profiles get no display name call at all.
            ShippingProfileDef.Unknown -> {}
            else -> view.setProfileDisplayName(name, wrapper.isSelected, profileDef)
        }
    }

    @VisibleForTesting
    fun bindFee(wrapper: DisplayShippingTypeListWrapper) {
        // When true, the original fee is shown beside the total; for example, totalFee 60 and fee
        // 80 with no selected combine-trades type gives setTotalFeeWithOriginal(selected, 60, 80).
        // A null fee or totalFee is passed as zero.
        if (hasFeeDifference(wrapper)) {
            view.setTotalFeeWithOriginal(wrapper.isSelected, wrapper.shippingType?.totalFee ?: BigDecimal.ZERO, wrapper.shippingType?.fee ?: BigDecimal.ZERO)
        } else {
            view.setTotalFee(wrapper.isSelected, wrapper.shippingType?.totalFee ?: BigDecimal.ZERO)
        }
    }

    @VisibleForTesting
    fun bindDescription(wrapper: DisplayShippingTypeListWrapper) {
        val shippingType = wrapper.shippingType

        // Delivery types are split by temperature; those with a null or unrecognized temperature
        // are in no list and are never shown below.
        val refrigeratorDisplayList = ArrayList<DeliveryType>()
        val freezerDisplayList = ArrayList<DeliveryType>()
        val normalDisplayList = ArrayList<DeliveryType>()
        classifyDeliveryTypes(
            shippingType!!,
            normalDisplayList,
            refrigeratorDisplayList,
            freezerDisplayList
        )

        // Concatenation order normal, refrigerator, freezer sets the order of the
        // addTypedPriceItem calls in the else branch.
        val allDisplayList = ArrayList<DeliveryType>().apply {
            addAll(normalDisplayList)
            addAll(refrigeratorDisplayList)
            addAll(freezerDisplayList)
        }

        // True when any single temperature bucket holds more than one type, except for retail
        // store delivery; two Normal plus one Freezer gives true, while one of each gives false.
        val showOtherOption = hasMultipleDeliveryTypes(
            normalDisplayList,
            refrigeratorDisplayList,
            freezerDisplayList
        ) && !isRetailStoreDelivery(wrapper.shippingType.shippingProfileTypeDef)
        view.setOtherOption(showOtherOption)

        when (ShippingProfileDef.from(wrapper.shippingType.shippingProfileTypeDef)) {
            ShippingProfileDef.Oversea -> {
                // With an empty delivery type list no oversea item is added; otherwise the first
                // entry stands for the whole oversea option.
                val overseaType = wrapper.shippingType.deliveryTypeList.firstOrNull() ?: return
                // The oversea row is always flagged as weight delivery, whatever its fee type.
                val weightProfile = ShippingWeightProfile(
                    isWeightDelivery = true,
                    deliveryTypeId = overseaType.id,
                    isOversea = true
                )
                view.addOverseaItem(overseaType.description, overseaType.canBookingPickupDate(), weightProfile)
            }
            ShippingProfileDef.RetailStorePickup,
            ShippingProfileDef.RetailStoreDelivery -> {
                // Retail store profiles show only the first selected delivery type, without a
                // booking flag; if none is selected, nothing is added.
                val selectedType = wrapper.shippingType.deliveryTypeList.firstOrNull { it.isSelected } ?: return
                val description = selectedType.description
                view.addPriceItem(description, false)
            }
            else -> {
                // Every selected type gets its own row; a null id becomes -1, and weight delivery
                // means the original fee type equals the WeightBilling value.
                allDisplayList.forEach { deliveryType ->
                    if (deliveryType.isSelected) {
                        val isWeightDelivery = deliveryType.originalFeeTypeDef == FeeTypeDef.WeightBilling.value
                        val weightProfile = ShippingWeightProfile(
                            isWeightDelivery = isWeightDelivery,
                            deliveryTypeId = deliveryType.id ?: -1,
                            isOversea = false
                        )
                        view.addTypedPriceItem(
                            deliveryType.typeName.orEmpty(),
                            deliveryType.description,
                            deliveryType.canBookingPickupDate(),
                            weightProfile,
                        )
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun bindCouponTicket(wrapper: DisplayShippingTypeListWrapper) {
        val coupon = wrapper.coupon
        // Both a coupon slave on the delivery types and a non-null coupon are required; a null
        // display text is shown as "".
        if (hasValidCouponSlave(wrapper) && coupon != null) {
            view.addCouponTag(coupon.ticketDisplayText ?: "")
        }
    }

    @VisibleForTesting
    fun bindPayShippingPromotions(wrapper: DisplayShippingTypeListWrapper) {
        // One tag per list entry in list order; a null shippingType or list adds nothing.
        wrapper.shippingType?.payShippingPromotionList?.forEach { promotion ->
            view.addPromotionTag(promotion!!)
        }
    }

    @VisibleForTesting
    fun bindShopDisplayText(
        shopShippingDetail: List<ShopShippingTypeDisplaySettingDetail>?,
        deliveryTypeList: List<DeliveryType>,
    ) {
        val displaySettingDetail = findDisplaySettingDetail(shopShippingDetail, deliveryTypeList) ?: return
        // Settings whose end time is at or before now are expired and add nothing.
        if (displaySettingDetail.displayEndDateTime.timeLong <= TimeUtils.getCurrentTimeMillis()) return

        val displayText: String
        val subDisplayText: String
        // The first two texts become main and sub text; with one, the sub text is empty; with
        // none, both are empty. Entries after the second are ignored.
        if (displaySettingDetail.displayText.size >= 2) {
            displayText = displaySettingDetail.displayText[0]
            subDisplayText = displaySettingDetail.displayText[1]
        } else {
            subDisplayText = ""
            displayText = if (displaySettingDetail.displayText.size >= 1) {
                displaySettingDetail.displayText[0]
            } else {
                ""
            }
        }
        val displayTextFontColor = displaySettingDetail.colorCode
        view.addPromoteTag(displayText, displayTextFontColor, subDisplayText)
    }

    // ================================
    // Helper Methods
    // ================================

    fun getStoreName(): String {
        // Falls back to "" when the retail store reports no current name.
        return RetailStore.getInstance().getCurrentStoreName() ?: ""
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Compares the raw profile string rather than going through ShippingProfileDef.
     */
    fun isOverseaShipping(wrapper: DisplayShippingTypeListWrapper): Boolean =
        wrapper.shippingType.shippingProfileTypeDef == "Oversea"

    fun hasValidCouponSlave(wrapper: DisplayShippingTypeListWrapper): Boolean {
        val profileDef = ShippingProfileDef.from(wrapper.shippingType.shippingProfileTypeDef)

        // Oversea counts any delivery type with a nonzero slave id; other profiles also require
        // that type to be selected.
        return if (profileDef == ShippingProfileDef.Oversea) {
            wrapper.shippingType.deliveryTypeList.any {
                it.shippingCouponSlaveId != 0L
            }
        } else {
            wrapper.shippingType.deliveryTypeList.any {
                it.shippingCouponSlaveId != 0L && it.isSelected
            }
        }
    }

    fun hasFeeDifference(wrapper: DisplayShippingTypeListWrapper): Boolean {
        // A selected type with combined trade order fees enabled suppresses the fee difference
        // display.
        val hasDeliveryTypeMember = wrapper.shippingType
            .deliveryTypeList
            .any { it.isSelected == true && it.enabledCombineTradesOrderFee == true }
        // A null totalFee means no difference. Comparing as doubles makes 60.0 and 60.00 equal,
        // unlike BigDecimal.equals, which also compares scale. A null fee compares unequal, so it
        // counts as a difference.
        val totalFee = wrapper.shippingType?.totalFee?.toDouble() ?: return false
        return totalFee != wrapper.shippingType?.fee?.toDouble()
            && !hasDeliveryTypeMember
    }

    fun findDisplaySettingDetail(
        shopShippingDetail: List<ShopShippingTypeDisplaySettingDetail>?,
        deliveryTypeList: List<DeliveryType>?,
    ): ShopShippingTypeDisplaySettingDetail? {
        // Either list being null yields no match.
        if (shopShippingDetail == null || deliveryTypeList == null) return null
        // The outer loop runs over delivery types, so the earliest delivery type with any matching
        // detail wins; among its matches, the first detail in shopShippingDetail is returned.
        deliveryTypeList.forEach { deliveryType ->
            shopShippingDetail.forEach { detail ->
                val typeId = deliveryType.id
                if (typeId == detail.shopShippingTypeId) return detail
            }
        }
        return null
    }

    private fun classifyDeliveryTypes(
        shippingType: DisplayShippingType,
        normal: MutableList<DeliveryType>,
        refrigerator: MutableList<DeliveryType>,
        freezer: MutableList<DeliveryType>,
    ) {
        shippingType.deliveryTypeList.forEach {
            // A null temperature skips only this element and does not stop the loop.
            val typeDef = it.temperatureTypeDef ?: return@forEach
            when (typeDef) {
                "Normal" -> normal.add(it)
                "Refrigerator" -> refrigerator.add(it)
                "Freezer" -> freezer.add(it)
            }
        }
    }

    private fun hasMultipleDeliveryTypes(
        normal: ArrayList<DeliveryType>,
        refrigerator: ArrayList<DeliveryType>,
        freezer: ArrayList<DeliveryType>,
    ): Boolean {
        // Counts within one bucket only, so the total number of types across buckets does not
        // matter.
        return normal.size > 1 || refrigerator.size > 1 || freezer.size > 1
    }

    private fun isRetailStoreDelivery(profileTypeDef: String?): Boolean =
        ShippingProfileDef.from(profileTypeDef) == ShippingProfileDef.RetailStoreDelivery

    /**
     * isExpanded true maps to Domestic and false to Abroad.
     */
    private fun toStoreListType(wrapper: DisplayShippingTypeListWrapper): StoreListType =
        if (wrapper.isExpanded) StoreListType.Domestic else StoreListType.Abroad
}
