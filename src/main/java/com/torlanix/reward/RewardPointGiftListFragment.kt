package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The gifts of one reward point activity (ActivityNavUtils.openRewardPointGiftList): the member's points, the gifts, the activity's name (the title) and id.
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class RewardPointGiftListFragment : ActionBarFragment() {

    val myPoint: Int
        get() = arguments?.getInt("reward.point.gift.list.mypoint") ?: 0

    val gifts: List<RewardPointGiftList>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "reward.point.gift.list.data", RewardPointGiftList::class.java)
        }.orEmpty()

    val title: String?
        get() = arguments?.getString("reward.point.gift.list.title")

    val activityId: Int
        get() = arguments?.getInt("reward.point.activity.id") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
