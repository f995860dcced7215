/*
 * Loads editor picks for the configured shop through a GraphQL query and maps each one into a
 * recommendation wrapper. getInfoModuleRecommend turns a response that carries errors into an
 * ApiErrorException with a formatted display code. Otherwise it drops null entries and hands the
 * list to convertToWrappers.
 */
package com.torlanix.module.infomodule.ui.home

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.graphql.api.InfoModuleRecommendQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleRecommendWrapper
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper

class InfoModuleRecommendRepo {
    /**
     * Missing text fields become empty strings and a missing content id becomes 0. A null list
     * yields an empty list, so callers never receive null.
     */
    fun convertToWrappers(editorPicks: List<InfoModuleRecommendQuery.EditorPickList>?): List<InfoModuleWrapper> {
        return editorPicks?.let {
            mutableListOf<InfoModuleWrapper>().apply {
                it.forEach { api ->
                    add(
                        InfoModuleRecommendWrapper(
                            api.title ?: "",
                            api.subTitle ?: "",
                            api.publishedDate ?: "",
                            api.type.toString(),
                            api.firmUrl ?: "",
                            api.coverImageUrl ?: "",
                            api.pubContentId ?: 0
                        )
                    )
                }
            }
        } ?: emptyList()
    }

    suspend fun getInfoModuleRecommend(): List<InfoModuleWrapper> {
        val query = InfoModuleRecommendQuery(NyConfigV2.getShopId())
        val response = GraphQLApiClient.query(query)
        // Throws only when errors are both flagged and non-empty; missing data with no errors
        // falls through as an empty result.
        if (response.hasErrors() && response.errors?.isNotEmpty() == true) {
            throw ApiErrorException(
                ErrorDisplayCodeUtil.format(
                    ErrorDisplayCodeUtil.Host.BFF,
                    "052",
                    "01"
                )
            )
        }
        val list = response.data?.editorPickList?.filterNotNull()
        return convertToWrappers(list)
    }
}
