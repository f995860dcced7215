package com.torlanix.module.infomodule.ui.detail.wrapper

/**
 * One row of the detail list; its view type picks the row's view holder in InfoModuleDetailAdapter
 * (2 article, 3 album, 4 video, 5 product, anything else empty).
 */
interface InfoDetailWrapper {
    fun getViewType(): Int
}
