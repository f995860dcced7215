/*
 * Builds its RecyclerView in code, hooks SideBarAdapter's tap and expand callbacks to routing and
 * to NavigationPageViewModel, then observes the view model's LiveData and asks it to load.
 * Expanding or collapsing a section goes through the view model first, which changes the list, and
 * then through the adapter's notify calls, which tell RecyclerView which rows moved. Both
 * listeners are set before the observers and the reload, so the first rows bound already have
 * their handlers.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.sidebar.models.SideBarInterface
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import com.torlanix.sidebar.newsidebar.SidebarRepo

/**
 * The single-layer sidebar page shown by [NavigationPageActivity]: [NavigationPageViewModel]'s list
 * (the shop's categories, store, info-module and custom-link sections, settings) in a
 * [SideBarAdapter]. A tap on an entry opens its screen; a parent entry shows or hides its children.
 */
class NavigationPageFragment : Fragment() {

    companion object {
        const val BUNDLE_KEY_TOP_PADDING = "bundle.key.top.padding"

        /**
         * Lets Java callers create the fragment without going through the companion.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NavigationPageFragment =
            NavigationPageFragment().apply { arguments = bundle }
    }

    /**
     * The factory lambda runs only when viewModel is first read, in onViewCreated, so
     * requireContext() is called while the fragment is attached.
     */
    private val viewModel: NavigationPageViewModel by viewModels {
        val context = requireContext()
        NavigationPageViewModelFactory(
            SidebarRepo(memberHelper = MemberHelper(context)),
            PromotionSharePreferenceHelper(context),
            TorlaNixSharedPrefs(context),
            MultiLayerSidebarListGenerator(MultiLayerSideBarItemCreator(context)),
        )
    }

    /**
     * Created once per fragment, so it outlives a destroyed view and is attached again to each new
     * RecyclerView in onCreateView.
     */
    val adapter = SideBarAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing key both give a padding of 0.
        val topPadding = arguments?.getInt(BUNDLE_KEY_TOP_PADDING, 0) ?: 0
        return RecyclerView(inflater.context).apply {
            setPadding(0, topPadding, 0, 0)
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@NavigationPageFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setItemClickListener(object : SideBarAdapter.OnSideBarItemClickListener {
            override fun onItemClick(navigateName: String?, bundle: Bundle?, position: Int) {
                // A null name or "NonNavigation" opens nothing; a null bundle is replaced by an
                // empty one.
                if (navigateName != null && navigateName != "NonNavigation") {
                    NyRouteDestinations.createContentRedirectRoute(navigateName, bundle ?: Bundle()).navigate(requireContext())
                }
            }

            // Tracking reported by the adapter is ignored on this page.
            override fun onTrackClick(category: String?, action: String?, label: String?, value: String?) {}
        })
        adapter.setExpandListener(object : SideBarAdapter.OnExpandListener {
            override fun onItemExpanded(position: Int, item: SideBarInterface, childItems: List<SideBarInterface>, viewType: Int) {
                viewModel.expandSection(position, childItems, viewType)
                // Example: expanding row 2 with 3 children, leaving 10 rows, inserts rows 3 to 5
                // and then rebinds 10 - 2 - 1 = 7 rows, 3 to 9, which runs to the end of the list.
                adapter.notifyItemRangeInserted(position + 1, childItems.size)
                // the rows below moved: bound again, their click handlers read their new place
                adapter.notifyItemRangeChanged(position + 1, adapter.itemCount - position - 1)
            }

            override fun onItemCollapsed(position: Int, itemCount: Int, viewType: Int) {
                viewModel.collapseSection(position, itemCount)
                // Example: collapsing 3 children under row 2, leaving 7 rows, removes rows 3 to 5
                // and then rebinds rows 3 to 6.
                adapter.notifyItemRangeRemoved(position + 1, itemCount)
                adapter.notifyItemRangeChanged(position + 1, adapter.itemCount - position - 1)
            }

            override fun onExpandToggled(position: Int) {
                // Only the toggled row is rebound; the rows below it stay as they are.
                adapter.notifyItemChanged(position)
            }
        })
        // The view model inserts the loaded sections into the list it published, in place; each
        // load's end and refresh redraw it.
        viewModel.sidebarItemsLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // Both signals redraw the whole list, because neither says which rows changed.
        viewModel.sidebarRefreshLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.couponNoticeLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // The two flags say whether more than one language or more than one currency is on offer.
        // The load runs on every view creation.
        viewModel.reloadSidebar(NyConfigV2.availableLangs().size > 1, NyConfigV2.availableCurrency().size > 1)
    }
}
