package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Redeeming one location reward gift (ActivityNavUtils.locationWizardRewardPointNavigator). The points stand under "reward.location.activity.id", as the navigator writes them.
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class LocationWizardRewardPointFragment : ActionBarFragment() {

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
