/*
 * Binds one pay-type radio row by turning a DisplayPayTypeWrapper and an optional
 * CheckoutPaySettingDetail into calls on CheckoutRadioView. bindPayType is the main path. It
 * records selectedIndex and looks up the one active display setting for the pay type. It always
 * refreshes the name and card or installment info, then fills the promotion, display-tag, shipping
 * and channel sections only when the row is selected or has something worth showing. The public
 * update and set methods each drive one view section and can also be called on their own. The only
 * state the presenter holds is selectedIndex.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import java.math.BigDecimal
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.DesignatePaymentPromotion
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayPayTypeWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment.DesignatePaymentPromotionItemWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PayPromotionItemWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.TagSourceType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data.CheckoutPaySettingDetail

class CheckoutRadioPresenter(private val view: CheckoutRadioView) {
    /**
     * Written by bindPayType; nothing in this class reads it back.
     */
    var selectedIndex: Int = 0

    fun updateDisplayName(wrapper: DisplayPayTypeWrapper) {
        // A null display name is shown as an empty string, and the raw statisticsTypeDef string,
        // or empty, is used as the content description.
        view.setDisplayName(wrapper.isSelected, displayName = wrapper.payType.displayName.orEmpty())
        view.setDisplayContentDescription(wrapper.payType.statisticsTypeDef.orEmpty())
        updateCreditCardBrandInfo(wrapper)
    }

    private fun updateCreditCardBrandInfo(wrapper: DisplayPayTypeWrapper) {
        // Installment rows show a formatted per-installment price and bank info. The five listed
        // types get nothing here because updatePayTypeView gives them their own sections. Any
        // other or unrecognised type falls to the card-brand branch.
        when (StatisticsTypeDef.from(wrapper.payType.statisticsTypeDef)) {
            StatisticsTypeDef.CreditCardInstallment -> {
                // A missing installment type or price is formatted from BigDecimal.ZERO, so the
                // row shows a formatted zero instead of hiding the price.
                val installmentPrice =
                    PriceFormatHelper.parse(wrapper.payType.installmentType?.eachInstallmentPrice ?: BigDecimal.ZERO)
                        .format().toString()
                val bankCount = getInstallmentBankCount(wrapper)
                val hasBankList = hasInstallmentBanks(wrapper)
                view.setInstallmentInfo(installmentPrice, hasBankList, bankCount, wrapper)
            }
            StatisticsTypeDef.CathayPay -> Unit
            StatisticsTypeDef.Aftee -> Unit
            StatisticsTypeDef.Atome -> Unit
            StatisticsTypeDef.CustomOfflinePayment -> Unit
            StatisticsTypeDef.FreeOfCharge -> Unit
            else -> {
                // Picks the nested payTypeList entry whose statisticsTypeDef equals the outer one
                // and drops null brands. No matching entry, a null list or only null brands all
                // give an empty list, which hides the brand section.
                val brandList = wrapper.payType.payTypeList
                    ?.find { payTypeList ->
                        payTypeList.statisticsTypeDef == wrapper.payType.statisticsTypeDef
                    }
                    ?.creditCardBrandList
                    ?.filterNotNull()
                    .orEmpty()
                if (brandList.isNotEmpty()) {
                    view.setCreditCardBrandInfo(brandList)
                } else {
                    view.hideCreditCardBrandInfo()
                }
            }
        }
    }

    fun updatePayTypeView(wrapper: DisplayPayTypeWrapper) {
        // Types not listed here, including credit-card installment, leave these view sections
        // untouched.
        when (StatisticsTypeDef.from(wrapper.payType.statisticsTypeDef)) {
            StatisticsTypeDef.CathayPay -> {
                val bankCount = getLimitedBanksCount(wrapper)
                val hasBankList = hasLimitedBanks(wrapper)
                view.setLimitedBanksInfo(hasBankList, bankCount, wrapper)
            }
            StatisticsTypeDef.Aftee -> {
                view.setPayLaterPaymentInfo(wrapper.payType)
            }
            StatisticsTypeDef.Atome -> {
                view.setPayLaterPaymentInfo(wrapper.payType)
            }
            StatisticsTypeDef.CustomOfflinePayment -> {
                view.setCustomOfflinePaymentInfo()
            }
            StatisticsTypeDef.FreeOfCharge -> {
                view.setFreeOfChargeInfo()
            }
            else -> Unit
        }
    }

    fun updateDisplayText(isChecked: Boolean, payDisplayDetail: ShopPayTypeDisplaySettingDetail) {
        // Only collapsible tags get expand text, and only from the first display text; an empty
        // displayText list does nothing.
        if (isCollapsibleTag(payDisplayDetail)) {
            if (payDisplayDetail.displayText.size >= 1) {
                view.updateExpandText(isChecked, payDisplayDetail.displayText.first())
            }
        }
    }

    fun setPromotionDateRange(startTime: TorlanixDate?, endTime: TorlanixDate?) {
        // Both ends are needed; if either is null, the whole date line is hidden rather than
        // showing an open range.
        if (startTime == null || endTime == null) {
            view.hidePromotionDate()
        } else {
            val dateTime = DateTimeFormatter.fromDateRange(startTime, endTime)
            view.setPromotionDate(dateTime.format().toString())
        }
    }

    fun setPromotionWording(wording: String?) {
        // Null, empty and whitespace-only wording all hide the wording view.
        if (StringUtils.isEmptyOrBlank(wording)) {
            view.hidePromotionWording()
        } else {
            view.setPromotionWording(wording.orEmpty())
        }
    }

    fun setDesignatePaymentPromotions(
        selectedDesignatePaymentPromotionId: Long,
        designatePaymentPromotionList: List<DesignatePaymentPromotion>?
    ) {
        // A promotion with a null id is mapped to id 0 but is never selected. For example, with
        // selectedDesignatePaymentPromotionId 0 and a null id, isSelected is false. A null list
        // becomes empty and hides the section.
        val promotionsWrapper = designatePaymentPromotionList?.map { promotions ->
            DesignatePaymentPromotionItemWrapper(
                id = promotions.id ?: 0,
                title = promotions.title.orEmpty(),
                conditionTitle = promotions.conditionTitle.orEmpty(),
                isSelected = promotions.id != null && selectedDesignatePaymentPromotionId == promotions.id
            )
        } ?: emptyList()

        if (promotionsWrapper.isNotEmpty()) {
            view.setDesignatePaymentPromotion(designatePaymentPromotionList = promotionsWrapper)
        } else {
            view.hideDesignatePaymentPromotion()
        }
    }

    fun setChannelList(channelList: List<ChannelSettingDetail>) {
        view.setChannel(channelList)
    }

    fun setPayShippingPromotions(payShippingPromotionList: List<PayShippingPromotion>?) {
        // Adds one view entry per promotion. A null or empty list adds nothing and does not clear
        // entries added earlier.
        payShippingPromotionList?.forEach { payShippingPromotion ->
            view.addPayShippingPromotion(payShippingPromotion)
        }
    }

    /**
     * By default a collapsible tag leaves the first text blank, and updateDisplayText supplies
     * that text later as expand text. The second text and colour are set either way.
     */
    fun bindDisplayDetail(
        payDisplayDetail: ShopPayTypeDisplaySettingDetail,
        showDisplayTag: Boolean = !isCollapsibleTag(payDisplayDetail)
    ) {
        val text = if (payDisplayDetail.displayText.size >= 1 && showDisplayTag) {
            payDisplayDetail.displayText[0]
        } else {
            ""
        }
        val colorCode =
            payDisplayDetail.colorCode
        // The second text is not gated by showDisplayTag; it is empty only when fewer than two
        // texts exist.
        val text2 = if (payDisplayDetail.displayText.size >= 2) {
            payDisplayDetail.displayText[1]
        } else {
            ""
        }
        view.setDisplayTextAndColor(text, colorCode, text2)
        // Keeps only images whose display start time is at or before now. If none qualify, or
        // images is null, setPromotionImageView is not called, so the view is neither updated nor
        // cleared.
        payDisplayDetail.images?.let { images ->
            val payPromotionItemWrapper = ArrayList<PayPromotionItemWrapper>()
            images.forEach { image ->
                val item = if (image.displayStartDateTime.timeLong <= TimeUtils.getCurrentTimeMillis()) {
                    PayPromotionItemWrapper(
                        imagePath = image.imagePath,
                        linkUrl = image.linkUrl
                    )
                } else {
                    null
                }
                item?.let { payPromotionItemWrapper.add(it) }
            }
            if (payPromotionItemWrapper.isNotEmpty()) {
                view.setPromotionImageView(payPromotionItemWrapper)
            }
        }
    }

    /**
     * A null defaultExpand does not count as collapsed; only an explicit false with an OSM or
     * Marketing source makes the tag collapsible.
     */
    private fun isCollapsibleTag(payDisplayDetail: ShopPayTypeDisplaySettingDetail): Boolean {
        val tagSourceType =
            TagSourceType.from(payDisplayDetail.displayTextSource)
        return payDisplayDetail.defaultExpand == false &&
                (tagSourceType == TagSourceType.OSM || tagSourceType == TagSourceType.Marketing)
    }

    private fun getLimitedBanksCount(wrapper: DisplayPayTypeWrapper): String {
        // Counts are passed to the view as strings, with "0" when the list or its parent is null.
        return wrapper.payType.limitedBanks?.size?.toString() ?: "0"
    }

    private fun getInstallmentBankCount(wrapper: DisplayPayTypeWrapper): String {
        return wrapper.payType.installmentType?.bankList?.size?.toString() ?: "0"
    }


    private fun hasLimitedBanks(wrapper: DisplayPayTypeWrapper): Boolean {
        return wrapper.payType.limitedBanks?.isNotEmpty() == true
    }

    private fun hasInstallmentBanks(wrapper: DisplayPayTypeWrapper): Boolean {
        return wrapper.payType.installmentType?.bankList?.isNotEmpty() == true
    }

    fun bindPayType(
        selectedIndex: Int,
        wrapper: DisplayPayTypeWrapper,
        paySetting: CheckoutPaySettingDetail?
    ) {
        this.selectedIndex = selectedIndex
        // Null when paySetting or its details are missing, when no setting matches, or when more
        // than one unexpired setting matches the type.
        val displaySetting = paySetting?.displaySettingDetails?.findActiveDisplaySetting(
            wrapper.payType.statisticsTypeDef.orEmpty()
        )
        updateDisplayName(wrapper)
        // A selected row always gets the full detail sections. An unselected row gets them only if
        // shouldShowPayType finds promotions or an expanded, non-maintenance tag.
        if (wrapper.isSelected || shouldShowPayType(wrapper.payType, displaySetting)) {
            updatePayTypeView(wrapper)
            setPromotionDateRange(
                startTime = wrapper.payType.payPromotionStartDateTime,
                endTime = wrapper.payType.payPromotionEndDateTime
            )

            setPromotionWording(wrapper.payType.payPromotionDisplayWording)
            setDesignatePaymentPromotions(
                selectedDesignatePaymentPromotionId = wrapper.discount,
                designatePaymentPromotionList = wrapper.payType.designatePaymentPromotionList
            )

            displaySetting?.let { payDisplayDetail ->
                bindDisplayDetail(payDisplayDetail)
            }

            setPayShippingPromotions(wrapper.payType.payShippingPromotionList)

            // The channel list is bound only for the selected row, and its lookup matches
            // payTypeDef exactly, unlike the case-insensitive display-setting lookup.
            if (wrapper.isSelected) {
                paySetting?.payTypeChannelDetails
                    ?.findPayTypeChannelDetail(wrapper.payType.statisticsTypeDef)
                    ?.channelList
                    ?.let {
                        setChannelList(it)
                    }
            }
        }
        // Runs even when the detail block above was skipped, so the expand text follows the
        // checked state for every row that has a display setting.
        displaySetting?.let {
            updateDisplayText(wrapper.isSelected, it)
        }
    }

    /**
     * True when either promotion list is non-empty, or when a display setting exists that is not
     * explicitly collapsed and whose source is not Maintenance. A setting with a null
     * defaultExpand therefore counts as shown.
     */
    private fun shouldShowPayType(
        displayPayType: DisplayPayType,
        displaySetting: ShopPayTypeDisplaySettingDetail?
    ): Boolean = displayPayType.designatePaymentPromotionList.isNotEmpty() ||
            displayPayType.payShippingPromotionList.isNotEmpty() ||
            (
                    displaySetting != null && displaySetting.defaultExpand != false &&
                            TagSourceType.from(displaySetting.displayTextSource) != TagSourceType.Maintenance
                    )

    // The only matching setting that has not expired yet; null when none or more than one match
    private fun List<ShopPayTypeDisplaySettingDetail>.findActiveDisplaySetting(
        paymentStatisticsTypeDef: String
    ): ShopPayTypeDisplaySettingDetail? {
        var found: ShopPayTypeDisplaySettingDetail? = null
        // The type match ignores case, and an entry counts only if its end time is strictly after
        // now; one ending exactly now is treated as expired. Two unexpired matches return null, so
        // no tag is shown at all.
        for (detail in this) {
            if (paymentStatisticsTypeDef.equals(detail.payTypeDef, ignoreCase = true) &&
                detail.displayEndDateTime.timeLong > TimeUtils.getCurrentTimeMillis()
            ) {
                if (found != null) return null
                found = detail
            }
        }
        return found
    }

    private fun List<PayTypeChannelDetail>.findPayTypeChannelDetail(statisticsTypeDef: String?): PayTypeChannelDetail? {
        // Returns the first exact match; a null statisticsTypeDef matches an entry whose
        // payTypeDef is also null.
        return this.find { it.payTypeDef == statisticsTypeDef }
    }
}
