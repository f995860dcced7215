/*
 * Shows the shop's reward activities by name in a ListView. The adapter starts empty in
 * onCreateView and is filled once GetRewardPointList returns inside the view's lifecycle scope.
 * The activities list and the adapter are cleared and filled together, so a row's position indexes
 * the same activity. A tap forwards that activity's id, together with the tab taken from the
 * arguments, to the RewardPointTabFragment route.
 */
package com.torlanix.reward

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
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.RewardPointTabFragmentEntryObj
import kotlinx.coroutines.launch

/**
 * The reward point activities list (ActivityNavUtils.rewardPointListNavigator: the sidebar's reward
 * point row, the member zone's item; the bundle may name the tab to open): the shop's activities
 * (GetRewardPointList) by name; a tap opens the activity's points (route RewardPointTabFragment).
 */
class RewardPointListFragment : ActionBarFragment() {

    /** The activities as listed. */
    val activities = ArrayList<RewardPointItem>()

    /**
     * Created in onCreateView; onViewCreated relies on it being set before the request completes.
     */
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, ArrayList<String>())
        return ListView(inflater.context).apply {
            adapter = this@RewardPointListFragment.adapter
            // There is no header view, so a row's position maps directly to an index in
            // activities.
            setOnItemClickListener { _, _, position, _ -> openActivity(activities[position]) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.sidebar_item_rewardpoint)
        // Launched in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed and never updates an adapter that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null anywhere along the chain yields an empty list, which still clears rows
                // left from an earlier load.
                val list = WebApiClient.getRewardPointList(NyConfigV2.getShopId()).rewardPointListDatum?.rewardPointLists.orEmpty()
                // Clearing before adding keeps a reload from duplicating rows, and updating both
                // lists together keeps their indices aligned.
                activities.clear()
                activities.addAll(list)
                adapter.clear()
                adapter.addAll(list.map { it.name.orEmpty() })
            } catch (error: Throwable) {
                // On failure both lists keep what they held, which is empty on the first load.
                ApiErrorHandler.handleError(error)
            }
        }
    }

    private fun openActivity(activity: RewardPointItem) {
        // A missing bundle or key opens tab 0.
        val tab = arguments?.getInt("rewardpointFragment.tab.key") ?: 0
        // A null activity id is sent as 0.
        NyRouteDestinations.createContentRedirectRoute(
            RewardPointTabFragmentEntryObj.key,
            RewardPointTabFragmentArgs(activity.id ?: 0, tab).toBundle(),
        ).navigate(requireContext())
    }
}
