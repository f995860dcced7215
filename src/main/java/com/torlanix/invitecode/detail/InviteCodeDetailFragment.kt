package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The invite code promotion's detail (ActivityNavUtils.inviteCodeDetailNavigator), for the promotion engine id under [ARG_PROMOTION_ENGINE_ID].
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class InviteCodeDetailFragment : ActionBarFragment() {

    val promotionEngineId: Long
        get() = arguments?.getLong(ARG_PROMOTION_ENGINE_ID) ?: 0L

    companion object {
        const val ARG_PROMOTION_ENGINE_ID = "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
