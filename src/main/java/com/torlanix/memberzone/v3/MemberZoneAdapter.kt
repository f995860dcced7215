/*
 * Feeds a RecyclerView with a mixed list of member-zone entries, choosing a view type from each
 * entry's runtime class and building the matching holder for it. setItems stores a list, appends a
 * footer entry and triggers a full rebind. The index helpers let MemberZoneItemDecoration find the
 * runs of common and member items when it shapes rows into cards. Holder callbacks come back
 * through the adapter: photo-edit and item clicks go to the listeners set by the caller, and a
 * line-binding hint's click removes that entry and rebuilds the list, footer included.
 */
package com.torlanix.memberzone.v3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v2.data.MemberCardData
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v3.data.MemberSettingV2Item
import com.torlanix.memberzone.v3.sectiondata.CommonItemData
import com.torlanix.memberzone.v3.sectiondata.MemberCommonItemData
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardCustomData
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardDataV3
import com.torlanix.memberzone.v3.sectiondata.MemberFooterItemData
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.memberzone.v3.sectiondata.MemberLoyaltyData
import com.torlanix.memberzone.v3.sectiondata.MemberSmallCardData
import com.torlanix.memberzone.v3.sectiondata.MemberTradesOrderData
import com.torlanix.memberzone.v3.sectiondata.PromotionData
import com.torlanix.memberzone.v3.viewholder.MemberCardViewHolderV3
import com.torlanix.memberzone.v3.viewholder.MemberCommonViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberDashboardCustomViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberDashboardRegularViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberFooterViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberLineBindingHintViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberLoyaltyInfoViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberPromotionViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberSettingV2ViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberSimpleViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberSmallCardViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberTradesOrderViewHolder

class MemberZoneAdapter : RecyclerView.Adapter<MemberZoneViewHolder>() {

    /**
     * Read when a small-card holder reports an edit, not when the holder is made, so a listener
     * set after holders exist still takes effect; while it is null such clicks are dropped.
     */
    private var photoEditListener: ((PhotoEditType) -> Unit)? = null

    fun setPhotoEditListener(listener: (photoEditType: PhotoEditType) -> Unit) {
        this.photoEditListener = listener
    }

    /**
     * Invoked from simple-row holders with the same late lookup as the photo listener, so clicks
     * before it is set do nothing.
     */
    private var memberItemListener: ((item: MemberItemData) -> Unit)? = null

