/*
 * Stateless helpers that turn ShippingArea models into ShippingDataWrapper rows for the area list
 * and the sub-area list, and that build the display names and the title. The two build functions
 * decide which rows are marked selected; findSelected then picks that row, and
 * isSelectedFirstSubArea and isSameRegion check whether it shares a countryId with the first
 * sub-area row. Selection is matched by id, countryId and deliveryTypeId.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.shoppingcart.ShippingProfileDef

@StabilityInferred(parameters = 1)
object ShippingDataWrapperParser {

    /**
     * Returns the first selected row, or null when no row is selected.
     */
    fun findSelected(wrappers: List<ShippingDataWrapper>): ShippingDataWrapper? {
        return wrappers.find { wrapper -> wrapper.isSelected }
    }

    /**
     * With the display flag set, name "Taipei" and type "Home" give "Taipei(Home)"; without the
     * flag the result is the plain name, and a null area or a null name gives "".
     */
    fun getAreaDisplayName(shippingArea: ShippingArea?): String {
        return when {
            shippingArea?.isDisplayDeliveryType == true -> {
                "${shippingArea.name.orEmpty()}(${shippingArea.deliveryTypeName})"
            }
            shippingArea != null -> shippingArea.name
            else -> null
        }.orEmpty()
    }

    /**
     * With the flag set, this scans every delivery type for a selected "Oversea" one; a later
     * match overwrites an earlier one. If none is found the title is the plain name, otherwise
     * "Name(TypeName)". Without the flag, a DigitalDelivery profile on the first entry gives an
     * empty title; anything else gives the area name or "".
     */
    fun getDisplayTitle(
        displayShippingTypeList: List<DisplayShippingType>?,
        selectedArea: ShippingArea?
    ): String {
        var shippingTypeName: String? = null
        if (selectedArea?.isDisplayDeliveryType == true) {
            displayShippingTypeList?.forEach { displayShippingType ->
                displayShippingType.deliveryTypeList?.forEach { shippingDeliveryType ->
                    if (shippingDeliveryType.shippingProfileTypeDef == "Oversea" && shippingDeliveryType.isSelected
                    ) {
                        shippingTypeName = shippingDeliveryType.typeName
                    }
                }
            }
            if (shippingTypeName.isNullOrEmpty()) {
                return selectedArea.name ?: ""
            } else {
                return "${selectedArea.name.orEmpty()}(${shippingTypeName})"
            }
        } else {
            return ShippingProfileDef.from(
                displayShippingTypeList?.firstOrNull()?.shippingProfileTypeDef
            )
                .takeIf { it == ShippingProfileDef.DigitalDelivery }
                ?.let { "" }
                ?: selectedArea?.name.orEmpty()
        }
    }

    /**
     * Returns true when nothing is selected, or when the selection shares the first sub-area's
     * countryId but its id is not in the list. It returns false for an empty list or for another
     * country.
     */
    fun isSelectedAreaOutOfSubAreas(
        subAreaList: List<ShippingArea>,
        selectedArea: ShippingArea?,
    ): Boolean {
        if (selectedArea == null) {
            return true
        }
        val firstSubArea = subAreaList.firstOrNull()
        if (firstSubArea != null && selectedArea.countryId == firstSubArea.countryId) {
            val isSelectedSubAreaInAreaList = subAreaList.find {
                it.id == selectedArea.id
            } != null
            return !isSelectedSubAreaInAreaList
        }
        return false
    }

    fun buildAreaWrappers(
        areaList: List<ShippingArea>,
        subAreaList: List<ShippingArea>,
        selectedArea: ShippingArea?
    ): List<ShippingDataWrapper> {
        // -1 is used when there is no selection.
        val selectedAreaId: Number = selectedArea?.id ?: -1
        val isSelectedSubAreaInAreaList = subAreaList.find {
            it.id == selectedAreaId
        } != null
        return areaList.map {
            val areaDisplayName: String =
                getAreaDisplayName(it)
            // If the selected id is one of the sub-areas, every area with the selection's
            // countryId is marked; for example, sub-area 12 in country 3 marks all country-3 rows.
            // Otherwise only an area matching both the id and the deliveryTypeId is marked.
            val isSelected: Boolean = if (isSelectedSubAreaInAreaList) {
                // 已選完pick
                selectedArea?.countryId == it.countryId
            } else {
                // 未選完pick
                selectedArea?.id == it.id && selectedArea?.deliveryTypeId == it.deliveryTypeId
            }
            ShippingDataWrapper(
                centerDisplayName = areaDisplayName,
                id = it.id ?: 0,
                leftTitle = it.name ?: "",
                countryId = it.countryId,
                countryName = it.countryName ?: "",
                deliveryTypeId = it.deliveryTypeId,
                isSelected = isSelected
            )
        }
    }

    fun buildSubAreaWrappers(
        areaList: List<ShippingArea>,
        subAreaList: List<ShippingArea>,
        selectedArea: ShippingArea?,
    ): List<ShippingDataWrapper> {
        // The country name comes from the area whose countryId matches the first sub-area;
        // otherwise it falls back to the selected area's countryName, then to "".
        val countryName = subAreaList.getOrNull(0)
            ?.let { subArea ->
                areaList.find { it.countryId == subArea.countryId }
            }?.name ?: selectedArea?.countryName.orEmpty()

        return subAreaList.map {
            ShippingDataWrapper(
                centerDisplayName = it.name ?: "",
                id = it.id ?: 0,
                leftTitle = it.name ?: "",
                countryId = it.countryId,
                countryName = countryName,
                deliveryTypeId = it.deliveryTypeId,
                isSelected = selectedArea?.id == it.id
            )
        }
    }

    /**
     * Returns false for an empty list and true when nothing is selected; otherwise it compares the
     * selection's countryId with the first row's.
     */
    fun isSelectedFirstSubArea(
        subAreaShippingDataWrappers: List<ShippingDataWrapper>,
        selectedWrapper: ShippingDataWrapper?
    ): Boolean {
        return subAreaShippingDataWrappers.isNotEmpty() && selectedWrapper?.let { selected ->
            selected.countryId == subAreaShippingDataWrappers.firstOrNull()?.countryId
        } ?: true
    }

    fun isSameRegion(
        selectedArea: ShippingDataWrapper?,
        regionList: List<ShippingDataWrapper>
    ): Boolean {
        // Only the first row's countryId is compared, and an empty list gives false.
        return regionList.isNotEmpty() && selectedArea?.countryId == regionList[0].countryId
    }
}
