/*
 * Builds a named group of selectable filter options from a CouponFilterSetting, with one factory
 * for each filter section: channel, custom catalog, sort and coupon type. Each factory reads its
 * section of setting.filter. When the section or its option list is null, the result has an empty
 * name and no options. Each raw option is mapped to a CouponFilterOption subtype whose isSelected
 * flag comes from comparing the option's key with the caller's current selection. A missing key or
 * id is replaced with a default, so every produced option carries a non-null value.
 */
package com.torlanix.module.coupon.uiv2.main.filter.data

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

data class FilterOptionGroup(
    val name: String,
    val options: List<CouponFilterOption>,
) {
    companion object {
        /**
         * An option is selected only when its key equals selectedChannel. An option with a null
         * key is stored as CouponChannel.All but is never marked selected, even when
         * selectedChannel is All, because null never equals a non-null channel.
         */
        fun fromCouponChannel(
            setting: CouponFilterSetting,
            selectedChannel: CouponChannel,
        ): FilterOptionGroup {
            return FilterOptionGroup(
                name = setting.filter?.channel?.name.orEmpty(),
                options = setting.filter?.channel?.options?.map {
                    CouponFilterOption.CouponChannelFilterOption(
                        name = it.name.orEmpty(),
                        isSelected = selectedChannel == it.key,
                        key = it.key ?: CouponChannel.All,
                    )
                }.orEmpty()
            )
        }

        /**
         * A null catalogId is stored as 0L, but the selection check runs on the raw value. So with
         * selectedCatalogId 0, an option with a null catalogId stays unselected, while one whose
         * catalogId is 0 is selected.
         */
        fun fromCouponCustomCatalog(
            setting: CouponFilterSetting,
            selectedCatalogId: Long,
        ): FilterOptionGroup {
            return FilterOptionGroup(
                name = setting.filter?.custom?.name.orEmpty(),
                options = setting.filter?.custom?.options?.map {
                    CouponFilterOption.CouponCustomFilterOption(
                        name = it.name.orEmpty(),
                        isSelected = it.catalogId == selectedCatalogId,
                        catalogId = it.catalogId ?: 0L,
                    )
                }.orEmpty()
            )
        }

        /**
         * A null sort key becomes UsingCloseToFar for the stored value, but such an option is
         * never marked selected, because the comparison uses the raw null key.
         */
        fun fromCouponSort(
            setting: CouponFilterSetting,
            selectedSort: CouponSort,
        ): FilterOptionGroup {
            return FilterOptionGroup(
                name = setting.filter?.sort?.name.orEmpty(),
                options = setting.filter?.sort?.options?.map {
                    CouponFilterOption.CouponSortFilterOption(
                        name = it.name.orEmpty(),
                        isSelected = it.key == selectedSort,
                        sort = it.key ?: CouponSort.UsingCloseToFar,
                    )
                }.orEmpty()
            )
        }

        fun fromCouponType(
            setting: CouponFilterSetting,
            selectedType: CouponType,
            selectedId: Long?,
        ): FilterOptionGroup {
            return FilterOptionGroup(
                name = setting.filter?.coupon?.name.orEmpty(),
                options = setting.filter?.coupon?.options?.map {
                    CouponFilterOption.CouponTypeFilterOption(
                        name = it.name.orEmpty(),
                        isSelected = if (selectedType == it.key) {
                            when (selectedType) {
                                CouponType.ECouponCustom -> selectedId != null && selectedId == it.customId
                                else -> true
                            }
                        } else {
                            false
                        },
                        key = it.key ?: CouponType.All,
                        customId = it.customId ?: 0L,
                    )
                }.orEmpty()
            )
        }
    }
}