    fun setMemberItemListener(listener: (item: MemberItemData) -> Unit) {
        this.memberItemListener = listener
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var items: List<IMemberZoneData> = emptyList()
        private set

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun setItems(items: List<IMemberZoneData>) {
        // The footer has to be appended before notifyDataSetChanged so the rebind sees it. A list
        // that already holds a footer ends up with two, which is why removeItemAt filters it out
        // first.
        this.items = items
        addFooterItem()
        notifyDataSetChanged()
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun addFooterItem() {
        // Builds a new list with the footer at the end instead of changing the stored one. It
        // sends no notify, so when called outside setItems the RecyclerView does not learn of the
        // new row.
        items = items.toMutableList().also {
            it.add(MemberFooterItemData.instance)
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun indexOfCommonItem(): Int {
        return items.indexOfFirst {
            it is MemberCommonItemData
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun lastIndexOfCommonItem(): Int {
        return items.indexOfLast {
            it is MemberCommonItemData
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun indexOfMemberItem(): Int {
        return items.indexOfFirst {
            it is MemberItemData
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun lastIndexOfMemberItem(): Int {
        return items.indexOfLast {
            it is MemberItemData
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun hasLoyaltyData(): Boolean {
        // Lets the decoration know whether a loyalty row has already opened the card above the
        // common rows.
        return items.any { it is MemberLoyaltyData }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        val itemData = items[position]
        // The first matching branch wins, so an entry whose class fits more than one of these
        // types takes the earlier one. Any unlisted type is drawn as Simple.
        val viewType: Int = when (itemData) {
            is MemberCardData -> ViewType.Card
            is MemberSmallCardData -> ViewType.SmallCard
            is MemberTradesOrderData -> ViewType.TradesOrder
            is MemberDashboardDataV3 -> ViewType.DashboardRegular
            is MemberDashboardCustomData -> ViewType.DashboardCustom
            is MemberLoyaltyData -> ViewType.LoyaltyInfo
            is MemberItemData -> ViewType.Simple
            is PromotionData -> ViewType.Promotion
            is CommonItemData -> ViewType.Common
            is MemberFooterItemData -> ViewType.Footer
            is MemberSettingV2Item -> ViewType.MemberSettingV2
            is MemberLineBindingHint -> ViewType.MemberLineBindingHint
            else -> ViewType.Simple
        }.value

        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberZoneViewHolder {
        val context = parent.context
        // ViewType.from turns an unknown int into Simple, so this when covers every case and
        // always yields a holder.
        val viewHolder: MemberZoneViewHolder = when (ViewType.from(viewType)) {
            ViewType.Card -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.member_zone_big_member_card_item, parent, false)
                MemberCardViewHolderV3(view)
            }

            ViewType.SmallCard -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(MemberSmallCardViewHolder.LAYOUT_RES, parent, false)
                MemberSmallCardViewHolder(view).also {
                    // Forwarded through the adapter so one caller-set listener serves all
                    // small-card holders.
                    it.setPhotoEditListener { photoEditType ->
                        photoEditListener?.invoke(photoEditType)
                    }
                }
            }

            ViewType.TradesOrder -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.member_zone_trades_order_item, parent, false)
                MemberTradesOrderViewHolder(view)
            }

            ViewType.DashboardRegular -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_dashboard_item, parent, false)
                MemberDashboardRegularViewHolder(view)
            }

            ViewType.DashboardCustom -> {
                // Regular and custom dashboards share one layout and differ only in their holder;
                // Common and Promotion below do the same.
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_dashboard_item, parent, false)
                MemberDashboardCustomViewHolder(view)
            }

            ViewType.LoyaltyInfo -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(MemberLoyaltyInfoViewHolder.LAYOUT_RES, parent, false)
                MemberLoyaltyInfoViewHolder(view)
            }

            ViewType.Simple -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(MemberSimpleViewHolder.LAYOUT_RES, parent, false)
                MemberSimpleViewHolder(view).also {
                    it.setClickListener { item ->
                        memberItemListener?.invoke(item)
                    }
                }
            }

            ViewType.Common -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_common_item, parent, false)
                MemberCommonViewHolder(view)
            }

            ViewType.Promotion -> {
                val view = ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_common_item, parent, false)
                MemberPromotionViewHolder(view)
            }

            ViewType.Footer -> {
                // The footer is an empty View with no layout file, 60dp tall and converted with
                // the parent's display metrics, leaving blank space at the end of the list.
                val view: View = View(context)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(
                        60f,
                        parent.context.resources.displayMetrics
                    )
                )
                view.layoutParams = layoutParams
                MemberFooterViewHolder(view)
            }

            ViewType.MemberSettingV2 -> {
                val view =
                    ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_member_setting_v2_item, parent, false)
                MemberSettingV2ViewHolder(view)
            }

            ViewType.MemberLineBindingHint -> {
                val view =
                    ContextUtils.getLayoutInflater(context).inflate(R.layout.memberzone_member_line_binding_hint_item, parent, false)
                MemberLineBindingHintViewHolder(view).also {
                    // The holder passes back an index into items; that entry is removed and the
                    // whole list is rebound.
                    it.setClickListener { index ->
                        removeItemAt(index)
                    }
                }
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: MemberZoneViewHolder, position: Int) {
        // The holder gets the entry as IMemberZoneData together with its position.
        holder.bind(items[position], position)
    }

    private fun removeItemAt(index: Int) {
        // The copy drops the current footer, since setItems appends a fresh one.
        val items = items.toMutableList()
        // Example: [A, Hint, B, Footer] with index 1 becomes [A, B, Footer], the filter gives [A,
        // B], and setItems restores [A, B, Footer].
        items.removeAt(index)
        setItems(items.filterNot { it is MemberFooterItemData })
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    enum class ViewType(val value: Int) {
        Card(1),
        SmallCard(2),
        TradesOrder(3),
        DashboardRegular(4),
        DashboardCustom(5),
        LoyaltyInfo(6),
        Simple(7),
        Common(8),
        Promotion(9),
        Footer(10),
        MemberSettingV2(11),
        MemberLineBindingHint(12);

        companion object {
            fun from(value: Int): ViewType {
                // An int that matches no entry falls back to Simple rather than throwing.
                return entries.firstOrNull { it.value == value } ?: Simple
            }
        }
    }

    companion object {
        /**
         * The gap in dp that MemberZoneItemDecoration puts below each card.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        const val spacingDp = 8
    }
}
