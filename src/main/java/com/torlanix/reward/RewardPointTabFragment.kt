/*
 * Shows one activity's points as a grid of badges, five to a row. The period line sits above the
 * grid and the member's total sits below it. Two requests run in order inside the view's scope:
 * GetRewardPointDetail first, then GetMemberRewardPoint. When both succeed, the adapter receives
 * the whole item list at once. The span lookup and buildItems agree on item types: badges take one
 * column, while the date and total rows take the full width. Any failure goes to ApiErrorHandler
 * and leaves the grid empty.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.reward.helper.RewardPointUtils
import com.torlanix.reward.model.PointBottomTextItem
import com.torlanix.reward.model.PointDateInfoItem
import com.torlanix.reward.model.PointNumberItem
import com.torlanix.reward.model.RewardPointItem
import com.torlanix.reward.mypoint.RewardPointDecoration
import com.torlanix.reward.mypoint.RewardPointMyPointAdapter
import com.torlanix.utils.ActivityNavUtils
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The location reward point activity (route RewardPointTabFragment; push "LocationRewardPoint"):
 * the member's points in the activity (args' activity id) as a card of point badges
 * (RewardPointMyPointAdapter, five a row, RewardPointDecoration), under the activity's and the
 * exchange's periods (GetRewardPointDetail) and over the member's total (GetMemberRewardPoint).
 * The badges the member has reached are marked; a badge that a gift takes opens the gift list.
 */
class RewardPointTabFragment : Fragment() {

    /**
     * Lazy, so the arguments are read at first use rather than at construction; requireArguments
     * throws if the fragment has none.
     */
    val args: RewardPointTabFragmentArgs by lazy { RewardPointTabFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The adapter belongs to the fragment rather than the view, so a recreated view reattaches the
     * same adapter and its items.
     */
    private val adapter = RewardPointMyPointAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, COLUMNS).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Badges take one of the five spans; every other item type spans the whole
                    // row.
                    override fun getSpanSize(position: Int): Int =
                        if (this@RewardPointTabFragment.adapter.getItemViewType(position) == RewardPointItem.TYPE_POINT) 1 else COLUMNS
                }
            }
            addItemDecoration(RewardPointDecoration())
            setAdapter(this@RewardPointTabFragment.adapter)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Without detail data nothing is shown, and the member's points are not requested.
                val detail = WebApiClient.getRewardPointDetail(args.activityId).datum ?: return@launch
                // This runs only after the detail returns; a missing total counts as 0 points.
                val memberPoint = WebApiClient.getMemberRewardPoint(args.activityId).datum?.memberPoint ?: 0
                adapter.setItems(buildItems(detail, memberPoint))
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    /**
     * For example, maxPoint 3, memberPoint 2 and one gift at 3 give five items: the date info,
     * badges 1 and 2 marked reached, badge 3 unreached but clickable, and the total.
     */
    private fun buildItems(detail: RewardPointDetailRoot.Datum, memberPoint: Int): ArrayList<RewardPointItem> {
        val gifts = ArrayList(detail.giftList.orEmpty())
        val items = ArrayList<RewardPointItem>()
        items.add(PointDateInfoItem(period(detail.startDate, detail.endDate), period(detail.exchangeStartDate, detail.exchangeEndDate)))
        // A maxPoint of 0 or less gives an empty range, so only the date and total rows appear.
        for (point in 1..detail.maxPoint) {
            // A badge is clickable only when some gift needs exactly that many points, and the
            // click passes the whole gift list, not only that gift.
            val onClick = if (gifts.any { it.point == point }) Runnable {
                ActivityNavUtils.startRewardPointGiftList(requireContext(), memberPoint, gifts, detail.name, args.activityId)
            } else null
            items.add(PointNumberItem(point, point <= memberPoint, onClick))
        }
        items.add(PointBottomTextItem(memberPoint))
        return items
    }

    /**
     * A missing date is dropped, so one date prints alone and two missing dates give an empty
     * string.
     */
    private fun period(start: TorlanixDate?, end: TorlanixDate?): String {
        val format = SimpleDateFormat(RewardPointUtils.getyyyyMMdd(), Locale.getDefault())
        // timeLong is read as epoch milliseconds and formatted in the default locale.
        return listOfNotNull(start, end).joinToString(" - ") { format.format(Date(it.timeLong)) }
    }

    companion object {
        private const val COLUMNS = 5
    }
}
