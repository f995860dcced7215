/*
 * Binds the rows of the sale-page category list to their views: a banner header, a result-count
 * title and a product card. The header and card holders store the row they last bound and handle
 * their own clicks by reading that stored row, so a click before the first bind does nothing.
 * Banner clicks are sent as an analytics event plus an EventBus post. Product clicks go to the
 * listener handed in at construction.
 */
package com.torlanix.category.newcategory

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.views.productinfo.IProductInfoMultiImages
import com.torlanix.category.SalePageListItemWrapper
import com.torlanix.category.ui.SalePageBaseItemCardView
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.utils.setHasCategoryHeadView
import com.torlanix.utils.setSaleProductDescription

import org.greenrobot.eventbus.EventBus

/**
 * T is the data type of the rows that a subclass binds.
 */
sealed class SalePageCategoryViewHolderV2<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class HeadViewHolder(
        itemView: View
    ) : SalePageCategoryViewHolderV2<LayoutTemplateData>(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.pic)

        var header: HeaderSalePageCategoryDataHolder? = null

        companion object {
            /**
             * Records the banner click under the category analytics keys, then posts the bound
             * header's data on the default EventBus. Nothing is posted if no header has been
             * bound.
             */
            fun HeadViewHolder.onBannerClicked(itemView: View) {
                AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(
                    itemView.context.getString(com.torlanix.module.base.R.string.fa_sale_page_category),
                    itemView.context.getString(com.torlanix.module.base.R.string.fa_category_banner),
                    null
                )

                header?.let { headerNotNull ->
                    EventBus.getDefault().post(SalePageHeadClickEvent(headerNotNull.data))
                }
            }
        }

        init {
            setHasCategoryHeadView(true)

            itemView.setOnClickListener {
                onBannerClicked(itemView)
            }
        }

        fun bind(item: SalePageCategoryDataHolder<LayoutTemplateData>, index: Int) {
            // A row of another holder type leaves header null, so no image is loaded and clicks
            // post no event. The image view is still made visible.
            header = item as? HeaderSalePageCategoryDataHolder

            imageView.visibility = View.VISIBLE

            header?.let { headerNotNull ->
                ImageLoader.getInstance(itemView.context)
                    .loadImageOrBlur("https:" + headerNotNull.fullImageUrl, imageView)
            }
        }
    }

    class CountViewHolder(itemView: View) : SalePageCategoryViewHolderV2<SalePage>(itemView) {

        val titleView: TextView =
            itemView.findViewById(R.id.salepage_list_count_title)

        /**
         * Builds the title as head text, count and end text, grey for the fixed parts and red for
         * the number. For example, size 42 shows the head string, 42 in red, then the end string.
         * Rows that are not countable leave the previous text in place.
         */
        fun bindCount(item: SalePageCategoryDataHolder<SalePage>, index: Int) {
            if (item is CountablePageItemSalePageCategoryDataHolder) {
                val size = item.size
                val resources = TorlaNixApp.getResources2()
                val headMessageSpan: Spannable =
                    SpannableString(resources.getString(R.string.search_salepage_count_head))
                val endMessageSpan: Spannable =
                    SpannableString(resources.getString(R.string.search_salepage_count_end))
                val countMessageSpan: Spannable = SpannableString(size.toString())
                headMessageSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    headMessageSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endMessageSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    endMessageSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                countMessageSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff5353")),
                    0,
                    countMessageSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // TextUtils.concat keeps each part's spans, so the colours survive the joining.
                titleView.text = TextUtils.concat(headMessageSpan, countMessageSpan, endMessageSpan)
            }
        }
    }

    /**
     * from and viewType go through to the card's text binding. The listener may be null, in which
     * case clicks are ignored.
     */
    class ImageViewHolder(
        itemView: SalePageBaseItemCardView,
        private val listener: SalePageCategoryAdapterV2.OnItemClickListener?,
        private val from: String,
        private val viewType: String
    ) : SalePageCategoryViewHolderV2<SalePage>(itemView) {
        init {
            itemView.setOnClickListener {
                onItemClicked()
            }
        }

        private var item: SalePageCategoryDataHolder<SalePage>? = null
        private fun onItemClicked() {
            listener?.run {
                item?.let {
                    // adapterPosition can be RecyclerView.NO_POSITION if the click lands while the
                    // item is being removed or rebound.
                    listener.onItemClick(it.data, adapterPosition)
                }
            }
        }

        fun bind(item: SalePageCategoryDataHolder<SalePage>, index: Int) {
            this.item = item

            val salePage = item.data
            val itemView = itemView as SalePageBaseItemCardView

            setSaleProductDescription(itemView, index)

            val wrapper = SalePageListItemWrapper(
                item.data
            )
            itemView.bindTextData(wrapper, from, viewType)
            itemView.updateComingSoonAndSoldOut(salePage.sellingStartDateTime.timestampMillis, wrapper)
            // Cards that show several images get the picture list and the sale-page id. Any other
            // card, or a missing picture list, falls back to the single picture from the wrapper.
            if (itemView is IProductInfoMultiImages && salePage.picList != null) {
                val productImages: IProductInfoMultiImages = itemView
                productImages.setImageUrls(salePage.picList)
                productImages.setSalePageId(salePage.salePageId.toString())
            } else {
                itemView.setPic(wrapper)
            }
        }
    }
}
