/*
 * Builds the list of retail store channel entries from the retail store settings query. Each
 * channel becomes a wrapper whose fields are never null.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.torlanix.graphql.api.Android_getRetailStoreSettingsQuery

data class RetailStoreChannelWrapper(
    val typeDef: String,
    val displayText: String,
    val pageCode: String,
    val isShowAddress: Boolean,
    val icon: String,
    val actionType: String,
    val selectedColor: String,
    val notSelectedColor: String,
) {
    companion object {
        /**
         * A null response or a missing welcome page, setting or channel list returns an empty
         * list.
         */
        fun from(data: Android_getRetailStoreSettingsQuery.Data?): List<RetailStoreChannelWrapper> {
            val channels = data?.welcomePage?.retailStoreSetting?.channels
                ?: return emptyList()

            // Each entry maps to exactly one wrapper, so the output keeps the input's size and
            // order. A null entry becomes a wrapper of empty strings with isShowAddress false.
            return channels.map { channel ->
                RetailStoreChannelWrapper(
                    typeDef = channel?.typeDef.orEmpty(),
                    displayText = channel?.displayText.orEmpty(),
                    pageCode = channel?.pageCode.orEmpty(),
                    isShowAddress = channel?.isShowAddress ?: false,
                    icon = channel?.icon.orEmpty(),
                    actionType = channel?.actionType.orEmpty(),
                    selectedColor = channel?.selectedColor.orEmpty(),
                    notSelectedColor = channel?.notSelectedColor.orEmpty(),
                )
            }
        }
    }
}
