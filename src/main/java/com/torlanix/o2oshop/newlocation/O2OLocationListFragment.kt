package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.repo.LastLocationPrefs
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.o2oshop.newlocation.storetree.ShopStoreTreeHelper
import com.torlanix.o2oshop.newlocation.storetree.StoreTreeShower
import com.torlanix.utils.ActivityNavUtils

/**
 * The shop's physical store list (main tab Location, the sidebar's store item, or its route).
 * Arguments: [O2OLocationListFragmentArgs], plus the shop introduction the main tab passes. It lists
 * [O2OLocationListViewModel]'s stores: all of them, nearest first from the last known location, or
 * those of the city, area or overseas that the title above the list chooses from the store tree. A
 * tap on a store opens its page.
 */
class O2OLocationListFragment : ActionBarFragment() {

    val args: O2OLocationListFragmentArgs
        get() = O2OLocationListFragmentArgs.fromBundle(arguments ?: Bundle())

    private val viewModel: O2OLocationListViewModel by viewModels()

    var adapter: O2OLocationListAdapter? = null
        private set

    private val location by lazy { LastLocationPrefs(requireContext()).lastLocation }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val listAdapter = O2OLocationListAdapter(context) { store ->
            ActivityNavUtils.startO2OStoreDetail(requireContext(), store)
        }
        adapter = listAdapter
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.o2o_newstore_left_title
                text = context.getString(R.string.o2o_newlocation_header_left)
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener { showStoreTree(this) }
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = listAdapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setShopId(args.shopId)
        viewModel.getLocation().observe(viewLifecycleOwner) { adapter?.setLocation(it) }
        viewModel.getShopList().observe(viewLifecycleOwner) { wrapper ->
            val listAdapter = adapter ?: return@observe
            if (!wrapper.isLoadMore) listAdapter.clearItems()
            // Distances only mean something for the list of all stores, ordered from the location.
            listAdapter.addItems(wrapper.shopList.orEmpty(), wrapper.isNonFiltered)
        }
        viewModel.fetchShowerData()
        viewModel.loadDefault(location)
    }

    /** Opens the city and area tree (once it has loaded); a choice loads its stores and becomes the title. */
    private fun showStoreTree(title: TextView) {
        val cities = viewModel.cityAreaList ?: return
        StoreTreeShower(requireContext(), cities, viewModel.selectId, viewModel.selectType) { id, type ->
            StoreTreeShower.dismissDialog()
            val tree = ShopStoreTreeHelper.getInstance().tree
            val chosen = tree.firstOrNull { it.id == id && it.type == type }?.title
                ?: tree.flatMap { it.cityAreaDataAreaLists }.firstOrNull { it.id == id && it.type == type }?.title
            chosen?.let { title.text = it }
            viewModel.selectLocation(id, type, location)
        }.show()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }
}
