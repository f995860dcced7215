package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs

/**
 * The location reward point activity (route RewardPointTabFragment; push "LocationRewardPoint"):
 * its tabs for one activity. So far a container that takes its route arguments (activity id, first
 * tab); the tab pages and the reward models (data/model/reward) are still missing.
 */
class RewardPointTabFragment : Fragment() {

    val args: RewardPointTabFragmentArgs by lazy { RewardPointTabFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
