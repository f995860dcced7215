/*
 * Feeds a RecyclerView with a mixed list of product cards and two kinds of recommendation content:
 * RecommendA rows woven in among the products, and a trailing RecommendB section made of a header,
 * cards and a footer, or a loading row while that section is pending. The adapter keeps the last
 * RecommendA and RecommendBWrapper it received, so setProducts and setViewType can rebuild the
 * rows without asking for them again. One adapter-wide view type decides how every
 * non-recommendation row is drawn (grid, list or large card). getItemViewType reports that type
 * and onCreateViewHolder builds the matching view.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.category.tagcategory.data.NormalProduct
import com.torlanix.category.tagcategory.data.RecommendA
import com.torlanix.category.tagcategory.data.RecommendB
import com.torlanix.category.tagcategory.data.RecommendBFooter
import com.torlanix.category.tagcategory.data.RecommendBHeader
import com.torlanix.category.tagcategory.data.RecommendBLoading
import com.torlanix.category.tagcategory.data.RecommendBWrapper
import com.torlanix.category.tagcategory.data.TagCategoryItem
import com.torlanix.category.tagcategory.viewholder.ProductCardViewHolder
import com.torlanix.category.tagcategory.viewholder.RecommendAViewHolder
import com.torlanix.category.tagcategory.viewholder.RecommendBFooterViewHolder
import com.torlanix.category.tagcategory.viewholder.RecommendBHeaderViewHolder
import com.torlanix.category.tagcategory.viewholder.RecommendBLoadingViewHolder
import com.torlanix.category.tagcategory.viewholder.RecommendBViewHolder
import com.torlanix.category.tagcategory.viewholder.TagCategoryViewHolder
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

@StabilityInferred(parameters = 0)
class TagCategoryAdapter(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<TagCategoryViewHolder<*>>() {

    /**
     * Maps each row kind to the integer RecyclerView uses as its view type. fromId reverses the
     * mapping and throws for any id outside 0 to 7, which lets onCreateViewHolder use an
     * exhaustive when.
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        RECOMMEND_A(3),
        RECOMMEND_B(4),
        RECOMMEND_B_HEADER(5),
        RECOMMEND_B_FOOTER(6),
        RECOMMEND_B_LOADING(7);

        companion object {
            fun fromId(id: Int): ViewType = when (id) {
                0 -> LARGE
                1 -> GRID
                2 -> LIST
                3 -> RECOMMEND_A
                4 -> RECOMMEND_B
                5 -> RECOMMEND_B_HEADER
                6 -> RECOMMEND_B_FOOTER
                7 -> RECOMMEND_B_LOADING
                else -> throw IllegalArgumentException("Id $id cannot be converted to TagCategoryAdapterViewType")
            }
        }
    }

    /**
     * Last RecommendA passed to updateRecommendA, reused by setProducts and setViewType when they
     * rebuild the list; only clearRecommendState resets it.
     */
    private var recommendA: RecommendA? = null
    /**
     * Last section from setRecommendB. setViewType reapplies it after a rebuild, and
     * dispatchItemClick reads its tracking info.
     */
    private var recommendBWrapper: RecommendBWrapper? = null

    private val items = mutableListOf<TagCategoryItem>()
    private var itemClickListener: OnSalePageListItemClickListener? = null
    private var salePageClickListener: ((ProductCardSalePageInfo, RecommendProductTrackingInfo, Boolean) -> Unit)? = null
    var gridViewOption: ProductCardGridViewOption = ProductCardGridViewOption.default
    /**
     * Layout for every row that is not a recommendation item; changed only through setViewType, so
     * the rows can be rebuilt first.
     */
    private var viewType = ViewType.GRID

    override fun getItemCount(): Int = items.size

    /**
     * Recommendation rows report their own fixed type; anything else, such as NormalProduct, takes
     * the adapter-wide viewType. For example, with LIST set, items [NormalProduct, RecommendA,
     * RecommendBLoading] give types 2, 3, 7.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is RecommendA -> ViewType.RECOMMEND_A.id
        is RecommendB -> ViewType.RECOMMEND_B.id
        is RecommendBLoading -> ViewType.RECOMMEND_B_LOADING.id
        is RecommendBHeader -> ViewType.RECOMMEND_B_HEADER.id
        is RecommendBFooter -> ViewType.RECOMMEND_B_FOOTER.id
        else -> viewType.id
    }

    fun getViewType() = viewType

    override fun onBindViewHolder(holder: TagCategoryViewHolder<*>, position: Int) {
        // Each item is bound only if the holder has the matching class; the as? casts skip a
        // mismatched holder instead of throwing. RecommendB hands its inner data, not itself, to
        // its holder.
        when (val item = items[position]) {
            is NormalProduct -> (holder as? ProductCardViewHolder)?.bind(item)
            is RecommendA -> (holder as? RecommendAViewHolder)?.bind(item)
            is RecommendB -> (holder as? RecommendBViewHolder)?.bind(item.data)
            is RecommendBHeader -> (holder as? RecommendBHeaderViewHolder)?.bind(item)
            is RecommendBFooter -> (holder as? RecommendBFooterViewHolder)?.bind(item)
            is RecommendBLoading -> (holder as? RecommendBLoadingViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagCategoryViewHolder<*> {
        return when (ViewType.fromId(viewType)) {
            // GRID and LARGE both use ProductCardGridView and differ only in whether the sale page
            // group is shown.
            ViewType.GRID -> {
                ProductCardGridView(parent.context).apply {
                    // The listener is read here at creation, so a later setItemClickListener call
                    // does not reach views that already exist.
                    setItemViewClickListener(itemClickListener)
                    setShouldShowSalePageGroup(true)
                }.let {
                    ProductCardViewHolder(it, viewModelOwner, lifecycleOwner)
                }
            }
            ViewType.LIST -> {
                ProductCardListView(parent.context).apply {
                    setItemViewClickListener(itemClickListener)
                }.let {
                    ProductCardViewHolder(it, viewModelOwner, lifecycleOwner)
                }
            }
            ViewType.LARGE -> {
                ProductCardGridView(parent.context).apply {
                    setItemViewClickListener(itemClickListener)
                    setShouldShowSalePageGroup(false)
                }.let {
                    ProductCardViewHolder(it, viewModelOwner, lifecycleOwner)
                }
            }
            ViewType.RECOMMEND_A -> {
                val view = ContextUtils.getLayoutInflater(parent.context).inflate(R.layout.tag_category_recommend_product_a_item, parent, false)
                RecommendAViewHolder(view)
            }
            ViewType.RECOMMEND_B -> {
                // RecommendB cards ignore itemClickListener and route clicks through
                // dispatchItemClick: a tap on the card passes true, while the cart and favorite
                // buttons pass false.
                val view = ProductCardGridView(parent.context).apply {
                    setShouldShowSalePageGroup(true)
                    setItemViewClickListener(object : OnSalePageListItemClickListener {
                        override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
                            dispatchItemClick(info, true)
                        }
                    })
                    setOnShoppingCartButtonClickListener { dispatchItemClick(it, false) }
                    setOnFavoriteButtonClickListener { dispatchItemClick(it, false) }
                }
                RecommendBViewHolder(view, viewModelOwner, lifecycleOwner)
            }
            ViewType.RECOMMEND_B_HEADER -> {
                val view = ContextUtils.getLayoutInflater(parent.context).inflate(R.layout.tag_category_recommend_product_b_header_item, parent, false)
                RecommendBHeaderViewHolder(view)
            }
            ViewType.RECOMMEND_B_FOOTER -> {
                val view = ContextUtils.getLayoutInflater(parent.context).inflate(R.layout.tag_category_recommend_product_b_footer_item, parent, false)
                RecommendBFooterViewHolder(view)
            }
            ViewType.RECOMMEND_B_LOADING -> {
                val view = ContextUtils.getLayoutInflater(parent.context).inflate(R.layout.salepage_list_recommend_product_b_loading_item, parent, false)
                RecommendBLoadingViewHolder(view)
            }
        }
    }

    fun refreshRecommendations() {
        // Drops the shown RecommendB section and puts a loading row in its place.
        // recommendBWrapper is kept, so a later setViewType keeps the loading row rather than
        // reapplying that section.
        items.removeIf { it is RecommendBHeader || it is RecommendB || it is RecommendBFooter }
        items.addRecommendBLoading()
        notifyDataSetChanged()
    }

    /**
     * Attaching calls bindObserver and detaching calls startObserving on product and RecommendB
     * holders; other holders pass the casts untouched.
     */
    override fun onViewAttachedToWindow(holder: TagCategoryViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? ProductCardViewHolder)?.bindObserver()
        (holder as? RecommendBViewHolder)?.bindObserver()
    }

    override fun onViewDetachedFromWindow(holder: TagCategoryViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ProductCardViewHolder)?.startObserving()
        (holder as? RecommendBViewHolder)?.startObserving()
    }

    /**
     * Forgets the stored recommendations without touching the rows or notifying. The next
     * setProducts then shows products without RecommendA, and RecommendB clicks fall back to a
     * default RecommendProductTrackingInfo.
     */
    fun clearRecommendState() {
        recommendA = null
        recommendBWrapper = null
    }

    fun setItemClickListener(listener: OnSalePageListItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Replaces every row, so any RecommendB section or loading row disappears until it is set
     * again. Unlike setViewType, this interleaves RecommendA whenever one is stored, even one that
     * is finished and has no products.
     */
    fun setProducts(products: List<NormalProduct>) {
        items.clear()

        recommendA?.let { additem ->
            val interleaved = products.interleaveRecommendA(additem, this.viewType)
            items.addAll(interleaved)
        } ?: run {
            items.addAll(products)
        }

        notifyDataSetChanged()
    }

    fun setViewType(viewType: ViewType) {
        // The rows are rebuilt only when GRID is the old or the new type. Switching between LIST
        // and LARGE keeps the rows and changes only how product rows are drawn.
        if (viewType == ViewType.GRID || this.viewType == ViewType.GRID) {
            val products = items.filterIsInstance<NormalProduct>()
            val loading = items.find { it is RecommendBLoading }
            // The list is rebuilt from the products. RecommendA is interleaved only while it is
            // loading or has products; otherwise the products are shown in order.
            items.clear()
            val item = recommendA
            if (item != null && (item.isLoading || item.data.products.isNotEmpty())) {
                // The new viewType is passed in because the field is not updated until after the
                // rebuild.
                items.addAll(products.interleaveRecommendA(item, viewType))
            } else {
                items.addAll(products)
            }
            // A pending loading row takes priority over the stored RecommendB section, so a
            // refresh in progress is not replaced by the previous section.
            if (loading != null) {
                items.add(loading)
            } else {
                recommendBWrapper?.let { item ->
                    items.applyRecommendB(item)
                }
            }
        }
        this@TagCategoryAdapter.viewType = viewType
        // A full refresh is needed because the view type of every product row follows the field.
        notifyDataSetChanged()
    }

    fun updateRecommendA(recommendAItem: RecommendA) {
        // While RecommendA is loading, the rows are left alone and only the stored value changes.
        if (recommendAItem.isLoading.not()) {
            if (recommendAItem.data.products.isNotEmpty()) {
                // Only NormalProduct rows are kept from the old list, so earlier RecommendA rows
                // are dropped before the new ones are interleaved.
                val products = items.filterIsInstance<NormalProduct>()
                val loading = items.find { it is RecommendBLoading }
                val header = items.find { it is RecommendBHeader }
                val footer = items.find { it is RecommendBFooter }
                val recommendBs = items.filterIsInstance<RecommendB>()
                // Rebuild the products with the new recommendations, keeping the B section at the end
                items.clear()
                items.addAll(products.interleaveRecommendA(recommendAItem, viewType))

                loading?.let { items.add(it) }

                // Header and footer are restored only when at least one RecommendB card existed.
                if (recommendBs.isNotEmpty()) {
                    header?.let { items.add(it) }
                    items.addAll(recommendBs)
                    footer?.let { items.add(it) }
                }

            } else {
                // A finished but empty result removes any RecommendA rows and leaves the products
                // in place.
                items.removeIf { it is RecommendA }
            }
            notifyDataSetChanged()
        }
        // Stored in every case, so later rebuilds in setProducts and setViewType use it.
        recommendA = recommendAItem
    }

    fun setRecommendB(recommendB: RecommendBWrapper) {
        // Kept so setViewType can reapply the section after rebuilding the rows.
        recommendBWrapper = recommendB
        items.applyRecommendB(recommendB)
        notifyDataSetChanged()
    }

    private fun dispatchItemClick(salePageInfo: ProductCardSalePageInfo, shouldGoToProductPage: Boolean) {
        // Tracking comes from the section stored at click time; with none stored, a new default
        // RecommendProductTrackingInfo is sent. Nothing happens if no listener is set.
        salePageClickListener?.invoke(salePageInfo, recommendBWrapper?.data?.tracking ?: RecommendProductTrackingInfo(), shouldGoToProductPage)
    }

    /**
     * Receives RecommendB card clicks, with the Boolean true for a tap on the card and false for
     * the cart or favorite button. It is read at click time, so it can be set after rows exist.
     */
    fun setSalePageClickListener(listener: (ProductCardSalePageInfo, RecommendProductTrackingInfo, Boolean) -> Unit) {
        this.salePageClickListener = listener
    }
}
