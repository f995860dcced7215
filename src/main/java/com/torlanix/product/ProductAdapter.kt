/*
 * Keeps one flat list of IProduct models, which setData replaces wholesale. getItemViewType turns
 * each model's class into a private view-type constant, and onCreateViewHolder turns that constant
 * into a view holder over its layout. onBindViewHolder then hands the model at the position back
 * to that holder. The two mappings must agree: a type with no holder branch gets the zero-height
 * empty holder, and a model class with no type branch throws. The click listener is attached when
 * a holder is created, not when it is bound.
 */
package com.torlanix.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.AddOnsModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityFooterModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityHeaderModel
import com.torlanix.product.firstscreen.viewholder.ProductApplicableActivityDetailViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductApplicableActivityFooterViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductApplicableActivityHeaderViewHolder
import com.torlanix.product.firstscreen.viewmodel.ProductApplicableActivityDetailViewModel
import com.torlanix.product.firstscreen.model.ProductBrandTagModel
import com.torlanix.product.firstscreen.model.ProductDeliveryModel
import com.torlanix.product.firstscreen.viewholder.ProductDeliveryViewHolder
import com.torlanix.product.firstscreen.model.ProductDividerModel
import com.torlanix.product.firstscreen.model.ProductEmptyModel
import com.torlanix.product.firstscreen.model.ProductRecommendProductModel
import com.torlanix.product.firstscreen.model.ProductSKUModel
import com.torlanix.product.firstscreen.model.ProductSmartTagModel
import com.torlanix.product.firstscreen.model.ProductSpecChartModel
import com.torlanix.product.firstscreen.model.ProductStaffBoardModel
import com.torlanix.product.firstscreen.model.ProductStoreStockModel
import com.torlanix.product.firstscreen.model.ProductViewPagerModel
import com.torlanix.product.firstscreen.model.SalePageBundleModel
import com.torlanix.product.firstscreen.viewholder.AddOnsViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductBrandTagViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductDividerViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductEmptyViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductPageSKUViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductPagerViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductRecommendViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductSmartTagViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductSpecChartViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductStaffBoardViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductStoreStockViewHolder
import com.torlanix.product.firstscreen.viewholder.SalePageBundleViewHolder
import com.torlanix.product.model.ProductDottedTextModel
import com.torlanix.product.secondscreen.model.ProductHotSaleSectionModel
import com.torlanix.product.secondscreen.model.ProductRelatedModelV2
import com.torlanix.product.secondscreen.model.ProductReviewEntryModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewFooterModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewHeaderModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewModel
import com.torlanix.product.secondscreen.model.ProductSpecModel
import com.torlanix.product.secondscreen.model.ProductWebViewModel
import com.torlanix.product.secondscreen.model.RelatedCategoryModel
import com.torlanix.product.secondscreen.viewholder.ProductHotSaleSectionViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductRelatedCategoryViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductRelatedViewHolderV2
import com.torlanix.product.secondscreen.viewholder.ProductReviewEntryViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductSpecViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductWebViewViewHolder
import com.torlanix.product.viewholder.ProductDottedTextViewHolder
import com.torlanix.productcard.view.ProductCardGridView
import android.widget.LinearLayout
import com.torlanix.product.secondscreen.viewholder.ProductReviewPreviewFooterViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductReviewPreviewHeaderViewHolder
import com.torlanix.product.secondscreen.viewholder.ProductReviewPreviewViewHolder

/**
 * The product page's rows: each [IProduct] model is drawn by its own view holder, chosen by the
 * model's class (the first screen's picture pager with title and price, the SKU, spec chart and
 * store-stock rows, the applicable activities
 * (heading, rows, end), smart tags, brand tags, the staff board's works, recommendations, add-ons, bundles, the reviews' heading, previewed reviews, footer and
 * invitation, dividers, blank rows; the second screen's description, specification, related categories
 * and the hot sellers' heading and cards; dotted text rows). A tap on
 * a row goes to [itemClickListener] with its position.
 */
open class ProductAdapter : RecyclerView.Adapter<MultiViewHolder<out IProduct>>() {

    /**
     * The adapter's own copy of the rows; only setData changes it.
     */
    private val items = mutableListOf<IProduct>()

    /**
     * Returns the backing list itself, not a snapshot, so a reference kept by a caller shows the
     * rows of each later setData.
     */
    val data: List<IProduct>
        get() = items

