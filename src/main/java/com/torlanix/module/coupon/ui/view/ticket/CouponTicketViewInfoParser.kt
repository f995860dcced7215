package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicketAction
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineCouponType
import com.torlanix.module.coupon.ui.utils.CouponTextUtils
import java.util.Date

/**
 * Builds the display info of coupon tickets, including strings, icons, date time and button
 * appearance.
 */
internal class CouponTicketViewInfoParser(val context: Context) {

    /**
     * Built once per parser from the same context, so it shares that context's resources and
     * locale.
     */
    val textUtils = CouponTextUtils(context)

    fun createTicketViewInfo(coupon: Coupon): CouponTicketViewInfo {
        // The transfer button appears only when the coupon is both used and has a normal coupon;
        // otherwise the button is Gone with empty text.
        val button: CouponTicketButton = if (coupon.isTransferable && coupon.isHasNormalCoupon) {
            CouponTicketButton(
                text = context.getString(R.string.coupon_list_item_transfer),
                style = CouponTicketButtonStyle.Hollow,
            )
        } else {
            CouponTicketButton(
                text = "",
                style = CouponTicketButtonStyle.Gone,
            )
        }

        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = getTextStyle(coupon),
                title = getTitle(coupon),
                icon = getIcon(coupon),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = getPriceWording(coupon),
                details = getCouponSubtitle(coupon),
                conditionWording = getConditionWording(coupon),
                dateTime = getCouponDateTime(coupon),
                shopName = coupon.shopName,
                note = getAdditionalNote(coupon),
                locationWording = null,
                isAvailable = coupon.isAvailableFlag,
            ),
            button = button,
        )
    }

    fun createViewInfoForAction(
        coupon: Coupon,
        action: CouponListTicketAction,
    ): CouponTicketViewInfo {
        // Use and Collect set the button from the action alone; any other action falls back to
        // coupon.status.
        val button = when (action) {
            CouponListTicketAction.Use -> {
                if (isUseTimeStarted(coupon)) {
                    CouponTicketButton(
                        text = context.getString(R.string.coupon_ticket_use_immediately),
                        style = CouponTicketButtonStyle.Hollow
                    )
                } else {
                    // Offline e-coupons and shipping coupons keep a Hollow use button even when
                    // isUseTimeStarted is false; every other coupon gets a disabled not-started
                    // button.
                    if (coupon.isByPercentOrPriceType || coupon.isShippingECoupon) {
                        CouponTicketButton(
                            text = context.getString(R.string.coupon_ticket_use_immediately),
                            style = CouponTicketButtonStyle.Hollow
                        )
                    } else {
                        CouponTicketButton(
                            text = context.getString(R.string.gift_coupon_not_yet_started),
                            style = CouponTicketButtonStyle.SolidDisable
                        )
                    }
                }
            }
            CouponListTicketAction.Collect -> {
                CouponTicketButton(
                    text = context.getString(R.string.coupon_list_item_take),
                    style = CouponTicketButtonStyle.Solid,
                )
            }
            else -> {
                // Statuses not listed here hide the button.
                when (coupon.status) {
                    Coupon.Status.NO_MORE_COUPONS -> {
                        CouponTicketButton(
                            text = context.getString(R.string.coupon_list_item_status_out_of_stock),
                            style = CouponTicketButtonStyle.SolidDisable
                        )
                    }
                    Coupon.Status.BEFORE_USE_TIME -> {
                        // The same offline-or-shipping exception as the Use action, here driven by
                        // BEFORE_USE_TIME instead of isUseTimeStarted.
                        if (coupon.isByPercentOrPriceType || coupon.isShippingECoupon) {
                            CouponTicketButton(
                                text = context.getString(R.string.coupon_ticket_use_immediately),
                                style = CouponTicketButtonStyle.Hollow
                            )
                        } else {
                            CouponTicketButton(
                                text = context.getString(R.string.gift_coupon_not_yet_started),
                                style = CouponTicketButtonStyle.SolidDisable
                            )
                        }
                    }
                    Coupon.Status.UNQUALIFIED -> {
                        CouponTicketButton(
                            text = context.getString(R.string.coupon_list_item_status_invalidate),
                            style = CouponTicketButtonStyle.SolidDisable
                        )
                    }
                    else -> {
                        CouponTicketButton(
                            text = "",
                            style = CouponTicketButtonStyle.Gone,
                        )
                    }
                }
            }
        }
        // For Use, the text style follows isUseTimeStarted alone, so it can disagree with
        // getTextStyle for the same coupon status; other actions defer to getTextStyle.
        val style = if (action == CouponListTicketAction.Use) {
            // isUseTimeStarted is called again here instead of reusing the button's result, so
            // both reads take their own current time.
            if (isUseTimeStarted(coupon)) {
                CouponTicketTextStyle.Normal
            } else {
                CouponTicketTextStyle.Disable
            }
        } else {
            getTextStyle(coupon)
        }
        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = style,
                title = getTitle(coupon),
                icon = getIcon(coupon),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = getPriceWording(coupon),
                details = getCouponSubtitle(coupon),
                conditionWording = getConditionWording(coupon),
                dateTime = when (action) {
                    // Collect and Use both go through getDateTimeForAction, which picks Take or
                    // Use time from the action, not from coupon.status as getCouponDateTime does.
                    CouponListTicketAction.Collect -> getDateTimeForAction(action, coupon)
                    CouponListTicketAction.Use -> getDateTimeForAction(action, coupon)
                    else -> getCouponDateTime(coupon)
                },
                shopName = coupon.shopName,
                note = getAdditionalNote(coupon),
                locationWording = null,
                isAvailable = coupon.isAvailableFlag,
            ),
            button = button,
        )
    }

    // 離線優惠券
    fun createOfflineViewInfo(offlineCoupon: CouponOfflineUseDisplayData): CouponTicketViewInfo {
        // ECouponCustom titles come from the data; any other type gets an empty title.
        val title = when (offlineCoupon.offlineCouponType) {
            OfflineCouponType.Gift -> context.getString(R.string.gift_coupon_type)
            OfflineCouponType.ECoupon -> context.getString(R.string.coupon_list_item_title)
            OfflineCouponType.ShopCoupon -> context.getString(R.string.coupon_list_tag_store)
            OfflineCouponType.ECouponCustom -> offlineCoupon.customTitle
            else -> ""
        }
        val button = CouponTicketButton(
            text = "",
            style = CouponTicketButtonStyle.Gone,
        )

        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = CouponTicketTextStyle.Normal,
                title = title,
                icon = CouponIcon.Ticket,
                couponTag = offlineCoupon.couponTag,
                priceWording = offlineCoupon.priceWording,
                details = offlineCoupon.details,
                conditionWording = offlineCoupon.conditionWording,
                dateTime = CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Use,
                    dateLong = offlineCoupon.useDateLong,
                ),
                shopName = offlineCoupon.shopName,
                note = offlineCoupon.note,
                locationWording = null,
                isAvailable = false,
            ),
            button = button,
        )
    }

    fun createProductDetailViewInfo(coupon: Coupon): CouponTicketViewInfo {
        // Same transfer-button rule as createTicketViewInfo.
        val button = if (coupon.isTransferable && coupon.isHasNormalCoupon) {
            CouponTicketButton(
                text = context.getString(R.string.coupon_list_item_transfer),
                style = CouponTicketButtonStyle.Hollow,
            )
        } else {
            CouponTicketButton(
                text = "",
                style = CouponTicketButtonStyle.Gone,
            )
        }

        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = getTextStyle(coupon),
                title = getTitle(coupon),
                icon = getIcon(coupon),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = getPriceWording(coupon),
                details = getCouponSubtitle(coupon),
                conditionWording = getConditionWording(coupon),
                dateTime = getCouponDateTime(coupon),
                shopName = coupon.shopName,
                note = getAdditionalNote(coupon),
                locationWording = context.getString(
                    R.string.coupon_product_detail,
                ),
                isAvailable = coupon.isAvailableFlag,
            ),
            button = button,
        )
    }

    fun createUseDateViewInfo(coupon: Coupon): CouponTicketViewInfo {
        // Unlike createViewInfoForAction, no offline or shipping exception applies here.
        val button = if (isUseTimeStarted(coupon)) {
            CouponTicketButton(
                text = context.getString(R.string.coupon_ticket_use_immediately),
                style = CouponTicketButtonStyle.Hollow,
            )
        } else {
            CouponTicketButton(
                text = context.getString(R.string.gift_coupon_not_yet_started),
                style = CouponTicketButtonStyle.SolidDisable,
            )
        }

        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = if (isUseTimeStarted(coupon)) {
                    CouponTicketTextStyle.Normal
                } else {
                    CouponTicketTextStyle.Disable
                },
                title = getTitle(coupon),
                icon = getIcon(coupon),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = getPriceWording(coupon),
                details = getCouponSubtitle(coupon),
                conditionWording = getConditionWording(coupon),
                dateTime = CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Use,
                    dateLong = coupon.endDate?.timeLong,
                ),
                shopName = coupon.shopName,
                note = getAdditionalNote(coupon),
                locationWording = null,
                isAvailable = coupon.isAvailableFlag,
            ),
            button = button,
        )
    }

    fun createPointExchangeViewInfo(coupon: Coupon): CouponTicketViewInfo {
        val button = when (coupon.status) {
            Coupon.Status.NO_MORE_COUPONS -> {
                CouponTicketButton(
                    text = context.getString(R.string.all_coupon_redeemed),
                    style = CouponTicketButtonStyle.SolidDisable,
                )
            }
            Coupon.Status.CAN_POINT_EXCHANGE -> {
                // The point cost is cut to an Int before formatting, so a fractional cost such as
                // 12.7 shows as 12.
                CouponTicketButton(
                    text = context.getString(
                        R.string.coupon_point_exchange_list_point_exchange,
                        coupon.exchangePointCost.toInt().toString()
                    ),
                    style = CouponTicketButtonStyle.Solid,
                )
            }
            // Same label as CAN_POINT_EXCHANGE, only the style is disabled, so the user still sees
            // the required points.
            Coupon.Status.POINT_NOT_ENOUGH -> {
                CouponTicketButton(
                    text = context.getString(
                        R.string.coupon_point_exchange_list_point_exchange,
                        coupon.exchangePointCost.toInt().toString()
                    ),
                    style = CouponTicketButtonStyle.SolidDisable,
                )
            }
            else -> {
                CouponTicketButton(
                    text = "",
                    style = CouponTicketButtonStyle.Gone,
                )
            }
        }

        return CouponTicketViewInfo(
            info = CouponTicketInfo(
                textStyle = getTextStyle(coupon),
                title = getTitle(coupon),
                icon = getIcon(coupon),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = getPriceWording(coupon),
                details = getCouponSubtitle(coupon),
                conditionWording = getConditionWording(coupon),
                dateTime = getCouponDateTime(coupon),
                shopName = coupon.shopName,
                note = getAdditionalNote(coupon),
                locationWording = context.getString(R.string.coupon_product_detail),
                isAvailable = coupon.isAvailableFlag,
            ),
            button = button,
        )
    }

    /**
     * dateLong is null whenever the chosen use end (endDate) or take end (collectEndDate) is null; only the final else
     * branch sets NoTime.
     */
    fun getCouponDateTime(coupon: Coupon): CouponTicketDateTime {
        return when (coupon.status) {
            Coupon.Status.BEFORE_USE_TIME,
            Coupon.Status.EXCHANGED,
            Coupon.Status.COLLECTED -> {
                CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Use,
                    dateLong = coupon.endDate?.timeLong,
                )
            }

            Coupon.Status.AVAILABLE,
            Coupon.Status.BEFORE_COLLECT_TIME -> {
                CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Take,
                    dateLong = coupon.collectEndDate?.timeLong,
                )
            }

            Coupon.Status.UNQUALIFIED,
            Coupon.Status.USED,
            Coupon.Status.AFTER_USE_TIME,
            Coupon.Status.AFTER_COLLECT_TIME,
            Coupon.Status.FIRST_DOWNLOAD_DEVICE_COLLECTED,
            Coupon.Status.FIRST_DOWNLOAD_NOT_QUALIFIED,
            Coupon.Status.UNKNOWN -> {
                // For finished or unknown states, isHasNormalCoupon decides whether the use start
                // date or the take date is shown.
                if (coupon.isHasNormalCoupon) {
                    CouponTicketDateTime(
                        type = CouponTicketDateTimeType.Use,
                        dateLong = coupon.endDate?.timeLong,
                    )
                } else {
                    CouponTicketDateTime(
                        type = CouponTicketDateTimeType.Take,
                        dateLong = coupon.collectEndDate?.timeLong,
                    )
                }
            }

            // All point-exchange states show the takeDate labelled as an exchange time.
            Coupon.Status.COUPON_CANNOT_GET_POINT_INFO,
            Coupon.Status.CAN_POINT_EXCHANGE,
            Coupon.Status.POINT_NOT_ENOUGH -> {
                CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Exchange,
                    dateLong = coupon.collectEndDate?.timeLong,
                )
            }

            // Out of stock still shows the take date.
            Coupon.Status.NO_MORE_COUPONS -> {
                CouponTicketDateTime(
                    type = CouponTicketDateTimeType.Take,
                    dateLong = coupon.collectEndDate?.timeLong,
                )
            }

            else -> CouponTicketDateTime(
                type = CouponTicketDateTimeType.NoTime,
                dateLong = null,
            )
        }
    }

    fun getDateTimeForAction(
        action: CouponListTicketAction,
        coupon: Coupon,
    ): CouponTicketDateTime {
        // Any action other than Collect falls back to the use start date.
        return when (action) {
            CouponListTicketAction.Collect -> CouponTicketDateTime(
                type = CouponTicketDateTimeType.Take,
                dateLong = coupon.collectEndDate?.timeLong,
            )
            else -> CouponTicketDateTime(
                type = CouponTicketDateTimeType.Use,
                dateLong = coupon.endDate?.timeLong,
            )
        }
    }

    fun getCouponSubtitle(coupon: Coupon): String? {
        // Custom e-coupons show their ticket text as the price wording, so the subtitle is
        // emptied to avoid showing it twice.
        return if (coupon.isECouponCustom) "" else coupon.ticketDisplayText
    }

    fun getAdditionalNote(coupon: Coupon): String? {
        // Only gift, shipping and custom e-coupons carry the device quota note; other coupons
        // return null.
        return if ((coupon.isGiftCoupon || coupon.isShippingECoupon || coupon.isECouponCustom)) {
            textUtils.getRenriRixWording(coupon)
        } else {
            null
        }
    }

    fun getPriceWording(coupon: Coupon): String? {
        // Order matters: a coupon flagged as both gift and shipping gets no price wording because
        // the gift check comes first.
        return when {
            coupon.isGiftCoupon -> null
            coupon.isShippingECoupon -> textUtils.freeShippingConditionWording(coupon)
            coupon.isECouponCustom -> coupon.ticketDisplayText
            else -> textUtils.getPriceWording(coupon)
        }
    }

    fun getConditionWording(coupon: Coupon): String {
        // Gift coupons use the e-coupon condition wording; custom e-coupons show none.
        return when {
            coupon.isGiftCoupon -> textUtils.eCouponUseConditionWording(coupon)
            coupon.isECouponCustom -> ""
            else -> textUtils.useConditionWording(coupon)
        }
    }

    fun getTextStyle(coupon: Coupon): CouponTicketTextStyle {
        return when (coupon.status) {
            Coupon.Status.NO_MORE_COUPONS,
            Coupon.Status.POINT_NOT_ENOUGH,
            Coupon.Status.USED,
            Coupon.Status.AFTER_USE_TIME,
            Coupon.Status.AFTER_COLLECT_TIME,
            Coupon.Status.FIRST_DOWNLOAD_DEVICE_COLLECTED,
            Coupon.Status.FIRST_DOWNLOAD_NOT_QUALIFIED,
            Coupon.Status.UNKNOWN -> CouponTicketTextStyle.Disable

            // Matches the button rule for BEFORE_USE_TIME: offline e-coupons and shipping coupons
            // stay Normal, all others are greyed out.
            Coupon.Status.BEFORE_USE_TIME -> {
                if (coupon.isByPercentOrPriceType || coupon.isShippingECoupon) {
                    CouponTicketTextStyle.Normal
                } else {
                    CouponTicketTextStyle.Disable
                }
            }

            // UNQUALIFIED is shown greyed out only for a logged-in member; a guest sees it Normal.
            Coupon.Status.UNQUALIFIED -> {
                if (LoginStatusHelper.isLoggedIn()) {
                    CouponTicketTextStyle.Disable
                } else {
                    CouponTicketTextStyle.Normal
                }
            }

            else -> CouponTicketTextStyle.Normal
        }
    }

    fun getIcon(coupon: Coupon): CouponIcon {
        return when {
            // The isPriceCoupon check only applies to offline e-coupons and picks the Gift icon
            // over Ticket.
            coupon.isByPercentOrPriceType -> if (coupon.isPriceCoupon) {
                CouponIcon.Gift
            } else {
                CouponIcon.Ticket
            }
            // Shipping coupons use the Trunk icon; all remaining coupons use Ticket.
            coupon.isShippingECoupon -> CouponIcon.Trunk
            coupon.isGiftCoupon -> CouponIcon.Ticket
            else -> CouponIcon.Ticket
        }
    }

    fun getTitle(coupon: Coupon): String {
        return when {
            // Offline e-coupons check isPriceCoupon first, then isOfflineCoupon, so a coupon with
            // both flags gets the birthday title.
            coupon.isByPercentOrPriceType -> when (coupon.isPriceCoupon) {
                true -> context.getString(R.string.coupon_list_item_title_birthday)
                else -> when {
                    coupon.isOfflineCoupon -> context.getString(R.string.coupon_list_item_title_first_download)
                    else -> context.getString(R.string.coupon_list_item_title)
                }
            }

            coupon.isShippingECoupon -> context.getString(R.string.coupon_list_shipping_coupon_title)
            coupon.isGiftCoupon -> context.getString(R.string.gift_coupon_type)
            // A custom e-coupon with no qrCodeText gets an empty title.
            coupon.isECouponCustom -> coupon.qrCodeText ?: ""
            else -> ""
        }
    }

    // 使用時間是否已經開始.
    fun isUseTimeStarted(coupon: Coupon): Boolean {
        // Compares the coupon's use start (startDate) with the current clock time, so the result can change
        // between two calls made while one ticket is built.
        return coupon.startDate.timeLong < Date().time
    }
}
