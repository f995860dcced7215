/*
 * Fetches one page of info-module items from the web API, choosing the endpoint by a type string.
 * Each loader sends the configured shop id, the caller's start index and the fixed page size, then
 * throws ApiErrorException with the body's message if the HTTP call failed or the return code is
 * not API0001. Otherwise it builds an InfoModuleDataWrapper from the body and returns the list for
 * its type. Every loader gets its client through getApiClient.
 */
package com.torlanix.module.infomodule.ui.list

import androidx.annotation.VisibleForTesting
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleDataWrapper
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper

class InfoModuleListFragmentRepo {

    companion object {
        // Number of items requested per page
        private const val LOAD_ITEM = 100
    }

    suspend fun loadInfoModuleList(
        startIndex: Int,
        infoModuleType: String?
    ): List<InfoModuleWrapper> {
        // Matching ignores case, so "article" or "VIDEO" also select a loader, and a null type
        // falls to the else branch.
        when {
            "Article".equals(infoModuleType, true) -> {
                return loadArticleList(startIndex)
            }
            "Album".equals(infoModuleType, true) -> {
                return loadAlbumList(startIndex)
            }
            "Video".equals(infoModuleType, true) -> {
                return loadVideoList(startIndex)
            }
            else -> {
                // Any other type, or null, throws instead of returning an empty list, so callers
                // must pass one of the three known types.
                throw TypeCastException("wrong type")
            }
        }
    }

    @VisibleForTesting
    suspend fun loadArticleList(startIndex: Int): List<InfoModuleWrapper> {
        val apiClient = getApiClient()
        val response = apiClient.getArticleList(NyConfigV2.getShopId(), startIndex, LOAD_ITEM)

        // The HTTP status is checked before the return code. The exception carries the body's
        // message, which is null when there is no body.
        if (!response.isSuccessful) {
            throw ApiErrorException(response.body()?.message)
        }

        val rc = EnumUtils.fromString(response.body()?.returnCode, ReturnCodeType.values())
        // Only API0001 counts as success, and every other result of the lookup throws.
        if (rc != ReturnCodeType.API0001) {
            throw ApiErrorException(response.body()?.message)
        }

        // The wrapper is built from the whole body, and only its article list is returned.
        return InfoModuleDataWrapper(response.body()).articleWrappers
    }

    @VisibleForTesting
    suspend fun loadAlbumList(startIndex: Int): List<InfoModuleWrapper> {
        val apiClient = getApiClient()
        val response = apiClient.getAlbumList(NyConfigV2.getShopId(), startIndex, LOAD_ITEM)

        if (!response.isSuccessful) {
            throw ApiErrorException(response.body()?.message)
        }

        val rc = EnumUtils.fromString(response.body()?.returnCode, ReturnCodeType.values())
        if (rc != ReturnCodeType.API0001) {
            throw ApiErrorException(response.body()?.message)
        }

        // The checks match loadArticleList, and only the album list is returned.
        return InfoModuleDataWrapper(response.body()).albumWrappers
    }

    @VisibleForTesting
    suspend fun loadVideoList(startIndex: Int): List<InfoModuleWrapper> {
        val apiClient = getApiClient()
        val response = apiClient.getVideoList(NyConfigV2.getShopId(), startIndex, LOAD_ITEM)

        if (!response.isSuccessful) {
            throw ApiErrorException(response.body()?.message)
        }

        val rc = EnumUtils.fromString(response.body()?.returnCode, ReturnCodeType.values())
        if (rc != ReturnCodeType.API0001) {
            throw ApiErrorException(response.body()?.message)
        }

        // The checks match loadArticleList, and only the video list is returned.
        return InfoModuleDataWrapper(response.body()).videoWrappers
    }

    @VisibleForTesting
    fun getApiClient(): WebApiClient {
        // Returns the WebApiClient object itself, so every loader shares one client rather than
        // building a new one.
        return WebApiClient
    }
}
