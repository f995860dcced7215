package com.torlanix.fanpage.event

import com.torlanix.base.facebook.model.FBData

/** A tap on a fan page post: the post and the part tapped (one of the CLICK_ values). */
class FanpageViewClickEvent(val data: FBData, val clickType: Int) {
    companion object {
        const val CLICK_HEADER = 0
        const val CLICK_SHARE = 1
        const val CLICK_PICTURE = 2
        const val CLICK_LINK = 3
        const val CLICK_VIDEO = 4
    }
}
