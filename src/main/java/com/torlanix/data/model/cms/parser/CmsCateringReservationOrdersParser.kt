/*
 * Filters the reservation orders given at construction down to upcoming, recognisable ones. It
 * wraps them with CMS title and spacing into one CmsCateringReservationOrders. Each order is
 * checked by service type as either a takeout or delivery order or a table reservation; any other
 * service type is dropped. The kept list drives the title's hidden flag, and isModuleEnable is
 * passed through unchanged.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.base.enumator.CateringOrderState
import com.torlanix.base.enumator.CateringOrderType
import com.torlanix.base.enumator.CateringReservationState
import com.torlanix.base.enumator.CateringServiceType
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationOrdersAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsItemCateringReservationOrder
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.graphql.api.Android_reservationOrderListQuery
import java.util.Date

/**
 * The orders come from the constructor, not from the response, so parse reads the response only
 * for attributes and the module key.
 */
class CmsCateringReservationOrdersParser(
    val data: List<Android_reservationOrderListQuery.ReservationOrder>,
    val isModuleEnable: Boolean = false,
) : ICmsDataParser<CateringReservationOrdersAttributesResponse, Nothing, CmsCateringReservationOrders> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        // Throws ClassCastException when the attributes are of another type.
        val attributesResponse = (response.attributes as CateringReservationOrdersAttributesResponse)

        // One timestamp is taken so that every order is compared against the same instant.
        val now = Date()

        val reservationOrders = mutableListOf<CmsItemCateringReservationOrder>()
        this.data.forEach {
            val serviceType = CateringServiceType.from(it.serviceType)
            // The elvis binds tighter than >=, so a missing dateTime counts as 0 and the order is
            // dropped, while an order timed exactly at now is kept. Both the order type and the
            // state must map to a defined value.
            if (serviceType == CateringServiceType.TAKEOUT_OR_DELIVERY &&
                it.orderInfo?.onTakeoutOrDeliveryOrder != null &&
                it.orderInfo.onTakeoutOrDeliveryOrder.dateTime?.timestampMillis ?: 0L >= now.time &&
                CateringOrderType.from(it.orderInfo.onTakeoutOrDeliveryOrder.orderType) != CateringOrderType.UNDEFINED &&
                CateringOrderState.from(it.orderInfo.onTakeoutOrDeliveryOrder.state) != CateringOrderState.UNDEFINED
            ) {
                reservationOrders.add(CmsItemCateringReservationOrder.from(it.orderInfo.onTakeoutOrDeliveryOrder))
            } else if (CateringServiceType.from(it.serviceType) == CateringServiceType.RESERVATION_TABLE &&
                it.orderInfo?.onTableReservationOrder != null &&
                it.orderInfo.onTableReservationOrder.dateTime?.timestampMillis ?: 0L >= now.time &&
                CateringReservationState.from(it.orderInfo.onTableReservationOrder.state) != CateringReservationState.UNDEFINED
            ) {
                // Table reservations follow the same time rule but need only a defined reservation
                // state; no order type is checked.
                reservationOrders.add(CmsItemCateringReservationOrder.from(it.orderInfo.onTableReservationOrder))
            }
        }

        // A null spacingSetting becomes "default"; absent spacing data gives CmsSpaceInfo().
        val spaceInfo = attributesResponse.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingLeft = it.paddingLeft,
                paddingTop = it.paddingTop
            )
        } ?: CmsSpaceInfo()

        // The title is hidden when no order passed the filters; without title attributes, the
        // default title has no hidden flag set.
        val title = attributesResponse.title?.let {
            CmsTitle.Builder()
                .title(it.title)
                .isHide(reservationOrders.isEmpty())
                .isTurnOn(it.isTurnOn)
                .textStyle(
                    CmsTitleTextStyle(
                        it.textStyle.fontColor,
                        it.textStyle.fontSize,
                        it.textStyle.textAlign
                    )
                )
                .cmsSpaceInfo(spaceInfo).build()
        } ?: CmsTitle.Builder().build()

        // moduleKey falls back to an empty string; the orders keep the input order of data.
        return listOf(
            CmsModuleWrapper(
                data = CmsCateringReservationOrders(
                    title = title,
                    orders = reservationOrders,
                    moduleKey = response.moduleKey ?: "",
                    cmsSpaceInfo = spaceInfo,
                    isModuleEnable = isModuleEnable
                ),
                CmsModuleEnum.CateringReservationOrders
            )
        )
    }
}
