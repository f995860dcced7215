/*
 * Gives member-zone rows their card look. It asks MemberZoneAdapter for each row's view type, sets
 * a bottom gap below standalone cards, and for grouped rows picks a rounded top, bottom, whole or
 * plain white background and shows or hides the row's divider. Grouping uses the adapter's first
 * and last index lookups, so a run of common or promotion rows, optionally led by a loyalty row,
 * or a run of simple rows reads as one card. Backgrounds and divider visibility are set on the row
 * view inside getItemOffsets each time offsets are measured, and rows of these types need a child
 * with id divider.
 */
package com.torlanix.memberzone.v3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.memberzone.v3.MemberZoneAdapter.ViewType

class MemberZoneItemDecoration(private val context: Context) : ItemDecoration() {

    /**
     * Converted once when the decoration is built, using the display metrics of the context it was
     * given.
     */
    private val bottomSpacing = dpToPx(defaultSpacing.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This is RecyclerView.NO_POSITION (-1) while a view is being removed; such a view gets no
        // decoration.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter
        // The index helpers exist only on MemberZoneAdapter; with any other adapter no offsets or
        // backgrounds are set.
        if (adapter !is MemberZoneAdapter) return
        // The type comes from the adapter's current list at this position, not from the holder.
        val viewType = adapter.getItemViewType(position)
        when (ViewType.from(viewType)) {
            // These rows stand alone as separate cards, so each gets only the bottom gap.
            ViewType.Card,
            ViewType.SmallCard,
            ViewType.TradesOrder,
            ViewType.DashboardRegular,
            ViewType.DashboardCustom,
            -> {
                outRect.bottom = bottomSpacing
            }
            ViewType.LoyaltyInfo -> {
                decorateLoyaltyItem(view, adapter, outRect)
            }
            ViewType.Common,
            ViewType.Promotion,
            -> {
                decorateItem(view, position, adapter, outRect)
            }
            ViewType.Simple,
            ViewType.MemberSettingV2,
            -> {
                // These rows get no bottom offset. A setting row counts as first or last only if
                // its entry is also a MemberItemData; otherwise it takes the white middle style.
                decorateSimpleItem(view, position, adapter)
            }

            else -> {
            }
        }
    }

    /**
     * Checks only whether any common entry exists at all; the loyalty row gets a gap below it only
     * when it forms a card by itself.
     */
    private fun decorateLoyaltyItem(view: View, adapter: MemberZoneAdapter, outRect: Rect) {
        val commonIndex = adapter.indexOfCommonItem()
        val divider = view.findViewById<View>(R.id.divider)
        // Example: [Loyalty, Common, Common, Footer] gives index 1, so the loyalty row takes the
        // top shape and the common rows finish the card.
        if (commonIndex == -1) {
            // No common items follow -> loyalty is a whole card
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item)
            divider.visibility = View.INVISIBLE
            outRect.bottom = bottomSpacing
        } else {
            // Loyalty is top item -> show card top
            view.background = ContextCompat.getDrawable(
                view.context,
                R.drawable.bg_member_zone_common_item_top,
            )
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Example: [Loyalty, A, B, Footer] gives first 1, last 2 and loyalty present, so A is white
     * with a divider and B gets the bottom shape and the gap. Positions are matched against
     * MemberCommonItemData indexes, so a row whose entry is not one of those gets the middle
     * style.
     */
    private fun decorateItem(view: View, position: Int, adapter: MemberZoneAdapter, outRect: Rect) {
        val firstIndex = adapter.indexOfCommonItem()
        val lastIndex = adapter.lastIndexOfCommonItem()
        val hasLoyaltyData = adapter.hasLoyaltyData()
        val divider = view.findViewById<View>(R.id.divider)
        if (position == firstIndex) {
            if (firstIndex == lastIndex) {
                // if first item is also last item close the card here
                if (hasLoyaltyData) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_bottom,
                    )
                } else {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item)
                }
                divider.visibility = View.INVISIBLE
                // Only rows that close a card get the gap, so the rows of one card sit flush
                // against each other.
                outRect.bottom = bottomSpacing
            } else {
                // else first item opens the card unless loyalty item already did
                if (!hasLoyaltyData) {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_top)
                } else {
                    view.setBackgroundColor(view.context.getColor(R.color.white))
                }
                divider.visibility = View.VISIBLE
            }
        } else if (position == lastIndex) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_bottom)
            divider.visibility = View.INVISIBLE
            outRect.bottom = bottomSpacing
        } else {
            // middle items
            view.setBackgroundColor(view.context.getColor(R.color.white))
            divider.visibility = View.VISIBLE
        }
    }

    private fun decorateSimpleItem(view: View, position: Int, adapter: MemberZoneAdapter) {
        // No bottom offset is set here. With a single member item, first equals last and the first
        // branch wins.
        val firstIndex = adapter.indexOfMemberItem()
        val lastIndex = adapter.lastIndexOfMemberItem()
        val divider = view.findViewById<View>(R.id.divider)
        if (position == firstIndex) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_top)
            divider.visibility = View.VISIBLE
        } else if (position == lastIndex) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_bottom)
            // GONE takes the divider out of layout, so this last row loses the divider's height,
            // unlike INVISIBLE used elsewhere.
            divider.visibility = View.GONE
        } else {
            view.setBackgroundColor(view.context.getColor(R.color.white))
            divider.visibility = View.VISIBLE
        }
    }

    private fun dpToPx(dp: Float): Int {
        return UiUtils.dpToPx(dp, context.resources.displayMetrics)
    }

    companion object {
        /**
         * Shares the adapter's constant so both classes use the same gap.
         */
        private const val defaultSpacing = MemberZoneAdapter.spacingDp
    }
}
