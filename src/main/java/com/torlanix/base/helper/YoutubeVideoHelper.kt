/*
 * Extracts a YouTube video ID from the wrapped URL string and builds a thumbnail image URL from
 * it. It recognizes three link forms: watch, embed and youtu.be. isYoutubeHost checks only the
 * host name.
 */
package com.torlanix.base.helper

import android.net.Uri
import java.util.regex.Pattern

class YoutubeVideoHelper(private val url: String) {

    /**
     * Returns null whenever getVideoId finds no ID.
     */
    fun getThumbnailUrl(): String? {
        return getVideoId()?.let {
            "https://img.youtube.com/vi/%s/0.jpg".format(it)
        }
    }

    fun getVideoId(): String? {
        val uri = Uri.parse(url)

        if ((uri.host != null) &&
            Regex("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}").matches(input = url)
        ) {
            return uri.getQueryParameter("v")
        }

        if ((uri.host != null) &&
            Regex("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}").matches(input = url)
        ) {
            val pattern = Pattern.compile("/embed/(.*[^/])/{0,1}")
            val matcher = pattern.matcher(uri.path.orEmpty())
            var videoId = ""
            while (matcher.find()) {
                videoId = matcher.group(1)
            }
            return videoId
        }

        return if (uri.host?.contains("youtu.be") == true)
            uri.path?.replace("/", "")
        else
            null
    }

    fun isYoutubeHost(): Boolean {
        val uri = Uri.parse(url)
        return uri.host?.let {
            it.contains("youtube") || it.contains("youtu.be")
        } ?: false
    }
}
