/*
 * Shows one reward activity's gifts as a ListView, with a header line giving the member's points.
 * It reads everything from its arguments, including the points, the gifts, the title and the
 * activity id, and makes no request of its own. A row can be tapped only through the same list the
 * adapter was built from, so the rows and the gifts stay in the same order. A missing bundle or
 * key falls back to 0, to an empty list or to no title.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.utils.ActivityNavUtils

/**
 * The gifts of one reward point activity (ActivityNavUtils.openRewardPointGiftList, from a reached
 * badge of RewardPointTabFragment): the activity's name as the title, the member's points over the
 * gifts and the points each takes. A gift the member's points reach opens its redeem page
 * (LocationWizardRewardPointFragment); the others do nothing.
 */
class RewardPointGiftListFragment : ActionBarFragment() {

    /**
     * Bundle.getInt returns 0 for a missing key, so a missing bundle and a missing key both give
     * 0.
     */
    val myPoint: Int
        get() = arguments?.getInt("reward.point.gift.list.mypoint") ?: 0

    /**
     * A missing bundle or a missing list both give an empty list and so no rows.
     */
    val gifts: List<RewardPointGiftList>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "reward.point.gift.list.data", RewardPointGiftList::class.java)
        }.orEmpty()

    val title: String?
        get() = arguments?.getString("reward.point.gift.list.title")

    val activityId: Int
        get() = arguments?.getInt("reward.point.activity.id") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Captured once so that the click handler indexes exactly the list the adapter shows,
        // rather than reading the arguments again.
        val gifts = gifts
        val points = context.getString(R.string.points)
        return ListView(context).apply {
            // This header is added as not selectable, so tapping it does not reach the item
            // listener.
            addHeaderView(TextView(context).apply {
                id = R.id.reward_can_exchange_text
                setPadding(PADDING, PADDING, PADDING, PADDING)
                // The member's points sit between two string resources, for example the first
                // text, then 120, then the second text.
                text = "${context.getString(R.string.rewardpoint_bottom_text)}$myPoint${context.getString(R.string.rewardpoint_bottom_pointtext)}"
            }, null, false)
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, gifts.map { "${it.name.orEmpty()} (${it.point} $points)" })
            // ListView positions count the header, so the first gift is at position 1 and maps to
            // index 0.
            setOnItemClickListener { _, _, position, _ ->
                val gift = gifts[position - headerViewsCount]
                // A gift is open when its points are at most the member's; for example, 100 points
                // against 100 is allowed.
                if (gift.point <= myPoint) {
                    ActivityNavUtils.startLocationWizardRewardPoint(context, gift.id, gift.name, null, null, null, gift.point)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { setActionBarTitle(it) }
    }

    companion object {
        /**
         * setPadding takes pixels, so this is 32 px on every screen density.
         */
        private const val PADDING = 32
    }
}
