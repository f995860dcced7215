/*
 * Fetches the current shop's search configuration from the backend and stores it in app
 * preferences. applySearchConfig stores the part-number search and search-recommendation settings.
 * When the config or any nested part is null, it stores false flags and empty values instead.
 */
package com.torlanix.switchlang

import android.content.Context

import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.search.SearchConfigData
import com.torlanix.data.model.search.SearchConfigResponse

/**
 * SwitchLang Repository
 */
class SwitchLangRepo {

    /**
     * 取得[SearchConfigData]
     */
    suspend fun fetchSearchConfig(): SearchConfigResponse {
        return FtsApiClient.getSearchConfig(NyConfigV2.getShopId())
    }

    /**
     * 根據 [SearchConfigData] 作相應設定
     * - 商品貨號搜尋
     * - 單品頁達人推薦
     */
    fun applySearchConfig(context: Context, searchConfig: SearchConfigData?) {
        AppSettingPrefs(context).apply {
            isEnablePartNumberSearch = searchConfig?.skuOuterIdSearch?.isEnabled ?: false
            partNumberFieldDefinition = searchConfig?.skuOuterIdSearch?.fieldDefinition ?: ""
            isSearchRecommendationEnable = searchConfig?.searchRecommendation?.isEnabled ?: false
            // A null list is stored as a one-element list holding an empty string, not as an empty
            // list.
            searchRecommendationPlaceholderList =
                searchConfig?.searchRecommendation?.fieldDefinitionList ?: listOf(
                    ""
                )
        }
    }
}
