/*
 * Holds the state of a two-level shipping-area picker and decides which list the view shows.
 * setData builds area and sub-area wrappers through ShippingDataWrapperParser and stores flags;
 * refresh must follow it to show the first list. onItemClick then either opens the region list or
 * reports a final choice. areaLevel records the list last shown and changes only in
 * showOverseaList and showRegionList.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter

import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.AreaLevel
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaHint
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaListViewDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapperParser

class ShippingAreaListPresenter(private val view: ShippingAreaListView){
    /**
     * Together with hasAbroadStorePickup, decides whether refresh may show the area list and
     * whether the region list offers a switch back to it.
     */
    private var canOverseaShipping: Boolean = false

    private var hasAbroadStorePickup = false

    private var areaWrappers: List<ShippingDataWrapper> = emptyList()

    private var subAreaWrappers: List<ShippingDataWrapper> = emptyList()

    /**
     * Oversea until the first show call, so clicks before any refresh are handled as area-level
     * clicks.
     */
    private var areaLevel : AreaLevel = AreaLevel.Oversea

    /**
     * Defaults to true, so the partial-coverage hint appears only when the data reports false.
     */
    private var isAllSubShippingAreasPopulated: Boolean = true

    fun onItemClick(
        clickedWrapper: ShippingDataWrapper,
        onSelectShippingAreaListener: ((ShippingDataWrapper) -> Unit)?
    ) {
        when (areaLevel) {
            AreaLevel.Oversea -> {
                // When isSameRegion matches the clicked area against the region list, the click
                // moves the selection and opens regions; otherwise it counts as a final selection.
                if (ShippingDataWrapperParser.isSameRegion(
                        selectedArea = clickedWrapper,
                        regionList = subAreaWrappers
                    )
                ) {
                    // Clearing every area first leaves exactly the clicked wrapper marked.
                    areaWrappers.forEach { it.isSelected = false }
                    clickedWrapper.isSelected = true
                    showRegionList()
                } else {
                    onSelectShippingAreaListener?.invoke(clickedWrapper)
                }
            }
            // At region level every click is a final selection.
            AreaLevel.Region -> {
                onSelectShippingAreaListener?.invoke(clickedWrapper)
            }
        }
    }

    fun refresh() {
        val selected = ShippingDataWrapperParser.findSelected(areaWrappers)
        val isSelectedFirstSubArea =
            ShippingDataWrapperParser.isSelectedFirstSubArea(subAreaWrappers, selected)
        if (isSelectedFirstSubArea) {
            showRegionList()
        } else {
            // If no sub-area is selected first and neither flag is set, or there are no areas,
            // refresh shows nothing and the view keeps its previous content.
            if (areaWrappers.isNotEmpty() && (canOverseaShipping || hasAbroadStorePickup)) {
                showOverseaList()
            }
        }
    }

    fun setData(data: ShippingAreaListViewDataWrapper) {
        areaWrappers = ShippingDataWrapperParser.buildAreaWrappers(
            areaList = data.areaList,
            subAreaList = data.subAreaList,
            selectedArea = data.selectedArea)
        subAreaWrappers = ShippingDataWrapperParser.buildSubAreaWrappers(
            areaList = data.areaList,
            subAreaList = data.subAreaList,
            selectedArea = data.selectedArea)
        canOverseaShipping = data.canOverseaShipping
        hasAbroadStorePickup = data.hasAbroadStorePickup
        isAllSubShippingAreasPopulated = data.isAllSubShippingAreasPopulated
    }

    fun showOverseaList() {
        // The hint concerns only the region list, so it is hidden when switching to areas.
        view.hideHint()
        areaLevel = AreaLevel.Oversea
        view.showOverseaList(areaWrappers)
    }

    fun showRegionList() {
        // The hint container is only made visible here; hiding it happens in showOverseaList.
        if (isAllSubShippingAreasPopulated.not()) {
            view.setShippingAreaHint(ShippingAreaHint.OnlySomeArea)
        }
        areaLevel = AreaLevel.Region
        // The switch back to areas is offered when either flag is true.
        view.showRegionList(canOverseaShipping.or(hasAbroadStorePickup), subAreaWrappers)
    }
}
