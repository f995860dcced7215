package com.torlanix.module.coupon.uiv2.main.filter

import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter

/**
 * Keeps a page's filter chips and its selected filter in step: the chip matching the filter is
 * the selected one, and choosing a chip changes the filter's part that its group decides.
 */
class CouponFilterSelector {

    data class Result(
        val filterOptions: List<CouponFilterOption>,
        val newFilter: SelectedCouponFilter,
    )

    /**
     * Marks the chips that match [filter]. A filter part that none of the page's chips offers is
     * put back to "nothing chosen", so the list is never asked with a choice the page can't show.
     */
    fun selectFilter(options: List<CouponFilterOption>, filter: SelectedCouponFilter): Result {
        val newOptions = options.map { it.withSelected(it.matches(filter)) }
        var newFilter = filter
        val groupOption = options.firstOrNull()
        if (groupOption != null && newOptions.none { it.isSelected }) {
            newFilter = groupOption.clearFrom(filter)
        }
        return Result(newOptions, newFilter)
    }

    /**
     * Chooses [option] (the only chosen chip of its group); choosing the chosen chip again clears
     * its part of the filter.
     */
    fun selectOption(
        options: List<CouponFilterOption>,
        filter: SelectedCouponFilter,
        option: CouponFilterOption,
    ): Result {
        val wasSelected = options.firstOrNull { it.hasSameKey(option) }?.isSelected ?: false
        val newFilter = if (wasSelected) option.clearFrom(filter) else option.applyTo(filter)
        val newOptions = options.map { current ->
            if (current.isSameType(option)) {
                current.withSelected(!wasSelected && current.hasSameKey(option))
            } else {
                current
            }
        }
        return Result(newOptions, newFilter)
    }

    private fun CouponFilterOption.matches(filter: SelectedCouponFilter): Boolean = when (this) {
        is CouponFilterOption.CouponTypeFilterOption -> matchesKey(filter.couponType, filter.customCouponTypeId)
        is CouponFilterOption.CouponChannelFilterOption -> key == filter.channel
        is CouponFilterOption.CouponCustomFilterOption -> catalogId == filter.catalogId
        is CouponFilterOption.CouponSortFilterOption -> sort == filter.sort
    }

    private fun CouponFilterOption.applyTo(filter: SelectedCouponFilter): SelectedCouponFilter = when (this) {
        is CouponFilterOption.CouponTypeFilterOption -> filter.copy(couponType = key, customCouponTypeId = customId)
        is CouponFilterOption.CouponChannelFilterOption -> filter.copy(channel = key)
        is CouponFilterOption.CouponCustomFilterOption -> filter.copy(catalogId = catalogId)
        is CouponFilterOption.CouponSortFilterOption -> filter.copy(sort = sort)
    }

    private fun CouponFilterOption.clearFrom(filter: SelectedCouponFilter): SelectedCouponFilter {
        val none = SelectedCouponFilter.nonCollectDefault
        return when (this) {
            is CouponFilterOption.CouponTypeFilterOption ->
                filter.copy(couponType = none.couponType, customCouponTypeId = none.customCouponTypeId)
            is CouponFilterOption.CouponChannelFilterOption -> filter.copy(channel = none.channel)
            is CouponFilterOption.CouponCustomFilterOption -> filter.copy(catalogId = none.catalogId)
            is CouponFilterOption.CouponSortFilterOption -> filter.copy(sort = none.sort)
        }
    }
}
