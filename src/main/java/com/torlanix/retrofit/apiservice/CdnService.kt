package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.layout.LayoutTemplateData
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's CDN-cached web API as the Rx facades call it. Same paths as [CdnServiceKt]:
 * /webapi/Cdn/<call name>.
 */
interface CdnService {

    @GET("/webapi/Cdn/GetLayoutTemplateData")
    fun getLayoutTemplateData(
        @Query("shopId") shopId: Int,
        @Query("code") code: String,
    ): Flowable<ArrayList<LayoutTemplateData>>
}
