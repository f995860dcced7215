package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * Input for the area sheet; selectedArea may be null when nothing is picked yet.
 */
@StabilityInferred(parameters = 0)
data class ShippingAreaListViewDataWrapper(
    /** 可否選擇海外配送 */
    val canOverseaShipping: Boolean,
    /** 可以自行到海外門市取貨 */
    val hasAbroadStorePickup: Boolean,
    /** 所有可以選擇的區域 */
    val areaList: List<ShippingArea>,
    /** 可以選擇的子區域 */
    val subAreaList: List<ShippingArea>,
    /** 已選擇的區域 */
    val selectedArea: ShippingArea?,
    /** subArea 是否已選到預設值： true -> subArea 有選到值, false -> subArea 沒有選到預設值*/
    val isAllSubShippingAreasPopulated: Boolean,
)
