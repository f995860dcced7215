/*
 * Builds a two-column product grid for the given tag keys and connects it to two view models that
 * are both given the same product card data source. TagCategoryViewModel supplies pages,
 * recommendation A and recommendation B, and the fragment hands them to the adapter.
 * ProductCardViewModel then refreshes the cards after each of those updates. The order of setup
 * matters: onCreate makes both view models, onCreateView builds the list and subscribes to the
 * live data, and onViewCreated starts the first load.
 */
package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.SalePageListMode
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory

/**
 * The products of one or more tag categories (ActivityNavUtils.tagCategoryNavigator, from a tag
 * category link), by their keys: TagCategoryViewModel's pages as product cards in
 * TagCategoryAdapter (two a row), recommendation A among them and recommendation B after the last
 * page, where the shop's recommendation settings turn them on. The title is the tags' text; a card
 * opens its product; the list's end loads the next page.
 */
class TagCategoryFragment : ActionBarFragment() {

    /** The tag category keys. */
    val tagCategoryKeys: Array<String>
        get() = arguments?.getStringArray(ARG_TAG_CATEGORY_KEY) ?: emptyArray()

    /**
     * Passed to both view model factories in onCreate, so both view models are built on this one
     * instance.
     */
    private val dataSource = DefaultProductCardDataSource()

    /**
     * Assigned in onCreate; reading it earlier throws, as it is lateinit.
     */
    lateinit var viewModel: TagCategoryViewModel
        private set

    private lateinit var productCardViewModel: ProductCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this, ...), like the tag category view
        // model below.
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), dataSource))[ProductCardViewModel::class.java]
        // With no arguments the key list is empty, since tagCategoryKeys falls back to an empty
        // array.
        viewModel = ViewModelProvider(
            this,
            TagCategoryViewModelFactory(requireContext(), tagCategoryKeys.toList(), dataSource, false),
        )[TagCategoryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = TagCategoryAdapter(this, viewLifecycleOwner)
        // A plain card click always opens the product page of the card's sale page id.
        adapter.setItemClickListener(object : OnSalePageListItemClickListener {
            override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
                NyRouteDestinations.routeToProductByIdWithCart(info.salePageId).navigate(requireContext())
            }
        })
        // Here the third argument decides; when it is false the click does nothing in this
        // fragment.
        adapter.setSalePageClickListener { info, _, shouldGoToProductPage ->
            if (shouldGoToProductPage) NyRouteDestinations.routeToProductByIdWithCart(info.salePageId).navigate(requireContext())
        }
        val list = RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                // GRID and RECOMMEND_B cells take one of the two spans, so two sit in a row; any
                // other view type takes both spans and fills a row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        when (TagCategoryAdapter.ViewType.fromId(adapter.getItemViewType(position))) {
                            TagCategoryAdapter.ViewType.GRID, TagCategoryAdapter.ViewType.RECOMMEND_B -> 1
                            else -> 2
                        }
                }
            }
            // Set to GRID mode so the spacing matches the two-column layout above.
            addItemDecoration(TagCategoryItemDecoration().apply { updateMode(SalePageListMode.GRID) })
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    // For example, with 20 items, last visible position 19 is at least 19, so the
                    // next range is requested; this happens on every scroll callback while the end
                    // stays visible.
                    if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) viewModel.loadRange()
                }
            })
        }
        // Null tags are dropped and the texts are joined with spaces, so "A" and "B" give "A B";
        // an empty result leaves the title as it was.
        viewModel.getTagsLiveData().observe(viewLifecycleOwner) { tags ->
            tags?.filterNotNull()?.joinToString(" ") { it.text }?.takeIf { it.isNotEmpty() }?.let { setActionBarTitle(it) }
        }
        // Recommendation A is optional in the event; when it is null the adapter keeps what it
        // already had.
        viewModel.getInitItemsEvent().observe(viewLifecycleOwner) { event ->
            event.recommendAItem?.let { adapter.updateRecommendA(it) }
            adapter.setProducts(event.tagCategoryItems)
            // The cards take their infos from the entities the view model has just cached.
            productCardViewModel.refreshProductCards()
        }
        viewModel.getRecommendA().observe(viewLifecycleOwner) {
            adapter.updateRecommendA(it)
            productCardViewModel.refreshProductCards()
        }
        // Only true shows the loading state; false or null does nothing.
        viewModel.getRecommendBLoadingLiveData().observe(viewLifecycleOwner) { loading -> if (loading == true) adapter.refreshRecommendations() }
        viewModel.getRecommendB().observe(viewLifecycleOwner) {
            adapter.setRecommendB(it)
            productCardViewModel.refreshProductCards()
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each new view, so a view rebuilt from the back stack loads again.
        viewModel.loadInitial()
    }

    companion object {
        /**
         * tagCategoryKeys reads the string array stored under this key.
         */
        const val ARG_TAG_CATEGORY_KEY = "com.torlanix.extra.tagCategoryKey"
    }
}
