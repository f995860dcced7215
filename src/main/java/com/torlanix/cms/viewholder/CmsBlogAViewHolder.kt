/*
 * Binds one CMS blog card: a title, an optional intro, an optional tag, an optional link row and a
 * media slot that holds a picture, a YouTube thumbnail or a placeholder image. bind first sets
 * background and padding from the item's space info, then fills the texts and visibilities, wires
 * the clicks and rebuilds the media slot. Clicks on the title, intro, link row and picture all
 * report the item to the blog listener. A thumbnail click goes to the YouTube listener unless
 * censoring is on. One image view is inflated per holder and re-added to the cleared container on
 * every bind.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.helper.YoutubeVideoHelper
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsViewHelper
import com.torlanix.cms.item.CmsItemBlogA
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import com.torlanix.theme.AppCompatTintUtil

class CmsBlogAViewHolder(
    itemView: View,
    private val blogClickListener: CmsAdapter.OnCmsBlogClickListener,
    private val youtubeClickListener: CmsAdapter.OnCmsYoutubeClickListener
) : CmsViewHolder<CmsItemBlogA>(itemView) {

    private val blogContainer: FrameLayout = itemView.findViewById(R.id.fl_cms_blog)
    /**
     * Inflated with the container only as layout parent and not attached (false), so each bind can
     * add it again after the container is cleared.
     */
    private val image: CmsImageView = LayoutInflater.from(itemView.context).inflate(R.layout.cms_item_view_columns_img, blogContainer, false) as CmsImageView
    private val title: TextView = itemView.findViewById(R.id.tv_cms_blog_title)
    private val content: TextView = itemView.findViewById(R.id.tv_cms_blog_content)
    private val tag: TextView = itemView.findViewById(R.id.tv_cms_blog_tag)
    private val link: TextView = itemView.findViewById(R.id.tv_cms_blog_link)
    private val linkLayout: LinearLayout = itemView.findViewById(R.id.ll_cms_blog_link)
    private val line: View = itemView.findViewById(R.id.cms_blog_line)

    override fun bind(cmsBlogA: CmsItemBlogA) {
        // The item index and total count let applySpacing pick out the first and the last row.
        applySpacing(cmsBlogA.spaceInfo, cmsBlogA.titleInfo.isTurnOn, cmsBlogA.data.getItemIndex().toInt(), cmsBlogA.totalCount)
        // Removes the previous bind's media; re-adding the shared image view while it still had a
        // parent would make addView throw IllegalStateException.
        blogContainer.removeAllViews()

        val cmsViewHelper = CmsViewHelper()

        // Only a null title gets the default string; an empty title stays empty.
        title.text = cmsBlogA.data.articleTitle ?: itemView.context.getString(R.string.cms_blog_default_article_title)

        if (cmsBlogA.data.isEnableArticleIntro) {
            content.visibility = View.VISIBLE
            if (cmsBlogA.data.articleIntro != null) {
                content.text = cmsBlogA.data.articleIntro
            } else {
                content.text = itemView.context.getString(R.string.cms_blog_default_article_intro)
            }
        } else {
            content.visibility = View.GONE
        }

        if (cmsBlogA.data.isEnableTag) {
            tag.visibility = View.VISIBLE
            // The tag style is reapplied on every bind, so a recycled view never keeps an older
            // style.
            CmsColor.getInstance().applyGeneralTagStyle(tag)
            val tagText = cmsBlogA.data.tagText
            // Both a null and an empty tag text fall back to the default tag string.
            if (tagText != null) {
                if (tagText.isNotEmpty()) {
                    tag.text = tagText
                } else {
                    tag.text = itemView.context.getString(R.string.cms_blog_default_tag)
                }
            } else {
                tag.text = itemView.context.getString(R.string.cms_blog_default_tag)
            }
        } else {
            tag.visibility = View.GONE
        }

        // The link row and its divider depend only on whether linkUrl is null; the URL text itself
        // is not written here.
        if (cmsBlogA.data.linkUrl == null) {
            linkLayout.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            link.setTextColor(CmsColor.getInstance().regularLinkColor)
            AppCompatTintUtil.tintCompoundDrawables(link, CmsColor.getInstance().regularLinkColor)
            linkLayout.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        }

        // Listeners are set again on each bind so that they capture the item currently bound.
        title.setOnClickListener {
            onTitleClick(this, cmsBlogA, it)
        }

        content.setOnClickListener {
            onContentClick(this, cmsBlogA, it)
        }

        linkLayout.setOnClickListener {
            onLinkLayoutClick(this, cmsBlogA, it)
        }

        image.setOnClickListener {
            onImageClick(this, cmsBlogA, it)
        }

        val imageInfo = cmsBlogA.data.imageInfo
        val videoInfo = cmsBlogA.data.videoInfo

        // The media type is matched exactly and case-sensitively; any other value, or missing
        // info, takes the placeholder branch.
        if (cmsBlogA.data.mediaType == "picture" &&
            imageInfo != null
        ) {
            // A null height also passes this test (null != 0), and it then gives picHeight 0. A
            // null width gives picWidth 0 as well.
            if (imageInfo.mobileImageInfo.height != 0) {
                image.picWidth = imageInfo.mobileImageInfo.width ?: 0
                image.picHeight = imageInfo.mobileImageInfo.height ?: 0
                image.percentage = null
            } else {
                // With no stored height, a fixed percentage of 0.57 replaces the picture's own
                // size.
                image.percentage = 0.57
            }

            cmsViewHelper.loadBannerImage(
                itemView.context,
                image,
                imageInfo.imageUrlMobile,
                ImageView.ScaleType.FIT_XY,
                false
            )
            blogContainer.addView(image)
        } else if (cmsBlogA.data.mediaType == "video" && videoInfo != null) {
            // Unlike the picture view, the video view is inflated fresh on each bind.
            val youtubeView = LayoutInflater.from(itemView.context).inflate(R.layout.cms_blog_youtube_view, blogContainer, false)
            val youtubeIcon: ImageView = youtubeView.findViewById(R.id.cms_blog_youtube_icon)
            val youtubeImage: YoutubeThumbnailImageView = youtubeView.findViewById(R.id.cms_blog_youtube_img)

            // Censoring hides the play icon; onVideoClick checks the same flag again when the
            // thumbnail is clicked.
            if (CensorHelper.getInstance().shouldCensor()) {
                youtubeIcon.visibility = View.GONE
            } else {
                youtubeIcon.visibility = View.VISIBLE
            }

            val videoUrl = videoInfo.videoUrl
            // A null video URL gives an empty string. A null thumbnail URL skips loading, which
            // leaves the new thumbnail view blank.
            val url = if (videoUrl != null) YoutubeVideoHelper(videoUrl).getThumbnailUrl() else ""
            url?.let {
                ImageLoader.getInstance(itemView.context).loadImageOrBlur(it, youtubeImage)
            }

            youtubeView.setOnClickListener {
                onVideoClick(this, cmsBlogA, it)
            }
            blogContainer.addView(youtubeView)
        } else {
            // Fallback: a null URL with CENTER scaling shows the placeholder at the same 0.57
            // percentage.
            image.percentage = 0.57
            cmsViewHelper.loadBannerImage(
                itemView.context, image, null, ImageView.ScaleType.CENTER, false
            )
            blogContainer.addView(image)
        }
    }

    /**
     * The title, intro, link row and picture handlers all send the same item to onBlogClick.
     */
    private fun onTitleClick(viewHolder: CmsBlogAViewHolder, item: CmsItemBlogA, view: View) {
        blogClickListener.onBlogClick(item)
    }

    private fun onContentClick(viewHolder: CmsBlogAViewHolder, item: CmsItemBlogA, view: View) {
        blogClickListener.onBlogClick(item)
    }

    private fun onLinkLayoutClick(viewHolder: CmsBlogAViewHolder, item: CmsItemBlogA, view: View) {
        blogClickListener.onBlogClick(item)
    }

    private fun onImageClick(viewHolder: CmsBlogAViewHolder, item: CmsItemBlogA, view: View) {
        blogClickListener.onBlogClick(item)
    }

    private fun onVideoClick(viewHolder: CmsBlogAViewHolder, item: CmsItemBlogA, view: View) {
        // Checked at click time, so changes to the censor flag after binding still apply.
        if (!CensorHelper.getInstance().shouldCensor()) {
            youtubeClickListener.onVideoClick(item)
        }
    }

    /**
     * A null space info does nothing, so a recycled holder keeps its earlier background and
     * padding. The defaults are 10dp on the sides and 5dp above and below, each minus 4px. Custom
     * values are percentages of the screen size with integer math. Example: heightPixels 2000 and
     * paddingBottom 3 give 2000*3/100-4 = 56px.
     */
    private fun applySpacing(cmsSpaceInfo: CmsSpaceInfo?, isTurnOn: Boolean, position: Int, size: Int) {
        cmsSpaceInfo?.let {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var left = UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
            var right = UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
            var top = UiUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4
            var bottom = UiUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4

            // A null spacingSetting counts as not custom and keeps the dp defaults.
            if (cmsSpaceInfo.spacingSetting?.equals("custom", ignoreCase = true) == true) {
                val heightPixels = itemView.resources.displayMetrics.heightPixels
                val widthPixels = itemView.resources.displayMetrics.widthPixels
                cmsSpaceInfo.paddingBottom?.let {
                    // Only the last row gets the custom bottom padding.
                    if (position == size - 1){
                        bottom = (heightPixels * it.toInt() / 100) - 4
                    }
                }

                cmsSpaceInfo.paddingTop?.let {
                    // Only the first row gets the custom top, and only when the module title is
                    // off.
                    if (!isTurnOn && position == 0){
                        top = (heightPixels * it.toInt() / 100) - 4
                    }
                }

                cmsSpaceInfo.paddingLeft?.let {
                    left = (widthPixels * it.toInt() / 100) - 4
                }

                cmsSpaceInfo.paddingRight?.let {
                    right = (widthPixels * it.toInt() / 100) - 4
                }
            }

            itemView.setPadding(
                left,
                top,
                right,
                bottom
            )
        }
    }
}
