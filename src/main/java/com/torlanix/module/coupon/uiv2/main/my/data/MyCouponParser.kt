/*
 * Turns a MemberCoupon into the display models for a coupon ticket: the body text, and a stub with
 * an end time and action buttons. It also reorders a coupon list so that low sort values come
 * first. Missing fields are replaced by defaults such as empty strings, zero or Int.MAX_VALUE, so
 * no text or id comes out null. Stub buttons are chosen in steps. A coupon that has not started
 * gets one disabled button; otherwise the online and offline flags, the verification type and the
 * redeem flag decide between a Use button and a bar-code button. The class holds only the Context
 * and a helper built from it, with no mutable state.
 */
package com.torlanix.module.coupon.uiv2.main.my.data

import android.content.Context
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.ButtonType
import com.torlanix.module.coupon.uiv2.main.data.CouponButton
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTime
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTimeType
import com.torlanix.module.coupon.uiv2.main.data.CouponParserUtils
import java.math.BigDecimal

/**
 * 負責解析和轉換領取券相關的資料。
 */
class MyCouponParser(private val context: Context) {
    /**
     * Built from the same Context; it produces the title, tag, discount and threshold texts used
     * in createTicketInfo.
     */
    private val parserUtils = CouponParserUtils(context)

    /**
     * 轉換 Coupon 為 Ticket 資訊
     */
    fun createTicketInfo(coupon: MemberCoupon): CouponComposeTicketInfo {
        val title = parserUtils.getCouponTypeTitle(
            couponType = coupon.couponType,
            customCouponName = coupon.eCouponCustomName.orEmpty(),
        )

        val subTitle = parserUtils.getTagAndCatalogNames(
            isOnline = coupon.isOnline,
            isOffline = coupon.isOffline,
            catalogList = coupon.catalogList.orEmpty(),
        )

        val discount = parserUtils.getDiscountText(
            couponType = coupon.couponType,
            discountType = coupon.discountType,
            discountPrice = coupon.discountPrice,
            discountPercent = coupon.discountPercent,
        )

        val isShowApplicable = ""

        val showSubSetDisplay = coupon.displayText.orEmpty()

        // Gift shows a price-threshold note, with a null threshold treated as zero. ECouponCustom
        // and Store show no note. Every other type gets the unassigned-threshold text, with null
        // values defaulted to false, 0 and zero.
        val note = when (coupon.couponType) {
            CouponType.Gift -> {
                val priceThreshold = coupon.priceThreshold ?: BigDecimal.ZERO
                parserUtils.getPriceThresholdText(priceThreshold)
            }

            CouponType.ECouponCustom, CouponType.Store -> ""

            else -> {
                parserUtils.getUnassignedThresholdText(
                    isApplicableForSomeProducts = coupon.isApplicableForSomeProducts ?: false,
                    pieceThreshold = coupon.pieceThreshold ?: 0,
                    priceThreshold = coupon.priceThreshold ?: BigDecimal.ZERO,
                )
            }
        }

        val imageUrl = coupon.imageUrl.orEmpty()
        // A null sort becomes Int.MAX_VALUE, so such coupons never get a stub. For example, sort 5
        // or 100 gives true, while 101 or null gives false.
        val sort = coupon.sort ?: Int.MAX_VALUE
        val showBadge = sort <= 100

        return CouponComposeTicketInfo(
            label = title,
            tags = subTitle,
            title = discount,
            subtitle = isShowApplicable,
            description = showSubSetDisplay,
            caption = note,
            imageUrl = imageUrl,
            hasStub = showBadge,
        )
    }

    /**
     * 轉換 Coupon 為 Ticket 存根資訊
     */
    fun createTicketStubInfo(coupon: MemberCoupon): CouponComposeTicketStubInfo {
        val buttons = getCouponButtons(coupon, context)

        // Null ids become 0L, and a missing end time becomes 0L. The shared mark is always off
        // here.
        return CouponComposeTicketStubInfo(
            couponId = coupon.couponId ?: 0L,
            couponSlaveId = coupon.couponSlaveId ?: 0L,
            dateTime = CouponDateTime(
                endTime = coupon.usingEndDateTime?.timeLong ?: 0L,
                type = CouponDateTimeType.Use,
            ),
            buttons = buttons,
            showSharedMark = false,
        )
    }

