package com.torlanix.base.utils

import com.torlanix.base.component.IReplaceImgManager

/**
 * The API sends image addresses without their scheme ("//host/path"); the app loads them over
 * https, as the sale-page list and CMS cards do (StringUtils.addHttpsPrefix).
 */
class UrlReplaceImgManager : IReplaceImgManager {
    override fun replaceUrl(url: String): String = StringUtils.addHttpsPrefix(url)
}
