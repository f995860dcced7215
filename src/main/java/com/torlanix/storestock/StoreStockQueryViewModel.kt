/*
 * Holds the Compose state for a store stock query screen: SKU option groups, the chosen SKU
 * property and its image, the city and area picker lists, and a single screen-event slot. Creation
 * builds the option groups from the repo's SKU view info. The screen then drives
 * fetchShopCityAreaList, selectSkuOption, showDistrictPicker, selectDistrict and confirmSelection,
 * which post ScreenEventState values; a newer event overwrites an older one, and clearScreenEvent
 * empties the slot. cityAreaList and selectedDistrict are plain fields kept beside the district
 * wrapper state, so district picks only rebuild areas once a list has been applied.
 */
package com.torlanix.storestock

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.repo.SkuImage
import com.torlanix.product.sku.repo.SkuProperty
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionGroup
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionParser
import com.torlanix.storestock.data.ScreenEventState
import com.torlanix.storestock.data.SelectedStoreDistrictData
import com.torlanix.storestock.data.StoreDistrictItem
import com.torlanix.storestock.data.StoreDistrictType
import com.torlanix.storestock.data.StoreDistrictWrapper
import kotlinx.coroutines.launch

class StoreStockQueryViewModel(private val repo: StoreStockQueryRepo) : ViewModel() {

    /**
     * Each private mutable state is exposed only as a read-only State, so only this class writes
     * it.
     */
    private val imageUrl = mutableStateOf("")
    val imageUrlState: State<String> = imageUrl

    private val skuTitle = mutableStateOf(repo.skuViewInfo.title)
    val skuTitleState: State<String> = skuTitle

    private val selectedSkuProperty = mutableStateOf<SkuProperty?>(null)
    val selectedSkuPropertyState: State<SkuProperty?> = selectedSkuProperty

    private val skuOptionGroups = mutableStateOf<List<ProductSkuOptionGroup>>(emptyList())
    val skuOptionGroupsState: State<List<ProductSkuOptionGroup>> = skuOptionGroups

    private val screenEvent = mutableStateOf<ScreenEventState?>(null)
    val screenEventState: State<ScreenEventState?> = screenEvent

    private val storeDistrictWrapper = mutableStateOf(StoreDistrictWrapper())
    val storeDistrictWrapperState: State<StoreDistrictWrapper> = storeDistrictWrapper

    private val storeDistrictType = mutableStateOf(StoreDistrictType.CITY)
    val districtType: State<StoreDistrictType> = storeDistrictType

    /**
     * Raw city data from the last applied list, used to rebuild area lists on a city pick; empty
     * until applyDistrictList runs.
     */
    private var cityAreaList = emptyList<CityAreaListDataList>()
    /**
     * The user's current city and area choice; a city pick clears the area.
     */
    private var selectedDistrict = SelectedStoreDistrictData(null, null)

    val isCustomUiEnabled = NyConfigV2.CustomUi.isCustomUiEnabled

    /**
     * init sits after the state fields so they are already set when loadInitialSkuState writes
     * them; above them it would touch uninitialized properties.
     */
    init {
        loadInitialSkuState()
    }

    private fun updateSkuImage(selectedSkuProperty: SkuProperty?, imageList: List<SkuImage>) {
        val buildLabel = selectedSkuProperty?.propertyNameSet.orEmpty()
        val currentImageLabel = ProductSkuOptionParser.getShowLabel(repo.isStockEnabled(), buildLabel)

        val matched = imageList.firstOrNull {
            it.skuPropertyNameSet.equals(currentImageLabel, ignoreCase = true)
        }

        val imagePath = matched ?: imageList.getOrNull(0)
        val currentPath = imageUrlState.value.toString()

        imageUrl.value = imagePath?.let {
            "https:" + it.picUrl + ".png"
        } ?: ""
    }

    /**
     * Only when the first group holds exactly one option is that option selected for the user; no
     * groups or several options do nothing.
     */
    private fun autoSelectSingleOption() {
        if (skuOptionGroups.value.getOrNull(0)?.wrappers?.size == 1) {
            selectSkuOption(this@StoreStockQueryViewModel.skuOptionGroups.value[0].wrappers[0])
        }
    }

    /**
     * Re-tapping an already selected item changes nothing but still closes the sheet. A city pick
     * resets the area to null, while an area pick keeps the city.
     */
    fun selectDistrict(type: StoreDistrictType, item: StoreDistrictItem) {
        if (!item.isSelected) {
            val newSelectedDistrict = when (type) {
                StoreDistrictType.CITY -> SelectedStoreDistrictData(item, null)
                StoreDistrictType.AREA -> selectedDistrict.copy(area = item)
            }
            selectedDistrict = newSelectedDistrict

            val newDistrictWrapper = StoreStockParser().buildDistrictWrapper(
                data = cityAreaList,
                storeDistrictInfo = storeDistrictWrapper.value,
                selectedType = type,
                selectedItem = item,
            )
            storeDistrictWrapper.value = newDistrictWrapper
        }
        postScreenEvent(ScreenEventState.ShowDistrictBottomSheet(false))
    }

    /**
     * The area picker needs a chosen city first; without one a toast is posted and the sheet stays
     * closed.
     */
    fun showDistrictPicker(type: StoreDistrictType) {
        when (type) {
            StoreDistrictType.CITY -> {
                this@StoreStockQueryViewModel.storeDistrictType.value = StoreDistrictType.CITY
                postScreenEvent(ScreenEventState.ShowDistrictBottomSheet(true))
            }

            StoreDistrictType.AREA -> {
                if (selectedDistrict.city == null) {
                    postScreenEvent(ScreenEventState.ShowToast(R.string.select_retail_store_area_tile))
                    return
                }
                this@StoreStockQueryViewModel.storeDistrictType.value = StoreDistrictType.AREA
                postScreenEvent(ScreenEventState.ShowDistrictBottomSheet(true))
            }
        }
    }

