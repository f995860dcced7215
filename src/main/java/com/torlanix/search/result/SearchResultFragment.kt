package com.torlanix.search.result

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.category.productfilter.SalePageListFilterInfo
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.module.base.R
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.productbrand.category.wrapper.BrandMenuFilterInfo
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.search.SearchOrderByListGenerator
import com.torlanix.search.SearchPageRecommendARepo
import com.torlanix.search.SearchRepo
import com.torlanix.search.SearchResultPageRecommendARepo

/**
 * The search result page (ActivityNavUtils.searchResultNavigator): its argument under [ARG] (may be
 * null: nothing is searched) gives the keyword, the order and the filter. SearchResultViewModel
 * loads the matching products page by page; they show as product cards, two a row, under a bar of
 * the orders SearchOrderByListGenerator offers (choosing one searches again from the start) and
 * the filter item, which opens the filter sheet over the view model's filter info (price range,
 * product tags, pay and shipping types); its choice searches again from the start.
 * Scrolling to the end loads the next page while there is one; a search that finds nothing shows
 * the empty-search text.
 */
class SearchResultFragment : ActionBarFragment() {

    val argument: SearchResultFragmentArgument?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG, SearchResultFragmentArgument::class.java) }

    private val dataSource = DefaultProductCardDataSource()
    private lateinit var repo: SearchRepo
    private lateinit var viewModel: SearchResultViewModel
    private lateinit var productCardViewModel: ProductCardViewModel
    private val adapter = ProductAdapter()
    private val orderViews = mutableMapOf<SearchOrderByEnum, TextView>()
    private var emptyView: TextView? = null
    private var filterView: TextView? = null

    /** Set while a next page is on its way, so that the list's end asks for it once. */
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        repo = SearchRepo(dataSource, SearchPageRecommendARepo(context), SearchResultPageRecommendARepo(context), AppSettingPrefs(context))
        viewModel = ViewModelProvider(this, SearchResultViewModelFactory(requireActivity().application, repo))[SearchResultViewModel::class.java]
        // After a recreation the kept view models hold the first repo and its data source, which the cards read.
        repo = viewModel.searchRepo
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(context, dataSource))[ProductCardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val orderBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        SearchOrderByListGenerator().getOrderByList().forEach { order ->
            val view = TextView(context).apply {
                text = getString(order.resourceId)
                gravity = Gravity.CENTER
                setPadding(8, 24, 8, 24)
                setOnClickListener { onOrderChosen(order) }
            }
            orderViews[order] = view
            orderBar.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val filter = TextView(context).apply {
            setText(com.torlanix.R.string.search_filter)
            gravity = Gravity.CENTER
            setPadding(8, 24, 8, 24)
            setOnClickListener { openFilter() }
        }
        filterView = filter
        orderBar.addView(filter, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@SearchResultFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) loadMore()
                }
            })
        }
        val empty = TextView(context).apply {
            setText(R.string.empty_search_title)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        emptyView = empty
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(orderBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(
                FrameLayout(context).apply {
                    addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.orderBy.observe(viewLifecycleOwner) { chosen ->
            orderViews.forEach { (order, orderView) -> orderView.setTextColor(if (order == chosen) Color.BLACK else Color.GRAY) }
        }
        viewModel.selection.observe(viewLifecycleOwner) { count ->
            val title = getString(com.torlanix.R.string.search_filter)
            filterView?.text = if (count > 0) title + getString(R.string.brackets, count.toString()) else title
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            emptyView?.visibility = if (state == VIEW_STATE_EMPTY) View.VISIBLE else View.GONE
        }
        viewModel.productResults.observe(viewLifecycleOwner) { result ->
            // The cards read their entities from the list's data source.
            repo.cacheProducts(result.first)
            productCardViewModel.refreshProductCards()
            loadingMore = false
            // A list made anew (a new search, or after a recreation) takes every product loaded so far.
            if (result.third && adapter.itemCount > 0) adapter.add(result.first) else adapter.replace(viewModel.loadedProducts)
        }
        val argument = argument ?: return
        // A view model that has not searched yet (a new page, or one restored in a new process) searches.
        if (viewModel.paging.value == null) {
            viewModel.applyArgument(argument, ProductCardConfig(requireContext()))
            viewModel.loadSalePage(FetchSalePageItemType.NORMAL, isSearchByPartNumber = false)
        }
    }

    override fun onResume() {
        super.onResume()
        argument?.keyword?.let { setActionBarTitle(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        orderViews.clear()
        emptyView = null
        filterView = null
    }

    /** The filter sheet over the current filter info; its choice replaces the filter's options and searches again. */
    private fun openFilter() {
        val info = viewModel.buildFilterInfo()
        val option = info.option
        val selected = SelectedSalePageListFilterOption(
            option.originalMinPrice, option.originalMaxPrice, option.selectedPayTypeIds, option.selectedShippingTypeIds,
            option.selectedTags, option.payTypes,
        )
        val filterInfo = BrandMenuFilterInfo(
            isFilterVisible = { true },
            selectedFilterCount = { viewModel.selection.value },
            onFilterSelected = { chosen ->
                viewModel.applyFilterOption(
                    option.copy(
                        originalMinPrice = chosen.minPrice, originalMaxPrice = chosen.maxPrice, selectedPayTypeIds = chosen.payTypes,
                        selectedShippingTypeIds = chosen.shippingTypes, selectedTags = chosen.tagIdList,
                    ),
                    ProductCardConfig(requireContext()),
                )
                viewModel.loadSalePage(FetchSalePageItemType.NORMAL, isSearchByPartNumber = false)
            },
            filterInfo = { SalePageListFilterInfo(info.minPrice, info.maxPrice, info.productTag, selected) },
            fetchItemTagGroups = { viewModel.loadMoreProductTags() },
        )
        ProductBrandFilterBottomSheetDialogFragment(getString(com.torlanix.R.string.search_filter), option.count, filterInfo)
            .show(parentFragmentManager, "filter")
    }

    private fun onOrderChosen(order: SearchOrderByEnum) {
        if (order == viewModel.orderBy.value) return
        viewModel.setOrderBy(order)
        viewModel.loadSalePage(FetchSalePageItemType.NORMAL, isSearchByPartNumber = false)
    }

    private fun loadMore() {
        // The view model keeps the next page's offset; -1 (no next page) ends the loading.
        if (!loadingMore && adapter.itemCount > 0 && viewModel.hasValidTotal() && viewModel.totalCount > 0) {
            loadingMore = true
            viewModel.loadSalePage(FetchSalePageItemType.LOAD_MORE, isSearchByPartNumber = false)
        }
    }

    /** The result cards; each card follows its sale page in the page's ProductCardViewModel. */
    private inner class ProductAdapter : RecyclerView.Adapter<ProductAdapter.CardHolder>() {
        private val items = mutableListOf<ProductCardEntity>()

        inner class CardHolder(val card: ProductCardGridView) : RecyclerView.ViewHolder(card)

        fun replace(list: List<ProductCardEntity>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun add(list: List<ProductCardEntity>) {
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(
                ProductCardGridView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setShouldShowSalePageGroup(true)
                    setItemViewClickListener(OnSalePageListItemClickListener { info, _ ->
                        NyRouteDestinations.routeToProductByIdWithCart(info.salePageId).navigate(context)
                    })
                },
            )

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            holder.card.clear()
            holder.card.bind(this@SearchResultFragment, viewLifecycleOwner, items[position].salePageId)
        }
    }

    companion object {
        const val ARG = "com.torlanix.search.result.ARG"

        /** SearchResultViewModel's view state when the search found nothing. */
        private const val VIEW_STATE_EMPTY = 1
    }
}
