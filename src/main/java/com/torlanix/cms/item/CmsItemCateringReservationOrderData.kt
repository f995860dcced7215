/*
 * Turns one CmsItemCateringReservationOrder into the texts, icon resource and link that a catering
 * card displays. from() converts the order's timestamp into device-local time once. It then passes
 * that time and the raw order to private helpers. Each helper branches first on
 * CateringServiceType (reservation table, takeout or delivery, undefined), then on order type and
 * state. Every helper reads localized strings from the application context through
 * ApplicationProvider, so that context must be available before from() runs. Texts with nothing to
 * show become empty strings, and imageRes is null when no icon applies.
 */
package com.torlanix.cms.item

import androidx.annotation.DrawableRes
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.CateringOrderState
import com.torlanix.base.enumator.CateringOrderType
import com.torlanix.base.enumator.CateringReservationState
import com.torlanix.base.enumator.CateringServiceType
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.cms.model.data.CmsItemCateringReservationOrder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * Keeps id, serviceType and state as raw strings next to the formatted texts. month is empty when
 * the order has no date.
 */
data class CmsItemCateringReservationOrderData(
    val id: String?,
    val serviceType: String?,
    val state: String?,
    val stateText: String,
    val month: String,
    val day: String,
    val time: String,
    val desc1: String,
    val desc2: String,
    val storeImageLink: String?,
    val brandName: String?,
    @DrawableRes val imageRes: Int?,
    val url: String?
) {
    companion object {

        /**
         * Builds the whole card in one pass, and month, day and time all read the same converted
         * local moment.
         */
        fun from(data: CmsItemCateringReservationOrder): CmsItemCateringReservationOrderData {
            val timestamp = data.dateTime
            // A null dateTime leaves localDateTime null. month then becomes empty, and getTimeText
            // drops its weekday and clock parts.
            val localDateTime = timestamp?.let { getLocalDateTime(it) }
            val context = ApplicationProvider.getInstance().getContext()

            return CmsItemCateringReservationOrderData(
                id = data.id,
                serviceType = data.serviceType,
                state = data.state,
                stateText = getStateText(data.serviceType, data.type, data.state),
                month = localDateTime?.month?.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context)) ?: "",
                day = "%02d".format(localDateTime?.dayOfMonth),
                time = getTimeText(data, localDateTime),

                desc1 = getDesc1(data),

                desc2 = getDesc2(data),
                storeImageLink = data.storeImageLink,
                brandName = data.brandName,
                imageRes = getImageRes(data),
                url = "https://${NyConfigV2.getWebHost()}/catalog/inlineWrapper/CateringReservationOrders/${data.serviceType}?orderId=${data.id}"
            )
        }

        /**
         * Picks the heading above the time. A takeout or delivery order in PICKED_UP gets the
         * order status label. Any other takeout or delivery state gets the estimated pickup or
         * delivery time label. Reservations, undefined services and unrecognized order types all
         * get the reservation info label.
         */
        private fun getStateText(serviceType: String?, type: String?, orderState: String?): String {
            val context = ApplicationProvider.getInstance().getContext()
            val serviceType = CateringServiceType.from(serviceType)

            return if (serviceType == CateringServiceType.TAKEOUT_OR_DELIVERY) {
                val orderType = CateringOrderType.from(type)
                // This return exits the function directly, so the outer if-else supplies a value
                // only in its non-takeout branch.
                return when (orderType) {
                    CateringOrderType.TAKEOUT -> if (CateringOrderState.from(orderState) == CateringOrderState.PICKED_UP) {
                        context.getString(R.string.order_status)
                    } else {
                        context.getString(R.string.estimated_pickup_time)
                    }
                    CateringOrderType.DELIVERY -> if (CateringOrderState.from(orderState) == CateringOrderState.PICKED_UP) {
                        context.getString(R.string.order_status)
                    } else {
                        context.getString(R.string.estimated_delivery_time)
                    }
                    else -> context.getString(R.string.reservation_info)
                }
            } else {
                context.getString(R.string.reservation_info)
            }
        }

        /**
         * Goes through epoch milliseconds into ZoneId.systemDefault(), so the shown day and time
         * follow the device's current time zone setting.
         */
        private fun getLocalDateTime(timestamp: NyTimestamp): LocalDateTime {
            val instant = Instant.ofEpochMilli(timestamp.toDate().time)
            return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
        }

        /**
         * Builds the date-and-time line, placing the service-specific label before or after it
         * with a " • " separator.
         */
        private fun getTimeText(data: CmsItemCateringReservationOrder, localDateTime: LocalDateTime?): String {
            val context = ApplicationProvider.getInstance().getContext()
            // Comparing with true also treats a null flag as not today, so the weekday name is
            // shown instead.
            val date = if (data.isToday == true) {
                context.getString(R.string.today)
            } else {
                localDateTime?.dayOfWeek?.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context)) ?: ""
            }
            // Uses a 24-hour clock with leading zeros, for example 09:05.
            val time = localDateTime?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
            val dayAndTime = "$date $time"

            // This when has no else branch, so any new CateringServiceType value needs its own
            // branch here, and in getDesc1 and getDesc2, for the code to compile.
            return when (CateringServiceType.from(data.serviceType)) {
                // Take a table for 4 on a Friday at 18:30 in an English locale. This yields "Fri
                // 18:30 • " followed by the diners text filled with "4". When the reservation is
                // SEATED, the seated text is appended with no separator. A null head count is
                // shown as "0".
                CateringServiceType.RESERVATION_TABLE -> StringBuilder("$dayAndTime • ").apply {
                    append(context.getString(R.string.number_of_people_dining, data.numberOfPeople?.toString() ?: "0"))
                    if (CateringReservationState.from(data.state) == CateringReservationState.SEATED) {
                        append(context.getString(R.string.seated))
                    }
                }.toString()
                // Every order type other than TAKEOUT, including unrecognized ones, gets the
                // delivery label here.
                CateringServiceType.TAKEOUT_OR_DELIVERY -> "${
                    if (CateringOrderType.from(data.type) == CateringOrderType.TAKEOUT) {
                        context.getString(R.string.order_type_pickup)
                    } else {
                        context.getString(R.string.order_type_delivery)
                    }
                } • $dayAndTime"
                // Undefined services get the separator and date with no label in front.
                CateringServiceType.UNDEFINED -> " • $dayAndTime"
            }
        }

        /**
         * Primary line: the store name for reservations, or a localized order state for takeout
         * and delivery. Both order types share the NEW and ACCEPTED texts. READY becomes ready for
         * takeout but in delivery for delivery, and PICKED_UP becomes picked up versus delivered.
         */
        private fun getDesc1(data: CmsItemCateringReservationOrder): String {
            val context = ApplicationProvider.getInstance().getContext()
            return when (CateringServiceType.from(data.serviceType)) {
                CateringServiceType.RESERVATION_TABLE -> "${data.storeName ?: ""}"
                CateringServiceType.TAKEOUT_OR_DELIVERY -> {
                    if (CateringOrderType.from(data.type) == CateringOrderType.TAKEOUT) {
                        when (CateringOrderState.from(data.state)) {
                            CateringOrderState.NEW -> context.getString(R.string.order_state_new)
                            CateringOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted)
                            CateringOrderState.READY -> context.getString(R.string.order_state_ready)
                            CateringOrderState.PICKED_UP -> context.getString(R.string.order_state_pickedup)
                            else -> ""
                        }
                    } else if (CateringOrderType.from(data.type) == CateringOrderType.DELIVERY) {
                        when (CateringOrderState.from(data.state)) {
                            CateringOrderState.NEW -> context.getString(R.string.order_state_new)
                            CateringOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted)
                            CateringOrderState.READY -> context.getString(R.string.order_state_in_delivery)
                            CateringOrderState.PICKED_UP -> context.getString(R.string.order_state_delivered)
                            else -> ""
                        }
                    } else {
                        ""
                    }
                }
                CateringServiceType.UNDEFINED -> ""
            }
        }

        /**
         * Secondary line: the store address for reservations. For takeout or delivery, it starts
         * with the order-number label, the displayId and a line break, then adds a hint for NEW,
         * ACCEPTED or READY only. A PICKED_UP order therefore ends with the number line and its
         * trailing newline.
         */
        private fun getDesc2(data: CmsItemCateringReservationOrder): String {
            val context = ApplicationProvider.getInstance().getContext()
            return when (CateringServiceType.from(data.serviceType)) {
                CateringServiceType.RESERVATION_TABLE -> "${data.storeAddress ?: ""}"
                CateringServiceType.TAKEOUT_OR_DELIVERY -> StringBuilder("").apply {
                    // A null displayId leaves just the label, still followed by the newline.
                    append(context.getString(R.string.number_of_order) + (data.displayId ?: "") + "\n")
                    if (CateringOrderType.from(data.type) == CateringOrderType.TAKEOUT) {
                        append(
                            when (CateringOrderState.from(data.state)) {
                                CateringOrderState.NEW -> context.getString(R.string.order_state_new_info)
                                CateringOrderState.ACCEPTED -> context.getString(R.string.order_state_accepted_info)
                                CateringOrderState.READY -> context.getString(R.string.order_state_ready_info)
                                else -> ""
                            }
                        )
                    } else if (CateringOrderType.from(data.type) == CateringOrderType.DELIVERY) {
                        append(
                            when (CateringOrderState.from(data.state)) {
                                CateringOrderState.NEW -> context.getString(R.string.order_state_new_info)
                                // For delivery, ACCEPTED uses the driver pickup hint instead of
                                // the general accepted hint that takeout uses.
                                CateringOrderState.ACCEPTED -> context.getString(R.string.order_state_driver_pickup_info)
                                CateringOrderState.READY -> context.getString(R.string.order_state_in_delivery_info)
                                else -> ""
                            }
                        )
                    } else {
                        ""
                    }
                }.toString()
                CateringServiceType.UNDEFINED -> ""
            }
        }

        /**
         * Returns null when no icon applies. Reservations get one only when SEATED. Takeout and
         * delivery share the icons for NEW, ACCEPTED and PICKED_UP, and differ only at READY:
         * ready for pickup versus driver on the way.
         */
        @DrawableRes
        private fun getImageRes(data: CmsItemCateringReservationOrder): Int? {
            return when (CateringServiceType.from(data.serviceType)) {
                CateringServiceType.RESERVATION_TABLE -> {
                    when (CateringReservationState.from(data.state)) {
                        CateringReservationState.SEATED -> R.drawable.checkin
                        else -> null
                    }
                }
                CateringServiceType.TAKEOUT_OR_DELIVERY -> {
                    if (CateringOrderType.from(data.type) == CateringOrderType.TAKEOUT) {
                        when (CateringOrderState.from(data.state)) {
                            CateringOrderState.NEW -> R.drawable.waiting_accept
                            CateringOrderState.ACCEPTED -> R.drawable.preparing
                            CateringOrderState.READY -> R.drawable.ready_for_pickup
                            CateringOrderState.PICKED_UP -> R.drawable.order_received
                            else -> null
                        }
                    } else if (CateringOrderType.from(data.type) == CateringOrderType.DELIVERY) {
                        when (CateringOrderState.from(data.state)) {
                            CateringOrderState.NEW -> R.drawable.waiting_accept
                            CateringOrderState.ACCEPTED -> R.drawable.preparing
                            CateringOrderState.READY -> R.drawable.driver_on_the_way
                            CateringOrderState.PICKED_UP -> R.drawable.order_received
                            else -> null
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }
}
