package com.torlanix.share.data

import com.torlanix.base.data.enumator.TargetType
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData

/**
 * What sharing an info module detail (article, album or video) needs: its id, title and type.
 */
class InfoModuleShareData(
    val id: Int,
    val title: String?,
    val targetType: TargetType?,
) {
    constructor(data: InfoModuleArticleDetailData, targetType: TargetType?) : this(data.id, data.title, targetType)

    constructor(data: InfoModuleAlbumDetailData, targetType: TargetType?) : this(data.id, data.title, targetType)

    constructor(data: InfoModuleVideoDetailData, targetType: TargetType?) : this(data.id, data.title, targetType)

    /** The shared detail's id. */
    val infoId: Int
        get() = id
}
