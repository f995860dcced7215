/*
 * Binds one promotion row from a prepared PromotionListItemWrapper: it shows or hides a header
 * block, rebuilds a strip of up to three thumbnails, fills in the title, tags and date text, and
 * sets the click callbacks. View references are looked up once in the constructor and reused on
 * every bind. Because a holder is recycled for other rows, each bind resets every part it touches,
 * clearing old images and setting visibility in both directions. All clicks go to the optional
 * listener, and if that listener is null, taps do nothing.
 */
package com.torlanix.module.promotion.ui.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.list.PromotionDiscountListAdapter
import com.torlanix.module.promotion.ui.list.wrapper.PromotionListItemWrapper
import com.torlanix.product.firstscreen.ui.ProductTagView

/**
 * 商品促銷活動 view holder
 */
class PromotionDiscountSalePageItemViewHolder(
    itemView: View,
    private val listener: PromotionDiscountListAdapter.OnItemClickListener?,
) : PromotionDiscountViewHolder(itemView) {
    /**
     * The `!!` means the inflated layout must contain every one of these ids, or building the
     * holder throws a NullPointerException.
     */
    private val titleView = itemView.findViewById<TextView>(R.id.promotion_discount_item_title)!!
    private val timeView = itemView.findViewById<TextView>(R.id.promotion_discount_item_start_end_time)!!
    private val imageLayout = itemView.findViewById<LinearLayout>(R.id.promotion_discount_img_layout)!!
    private val navigateLayout =
        itemView.findViewById<ConstraintLayout>(R.id.promotion_discount_navigate_layout)!!
    /**
     * Captured once and reused by setImages to convert the fixed dp sizes to pixels.
     */
    private val displayMetrics = itemView.context.resources.displayMetrics
    private val tagView = itemView.findViewById<ProductTagView>(R.id.promotion_discount_tag_view)!!

    // header
    private val headerIcon = itemView.findViewById<View>(R.id.promotion_discount_header_icon)!!
    private val headerTitle = itemView.findViewById<TextView>(R.id.promotion_discount_header_title)!!
    private val headerButton = itemView.findViewById<TextView>(R.id.promotion_discount_header_button)!!
    private val headerDivider = itemView.findViewById<View>(R.id.promotion_discount_header_divider)!!

    /**
     * Does not touch the adapter or its data. The row's final look depends only on the wrapper
     * fields read here.
     */
    override fun bind(wrapper: PromotionListItemWrapper) {
        /**
         * Promotion item View
         * A: The header item gets shown only when the top block text is not empty
         * B: The sale pages image gets shown only when the sale page image urls are not empty
         * C: The promotion title
         * D: The promotion tags get shown only when the tags are not empty
         * E: The promotion date time
         */
        itemView.contentDescription = wrapper.id.toString()

        // A
        setTopBlock(wrapper.id, wrapper.topBlockText, wrapper.topBlockLinkText)

        // B
        setImages(wrapper.imageUrls)

        // C
        titleView.text = wrapper.title

        // D
        setTags(wrapper.tags)

        // E
        timeView.text = wrapper.dateTime

        // click listeners for navigation layout and image layout
        navigateLayout.setOnClickListener { onNavigateClick(wrapper) }

        // Both listeners are replaced on every bind, so each lambda captures this row's wrapper
        // rather than one from an earlier, recycled binding.
        imageLayout.setOnClickListener { onImageLayoutClick(wrapper) }
    }

    /**
     * A tap on the navigation area sends id and pageType through onPromotionSalePageClick.
     */
    private fun onNavigateClick(wrapper: PromotionListItemWrapper) {
        listener?.onPromotionSalePageClick(wrapper.id, wrapper.pageType)
    }

    /**
     * A tap on the thumbnail strip sends the same values through a different callback,
     * onPromotionClick.
     */
    private fun onImageLayoutClick(wrapper: PromotionListItemWrapper) {
        listener?.onPromotionClick(wrapper.id, wrapper.pageType)
    }

    /**
     * The four header views are toggled together, so the header is either fully shown or fully
     * gone.
     */
    private fun setTopBlock(promotionId: Int, topBlockText: String, topBlockLinkText: String) {
        if (topBlockText.isNotEmpty()) {
            headerDivider.visibility = View.VISIBLE
            headerButton.visibility = View.VISIBLE
            headerTitle.visibility = View.VISIBLE
            headerIcon.visibility = View.VISIBLE
            headerTitle.text = topBlockText
            headerButton.text = topBlockLinkText
            // The listener is set only in the visible branch. A hidden button keeps its old
            // listener, but since it is GONE it cannot be tapped.
            headerButton.setOnClickListener { onHeaderButtonClick(promotionId) }
        } else {
            headerDivider.visibility = View.GONE
            headerButton.visibility = View.GONE
            headerTitle.visibility = View.GONE
            headerIcon.visibility = View.GONE
        }
    }

    private fun onHeaderButtonClick(promotionId: Int) {
        listener?.onPromotionDetailClick(promotionId)
    }

    /**
     * Rebuilds the thumbnail strip from scratch on each bind.
     */
    private fun setImages(urls: List<String>) {
        // Clears views left by a previous binding. Without this, a recycled row would pile up
        // images from earlier rows.
        imageLayout.removeAllViews()
        if (urls.isEmpty()) {
            imageLayout.visibility = View.GONE
        } else {
            imageLayout.visibility = View.VISIBLE
            // Only the first MAX_ITEMS urls are used. For example, with five urls only indices 0,
            // 1 and 2 are shown.
            for (i in urls.indices.take(MAX_ITEMS)) {
                val imageView = ImageView(itemView.context)
                // Each thumbnail is a fixed 92dp square with a 10dp gap on its right.
                val width = UiUtils.dpToPx(92f, displayMetrics)
                val height = UiUtils.dpToPx(92f, displayMetrics)
                val rightMargin = UiUtils.dpToPx(10f, displayMetrics)
                val imgLayoutParam = LinearLayout.LayoutParams(width, height)
                imgLayoutParam.rightMargin = rightMargin
                // The url is prefixed with "https:", so a stored value that begins with "//"
                // becomes a full https address.
                ImageLoader.getInstance(itemView.context).loadImageOrBlur(
                    "https:" + urls[i],
                    imageView
                )
                // Views are added in list order, so the images run left to right in url order.
                imageLayout.addView(imageView, imgLayoutParam)
            }
        }
    }

    private fun setTags(tags: List<String>) {
        if (tags.isEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            tagView.setTags(tags)
        }
    }

    companion object {
        /**
         * Caps how many thumbnails one row can show.
         */
        private const val MAX_ITEMS = 3
    }
}
