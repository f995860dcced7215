/*
 * Binds the rows of a sale page category RecyclerView list, with one holder class for each kind of
 * row: product cards, a recommendation carousel, recommendation header, loading, footer and
 * product rows, a tappable banner, and a result count. Each holder gets a
 * SalePageCategoryDataHolder through bind. Most holders update their views there, but the two
 * product card holders only store the entity. For those two, bind must run before bindProductCard,
 * which hands the stored sale page id and the view model and lifecycle owners to the item view
 * when it is a ProductCardObserver. The banner reports clicks to analytics and then posts an
 * EventBus event, and the Compose-based holders draw into a compose_container view.
 */
package com.torlanix.category.newcategory

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.ImageLoader
import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendCustomUISetting
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout
import com.torlanix.utils.setHasCategoryHeadView
import org.greenrobot.eventbus.EventBus

sealed class SalePageCategoryViewHolderV3<T>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * No holder in this file reads index; everything shown comes from item.data.
     */
    abstract fun bind(item: SalePageCategoryDataHolder<T>, index: Int)

    class ProductCardViewHolder(
        itemView: View,
        private val viewModelOwner: ViewModelStoreOwner,
        private val lifecycleOwner: LifecycleOwner,
    ) : SalePageCategoryViewHolderV3<ProductCardEntity>(itemView) {

        // Stays null until bind runs, and while it is null bindProductCard does nothing.
        private var productCard: ProductCardEntity? = null

        // Calls clear on the item view only when it implements ProductCardObserver; any other view
        // is left untouched.
        fun attachObserver() {
            (itemView as? ProductCardObserver)?.clear()
        }

        // Passes the salePageId stored by the last bind, so it has to be called after bind on the
        // same holder or it binds nothing or an old card.
        fun bindProductCard() {
            this.productCard?.let {
                (itemView as? ProductCardObserver)?.bind(viewModelOwner, lifecycleOwner, it.salePageId)
            }
        }

        override fun bind(item: SalePageCategoryDataHolder<ProductCardEntity>, index: Int) {
            this.productCard = item.data

            // The id becomes the row's content description as text, so salePageId 1234 gives
            // "1234".
            itemView.contentDescription = "${item.data.salePageId}"
        }
    }

    class RecommendProductAViewHolder(private val itemViewA: View) :
        SalePageCategoryViewHolderV3<SalePageListRecommendProductAWrapper>(itemViewA) {
        /**
         * The padding is read once at construction. A holder that was hidden with zero padding can
         * then get its original padding back on a later bind.
         */
        private val initialPaddingLeft = itemViewA.paddingLeft
        private val initialPaddingTop = itemViewA.paddingTop
        private val initialPaddingRight = itemViewA.paddingRight
        private val initialPaddingBottom = itemViewA.paddingBottom

        override fun bind(item: SalePageCategoryDataHolder<SalePageListRecommendProductAWrapper>, index: Int) {
            val contentView = itemViewA.findViewById<ComposeView>(R.id.compose_container)
            // Without a lifecycle owner in the view tree, the ComposeView keeps whatever disposal
            // strategy it already had.
            if (itemViewA.findViewTreeLifecycleOwner() != null) {
                contentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            val data = item.data
            // The row shows while loading even with no products yet. It is hidden only when
            // loading is false and the product list is empty.
            if (data.isLoading || data.wrapper.products.isNotEmpty()) {
                itemViewA.setPadding(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom)
                itemViewA.visibility = View.VISIBLE
                contentView.setNyThemeContentView {
                    RecommendProductLayout(
                        isLoading = data.isLoading,
                        products = data.wrapper.products,
                        uiSetting = RecommendCustomUISetting(
                            title = data.wrapper.title,
                            backgroundColor = "#F8F8F8".toColorInt(),
                            titleMarginStart = 8,
                            itemBorderMargin = 8,
                            copyRight = RecommendCustomUISetting.CopyRight(
                                wording = data.wrapper.copyRight,
                            ),
                        ),
                        trackingInfo = data.wrapper.tracking,
                        viewType = RecommendProductType.Carousel,
                    )
                }
            } else {
                // Padding is cleared before hiding so the empty row takes no space. The other
                // branch restores the original padding and visibility when the holder is reused.
                itemViewA.setPadding(0, 0, 0, 0)
                itemViewA.visibility = View.GONE
            }
        }
    }

    class RecommendProductBHeaderViewHolder(itemView: View) : SalePageCategoryViewHolderV3<Any>(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.recommend_b_title)
        override fun bind(item: SalePageCategoryDataHolder<Any>, index: Int) {
            // Safe cast: an item of any other type leaves the title showing whatever was set
            // before.
            val headerData = item as? RecommendProductBHeaderSalePageCategoryDataHolder
            headerData?.let {
                titleView.text = it.data
            }
        }
    }

    class RecommendProductBLoadingViewHolder(itemView: View) : SalePageCategoryViewHolderV3<Any>(itemView) {
        override fun bind(item: SalePageCategoryDataHolder<Any>, index: Int) {
            val contentView = itemView.findViewById<ComposeView>(R.id.compose_container)
            if (itemView.findViewTreeLifecycleOwner() != null) {
                contentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            // Draws one spinner centred horizontally in a full-width column; the item's data is
            // never read.
            contentView.setNyThemeContentView {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp)
                            .width(48.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 8.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
    }

    class RecommendProductBFooterViewHolder(itemView: View) : SalePageCategoryViewHolderV3<Any>(itemView) {
        private val copyRight = itemView.findViewById<TextView>(R.id.copy_right)

        override fun bind(item: SalePageCategoryDataHolder<Any>, index: Int) {
            val headerData = item as? RecommendProductBFooterSalePageCategoryDataHolder
            headerData?.let {
                copyRight.text = it.data
            }
        }
    }

    /**
     * Works like ProductCardViewHolder. bind stores the entity, and bindProductCard must follow it
     * to pass the salePageId to the observer view.
     */
    class RecommendProductBViewHolder(
        itemView: View,
        private val viewModelOwner: ViewModelStoreOwner,
        private val lifecycleOwner: LifecycleOwner,
    ) : SalePageCategoryViewHolderV3<ProductCardEntity>(itemView) {

        private var productCard: ProductCardEntity? = null

        fun attachObserver() {
            (itemView as? ProductCardObserver)?.clear()
        }

        fun bindProductCard() {
            this.productCard?.let {
                (itemView as? ProductCardObserver)?.bind(viewModelOwner, lifecycleOwner, it.salePageId)
            }
        }

        override fun bind(item: SalePageCategoryDataHolder<ProductCardEntity>, index: Int) {
            this.productCard = item.data

            itemView.contentDescription = "${item.data.salePageId}"
        }
    }


    class HeadViewHolder(
        itemView: View,
    ) : SalePageCategoryViewHolderV3<LayoutTemplateData>(itemView) {

        private val image: ImageView = itemView.findViewById<View>(R.id.pic) as ImageView

        /**
         * Set on each bind and read when the banner is clicked.
         */
        private var headerData: HeaderSalePageCategoryDataHolder? = null

        init {
            setHasCategoryHeadView(true)
            // The listener is registered once and reads headerData at click time, so it acts on
            // whichever item was bound most recently.
            itemView.setOnClickListener { v -> onItemClick(this, itemView, v) }
        }

        override fun bind(item: SalePageCategoryDataHolder<LayoutTemplateData>, index: Int) {
            // Unchecked cast: any item that is not a HeaderSalePageCategoryDataHolder throws
            // ClassCastException here.
            val headerData = item as HeaderSalePageCategoryDataHolder
            this.headerData = headerData
            image.visibility = View.VISIBLE
            ImageLoader.getInstance(itemView.context).loadImageOrBlur(
                "https" + ":" + headerData.fullImageUrl,
                image,
            )
        }

        companion object {
            private fun onItemClick(holder: HeadViewHolder?, itemView: View, view: View) {
                // Clicks that arrive before the first bind find no header data and are dropped.
                if (holder?.headerData == null) {
                    // Error data
                    return
                }

                // The click is tracked first, with the banner title and link, and categoryId sent
                // as text through toString. The SalePageHeadClickEvent is posted afterwards.
                AnalyticsManager.getInstance().trackClickEvent(
                    itemView.context.getString(com.torlanix.module.base.R.string.fa_category_banner),
                    null,
                    holder.headerData!!.data.title,
                    itemView.context.getString(com.torlanix.module.base.R.string.fa_sale_page_category),
                    holder.headerData?.categoryId.toString(),
                    holder.headerData!!.data.link,
                )

                EventBus.getDefault().post(SalePageHeadClickEvent(holder.headerData!!.data))
            }
        }
    }

    class CountViewHolder(itemView: View) :
        SalePageCategoryViewHolderV3<SalePage>(itemView) {

        private val countTitle = itemView.findViewById<TextView>(R.id.salepage_list_count_title)

        override fun bind(item: SalePageCategoryDataHolder<SalePage>, index: Int) {
            // Only countable holders update the text; any other item leaves the previous count on
            // screen.
            if (item is CountablePageItemSalePageCategoryDataHolder) {
                // For a size of 12, the title reads head text, then "12" in its own colour, then
                // end text. Each span covers its whole piece.
                val count = item.size
                val res = TorlaNixApp.getResources2()

                val head = SpannableString(res.getString(R.string.search_salepage_count_head))
                val end = SpannableString(res.getString(R.string.search_salepage_count_end))
                val span2 = SpannableString(count.toString())

                val headColor = ForegroundColorSpan((Color.parseColor("#666666")))
                head.setSpan(headColor, 0, head.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val endColor = ForegroundColorSpan((Color.parseColor("#666666")))
                end.setSpan(endColor, 0, end.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val priceColor = ForegroundColorSpan((Color.parseColor("#ff5353")))
                span2.setSpan(priceColor, 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // TextUtils.concat keeps the spans of each piece, so all three colours survive in
                // the combined text.
                countTitle.text = TextUtils.concat(head, span2, end)
            }
        }
    }
}
