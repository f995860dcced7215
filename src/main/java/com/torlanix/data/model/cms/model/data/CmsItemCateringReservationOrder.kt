/*
 * Flattens two kinds of reservation-order query results, table reservations and takeout or
 * delivery orders, into one shared row type. Each companion factory copies the fields its source
 * has and sets the rest to null.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_reservationOrderListQuery

/**
 * Every field is nullable because neither source fills all of them; type holds reservationType or
 * orderType, depending on the source.
 */
data class CmsItemCateringReservationOrder(
    val id: String?,
    val displayId: String?,
    val serviceType: String?,
    val type: String?,
    val state: String?,
    val dateTime: NyTimestamp?,
    val isToday: Boolean?,
    val storeName: String?,
    val storeAddress: String?,
    val numberOfPeople: Int?,
    val storeImageLink: String?,
    val brandName: String?
) {
    companion object {
        /**
         * Table reservations have no displayId, so it stays null, while store details and party
         * size are copied.
         */
        fun from(data: Android_reservationOrderListQuery.OnTableReservationOrder): CmsItemCateringReservationOrder {
            return CmsItemCateringReservationOrder(
                id = data.id,
                displayId = null,
                serviceType = data.serviceType,
                type = data.reservationType,
                state = data.state,
                dateTime = data.dateTime,
                isToday = data.isToday,
                storeName = data.storeName,
                storeAddress = data.storeAddress,
                numberOfPeople = data.numberOfPeople,
                storeImageLink = data.storeImageLink,
                brandName = data.brandName
            )
        }

        /**
         * Takeout and delivery orders carry no store name, address, image or party size, so those
         * stay null; displayId is copied.
         */
        fun from(data: Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder): CmsItemCateringReservationOrder {
            return CmsItemCateringReservationOrder(
                id = data.id,
                displayId = data.displayId,
                serviceType = data.serviceType,
                type = data.orderType,
                state = data.state,
                dateTime = data.dateTime,
                isToday = data.isToday,
                storeName = null,
                storeAddress = null,
                numberOfPeople = null,
                storeImageLink = null,
                brandName = data.brandName
            )
        }
    }
}
