/*
 * Small view helpers for CMS banners: reading the S3 config flag, bounds-checking a material list,
 * loading a banner image with placeholders through ImageLoader, and scaling a banner height to a
 * given width.
 */
package com.torlanix.cms

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ImageLoader
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.module.base.R

class CmsViewHelper {

    fun isS3Enabled(): Boolean = NyConfigV2.isS3Enabled()

    /**
     * True when index is at most the last index; negative indexes also return true.
     */
    fun hasItemAt(materials: List<CmsBannerMaterial>, index: Int): Boolean =
        materials.size - 1 >= index

    fun loadBannerImage(
        context: Context?,
        imageView: ImageView,
        imgUrl: String?,
        type: ImageView.ScaleType?,
        showDefaultImg: Boolean = true
    ) {
        // A null URL, or showDefaultImg set to false, centers the image and uses ic_cms_nodata as
        // the error drawable; otherwise the given scale type applies.
        if (imgUrl == null || !showDefaultImg) {
            imageView.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.getInstance(context).loadImageWithPlaceholder(
                imgUrl,
                imageView,
                R.drawable.bg_default,
                com.torlanix.R.drawable.ic_cms_nodata
            )
        } else {
            imageView.scaleType = type
            ImageLoader.getInstance(context).loadImageWithPlaceholder(
                imgUrl,
                imageView,
                R.drawable.bg_default,
                R.drawable.bg_default
            )
        }

        // With showDefaultImg set to false, the view is invisible but keeps its space in the
        // layout.
        imageView.visibility = when {
            !showDefaultImg -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    fun calculateBannerHeight(
        picHeight: Int,
        picWidth: Int,
        bannerWidth: Int
    ): Int {
        // Keeps the picture's aspect ratio: picHeight 300 and picWidth 600 at bannerWidth 1080
        // give 540. A zero or negative picWidth returns picHeight unchanged.
        return if (picWidth > 0) {
            (bannerWidth * (picHeight.toDouble() / picWidth)).toInt()
        } else {
            picHeight
        }
    }
}