    /**
     * 將優惠券依照優先順序排序（sort < 100 的在前面）
     */
    fun sortCouponsByPriority(coupons: List<MemberCoupon>): List<MemberCoupon> {
        // Splits the list into two buckets instead of sorting by value, so each bucket keeps its
        // input order. For example, sorts [150, 3, null, 40] come out as [3, 40, 150, null].
        val higherPriorityItems = mutableListOf<MemberCoupon>()
        val lowerPriorityItems = mutableListOf<MemberCoupon>()

        coupons.forEach { coupon ->
            val sort = coupon.sort ?: Int.MAX_VALUE
            // The test is strictly below 100, and a null sort counts as Int.MAX_VALUE, so it lands
            // in the lower group.
            if (sort < 100) {
                higherPriorityItems.add(coupon)
            } else {
                lowerPriorityItems.add(coupon)
            }
        }

        // Returns a new list and only reads the input; an empty input gives an empty list.
        return mutableListOf<MemberCoupon>().apply {
            addAll(higherPriorityItems)
            addAll(lowerPriorityItems)
        }
    }

    /**
     * 取得優惠券按鈕清單
     */
    private fun getCouponButtons(
        coupon: MemberCoupon,
        context: Context,
    ): List<CouponButton> {
        return mutableListOf<CouponButton>().apply {
            // A not-yet-started coupon gets only the disabled button. All other coupons get usage
            // buttons, and that list can be empty.
            when {
                isNotYetStarted(coupon) -> {
                    add(createNotYetStartedButton(context))
                }

                else -> {
                    addAll(createUsageButtons(coupon, context))
                }
            }
        }
    }

    /**
     * 判斷優惠券是否尚未開始
     */
    private fun isNotYetStarted(coupon: MemberCoupon): Boolean {
        // A missing start time counts as 0, so the coupon is treated as already started. The check
        // uses the device clock.
        val startTime = coupon.usingStartDateTime?.timeLong ?: 0L
        return startTime > System.currentTimeMillis()
    }

    /**
     * 創建尚未開始的按鈕
     */
    private fun createNotYetStartedButton(context: Context): CouponButton {
        return CouponButton(
            type = ButtonType.Disable,
            text = context.getString(R.string.gift_coupon_not_yet_started),
            action = ButtonAction.NoAction,
        )
    }

    /**
     * 創建使用按鈕清單
     */
    private fun createUsageButtons(
        coupon: MemberCoupon,
        context: Context,
    ): List<CouponButton> {
        // Both buttons are built up front, even in branches that never add the bar-code button.
        val useButton = createUseButton(context)
        val barCodeButton = createShowBarCodeButton(context)

        // Branch order matters. The outer-URL case is checked first, so a matching ECouponCustom
        // coupon gets only Use even when its verification type is not App. Online-and-offline is
        // checked before either flag alone. If neither flag is true, no button is added.
        return mutableListOf<CouponButton>().apply {
            when {
                hasOfflineUseOuterUrl(coupon) -> {
                    add(useButton)
                }

                coupon.isOnline == true && coupon.isOffline == true -> {
                    if (coupon.verificationType == CouponVerificationType.App) {
                        add(useButton)
                    } else {
                        add(useButton)
                        addRedeemButton(coupon.showRedeemButton, barCodeButton)
                    }
                }

                coupon.isOnline == true -> {
                    add(useButton)
                }

                // Offline-only coupons without App verification get just the bar-code button, and
                // get nothing when showRedeemButton is not true.
                coupon.isOffline == true -> {
                    if (coupon.verificationType == CouponVerificationType.App) {
                        add(useButton)
                    } else {
                        addRedeemButton(coupon.showRedeemButton, barCodeButton)
                    }
                }
            }
        }
    }

    /**
     * 判斷是否有離線使用外部連結
     */
    private fun hasOfflineUseOuterUrl(coupon: MemberCoupon): Boolean {
        // All four conditions must hold, and isOnline must be explicitly false, so a null flag
        // fails the check.
        return coupon.couponType == CouponType.ECouponCustom &&
            coupon.isOnline == false &&
            coupon.isOffline == true &&
            !coupon.offlineUseOuterUrl.isNullOrEmpty()
    }

    private fun MutableList<CouponButton>.addRedeemButton(
        showRedeemButton: Boolean?,
        barCodeButton: CouponButton,
    ) {
        // A null flag is treated the same as false.
        if (showRedeemButton == true) {
            add(barCodeButton)
        }
    }

    /**
     * 創建使用按鈕
     */
    private fun createUseButton(context: Context): CouponButton {
        return CouponButton(
            type = ButtonType.Secondary,
            text = context.getString(R.string.coupon_center_use_action),
            action = ButtonAction.Use,
        )
    }

    /**
     * 創建顯示條碼按鈕
     */
    private fun createShowBarCodeButton(context: Context): CouponButton {
        // Uses the same Secondary style as the Use button and differs only in text and in the
        // UseOffline action.
        return CouponButton(
            type = ButtonType.Secondary,
            text = context.getString(R.string.coupon_list_button_show_bar_code),
            action = ButtonAction.UseOffline,
        )
    }
}
