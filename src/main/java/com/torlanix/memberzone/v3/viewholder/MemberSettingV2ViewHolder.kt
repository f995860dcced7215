/*
 * Shows the member settings row, tints its hint and icon with the CMS money color, and sends every
 * tap to a single fixed route. init sets the colors and the click listener once for each holder,
 * and bind only toggles visibility and the hint text from the open-card status.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.data.MemberSettingV2Item
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

class MemberSettingV2ViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {
    val subHintView: TextView = itemView.findViewById(R.id.memberzone_item_sub_hint)
    val iconView: TextView = itemView.findViewById(R.id.memberzone_item_icon)

    init {
        val moneyColor = CmsColor.getInstance().moneyColor
        subHintView.setTextColor(
            moneyColor
        )
        iconView.setTextColor(
            moneyColor
        )
        // The listener does not depend on the bound data, so it is set once here rather than on
        // each bind.
        itemView.setOnClickListener {
            NyRouteDestinations.toRouteMeta()
                .navigate(itemView.context)
        }
    }

    override fun bind(data: IMemberZoneData, position: Int) {
        if (data !is MemberSettingV2Item) return

        val isOpen = data.openCardV2StatusWrapper.shouldShowOpenCard
        val subHint = data.openCardV2StatusWrapper.openCardPresentName
        // Both views appear only when the open-card prompt is on and has a name. For example,
        // shouldShowOpenCard true with an empty openCardPresentName hides both.
        if (!isOpen || subHint.isEmpty()) {
            iconView.visibility = View.GONE
            subHintView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            subHintView.visibility = View.VISIBLE
            subHintView.text = subHint
        }
    }
}
