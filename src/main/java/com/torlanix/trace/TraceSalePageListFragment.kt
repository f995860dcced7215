/*
 * Shows the signed-in shopper's favorite products in a swipeable list and keeps the local favorite
 * store in step with the server. onCreateView builds the binding, adapter, swipe helper and a
 * product card view model backed by the shared dataSource. Each onStart reloads the list from a
 * GraphQL favorite query and feeds it to the adapter and the dataSource's card map. A swipe
 * removes the row at once, then calls the web API, and on success refreshes FavoriteHelper, posts
 * an EventBus notice and logs analytics. The binding exists only between onCreateView and
 * onDestroyView, so requireBinding is valid only in that window.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.databinding.TraceSalepageListBinding
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.ui.TraceShoppingCartMode
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TraceSalePageListFragment : ActionBarFragment() {

    /**
     * Assigned in onCreateView; deleteItem and updateList assume it already exists.
     */
    private lateinit var mAdapter: TraceAdapter

    /**
     * Nulled in onDestroyView so the fragment does not hold the destroyed view; read it through
     * requireBinding.
     */
    private var binding: TraceSalepageListBinding? = null

    private lateinit var progressDialog: ProgressDialog

    private var productCardViewModel: ProductCardViewModel? = null

    /**
     * The same instance goes to the view model factory and is filled by updateList, so both see
     * one product card map keyed by salePageId.
     */
    private val dataSource = DefaultProductCardDataSource()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TraceSalepageListBinding.inflate(inflater, container, false)
        progressDialog = ProgressDialog(activity)
        mAdapter = TraceAdapter(listener = object : TraceAdapter.TraceListener {

            override fun onItemClick(
                favoriteItem: FavoriteData?,
                position: Int,
            ) {
                // Rows with no salePageId do nothing on click.
                val salePageId = favoriteItem?.salePageId ?: return
                NyRouteDestinations.routeToProductByIdWithCart(salePageId).navigate(activity)
            }

            override fun onItemSwiped(
                viewHolder: RecyclerView.ViewHolder?,
                direction: Int,
            ) {
                // Uses the swiped holder's current adapterPosition; a null holder is ignored.
                viewHolder?.apply {
                    deleteItem(
                        adapterPosition,
                        getString(R.string.ga_data_action_favorite_remove_trace_swipe),
                    )
                }
            }
        }, viewModelOwner = this, lifecycleOwner = this)
        requireBinding().traceRecyclerview.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(activity)
            setPadding(0, resources.getDimension(R.dimen.xsmall_space).toInt(), 0, 0)
            addItemDecoration(TraceItemDecoration())
            setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
        }
        // The adapter is wrapped in a touch callback and attached to the recycler, which lets rows
        // be swiped away.
        val trackListener = TraceItemTouchHelper(mAdapter)
        val callback = ItemTouchHelper(trackListener)
        callback.attachToRecyclerView(requireBinding().traceRecyclerview)
        // Scoped to this fragment and built over dataSource, so later changes to dataSource reach
        // it.
        productCardViewModel = ProductCardViewModelFactory(requireContext(), dataSource).let {
            ViewModelProvider(this, it)[ProductCardViewModel::class.java]
        }

        dataSource.apply {
            setPageMode(TraceShoppingCartMode())
            setGaCategory(getString(R.string.fa_wish_list))
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val fragment = parentFragment
        if (fragment is TraceListTabFragment) {
            // The title is set only when this list sits inside TraceListTabFragment.
            setActionBarTitle(com.torlanix.R.string.actionbar_title_favgood)
        }
        AnalyticsManager.getInstance().trackScreen(getString(R.string.fa_wish_list), null, null, false)
        // Cached sale page info is dropped on every resume.
        productCardViewModel?.clearSalePageInfos()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen fetches the list again.
        loadTraceSalePageList()
        AnalyticsManager.getInstance().logScreenView(getString(R.string.ga_screen_name_my_fav))
    }

    private fun deleteItem(
        position: Int,
        action: String,
    ) {
        val data = mAdapter.getItem(position)
        // The row leaves the list before the server call; the request below follows.
        mAdapter.removeItem(position)
        // Suspends while the view is stopped and is cancelled when the view is destroyed.
        viewLifecycleScope.launchWhenStarted {
            launch {
                try {
                    val salePageId = data.salePageId
                    val shopId = data.shopId
                    // Without both ids no request is sent.
                    if (shopId == null || salePageId == null) {
                        return@launch
                    }
                    val response =
                        WebApiClient.deleteTraceItem(salePageId, shopId)
                    if (response.isSuccessful) {
                        // After removeItem this holds only the remaining rows, which then replace
                        // the stored favorites.
                        val items = mAdapter.items
                        FavoriteHelper(activity).replaceFavorites(items)
                        // If that was the last row, the empty view is shown.
                        if (items.isNullOrEmpty()) {
                            requireBinding().traceSalepageEmptyView.show()
                        }
                        // Let subscribers know the favorite list changed
                        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                        AnalyticsManager.getInstance().trackEvent(
                            getString(R.string.ga_data_category_favorite_trace),
                            action,
                            salePageId.toString(),
                        )
                        AnalyticsManager.getInstance().trackRemoveFromWishlist(
                            salePageId.toString(),
                            data.title,
                            data.price!!.toDouble(),
                            null,
                            data.picUrl,
                        )
                    }
                } catch (e: Throwable) {
                    // Any failure in the request or the success steps ends here.
                    ApiErrorHandler.handleError(e)
                }
            }
        }
    }

    private val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    private fun requireBinding(): TraceSalepageListBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    private fun loadTraceSalePageList() {
        // Made visible before loading starts; the finally block below hides it.
        requireBinding().traceSalepageProgressbar.visibility = View.VISIBLE
        viewLifecycleScope.launchWhenStarted {
            launch {
                try {
                    val fetchProductCardUseCase =
                        with(ProductCardConfig(requireContext())) { isEnabled() }
                    val fetchMemberCollection = MemberCollectionRepo()
                    dataSource.apply {
                        // Member collection ids and the config flag are set before the query, so
                        // cards built from the results can use them.
                        setMemberCollectionIds(fetchMemberCollection.fetchMemberCollectionIds())
                        setConfigEnabled(fetchProductCardUseCase)
                    }
                    GraphQLApiClient
                        .persistedQueryFlow(FavoriteListQuery(NyConfigV2.getShopId()))
                        .map { response -> response.data?.favorite?.filterNotNull()?.let { FavoriteData.getFavoriteDataList(it) } }
                        .collect {
                            // Hidden on each emission; updateList shows it again for an empty
                            // list.
                            requireBinding().traceSalepageEmptyView.hide()
                            if (it != null) {
                                updateList(it)
                            }
                            // Called even when the mapped list is null.
                            FavoriteHelper(activity).replaceFavorites(it)
                        }
                } catch (e: Throwable) {
                    ApiErrorHandler.handleError(e)
                    // On any error the empty view is shown in place of the list.
                    requireBinding().traceSalepageEmptyView.show()
                } finally {
                    // collect returns only when the flow ends, so the spinner is hidden after
                    // completion or failure.
                    requireBinding().traceSalepageProgressbar.visibility = View.GONE
                }
            }
        }
    }

    private fun updateList(favoriteList: List<FavoriteData>) {
        // An empty result shows the empty view, so the screen never shows a blank list.
        if (favoriteList.isNotEmpty()) {
            requireBinding().traceSalepageEmptyView.hide()
        } else {
            requireBinding().traceSalepageEmptyView.show()
        }
        // A mutable copy, so removeItem can change the list without touching favoriteList.
        mAdapter.items = favoriteList.toMutableList()
        // A null salePageId uses key 0; for example, two such items both write key 0 and the later
        // one stays.
        favoriteList.forEach { favoriteData ->
            dataSource.getProductCardMap()[favoriteData.salePageId ?: 0] =
                ProductCardEntity.from(favoriteData)
        }
        // Cleared after the map is refilled, so cards are rebuilt from the new entries.
        productCardViewModel?.clearSalePageInfos()
        mAdapter.notifyDataSetChanged()
    }
}
