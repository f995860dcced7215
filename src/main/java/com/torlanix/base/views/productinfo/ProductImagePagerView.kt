package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.utils.ImageLoader

/**
 * A product card's pictures as a swipeable pager, with the card's "coming soon" and "sold out"
 * marks over them. A tap on a picture is a tap on this view.
 */
class ProductImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface ImagePagerScrollListener {
        fun onPageSelected(position: Int)
    }

    private val pager = ViewPager(context)
    private val comingSoonView = TextView(context).apply { visibility = GONE }
    private val soldOutView = ProductInfoSoldOutView(context)
    private var imageUrls: List<String> = emptyList()
    private var scrollListener: ImagePagerScrollListener? = null

    var salePageId: String? = null
        private set

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(soldOutView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(comingSoonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = imageUrls.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setOnClickListener { this@ProductImagePagerView.performClick() }
                }
                ImageLoader.getInstance(context).loadImageOrBlur(imageUrls[position], image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                scrollListener?.onPageSelected(position)
            }
        })
    }

    fun setImageUrls(urls: List<String>?) {
        imageUrls = urls.orEmpty()
        pager.adapter?.notifyDataSetChanged()
    }

    fun setSalePageId(salePageId: String?) {
        this.salePageId = salePageId
    }

    fun setImagePagerScrollListener(listener: ImagePagerScrollListener?) {
        scrollListener = listener
    }

    fun getIsComingSoonView(): TextView = comingSoonView

    fun getSoldOutView(): ProductInfoSoldOutView = soldOutView
}
