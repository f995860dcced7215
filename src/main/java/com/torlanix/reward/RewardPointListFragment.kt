package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The reward point activities list (ActivityNavUtils.rewardPointListNavigator); its bundle is passed through as given.
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class RewardPointListFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
