/*
 * Turns a list of overlap images into pager pages. Each page is an OverlapImageView built on
 * demand and removed when the pager drops it. setData swaps the list and asks the pager to
 * refresh. The click listener is read at tap time, so it can be set before or after the data.
 */
package com.torlanix.product.firstscreen.ui.imagepager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.base.views.overlapimage.OverlapImage
import com.torlanix.base.views.overlapimage.OverlapImageView

/** The product page's picture pager: one picture (with its badge overlays) a page; a tap tells the listener which. */
class ProductImagePagerAdapter : PagerAdapter() {

    /**
     * Receives the index of the tapped page in the current image list.
     */
    fun interface OnPagerImageClickListener {
        fun onPagerImageClick(position: Int)
    }

    /**
     * Starts empty, so the pager shows no pages until setData is called.
     */
    private var images: List<OverlapImage> = emptyList()
    private var listener: OnPagerImageClickListener? = null

    fun setOnPagerImageClickListener(listener: OnPagerImageClickListener?) {
        this.listener = listener
    }

    fun setData(images: List<OverlapImage>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images.size

    /**
     * An identity check is enough because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = OverlapImageView(container.context).apply {
            setup(images[position])
            // The listener is looked up on each tap. With a null listener taps do nothing, and a
            // listener set later also works on pages already built.
            setOnClickListener { listener?.onPagerImageClick(position) }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the view that instantiateItem returned, so the cast always holds.
        container.removeView(obj as View)
    }
}
