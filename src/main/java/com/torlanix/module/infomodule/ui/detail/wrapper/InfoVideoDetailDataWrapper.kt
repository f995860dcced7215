/*
 * Wraps video detail data as a view-type-4 detail entry. Its getters feed
 * InfoModuleVideoViewHolder.
 */
package com.torlanix.module.infomodule.ui.detail.wrapper

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData

internal class InfoVideoDetailDataWrapper(
    val mVideoDetailData: InfoModuleVideoDetailData,
    val introductionLocalization: String?,
) : InfoDetailWrapper {

    // view type of video detail items
    override fun getViewType(): Int {
        return 4
    }

    fun getClipLink(): String? {
        return mVideoDetailData.clipLink
    }

    fun getIntroduction(): String? {
        // The localized introduction is used whenever it is non-null, even if empty; otherwise the
        // model's introduction is returned.
        return introductionLocalization ?: mVideoDetailData.introduction
    }

    fun getPublishedDate(): String? {
        return mVideoDetailData.publishedDate
    }

    fun getSubtitle(): String? {
        return mVideoDetailData.subtitle
    }

    fun getTitle(): String? {
        return mVideoDetailData.title
    }
}
