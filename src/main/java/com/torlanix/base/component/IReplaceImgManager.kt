package com.torlanix.base.component

/** Turns an image address as the shop's API sends it into one the image loader can fetch. */
interface IReplaceImgManager {
    fun replaceUrl(url: String): String
}
