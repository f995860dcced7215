package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.utils.ActivityNavUtils
import kotlinx.coroutines.launch

/**
 * The stores the member can pick a referee from (route LocationRefereeListFragment: whether to go
 * on to the store's employees, and where it was opened from), nearest store first
 * (LocationRefereeComparator, from its default point). A store opens its employees
 * (RefereeEmployeeListFragment); where the route says not to show them (isShowWorker false), the
 * store itself is sent as the referee. The sidebar's referee row opens it without arguments: the
 * employees show. The bottom bar hides while it shows.
 */
class LocationRefereeListFragment : ActionBarFragment() {

    val args: LocationRefereeListFragmentArgs?
        get() = arguments?.takeIf { it.containsKey("isShowWorker") }?.let { LocationRefereeListFragmentArgs.fromBundle(it) }

    /** The stores as listed, nearest first. */
    val stores = ArrayList<RefereeLocationListInfo>()

    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(inflater.context, R.layout.referee_location_list_item, R.id.referee_location_list_item_text, ArrayList<String>())
        return ListView(inflater.context).apply {
            adapter = this@LocationRefereeListFragment.adapter
            setOnItemClickListener { _, _, position, _ -> onStoreClick(stores[position]) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.referee)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val list = WebApiClient.getRefereeLocationList(NyConfigV2.getShopId()).Data.orEmpty()
                stores.clear()
                stores.addAll(list.sortedWith(LocationRefereeComparator()))
                adapter.clear()
                adapter.addAll(stores.map { it.Name })
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    private fun onStoreClick(store: RefereeLocationListInfo) {
        val sourceType = args?.isFrom?.name.orEmpty()
        if (args?.isShowWorker != false) {
            ActivityNavUtils.startRefereeEmployeeList(requireContext(), store.Id, store.Name, sourceType)
        } else {
            sendReferee(store.Id, null, sourceType)
        }
    }
}
