/*
 * Drives the category sale-page list in a RecyclerView: an optional header row, an item-count row,
 * product cards and two kinds of recommended-product rows. Every row is an entry in dataHolders, a
 * list the adapter hands to a lazily built recommend product manager, which inserts products and
 * recommendation rows into it before the adapter refreshes. getItemViewType turns each holder's
 * type constant into a ViewType id, and both onCreateViewHolder and onBindViewHolder turn that id
 * back with fromId, so the three must stay in step. Product rows share one list-wide layout chosen
 * through setViewType, while the other rows keep fixed types.
 */
package com.torlanix.category.newcategory

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.SalePageListRecommendProductBWrapper
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

@StabilityInferred(parameters = 0)
internal class SalePageCategoryAdapterV3(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<SalePageCategoryViewHolderV3<*>>() {
    /**
     * The id of each constant is the value RecyclerView receives from getItemViewType and later
     * passes to onCreateViewHolder, so ids must stay distinct, and a new constant also needs a
     * branch in fromId.
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3),
        COUNT(4),
        RECOMMEND_A(5),
        RECOMMEND_B(6),
        RECOMMEND_B_HEADER(7),
        RECOMMEND_B_FOOTER(8),
        RECOMMEND_B_LOADING(9),
        ;

        companion object {
            /**
             * Reverses the id mapping, for example 3 gives HEADER; any id without a matching
             * constant throws IllegalArgumentException, which would fail onCreateViewHolder or
             * onBindViewHolder.
             */
            fun fromId(id: Int): ViewType {
                return when (id) {
                    LARGE.id -> LARGE
                    GRID.id -> GRID
                    LIST.id -> LIST
                    HEADER.id -> HEADER
                    COUNT.id -> COUNT
                    RECOMMEND_A.id -> RECOMMEND_A
                    RECOMMEND_B.id -> RECOMMEND_B
                    RECOMMEND_B_HEADER.id -> RECOMMEND_B_HEADER
                    RECOMMEND_B_FOOTER.id -> RECOMMEND_B_FOOTER
                    RECOMMEND_B_LOADING.id -> RECOMMEND_B_LOADING
                    else -> throw IllegalArgumentException("Id $id cannot be converted to SalePageCategoryAdapterViewType")
                }
            }
        }
    }

    /**
     * Only read in onCreateViewHolder for LARGE, LIST and GRID cards, so a card keeps the listener
     * that was set when its view was built.
     */
    var itemClickListener: OnSalePageListItemClickListener? = null
    /**
     * Called only from RECOMMEND_B cards, through invokeProductClickCallback; the Boolean is true
     * for a tap on the card itself and false for the cart or favorite button.
     */
    var productClickCallback: ((info: ProductCardSalePageInfo, recommendProductTrackingInfo: RecommendProductTrackingInfo, doneRecommend: Boolean) -> Unit)? =
        null

    /**
     * Reading recommendProductManager here creates the manager if no earlier call has done so.
     */
    private fun invokeProductClickCallback(info: ProductCardSalePageInfo, shouldGoToProductPage: Boolean) {
        // Falls back to empty tracking info when no recommend product B data is available
        productClickCallback?.invoke(
            info,
            recommendProductManager.getRecommendProductBWrapper()?.wrapper?.tracking
                ?: RecommendProductTrackingInfo(),
            shouldGoToProductPage
        )
    }

    /**
     * Layout used for every TYPE_SALEPAGE row, for unknown type values and for positions past the
     * end of the list; it starts as GRID.
     */
    private var viewType = ViewType.GRID
    /**
     * The one backing list for all rows; the recommend product manager is built on this same list,
     * so its changes show up directly in getItemCount and onBindViewHolder.
     */
    private val dataHolders = mutableListOf<SalePageCategoryDataHolder<*>>()
    /**
     * Built on first use from dataHolders; clear, setViewType, setProducts and the recommend
     * setters all go through it.
     */
    private val recommendProductManager: SalePageCategoryRecommendProductManager by lazy {
        createRecommendProductManager()
    }

    /**
     * Given to LARGE cards when they are created and to grid and list cards on every bind, so a
     * new value reaches existing cards at their next bind.
     */
    internal var viewOption = ProductCardGridViewOption.default

    override fun getItemCount(): Int {
        return dataHolders.size
    }

    /**
     * An empty list or an out-of-range position falls back to the product layout rather than
     * throwing; setCount and setHeader rely on this when they probe index 0 or 1. For example, on
     * an empty list with the default GRID, position 0 reports 1, not HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = if (dataHolders.isEmpty() || dataHolders.size <= position) {
            this.viewType
        } else {
            when (dataHolders[position].type) {
                SalePageCategoryDataHolder.TYPE_SALEPAGE -> this.viewType
                SalePageCategoryDataHolder.TYPE_HEADER -> ViewType.HEADER
                SalePageCategoryDataHolder.TYPE_COUNT_SALEPAGE -> ViewType.COUNT
                SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_A -> ViewType.RECOMMEND_A
                SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B -> ViewType.RECOMMEND_B
                SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_HEADER -> ViewType.RECOMMEND_B_HEADER
                SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_FOOTER -> ViewType.RECOMMEND_B_FOOTER
                SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_LOADING -> ViewType.RECOMMEND_B_LOADING
                else -> this.viewType
            }
        }
        return viewType.id
    }

    /**
     * The manager gets the new type before rearrangeForViewType receives the old one, and the
     * whole list is then refreshed because every product row may change its view type.
     */
    fun setViewType(changedViewType: ViewType) {
        val lastViewType = viewType
        viewType = changedViewType
        recommendProductManager.setViewType(viewType)
        recommendProductManager.rearrangeForViewType(lastViewType)
        notifyDataSetChanged()
    }

    /**
     * The unchecked casts below hold only while getItemViewType, onCreateViewHolder and the data
     * holder at each position agree on the row kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: SalePageCategoryViewHolderV3<*>, position: Int) {
        val dataHolder = dataHolders[position]

        // Product rows use a safe cast and skip binding on a mismatch; every other branch casts
        // hard and would throw ClassCastException.
        when (ViewType.fromId(getItemViewType(position))) {
            ViewType.LARGE,
            ViewType.LIST,
            ViewType.GRID,
            -> {
                (holder as? SalePageCategoryViewHolderV3.ProductCardViewHolder)?.let { productCardHolder ->
                    productCardHolder.bind(dataHolder as SalePageItemSalePageCategoryDataHolderV3, position)
                    (holder.itemView as? ProductCardGridView)?.setViewOption(viewOption)
                    (holder.itemView as? ProductCardListView)?.setViewOption(viewOption)
                }
            }

            ViewType.HEADER -> {
                (holder as SalePageCategoryViewHolderV3.HeadViewHolder).bind(
                    dataHolder as HeaderSalePageCategoryDataHolder,
                    position
                )
            }

            ViewType.COUNT -> {
                (holder as SalePageCategoryViewHolderV3.CountViewHolder).bind(
                    dataHolder as CountablePageItemSalePageCategoryDataHolder,
                    position
                )
            }

            ViewType.RECOMMEND_A -> {
                (holder as SalePageCategoryViewHolderV3.RecommendProductAViewHolder).bind(
                    dataHolder as RecommendProductASalePageCategoryDataHolder,
                    position
                )
            }

            ViewType.RECOMMEND_B -> {
                (holder as SalePageCategoryViewHolderV3.RecommendProductBViewHolder).bind(
                    dataHolder as RecommendProductBSalePageCategoryDataHolder,
                    position
                )
            }

            ViewType.RECOMMEND_B_HEADER -> {
                (holder as SalePageCategoryViewHolderV3.RecommendProductBHeaderViewHolder).bind(
                    dataHolder as SalePageCategoryDataHolder<Any>,
                    position
                )
            }

            ViewType.RECOMMEND_B_FOOTER -> {
                (holder as SalePageCategoryViewHolderV3.RecommendProductBFooterViewHolder).bind(
                    dataHolder as SalePageCategoryDataHolder<Any>,
                    position
                )
            }

            ViewType.RECOMMEND_B_LOADING -> {
                (holder as SalePageCategoryViewHolderV3.RecommendProductBLoadingViewHolder).bind(
                    dataHolder as RecommendProductBLoadingSalePageCategoryDataHolder,
                    position
                )
            }
        }
    }

    /**
     * LARGE and GRID both build a grid card; LARGE hides the sale-page group and applies
     * viewOption at creation, while GRID shows the group and gets viewOption only at bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeId: Int): SalePageCategoryViewHolderV3<*> {
        return when (ViewType.fromId(viewTypeId)) {
            ViewType.LARGE -> {
                SalePageCategoryViewHolderV3.ProductCardViewHolder(
                    itemView = ProductCardGridView(parent.context).apply {
                        setShouldShowSalePageGroup(false)
                        setItemViewClickListener(this@SalePageCategoryAdapterV3.itemClickListener)
                        setViewOption(this@SalePageCategoryAdapterV3.viewOption)
                    },
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }

            ViewType.LIST -> {
                SalePageCategoryViewHolderV3.ProductCardViewHolder(
                    itemView = ProductCardListView(parent.context).apply {
                        setItemViewClickListener(this@SalePageCategoryAdapterV3.itemClickListener)
                    },
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }

            ViewType.GRID -> {
                SalePageCategoryViewHolderV3.ProductCardViewHolder(
                    itemView = ProductCardGridView(parent.context).apply {
                        setShouldShowSalePageGroup(true)
                        setItemViewClickListener(this@SalePageCategoryAdapterV3.itemClickListener)
                    },
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }

            ViewType.HEADER -> {
                // attachToRoot is false because RecyclerView adds the item view itself.
                val headerView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_header_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.HeadViewHolder(headerView)
            }

            ViewType.COUNT -> {
                val countView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_count_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.CountViewHolder(countView)
            }

            ViewType.RECOMMEND_A -> {
                val recommendProductAView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_recommend_product_a_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.RecommendProductAViewHolder(recommendProductAView)
            }

            // Recommended B cards never use itemClickListener; a card tap, a cart tap and a
            // favorite tap all go to productClickCallback, with only the card tap passing true.
            ViewType.RECOMMEND_B -> {
                SalePageCategoryViewHolderV3.RecommendProductBViewHolder(
                    itemView = ProductCardGridView(parent.context).apply {
                        setShouldShowSalePageGroup(true)
                        setItemViewClickListener(object : OnSalePageListItemClickListener {
                            override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
                                this@SalePageCategoryAdapterV3.invokeProductClickCallback(
                                    info,
                                    true
                                )
                            }
                        })
                        setOnShoppingCartButtonClickListener {
                            this@SalePageCategoryAdapterV3.invokeProductClickCallback(it, false)
                        }
                        setOnFavoriteButtonClickListener {
                            this@SalePageCategoryAdapterV3.invokeProductClickCallback(it, false)
                        }
                    },
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }

            ViewType.RECOMMEND_B_HEADER -> {
                val recommendProductBHeaderView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_recommend_product_b_header_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.RecommendProductBHeaderViewHolder(recommendProductBHeaderView)
            }

            ViewType.RECOMMEND_B_FOOTER -> {
                val recommendProductBFooterView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_recommend_product_b_footer_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.RecommendProductBFooterViewHolder(recommendProductBFooterView)
            }

            ViewType.RECOMMEND_B_LOADING -> {
                val recommendProductBLoadingView = ContextUtils.getLayoutInflater(parent.context).inflate(
                    R.layout.salepage_list_recommend_product_b_loading_item,
                    parent,
                    false
                )
                SalePageCategoryViewHolderV3.RecommendProductBLoadingViewHolder(recommendProductBLoadingView)
            }
        }
    }

    /**
     * Both product holder kinds get bindProductCard when their view comes on screen;
     * onViewDetachedFromWindow pairs with it by calling attachObserver.
     */
    override fun onViewAttachedToWindow(holder: SalePageCategoryViewHolderV3<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? SalePageCategoryViewHolderV3.ProductCardViewHolder)?.bindProductCard()
        (holder as? SalePageCategoryViewHolderV3.RecommendProductBViewHolder)?.bindProductCard()
    }

    override fun onViewDetachedFromWindow(holder: SalePageCategoryViewHolderV3<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? SalePageCategoryViewHolderV3.ProductCardViewHolder)?.attachObserver()
        (holder as? SalePageCategoryViewHolderV3.RecommendProductBViewHolder)?.attachObserver()
    }

    fun setCount(itemCount: Int) {
        val countDataHolder = CountablePageItemSalePageCategoryDataHolder(itemCount)
        // The count row goes under a header at index 0, else at index 0. That place is replaced
        // only when it already holds a count row, so calling this repeatedly keeps a single count
        // row.
        val countIndex = if (ViewType.fromId(getItemViewType(0)) == ViewType.HEADER) 1 else 0
        // With [header, product], index 0 is HEADER, so countIndex is 1; index 1 reports the
        // product layout, not COUNT, so the count is inserted to give [header, count, product],
        // and a second call replaces it.
        if (ViewType.fromId(getItemViewType(countIndex)) == ViewType.COUNT) {
            dataHolders[countIndex] = countDataHolder
        } else {
            dataHolders.add(countIndex, countDataHolder)
        }
        // The whole list is refreshed even when only one row was replaced or inserted.
        notifyDataSetChanged()
    }

    /**
     * A header is kept only at index 0; when a count row already sits there, the header is
     * inserted in front of it, giving [header, count, ...].
     */
    fun setHeader(data: LayoutTemplateData, categoryId: Int) {
        val headerDataHolder = HeaderSalePageCategoryDataHolder(
            data = data,
            categoryId = categoryId
        )
        // Replacing in place uses notifyItemChanged and a new row uses notifyItemInserted, so only
        // position 0 is redrawn or shifted.
        if (ViewType.fromId(getItemViewType(0)) == ViewType.HEADER) {
            dataHolders[0] = headerDataHolder
            notifyItemChanged(0)
        } else {
            dataHolders.add(0, headerDataHolder)
            notifyItemInserted(0)
        }
    }

    /**
     * Only passes the wrapper to the manager and does not refresh the list, unlike
     * setRecommendProductA below.
     */
    fun setRecommendProductAWrapper(wrapper: SalePageListRecommendProductAWrapper?) {
        recommendProductManager.setRecommendProductAWrapper(wrapper)
    }

    fun setRecommendProductA(wrapper: SalePageListRecommendProductAWrapper) {
        recommendProductManager.updateRecommendProductA(wrapper)
        notifyDataSetChanged()
    }

    fun setRecommendProductB(wrapper: SalePageListRecommendProductBWrapper) {
        recommendProductManager.updateRecommendProductB(wrapper)
        notifyDataSetChanged()
    }

    /**
     * Also removes the header and count rows, so setHeader and setCount must be called again; the
     * manager's products-since-recommend state is reset along with the list.
     */
    fun clear() {
        dataHolders.clear()
        recommendProductManager.resetProductsSinceRecommend()
        notifyDataSetChanged()
    }

    /**
     * Each entity is wrapped as a TYPE_SALEPAGE holder, and the manager decides where the batch
     * goes in dataHolders before the full refresh.
     */
    fun setProducts(products: List<ProductCardEntity>) {
        recommendProductManager.insertProducts(
            products = products.map { product ->
                SalePageItemSalePageCategoryDataHolderV3(product)
            }
        )
        notifyDataSetChanged()
    }

    /**
     * Passes the adapter's own dataHolders list, which is how the manager's inserts and rearranges
     * reach the adapter.
     */
    private fun createRecommendProductManager(): SalePageCategoryRecommendProductManager {
        return SalePageCategoryRecommendProductManager(dataHolders)
    }
}