    fun postScreenEvent(event: ScreenEventState) {
        screenEvent.value = event
    }

    /**
     * Option groups are built as a back-in-stock product, and the image is chosen with no property
     * selected. selectedSkuProperty is not cleared, so a second call keeps the earlier selection
     * unless autoSelectSingleOption replaces it.
     */
    fun loadInitialSkuState() {
        val optionGroups = ProductSkuOptionParser.buildOptionGroups(
            skuGroups = repo.skuViewInfo.skuGroups,
            skuPropertySetList = repo.skuViewInfo.skuPropertySetList,
            isBackInStockAlertProduct = true
        )
        skuOptionGroups.value = optionGroups

        updateSkuImage(selectedSkuProperty = null, imageList = repo.skuViewInfo.imageList)
        autoSelectSingleOption()
    }

    /**
     * Runs in viewModelScope, so the request ends with the view model. Only the "API0001" return
     * code applies the list; other codes leave it unchanged, and errors go to ApiErrorHandler.
     */
    fun fetchShopCityAreaList() {
        viewModelScope.launch {
            try {
                val result = repo.fetchCityAreaList()
                if (result.returnCode == "API0001") {
                    // The copy lets the overseas entry be appended without altering the response's
                    // own list.
                    val cityAreaList = result.cityAreaListData.lists.toMutableList()
                    if (result.cityAreaListData.isOverseaLocationExist) {
                        val overseaDistrict = createOverseaDistrictItem()
                        cityAreaList.add(overseaDistrict)
                    }
                    applyDistrictList(cityAreaList)
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    // Pseudo city entry standing for overseas locations
    fun createOverseaDistrictItem(): CityAreaListDataList {
        val overseaDistrict = CityAreaListDataList()
        overseaDistrict.id = -99
        overseaDistrict.title = ApplicationProvider.getInstance().context.getString(R.string.o2o_newlocation_footer_oversea)
        // With an empty area list, picking this entry leaves the area picker with nothing to
        // choose.
        overseaDistrict.cityAreaDataAreaLists = ArrayList()
        return overseaDistrict
    }

    fun isStockEnabled() = repo.isStockEnabled()

    /**
     * Resets the picker to an unselected city list. selectedDistrict is not cleared, so an earlier
     * choice survives while no item shows as selected.
     */
    fun applyDistrictList(data: List<CityAreaListDataList>) {
        cityAreaList = data
        val districtList =
            data.map {
                StoreDistrictItem(id = it.id, title = it.title)
            }
        storeDistrictWrapper.value = StoreDistrictWrapper(districtList)
    }

    /**
     * SKU and city are required and the area is optional: city 3 with no area navigates with
     * areaId null.
     */
    fun confirmSelection() {
        val selectedSku = selectedSkuProperty.value
        val city = selectedDistrict.city
        val area = selectedDistrict.area
        if (selectedSku != null && city != null) {
            postScreenEvent(
                ScreenEventState.NavToStoreStockResult(
                    skuId = selectedSku.skuId,
                    cityId = city.id,
                    areaId = area?.id
                )
            )
        } else {
            postScreenEvent(ScreenEventState.ShowToast(R.string.store_stock_please_select_option))
        }
    }

    fun clearScreenEvent() {
        screenEvent.value = null
    }

    /**
     * parentGroupId is the index of the group holding the option, or -1 if none does. Options
     * below the first group need a selection in the first group first: with groups Color and Size
     * and no color chosen, tapping a size posts a toast naming "Color" and stops.
     */
    fun selectSkuOption(selectedOption: ProductSkuOptionWrapper) {
        val currentSkuOptionGroups = skuOptionGroups.value
        val parentGroupId = currentSkuOptionGroups.indexOfFirst { group ->
            group.wrappers.any { it.optionId == selectedOption.optionId }
        }

        val selectGroupHasSelectedOption = currentSkuOptionGroups
            .getOrNull(0)
            ?.wrappers
            ?.find { it.isSelected }
        if (parentGroupId > 0 && selectGroupHasSelectedOption == null) {
            val parentTitle = currentSkuOptionGroups.getOrNull(0)?.groupName.orEmpty()
            postScreenEvent(ScreenEventState.ShowLowLvSkuNotSelectedToast(parentTitle))
            return
        }
        val skuViewInfo = repo.skuViewInfo

        val updatedOptionGroups = ProductSkuOptionParser.updateSelectedOptionGroups(
            selectedLevel = parentGroupId,
            groups = currentSkuOptionGroups,
            selectedOption = selectedOption,
            skuPropertySetList = skuViewInfo.skuPropertySetList,
            isBackInStockAlertProduct = true
        )
        // with brings the parser's findPropertyByGroups extension into scope; it resolves the
        // selected options to a SKU property.
        val updatedSkuProperty = with(ProductSkuOptionParser) {
            repo.skuViewInfo.findPropertyByGroups(groups = updatedOptionGroups)
        }

        // The property and image are updated before the groups are published.
        selectedSkuProperty.value = updatedSkuProperty
        updateSkuImage(updatedSkuProperty, skuViewInfo.imageList)
        skuOptionGroups.value = updatedOptionGroups
    }

    companion object
}
