package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointStoreList

/**
 * One reward point activity's detail (ActivityNavUtils.rewardActivityDetailNavigator): id, name, detail, dates, stores and note.
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class RewardActivityDetailFragment : ActionBarFragment() {

    val activityId: Int
        get() = arguments?.getInt("reward.activity.id") ?: 0

    val activityName: String?
        get() = arguments?.getString("reward.activity.name")

    val activityDetail: String?
        get() = arguments?.getString("reward.activity.detail")

    val activityDate: String?
        get() = arguments?.getString("reward.activity.date")

    val exchangePeriod: String?
        get() = arguments?.getString("reward.exchange.date")

    val stores: List<RewardPointStoreList>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "reward.store.list", RewardPointStoreList::class.java)
        }.orEmpty()

    val note: String?
        get() = arguments?.getString("reward.activity.note")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
