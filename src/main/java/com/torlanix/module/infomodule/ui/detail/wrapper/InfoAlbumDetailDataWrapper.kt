package com.torlanix.module.infomodule.ui.detail.wrapper

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData

class InfoAlbumDetailDataWrapper(
    val mAlbumDetailData: InfoModuleAlbumDetailData,
) : InfoDetailWrapper {

    // view type of album detail items
    override fun getViewType(): Int {
        return 3
    }

    fun getTitle(): String? = mAlbumDetailData.title

    fun getSubtitle(): String? = mAlbumDetailData.subtitle

    fun getPostDate(): String? = mAlbumDetailData.publishedDate

    /** The album's image URLs, in the album's order; none gives an empty list. */
    fun getImages(): List<String> = mAlbumDetailData.imageList.orEmpty()
}
