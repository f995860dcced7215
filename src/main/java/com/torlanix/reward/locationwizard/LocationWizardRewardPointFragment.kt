/*
 * Shows one location reward gift for redemption as five text rows built in code, then fills in the
 * member's code and phone from a network call. onCreateView reads the fragment arguments through
 * the getters and gives each row a fixed view id. onViewCreated finds the two member rows again by
 * those ids, so changing an id in one method needs the same change in the other.
 */
package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * Redeeming one location reward gift (ActivityNavUtils.locationWizardRewardPointNavigator, from a
 * reached gift of the gift list): the gift's name, the points it takes and the barcode the navigator
 * hands (if any), over the member's code and phone (GetMemberInfo) that the store checks. The points
 * stand under "reward.location.activity.id", as the navigator writes them.
 */
class LocationWizardRewardPointFragment : ActionBarFragment() {

    /**
     * Zero when arguments are missing or lack the key, since Bundle.getInt defaults to 0.
     */
    val giftId: Int
        get() = arguments?.getInt("reward.location.activity.gift.id") ?: 0

    val activityName: String?
        get() = arguments?.getString("reward.location.activity.name")

    val imageUrl: String?
        get() = arguments?.getString("reward.location.activity.imgurl")

    val barcode: String?
        get() = arguments?.getString("reward.location.barcode")

    val barcodeType: String?
        get() = arguments?.getString("reward.location.barcode.type")

    val point: Int
        get() = arguments?.getInt("reward.location.activity.id") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun line(viewId: Int, value: String?) = TextView(context).apply {
            id = viewId
            setPadding(PADDING, PADDING, PADDING, 0)
            text = value
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(line(R.id.reward_location_gift_name, activityName))
            // For point 120 the row reads 120, a space, then the R.string.points text.
            addView(line(R.id.reward_exchange_text, "$point ${context.getString(R.string.points)}"))
            addView(line(R.id.rewarde_barcodetxt, barcode))
            addView(line(R.id.reward_memberCode, null))
            addView(line(R.id.reward_memberCellPhone, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityName?.let { setActionBarTitle(it) }
        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Null data returns early and leaves both member rows blank.
                val member = WebApiClient.getMemberInfo().data ?: return@launch
                // A null member code shows the label and a trailing space only.
                view.findViewById<TextView>(R.id.reward_memberCode).text =
                    "${getString(R.string.location_wizard_member_id)} ${member.memberCode.orEmpty()}"
                view.findViewById<TextView>(R.id.reward_memberCellPhone).text = member.cellPhone
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    companion object {
        /**
         * In raw pixels, as setPadding takes them.
         */
        private const val PADDING = 32
    }
}
