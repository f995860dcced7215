/*
 * Loads the detail of an article, album or video from the web API and turns it into display
 * wrappers for the detail screen. Each fetch checks the response, builds the detail list through
 * buildDetailList (which also records shareData for getShareable), and wraps the item list a
 * second time through wrapDataItems. Both paths store product cards in the shared data source's
 * productCardMap, keyed by sale page id. fetchDetail picks the fetch by target type, and
 * getShareable reflects whichever detail list was built last.
 */
package com.torlanix.module.infomodule.ui.detail

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoAlbumDetailDataWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoArticleDetailDataWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoCommonDetailItemListWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoModuleDetailListWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoVideoDetailDataWrapper
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.share.ShareableV2
import com.torlanix.share.data.InfoModuleShareData
import kotlin.TypeCastException

// Stateful repository: holds shareData as a field and loads/parses Article / Album /
// Video detail.
class InfoModuleDetailRepo(
    private val dataSource: DefaultProductCardDataSource
) {

    // Set while building the detail list; read-only from outside.
    var shareData: InfoModuleShareData? = null
        /**
         * Only buildDetailList assigns it, and only when the response has data, so a response
         * without data leaves the previous value in place.
         */
        private set

    /** Builds an [ShareableV2.InfoModuleShareable] from the current [shareData]. */
    fun getShareable(): ShareableV2.InfoModuleShareable = ShareableV2.InfoModuleShareable(
        shareData?.targetType,
        shareData?.title ?: "",
        shareData?.id ?: 0
    )

    /**
     * Either returns the header-plus-items list and the separate item list, or throws
     * ApiErrorException; no partial result is returned.
     */
    suspend fun fetchArticleDetail(articleId: Int): InfoModuleDetailListWrapper {
        val result = getWebApiClient().getArticleDetail(articleId)
        val articleDetail = result.body()
        // Rejects on an HTTP failure, a missing body, a return code other than API0001, or a null
        // message, so a successful code still fails when message is null.
        if (!result.isSuccessful || articleDetail == null || ReturnCodeType.from(articleDetail.returnCode) != ReturnCodeType.API0001 || articleDetail.message == null) {
            // Prefers the server's message and falls back to a formatted code whose last part
            // differs per fetch: "01" here, "02" for albums, "03" for videos.
            throw ApiErrorException(
                articleDetail?.message ?: ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.ApiServer, "031", "01")
            )
        }
        val localizationIntroductionUrl = articleDetail.data?.introductionMulHtmlUrl
        // A missing URL or a failed download both give null, so the article still loads without
        // the localized text.
        val localizationIntroduction = localizationIntroductionUrl?.let { fetchLocalizationIntroduction(it) }
        // Also sets shareData as a side effect.
        val infoDetailList = buildDetailList(articleDetail, TargetType.Article, localizationIntroduction)
        val commonItems = articleDetail.data?.itemList ?: emptyList()
        // The same items go through wrapDataItems again here, so the product card map entries are
        // written twice with the same keys and values.
        val dataItemList = wrapDataItems(commonItems)
        return InfoModuleDetailListWrapper(infoDetailList, dataItemList)
    }

    suspend fun fetchAlbumDetail(albumGroupId: Int): InfoModuleDetailListWrapper {
        // Same validation flow as the article fetch, with no localized introduction step.
        val result = getWebApiClient().getAlbumDetail(albumGroupId)
        val albumDetail = result.body()
        if (!result.isSuccessful || albumDetail == null || ReturnCodeType.from(albumDetail.returnCode) != ReturnCodeType.API0001 || albumDetail.message == null) {
            throw ApiErrorException(
                albumDetail?.message ?: ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.ApiServer, "031", "02")
            )
        }
        // No localization argument is passed, and the Album branch of buildDetailList does not use
        // one.
        val infoDetailList = buildDetailList(albumDetail, TargetType.Album)
        val commonItems = albumDetail.data?.itemList ?: emptyList()
        val dataItemList = wrapDataItems(commonItems)
        return InfoModuleDetailListWrapper(infoDetailList, dataItemList)
    }

    suspend fun fetchVideoDetail(videoId: Int): InfoModuleDetailListWrapper {
        val result = getWebApiClient().getVideoDetail(videoId)
        val videoDetail = result.body()
        if (!result.isSuccessful || videoDetail == null || ReturnCodeType.from(videoDetail.returnCode) != ReturnCodeType.API0001 || videoDetail.message == null) {
            throw ApiErrorException(
                videoDetail?.message ?: ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.ApiServer, "031", "03")
            )
        }
        // Mirrors the article fetch; the Video branch passes the localized text to its data
        // wrapper.
        val localizationIntroductionUrl = videoDetail.data?.introductionMulHtmlUrl
        val localizationIntroduction = localizationIntroductionUrl?.let { fetchLocalizationIntroduction(it) }
        val infoDetailList = buildDetailList(videoDetail, TargetType.Video, localizationIntroduction)
        val commonItems = videoDetail.data?.itemList ?: emptyList()
        val dataItemList = wrapDataItems(commonItems)
        return InfoModuleDetailListWrapper(infoDetailList, dataItemList)
    }

    /**
     * Downloads the localized introduction from [url]; returns null on any failure.
     */
    private suspend fun fetchLocalizationIntroduction(url: String): String? = try {
        // Any Exception from the download becomes null.
        AwsS3ApiClient.getLocalizationIntroduction(url)
    } catch (e: Exception) {
        null
    }

    /**
     * Single access point for the web client used by all three fetches.
     */
    @VisibleForTesting
    fun getWebApiClient(): WebApiClient = WebApiClient

    /**
     * True when the response carries a data section.
     */
    private fun hasArticleData(articleDetail: InfoModuleArticleDetail): Boolean = articleDetail.data != null

    private fun hasAlbumData(albumDetail: InfoModuleAlbumDetail): Boolean = albumDetail.data != null

    private fun hasVideoData(videoDetail: InfoModuleVideoDetail): Boolean = videoDetail.data != null

    /**
     * Returns true when data is missing. buildDetailList only calls this with non-null data, so
     * there the result depends on the item list being non-null and non-empty.
     */
    private fun hasArticleItems(articleDetail: InfoModuleArticleDetail): Boolean {
        if (!hasArticleData(articleDetail)) return true
        val items = articleDetail.data?.itemList
        return items != null && items.isNotEmpty()
    }

    private fun hasAlbumItems(albumDetail: InfoModuleAlbumDetail): Boolean {
        if (!hasAlbumData(albumDetail)) return true
        val items = albumDetail.data?.itemList
        return items != null && items.isNotEmpty()
    }

    private fun hasVideoItems(videoDetail: InfoModuleVideoDetail): Boolean {
        if (!hasVideoData(videoDetail)) return true
        val items = videoDetail.data?.itemList
        return items != null && items.isNotEmpty()
    }

    /**
     * For example, an article with items [a, null, c] gives [article wrapper, a at index 0, c at
     * index 2]; the indices keep their original positions, so a skipped null leaves a gap.
     */
    @VisibleForTesting
    fun buildDetailList(detail: Parcelable, targetType: TargetType?, localizationIntroduction: String? = null): List<InfoDetailWrapper> {
        val infoDetailList = ArrayList<InfoDetailWrapper>()
        // Stays empty unless a branch finds data with a non-empty item list, so then only the
        // header, or nothing, is returned.
        var list: List<InfoModuleCommonDetailDataItemList?> = emptyList()
        when (targetType) {
            TargetType.Article -> {
                // The cast must match targetType; passing a different Parcelable type fails with a
                // cast exception.
                val articleDetail = (detail as InfoModuleArticleDetail)
                val articleData = articleDetail.data
                if (articleData != null) {
                    // shareData is written before the wrappers, so it is set even when the item
                    // list is empty.
                    shareData = InfoModuleShareData(articleData, targetType)
                    // The header wrapper is always first in the list.
                    infoDetailList.add(InfoArticleDetailDataWrapper(articleData, localizationIntroduction))
                    if (hasArticleItems(articleDetail)) {
                        list = articleData.itemList ?: emptyList()
                    }
                }
            }
            TargetType.Video -> {
                val videoDetail = (detail as InfoModuleVideoDetail)
                val videoDetailData = videoDetail.data
                if (videoDetailData != null) {
                    shareData = InfoModuleShareData(videoDetailData, targetType)
                    infoDetailList.add(InfoVideoDetailDataWrapper(videoDetailData, localizationIntroduction))
                    if (hasVideoItems(videoDetail)) {
                        list = videoDetailData.itemList ?: emptyList()
                    }
                }
            }
            // Albums use a wrapper without the localized introduction.
            TargetType.Album -> {
                val albumDetail = (detail as InfoModuleAlbumDetail)
                val albumDetailData = albumDetail.data
                if (albumDetailData != null) {
                    shareData = InfoModuleShareData(albumDetailData, targetType)
                    infoDetailList.add(InfoAlbumDetailDataWrapper(albumDetailData))
                    if (hasAlbumItems(albumDetail)) {
                        list = albumDetailData.itemList ?: emptyList()
                    }
                }
            }
            else -> {
                // A null target type or any other value ends here.
                throw TypeCastException()
            }
        }
        // Item wrappers follow the header, and the product cards are stored as a side effect.
        infoDetailList.addAll(wrapDataItems(list))
        return infoDetailList
    }

    /**
     * Wraps each non-null item and registers its product card under its sale page id.
     */
    @VisibleForTesting
    fun wrapDataItems(dataItemList: List<InfoModuleCommonDetailDataItemList?>): ArrayList<InfoDetailWrapper> {
        val result = ArrayList<InfoDetailWrapper>()
        // The index passed on is the position in the original list, counting null entries.
        dataItemList.forEachIndexed { index, item ->
            item?.let {
                result.add(InfoCommonDetailItemListWrapper(it, index))
                // Items without a sale page id are still wrapped but get no product card; a
                // repeated id overwrites the earlier card.
                item.salePageId?.let { salePageId ->
                    dataSource.productCardMap[salePageId.toInt()] =
                        ProductCardEntity.from(item)
                }
            }
        }
        return result
    }

    /**
     * Dispatches on target type; null or an unsupported type throws before any request is made.
     */
    suspend fun fetchDetail(targetType: TargetType?, targetId: Int): InfoModuleDetailListWrapper = when (targetType) {
        TargetType.Article -> fetchArticleDetail(targetId)
        TargetType.Album -> fetchAlbumDetail(targetId)
        TargetType.Video -> fetchVideoDetail(targetId)
        else -> {
            throw TypeCastException("wrong target type")
        }
    }

    /**
     * Uses a new MemberCollectionRepo for each call and does not touch shareData or the product
     * card map.
     */
    suspend fun fetchMemberCollection(): List<String> = MemberCollectionRepo().fetchMemberCollectionIds()
}
