/*
 * Fetches the shop's coupon filter setting from the web API and turns it into the option list for
 * the page's single active filter type, marking the caller's current selection. A failed settings
 * request is caught and returned as exceptions beside a disabled, empty result. The selection
 * passes to the FilterOptionGroup factory chosen by pageFilterType.
 */
package com.torlanix.module.coupon.uiv2.main.filter

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.utils.errorcode.tryThrowError
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.CouponFilterType
import com.torlanix.module.coupon.uiv2.main.CouponMainErrorCodeFactory
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.FilterOptionGroup
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.util.errorhandler.FailableResult

class CouponFilterFetcher(private val shopId: Int) {

    suspend fun fetchFilterSetting(
        selectedFilterValue: SelectedCouponFilter,
    ): FailableResult<CouponFilterFetcherResult> {
        // The catch takes any Throwable, so a failure in the request or in its error mapping
        // becomes an exception list instead of propagating.
        val settingResult = try {
            val setting = tryThrowError(CouponMainErrorCodeFactory().couponDetailErrorMapper) {
                fetchFilterSettingApi()
            }
            FailableResult(value = setting, exceptions = emptyList())
        } catch (e: Throwable) {
            FailableResult(value = null, exceptions = listOf(e))
        }

        // Without a setting the caller still gets a usable result: filter off, no options,
        // CouponFilterSetting.empty, plus the caught exceptions.
        val filterSetting = settingResult.value ?: return FailableResult(
            value = CouponFilterFetcherResult(
                isFilterEnable = false,
                pageOptions = emptyList(),
                setting = CouponFilterSetting.empty,
            ),
            exceptions = settingResult.exceptions,
        )

        // A null flag counts as disabled, so options stay empty even when pageFilterType is set.
        val isFilterEnable = filterSetting.isFilterEnabled ?: false
        val options = if (!isFilterEnable) {
            emptyList()
        } else {
            // Each factory gets only its part of the selection; for example, Sort reads just
            // selectedFilterValue.sort and ignores couponType or catalogId.
            when (filterSetting.pageFilterType) {
                CouponFilterType.Sort -> FilterOptionGroup.fromCouponSort(
                    setting = filterSetting,
                    selectedSort = selectedFilterValue.sort,
                ).options
                CouponFilterType.Coupon -> FilterOptionGroup.fromCouponType(
                    setting = filterSetting,
                    selectedType = selectedFilterValue.couponType,
                    selectedId = selectedFilterValue.customCouponTypeId,
                ).options
                CouponFilterType.Channel -> FilterOptionGroup.fromCouponChannel(
                    setting = filterSetting,
                    selectedChannel = selectedFilterValue.channel,
                ).options
                // Custom needs a second flag, and a null customFilterEnabled counts as off.
                CouponFilterType.Custom -> if (filterSetting.customFilterEnabled == true) {
                    FilterOptionGroup.fromCouponCustomCatalog(
                        setting = filterSetting,
                        selectedCatalogId = selectedFilterValue.catalogId,
                    ).options
                } else {
                    emptyList()
                }
                else -> { emptyList() }
            }
        }

        // The success path always reports an empty exception list.
        return FailableResult(
            value = CouponFilterFetcherResult(
                isFilterEnable = isFilterEnable,
                pageOptions = options,
                setting = filterSetting,
            ),
            exceptions = emptyList(),
        )
    }

    /**
     * pageOptions is empty whenever isFilterEnable is false.
     */
    data class CouponFilterFetcherResult(
        val isFilterEnable: Boolean,
        val pageOptions: List<CouponFilterOption>,
        val setting: CouponFilterSetting,
    )

    /**
     * The request is scoped to the shopId given at construction.
     */
    private suspend fun fetchFilterSettingApi(): CouponFilterSetting {
        // An answer without Data (an error code) fails the fetch: the !! failure is mapped by tryThrowError.
        return WebApiClient.getCouponFilterSettings(shopId = shopId).data!!
    }
}
