package com.torlanix.base.api

import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.memberzone.CheckMemberPhotoUploadData
import com.torlanix.data.model.memberzone.MemberBindCardData
import com.torlanix.data.model.memberzone.MemberBindCardRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Suspend wrappers over the web API service; each call runs on Dispatchers.IO, so callers may
 * invoke them from the main dispatcher without blocking it.
 */
object WebApiClient {

    /**
     * Returns the raw Response without unwrapping, so the caller must check isSuccessful and a
     * possibly null body itself.
     */
    suspend fun getActivityDetail(shopId: Int, activityId: Int): Response<ActivityDetail> =
        withContext(Dispatchers.IO) {
            getWebApiService().getActivityDetail(shopId, activityId)
        }

    suspend fun getAlbumDetail(albumId: Int): Response<InfoModuleAlbumDetail> =
        withContext(Dispatchers.IO) {
            getWebApiService().getAlbumDetail(albumId)
        }

    /**
     * max and offset go to the service unchanged; nothing here checks their range.
     */
    suspend fun getAlbumList(shopId: Int, max: Int, offset: Int): Response<AlbumModule> =
        withContext(Dispatchers.IO) {
            getWebApiService().getAlbumList(shopId, max, offset)
        }

    suspend fun getArticleDetail(articleId: Int): Response<InfoModuleArticleDetail> =
        withContext(Dispatchers.IO) {
            getWebApiService().getArticleDetail(articleId)
        }

    /**
     * Unlike the Response-returning calls, this hands back only the body through unwrapBody, so
     * the caller never sees the status code or headers.
     */
    suspend fun getAppRefereeProfile(shopId: Int): LocationRefereeSetting =
        withContext(Dispatchers.IO) {
            getWebApiService().getAppRefereeProfile(shopId).unwrapBody()
        }

    suspend fun fetchPxPayPlusUpgradeStatus(shopId: Int): PXPayPlusUpgradeStatus =
        withContext(Dispatchers.IO) {
            getWebApiService().getPxPayPlusUpgradeStatus(shopId).unwrapBody()
        }

    suspend fun bindMemberCard(body: MemberBindCardRequestBody): MemberBindCardData =
        withContext(Dispatchers.IO) {
            // The service method is setDefaultMemberCard although this wrapper is named
            // bindMemberCard.
            getWebApiService().setDefaultMemberCard(body).unwrapBody()
        }

    suspend fun fetchMemberInfo(memberId: Int): Response<MemberInfoData> =
        withContext(Dispatchers.IO) {
            getWebApiService().getMemberInfo(memberId)
        }

    suspend fun checkMemberPhotoUpload(memberId: Int): CheckMemberPhotoUploadData =
        withContext(Dispatchers.IO) {
            getWebApiService().checkMemberPhotoUpload(memberId).unwrapBody()
        }

    suspend fun deleteTraceItem(detailId: Int, memberId: Int): Response<String> =
        withContext(Dispatchers.IO) {
            getWebApiService().deleteTraceItem(detailId, memberId)
        }
}