    /**
     * Read in onCreateViewHolder only: holders created before it is set or changed keep the
     * listener they got.
     */
    var itemClickListener: MultiViewHolder.OnViewHolderClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<IProduct>) {
        // Clears and refills its own list rather than keeping the caller's, so later changes to
        // the passed list do not reach the adapter until the next setData.
        items.clear()
        items += list
        // No item-level diff is made, so every visible row is rebound; the lint warning about this
        // is suppressed above.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Checked top to bottom, and the first matching branch wins. Any model class not listed throws
     * IllegalArgumentException naming the class as soon as the list lays out that position. So
     * every model passed to setData needs a branch here and a holder below.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProductViewPagerModel -> VIEW_TYPE_PAGER
        is ProductEmptyModel -> VIEW_TYPE_EMPTY
        is ProductSKUModel -> VIEW_TYPE_SKU
        is ProductSpecChartModel -> VIEW_TYPE_SPEC_CHART
        is ProductStoreStockModel -> VIEW_TYPE_STORE_STOCK
        is ProductDividerModel -> VIEW_TYPE_DIVIDER
        is ProductBrandTagModel -> VIEW_TYPE_BRAND_TAG
        is ProductRecommendProductModel -> VIEW_TYPE_RECOMMEND
        is AddOnsModel -> VIEW_TYPE_ADD_ONS
        is SalePageBundleModel -> VIEW_TYPE_BUNDLE
        is ProductReviewPreviewHeaderModel -> VIEW_TYPE_REVIEW_HEADER
        is ProductReviewPreviewFooterModel -> VIEW_TYPE_REVIEW_FOOTER
        is ProductReviewPreviewModel -> VIEW_TYPE_REVIEW_PREVIEW
        is ProductReviewEntryModel -> VIEW_TYPE_REVIEW_ENTRY
        is ProductWebViewModel -> VIEW_TYPE_WEB_VIEW
        is ProductSpecModel -> VIEW_TYPE_SPEC
        is RelatedCategoryModel -> VIEW_TYPE_RELATED_CATEGORY
        is ProductHotSaleSectionModel -> VIEW_TYPE_HOT_SALE_SECTION
        is ProductRelatedModelV2 -> VIEW_TYPE_RELATED_PRODUCT
        is ProductSmartTagModel -> VIEW_TYPE_SMART_TAG
        is ProductStaffBoardModel -> VIEW_TYPE_STAFF_BOARD
        is ProductDottedTextModel -> VIEW_TYPE_DOTTED_TEXT
        is ProductApplicableActivityHeaderModel -> VIEW_TYPE_ACTIVITY_HEADER
        is ProductApplicableActivityDetailViewModel -> VIEW_TYPE_ACTIVITY_DETAIL
        is ProductApplicableActivityFooterModel -> VIEW_TYPE_ACTIVITY_FOOTER
        is ProductDeliveryModel -> VIEW_TYPE_DELIVERY
        else -> throw IllegalArgumentException("No view holder for ${items[position].javaClass.name}")
    }

    /**
     * The suppression covers the cast at the end: each holder is built for one model type but is
     * returned as a holder of IProduct.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder<IProduct> {
        // Inflating from the parent's context gives the rows the list's theme. Each layout is
        // inflated with the parent for its layout params but not attached, since the list attaches
        // the row itself.
        val inflater = LayoutInflater.from(parent.context)
        val holder: MultiViewHolder<*> = when (viewType) {
            VIEW_TYPE_PAGER -> ProductPagerViewHolder(inflater.inflate(R.layout.viewholder_product_pager, parent, false))
            // The SKU, spec chart and store-stock rows share one options bar layout; only the
            // holder differs.
            VIEW_TYPE_SKU -> ProductPageSKUViewHolder(inflater.inflate(R.layout.viewholder_product_options_bar, parent, false))
            VIEW_TYPE_SPEC_CHART -> ProductSpecChartViewHolder(inflater.inflate(R.layout.viewholder_product_options_bar, parent, false))
            VIEW_TYPE_STORE_STOCK -> ProductStoreStockViewHolder(inflater.inflate(R.layout.viewholder_product_options_bar, parent, false))
            VIEW_TYPE_DIVIDER -> ProductDividerViewHolder(inflater.inflate(R.layout.viewholder_product_divider, parent, false))
            VIEW_TYPE_BRAND_TAG -> ProductBrandTagViewHolder(inflater.inflate(R.layout.viewholder_product_brand_tag, parent, false))
            // The recommendation, add-ons and bundle rows share one compose layout and differ only
            // in their holder.
            VIEW_TYPE_RECOMMEND -> ProductRecommendViewHolder(inflater.inflate(R.layout.viewholder_product_compose, parent, false))
            VIEW_TYPE_ADD_ONS -> AddOnsViewHolder(inflater.inflate(R.layout.viewholder_product_compose, parent, false))
            VIEW_TYPE_BUNDLE -> SalePageBundleViewHolder(inflater.inflate(R.layout.viewholder_product_compose, parent, false))
            VIEW_TYPE_REVIEW_HEADER -> ProductReviewPreviewHeaderViewHolder(inflater.inflate(R.layout.viewholder_product_review_header, parent, false))
            VIEW_TYPE_REVIEW_FOOTER -> ProductReviewPreviewFooterViewHolder(inflater.inflate(R.layout.viewholder_product_review_footer, parent, false))
            VIEW_TYPE_REVIEW_PREVIEW -> ProductReviewPreviewViewHolder(inflater.inflate(R.layout.viewholder_product_review_preview, parent, false))
            VIEW_TYPE_REVIEW_ENTRY -> ProductReviewEntryViewHolder(inflater.inflate(R.layout.viewholder_product_review_entry, parent, false))
            VIEW_TYPE_WEB_VIEW -> ProductWebViewViewHolder(inflater.inflate(R.layout.viewholder_product_webview, parent, false))
            // The specification row has no layout file: a vertical LinearLayout is built here with
            // RecyclerView.LayoutParams of full width and wrapped height, since a view made in
            // code gets no params from the parent.
            VIEW_TYPE_SPEC -> ProductSpecViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            VIEW_TYPE_RELATED_CATEGORY -> ProductRelatedCategoryViewHolder(inflater.inflate(R.layout.viewholder_product_related_category, parent, false))
            VIEW_TYPE_HOT_SALE_SECTION -> ProductHotSaleSectionViewHolder(inflater.inflate(R.layout.viewholder_product_hotsale_section, parent, false))
            // The related product card is a ProductCardGridView made in code and passed to the
            // holder as is, with no layout params set here.
            VIEW_TYPE_RELATED_PRODUCT -> ProductRelatedViewHolderV2(ProductCardGridView(parent.context))
            VIEW_TYPE_SMART_TAG -> ProductSmartTagViewHolder(inflater.inflate(R.layout.viewholder_product_smart_tag, parent, false))
            VIEW_TYPE_STAFF_BOARD -> ProductStaffBoardViewHolder(inflater.inflate(R.layout.viewholder_product_staff_board, parent, false))
            VIEW_TYPE_DOTTED_TEXT -> ProductDottedTextViewHolder(inflater.inflate(R.layout.viewholder_product_dotted_text, parent, false))
            VIEW_TYPE_ACTIVITY_HEADER -> ProductApplicableActivityHeaderViewHolder(inflater.inflate(R.layout.viewholder_product_applicable_activity_header, parent, false))
            VIEW_TYPE_ACTIVITY_DETAIL -> ProductApplicableActivityDetailViewHolder(inflater.inflate(R.layout.viewholder_product_applicable_activity_detail, parent, false))
            VIEW_TYPE_ACTIVITY_FOOTER -> ProductApplicableActivityFooterViewHolder(inflater.inflate(R.layout.viewholder_product_applicable_activity_footer, parent, false))
            VIEW_TYPE_DELIVERY -> ProductDeliveryViewHolder(inflater.inflate(R.layout.viewholder_product_delivery, parent, false))
            else -> ProductEmptyViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
        }
        // The holder gets the listener as it stands now; see itemClickListener.
        holder.setListener(itemClickListener)
        // The cast is unchecked: if a type constant were paired with a holder for a different
        // model, nothing fails here. The mismatch appears only when that holder's bind uses the
        // model.
        return holder as MultiViewHolder<IProduct>
    }

    /**
     * The holder was created for the view type that this position's model class gave, so the model
     * handed to bind is of the class that holder was built for; the position is passed along too.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MultiViewHolder<out IProduct>, position: Int) {
        (holder as MultiViewHolder<IProduct>).bind(items[position], position)
    }

    /**
     * Payloads are ignored: a partial update, such as notifyItemChanged with a payload, rebinds
     * the whole row through the full bind.
     */
    override fun onBindViewHolder(holder: MultiViewHolder<out IProduct>, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    /**
     * View-type ids only need to be distinct, and their order does not follow the when branches. A
     * new row type needs its own constant plus a branch in both getItemViewType and
     * onCreateViewHolder.
     */
    private companion object {
        const val VIEW_TYPE_PAGER = 1
        /**
         * Used by getItemViewType only; onCreateViewHolder reaches the empty holder through its
         * else branch.
         */
        const val VIEW_TYPE_EMPTY = 2
        const val VIEW_TYPE_SKU = 3
        const val VIEW_TYPE_SPEC_CHART = 4
        const val VIEW_TYPE_STORE_STOCK = 5
        const val VIEW_TYPE_DIVIDER = 6
        const val VIEW_TYPE_BRAND_TAG = 7
        const val VIEW_TYPE_RECOMMEND = 8
        const val VIEW_TYPE_ADD_ONS = 9
        const val VIEW_TYPE_BUNDLE = 10
        const val VIEW_TYPE_REVIEW_HEADER = 11
        const val VIEW_TYPE_REVIEW_FOOTER = 12
        const val VIEW_TYPE_REVIEW_ENTRY = 13
        const val VIEW_TYPE_WEB_VIEW = 14
        const val VIEW_TYPE_SPEC = 15
        const val VIEW_TYPE_RELATED_CATEGORY = 16
        const val VIEW_TYPE_HOT_SALE_SECTION = 17
        const val VIEW_TYPE_RELATED_PRODUCT = 18
        const val VIEW_TYPE_SMART_TAG = 19
        const val VIEW_TYPE_STAFF_BOARD = 20
        const val VIEW_TYPE_DOTTED_TEXT = 21
        const val VIEW_TYPE_ACTIVITY_HEADER = 22
        const val VIEW_TYPE_ACTIVITY_DETAIL = 23
        const val VIEW_TYPE_ACTIVITY_FOOTER = 24
        const val VIEW_TYPE_DELIVERY = 25
        /**
         * The highest id in use, though its branches sit with the other review rows in both whens.
         */
        const val VIEW_TYPE_REVIEW_PREVIEW = 26
    }
}
