/*
 * Fills one invite-code record row from a wrapper, and its subtype decides which fields show and
 * whether the row opens a detail screen. The views are looked up lazily through bindView delegates
 * when first used. Processing rows format mission and reward through PriceFormatHelper and
 * navigate when clicked. Complete rows show the raw mission text, hide the status, reward and
 * detail button, and clear the click listener.
 */
package com.torlanix.invitecode.record.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.utils.ActivityNavUtils

class InviteCodeRecordListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val namePhone by itemView.bindView<TextView>(R.id.record_list_name_phone)
    private val mission by itemView.bindView<TextView>(R.id.record_list_mission)
    private val status by itemView.bindView<TextView>(R.id.record_list_status)
    private val reward by itemView.bindView<TextView>(R.id.record_list_reward)
    private val datetime by itemView.bindView<TextView>(R.id.record_list_datetime)
    private val detailButton by itemView.bindView<TextView>(R.id.invite_code_item_go_to_detail_button)

    fun bind(data: InviteCodeRecordListWrapper?) {
        // A null wrapper matches neither branch, so the views stay untouched.
        when (data) {
            is InviteCodeRecordListWrapper.Processing -> {
                namePhone.text = data.namePhone
                mission.text = PriceFormatHelper.parseWordingPrice(data.mission)
                status.visibility = View.GONE
                reward.text = PriceFormatHelper.parseWordingPrice(data.reward)
                datetime.text = data.dateTime
                detailButton.text = itemView.context.getString(R.string.invite_code_detail_page_title)
                // The listener captures this data. Rebinding the holder installs a new listener
                // for the new record.
                itemView.setOnClickListener {
                    it.navigateToDetail(data)
                }
            }
            is InviteCodeRecordListWrapper.Complete -> {
                namePhone.text = data.namePhone
                mission.text = data.mission
                datetime.text = data.dateTime
                status.visibility = View.GONE
                reward.visibility = View.GONE
                detailButton.visibility = View.GONE
                // Clearing the listener stops a recycled row from opening the detail page of a
                // Processing record it showed earlier.
                itemView.setOnClickListener(null)
            }
        }
    }

    private fun View.navigateToDetail(data: InviteCodeRecordListWrapper) {
        // The cast holds on this path because only the Processing branch installs a click handler
        // that calls this. The navigator is started from the clicked view's context.
        ActivityNavUtils.inviteCodeDetailNavigator((data as InviteCodeRecordListWrapper.Processing).id)
            .navigate(context)
    }
}
