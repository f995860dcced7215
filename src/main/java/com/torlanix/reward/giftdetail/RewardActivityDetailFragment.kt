/*
 * Lays out an activity's detail as text lines in a vertical LinearLayout, filled from the
 * arguments when the view is created. One line starts empty and is filled only after
 * GetRewardPointDetail returns the gift list in the view's lifecycle scope; on failure
 * ApiErrorHandler gets the error and that line stays blank. The activity id from the arguments
 * drives the request, and a missing id is sent as 0.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointStoreList
import kotlinx.coroutines.launch

/**
 * One reward point activity's detail (ActivityNavUtils.rewardActivityDetailNavigator): its name,
 * detail, dates, exchange period and note as the navigator hands them, and the gifts the activity's
 * points exchange for, with the points each takes (GetRewardPointDetail). Nothing in the tree opens
 * it yet; the stores (RewardPointStoreList) hold no field to show.
 */
class RewardActivityDetailFragment : ActionBarFragment() {

    /**
     * A missing bundle or key gives 0, which is still sent to GetRewardPointDetail.
     */
    val activityId: Int
        get() = arguments?.getInt("reward.activity.id") ?: 0

    val activityName: String?
        get() = arguments?.getString("reward.activity.name")

    val activityDetail: String?
        get() = arguments?.getString("reward.activity.detail")

    val activityDate: String?
        get() = arguments?.getString("reward.activity.date")

    val exchangePeriod: String?
        get() = arguments?.getString("reward.exchange.date")

    val stores: List<RewardPointStoreList>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "reward.store.list", RewardPointStoreList::class.java)
        }.orEmpty()

    val note: String?
        get() = arguments?.getString("reward.activity.note")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Each line has top and side padding only, so consecutive lines are spaced by their top
        // padding alone.
        fun line(viewId: Int, value: String?) = TextView(context).apply {
            id = viewId
            setPadding(PADDING, PADDING, PADDING, 0)
            text = value
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(line(R.id.reward_activity_name, activityName))
            addView(line(R.id.reward_name_item_title, activityDetail))
            addView(line(R.id.reward_activity_date, activityDate))
            addView(line(R.id.reward_activity_giftdate, exchangePeriod))
            // Starts blank; onViewCreated finds it by this id and fills in the gift list.
            addView(line(R.id.reward_exchange_text, null))
            addView(line(R.id.reward_note_text, note))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a name the action bar keeps its current title.
        activityName?.let { setActionBarTitle(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A missing datum or gift list gives no gifts, so the line stays blank.
                val gifts = WebApiClient.getRewardPointDetail(activityId).datum?.giftList.orEmpty()
                val points = getString(R.string.points)
                // Looked up on the view passed in, so it relies on the id set for the exchange
                // line in onCreateView.
                view.findViewById<TextView>(R.id.reward_exchange_text).text =
                    gifts.joinToString("\n") { "${it.name.orEmpty()} (${it.point} $points)" }
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    companion object {
        /**
         * setPadding takes pixels, so 32 px applies at every density.
         */
        private const val PADDING = 32
    }
}
