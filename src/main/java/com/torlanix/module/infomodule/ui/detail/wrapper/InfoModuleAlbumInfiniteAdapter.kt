/*
 * Feeds the album's image URLs to InfiniteAutoScrollAdapter, which asks for the real page count
 * and builds each page for a real position in 0 until that count.
 */
package com.torlanix.module.infomodule.ui.detail.wrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollAdapter

/**
 * The album's looping pager: one picture per image URL.
 */
class InfoModuleAlbumInfiniteAdapter(
    private val context: Context,
    private val images: List<String>,
) : InfiniteAutoScrollAdapter() {

    /**
     * An album with no images gives 0 real pages.
     */
    override fun getRealCount(): Int = images.size

    override fun createPageView(container: ViewGroup, realPosition: Int): View {
        // Each call makes a new ImageView that fills the page and is cropped to fill it.
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // realPosition must be a valid index into images; a position outside it throws.
        ImageLoader.getInstance(context).loadImageOrBlur(images[realPosition], imageView)
        return imageView
    }
}
