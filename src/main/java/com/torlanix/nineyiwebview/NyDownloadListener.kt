/*
 * Sends WebView downloads to the system DownloadManager. It skips blacklisted URLs and schemes
 * other than http or https. The download request carries the WebView cookies and saves into the
 * public Downloads folder. Exceptions from parsing or enqueuing go to onError.
 */
package com.torlanix.nineyiwebview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import java.io.File

class NyDownloadListener(
    private val context: Context,
    private val blackList: List<String>,
    private val onDownloadStart: () -> Unit,
    private val onError: (Throwable) -> Unit = {}
) : DownloadListener {

    private fun downloadFile(downloadUri: Uri, contentDisposition: String?, mimetype: String?) {
        val downloadUrl = downloadUri.toString()
        val request = DownloadManager.Request(downloadUri)

        // 取得下載的檔案在手機中的路徑
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            URLUtil.guessFileName(downloadUrl, contentDisposition, mimetype)
        )

        // 對 WebView 的 Cookie 設置到 Download 的 Cookie
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(downloadUrl))

        // 設置下載通知與下載的檔案
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationUri(Uri.fromFile(file))

        // 開始下載
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        // If the service is unavailable, the cast yields null and nothing is enqueued, but
        // onDownloadStart below still fires.
        downloadManager?.enqueue(request)

        onDownloadStart()
    }

    // Each entry is compiled as a regex that must match the whole URL, so an empty list blocks
    // nothing.
    private fun isBlocked(url: String) = blackList.any { Regex(it).matches(url) }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // A null url is checked as the empty string.
        if (isBlocked(url.orEmpty())) {
            return
        }

        runCatching {
            val downloadUri = Uri.parse(url)

            // return if scheme isn't http/https
            if (downloadUri.scheme != "http" && downloadUri.scheme != "https") {
                // This return exits onDownloadStart from inside the inline lambda, so neither
                // downloadFile nor onError runs.
                return
            }

            downloadFile(downloadUri, contentDisposition, mimetype)
        }.onFailure(onError)
    }
}
