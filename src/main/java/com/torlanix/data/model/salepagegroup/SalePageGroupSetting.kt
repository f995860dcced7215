/*
 * Maps the app-settings query's sale page group setting into a non-null model.
 */
package com.torlanix.data.model.salepagegroup

import com.torlanix.graphql.api.AppSettingsQuery

data class SalePageGroupSetting(
    val isEnableSalePageGroup: Boolean,
    val iconStyle: SalePageGroupIconStyle,
    val showType: SalePageGroupShowType
) {

    companion object {

        /**
         * A null setting yields disabled, Square icons and the Normal show type; each field also
         * falls back on its own when only that field is missing.
         */
        fun fromBff(setting: AppSettingsQuery.SalePageGroupSetting?): SalePageGroupSetting = SalePageGroupSetting(
            isEnableSalePageGroup = setting?.isEnableSalePageGroup ?: false,
            iconStyle = SalePageGroupIconStyle.from(setting?.iconStyle?.rawValue),
            showType = SalePageGroupShowType.from(setting?.showType?.rawValue)
        )
    }
}
