/*
 * Requests one page of article list data for a shop through the shared web API service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import retrofit2.Response

/**
 * Unlike the sibling calls, this returns the raw Retrofit Response, so callers check its status
 * and body themselves.
 */
internal suspend fun getArticleList(index: Int, itemCount: Int, shopId: Int): Response<ArticleModule> {
    return WebApiClient.webApiService
        .getArticleList(index, itemCount, shopId)
}
