package com.torlanix.module.coupon.ui.view.ticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What one coupon ticket ([CouponTicketView]) shows: its texts ([info]) and its button.
 * Built by [CouponTicketViewInfoParser].
 */
@Parcelize
data class CouponTicketViewInfo(
    val info: CouponTicketInfo,
    val button: CouponTicketButton,
) : Parcelable

/** The ticket's texts, icon and date, and whether the coupon can be acted on now. */
@Parcelize
data class CouponTicketInfo(
    val textStyle: CouponTicketTextStyle,
    val title: String,
    val icon: CouponIcon,
    val couponTag: String?,
    val priceWording: String?,
    val details: String?,
    val conditionWording: String?,
    val dateTime: CouponTicketDateTime,
    val shopName: String?,
    val note: String?,
    val locationWording: String?,
    val isAvailable: Boolean,
) : Parcelable

/** The ticket's date (epoch millis, null for none) and what it is the end of. */
@Parcelize
data class CouponTicketDateTime(
    val type: CouponTicketDateTimeType,
    val dateLong: Long?,
) : Parcelable

/** Which period a ticket's date ends: taking, using or exchanging the coupon, or none. */
enum class CouponTicketDateTimeType { Take, Use, Exchange, NoTime }

/** The ticket's button: its label and look ([CouponTicketButtonStyle.Gone] hides it). */
@Parcelize
data class CouponTicketButton(
    val text: String,
    val style: CouponTicketButtonStyle,
) : Parcelable

enum class CouponTicketButtonStyle { Solid, Hollow, SolidDisable, Gone }

/** Normal texts, or greyed out for a coupon that can't be acted on. */
enum class CouponTicketTextStyle { Normal, Disable }

enum class CouponIcon { Ticket, Gift, Trunk }
