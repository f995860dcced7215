/*
 * Binds a video detail entry. It fills the title, post date and subtitle texts, then shows a
 * clickable YouTube thumbnail for the clip link and renders the HTML introduction in a
 * JavaScript-enabled WebView. Whether the video and the empty introduction are shown depends on
 * CensorHelper. Link taps inside the WebView go to the adapter listener. The holder's onPause and
 * onResume pass through to the WebView so its page pauses and resumes with the host.
 */
package com.torlanix.module.infomodule.ui.detail.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.ViewUtil
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.helper.YoutubeVideoHelper
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.ViewUtils
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.ui.detail.IVideoViewHolder
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailViewHolder
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoVideoDetailDataWrapper
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import com.torlanix.utils.ActivityNavUtils

@SuppressLint("SetJavaScriptEnabled")
internal class InfoModuleVideoViewHolder(
    itemView: View,
    private val mListener: InfoModuleDetailAdapter.OnDetailItemListener?,
) : InfoModuleDetailViewHolder<InfoVideoDetailDataWrapper>(itemView), IVideoViewHolder {

    private val titleView: TextView = itemView.findViewById(R.id.infomodule_detail_title_txt)
    private val postDateView: TextView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
    private val contentWebView: WebView = itemView.findViewById(R.id.infomodule_detail_content_webview)
    private val youtubeThumbnail: YoutubeThumbnailImageView = itemView.findViewById(R.id.infomodule_detail_youtube_thumbnail)
    private val youtubeIcon: ImageView = itemView.findViewById(R.id.infomodule_detail_youtube_icon)
    private val youtubeGroup: Group = itemView.findViewById(R.id.infomodule_detail_youtube_group)
    private val subtitleView: TextView = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)

    override fun bindItem(item: InfoVideoDetailDataWrapper, adapterPosition: Int) {
        titleView.text = StringUtils.blankToDefault(item.getTitle())
        // The localized update-date label is joined straight onto the date text, with no separator
        // added here.
        postDateView.text = itemView.context.getString(R.string.infomodule_update_date) + StringUtils.blankToDefault(item.getPublishedDate())
        subtitleView.text = StringUtils.blankToDefault(item.getSubtitle())
        bindYoutubeLink(item.getClipLink())
        // A null introduction becomes an empty string, so loadIntroduction always receives text.
        loadIntroduction(item.getIntroduction() ?: "")
    }

    private fun loadIntroduction(introductionText: String) {
        // when censored, an empty introduction hides the web content entirely
        if (CensorHelper.instance.shouldCensor() && introductionText.isBlank()) {
            contentWebView.visibility = View.GONE
        } else {
            // The WebView is made visible again here, because a recycled holder may have hidden it
            // on an earlier censored bind.
            contentWebView.let {
                it.visibility = View.VISIBLE
                it.settings.setBuiltInZoomControls(false)
                it.settings.setSupportZoom(false)
                it.settings.javaScriptEnabled = true
                // Passing a null base URL loads the HTML with no origin, and the text is read as
                // UTF-8 markup.
                it.loadDataWithBaseURL(null, introductionText, "text/html", "UTF-8", null)
                it.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        // With no listener this returns false, and the WebView then loads the
                        // tapped URL itself.
                        return mListener?.shouldOverrideUrl(view, url) ?: false
                    }
                }
                ViewUtil.configureWebView(it)
            }
        }
    }

    private fun bindYoutubeLink(link: String?) {
        // A null link is passed on as an empty string, which gives YoutubeVideoHelper a non-null
        // input.
        val videoHelper = YoutubeVideoHelper(link ?: "")
        // When censored, the icon is hidden and the click handler removed, but the thumbnail's
        // visibility is left as it was.
        if (CensorHelper.instance.shouldCensor()) {
            youtubeIcon.visibility = View.GONE
            ViewUtils.setGroupClickListener(youtubeGroup, null)
        } else {
            youtubeIcon.visibility = View.VISIBLE
            val videoId = videoHelper.getVideoId()
            // Only a link that yields a video id gets a thumbnail and a click that opens the
            // YouTube player with that id.
            if (videoId != null) {
                youtubeThumbnail.visibility = View.VISIBLE
                ViewUtils.setGroupClickListener(youtubeGroup) {
                    ActivityNavUtils.startYoutubePlayer(itemView.context, videoId)
                }
            } else {
                // Without a video id, both the icon and the thumbnail are hidden, so nothing can
                // be tapped.
                youtubeIcon.visibility = View.GONE
                youtubeThumbnail.visibility = View.GONE
            }
        }
        // The thumbnail image loads whenever a URL can be derived, whether or not the video is
        // censored or has an id.
        videoHelper.getThumbnailUrl()?.let {
            ImageLoader.getInstance(itemView.context).loadImageOrBlur(it, youtubeThumbnail)
        }
    }

    override fun onPause() {
        contentWebView.onPause()
    }

    override fun onResume() {
        contentWebView.onResume()
    }
}
