/*
 * Drives the coupon filter sheet. launch stores the page's setting, default and callback, builds
 * the option groups from the page's current selection and raises a Launch event that the screen
 * acknowledges with onLaunchHandled. Chip taps go through CouponFilterSelector one group at a time
 * and build up in pendingFilter. That filter reaches the page only when applyFilters passes it to
 * the stored callback, and clearFilters resets the chips and the pending filter to the default
 * without reporting anything.
 */
package com.torlanix.module.coupon.uiv2.main.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterLauncher
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.FilterOptionGroup
import com.torlanix.module.coupon.uiv2.main.filter.data.LaunchCouponFilterEvent
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter

/**
 * The filter sheet of the coupon pages: a page launches it with its setting and selection; the
 * sheet shows every group of the setting, keeps the choice being made, and hands it to the page on
 * confirm (reset goes back to the page's default).
 */
class CouponFilterSheetViewModel(
    private val repo: CouponFilterSheetRepo,
) : ViewModel(), CouponFilterLauncher {

    /**
     * The groups in type, channel, sort, catalog order, with each chip's selection state; every
     * change replaces the whole list, so readers of filterGroups see a new value.
     */
    private val mutableFilterGroups: MutableState<List<FilterOptionGroup>> = mutableStateOf(emptyList())
    val filterGroups: State<List<FilterOptionGroup>> = mutableFilterGroups

    private val mutableLaunchEvent = mutableStateOf(LaunchCouponFilterEvent.Nothing)
    val launchEvent: State<LaunchCouponFilterEvent> = mutableLaunchEvent

    private var setting: CouponFilterSetting = CouponFilterSetting.empty
    private var defaultFilter: SelectedCouponFilter = SelectedCouponFilter.nonCollectDefault
    private var pendingFilter: SelectedCouponFilter = SelectedCouponFilter.nonCollectDefault
    /**
     * A no-op until the first launch, so applyFilters before any launch reports nothing.
     */
    private var onApply: (SelectedCouponFilter) -> Unit = {}

    override fun launch(
        defaultFilter: SelectedCouponFilter,
        setting: CouponFilterSetting,
        selectedFilter: SelectedCouponFilter,
        onApply: (SelectedCouponFilter) -> Unit,
    ) {
        this.defaultFilter = defaultFilter
        // setting must be assigned before buildGroups below, because buildGroups reads it.
        this.setting = setting
        this.onApply = onApply
        pendingFilter = selectedFilter
        mutableFilterGroups.value = buildGroups(selectedFilter)
        repo.trackLaunch()
        // Raised last, once the groups are built; it stays Launch until onLaunchHandled resets it.
        mutableLaunchEvent.value = LaunchCouponFilterEvent.Launch
    }

    fun onLaunchHandled() {
        mutableLaunchEvent.value = LaunchCouponFilterEvent.Nothing
    }

    /** Chooses (or, chosen again, clears) an option within its group. */
    fun selectOption(option: CouponFilterOption) {
        val selector = CouponFilterSelector()
        // The selector runs only for a non-empty group that holds the option, and the other groups
        // keep their chips. The pending filter is updated within the map, so the page's filter
        // changes only on applyFilters.
        mutableFilterGroups.value = mutableFilterGroups.value.map { group ->
            if (group.options.isNotEmpty() && option.isInGroup(group)) {
                val result = selector.selectOption(group.options, pendingFilter, option)
                pendingFilter = result.newFilter
                group.copy(options = result.filterOptions)
            } else {
                group
            }
        }
    }

    fun applyFilters() {
        onApply(pendingFilter)
    }

    fun clearFilters() {
        // Reset touches only the pending choice; the page keeps its filter until applyFilters.
        pendingFilter = defaultFilter
        mutableFilterGroups.value = buildGroups(defaultFilter)
    }

    /**
     * A group with no options is dropped, and the catalog group is built only when
     * customFilterEnabled is true, so null counts as off.
     */
    private fun buildGroups(filter: SelectedCouponFilter): List<FilterOptionGroup> = listOfNotNull(
        FilterOptionGroup.fromCouponType(setting, filter.couponType, filter.customCouponTypeId),
        FilterOptionGroup.fromCouponChannel(setting, filter.channel),
        FilterOptionGroup.fromCouponSort(setting, filter.sort),
        if (setting.customFilterEnabled == true) FilterOptionGroup.fromCouponCustomCatalog(setting, filter.catalogId) else null,
    ).filter { it.options.isNotEmpty() }
}
