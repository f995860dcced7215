package com.torlanix.reward

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.reward.model.PointBottomTextItem
import com.torlanix.reward.model.PointDateInfoItem
import com.torlanix.reward.model.PointNumberItem
import com.torlanix.reward.mypoint.RewardPointMyPointAdapter
import com.torlanix.stub.server.RewardPointRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location reward point push opens the activity's my-points card against the stand-in shop: the
 * periods, a badge a point with the member's points reached, the badges a gift takes open the gift
 * list, and the footer with the member's points.
 */
@RunWith(RobolectricTestRunner::class)
class RewardPointTabJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun openFromPush(): ContentFragmentHolderActivity {
        val push = NotifyMessage(TargetType = NotifyMessageTargetType.LocationRewardPoint.name, CustomField1 = RewardPointRoutes.ACTIVITY.toString())
        NaviClassifierProvider.getClassifier()!!.classifyNotifyMessage(push)!!.navigate(app)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun thePushShowsTheMembersPointsAndAGiftsBadgeOpensTheGifts() {
        server.state.login(server.data.member.email, server.data.password)
        val activity = openFromPush()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RewardPointTabFragment>().single().requireView() as RecyclerView
        val adapter = list.adapter as RewardPointMyPointAdapter
        await { adapter.itemCount > 0 }

        val items = adapter.items
        assertEquals("2026/12/01 - 2026/12/31", (items.first() as PointDateInfoItem).activityTime)
        val badges = items.filterIsInstance<PointNumberItem>()
        assertEquals((1..10).toList(), badges.map { it.point })
        assertEquals((1..RewardPointRoutes.MEMBER_POINTS).toList(), badges.filter { it.isExpired }.map { it.point })
        assertEquals(listOf(5, 10), badges.filter { it.isClickable }.map { it.point })
        assertEquals(RewardPointRoutes.MEMBER_POINTS, (items.last() as PointBottomTextItem).currentPoint)

        // The badges are drawn; the fifth (a gift's) opens the gift list.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val fifth = list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.rewardpoint_number)
        assertEquals("5", fifth.text.toString())
        fifth.performClick()
        val gifts = shadowOf(app).nextStartedActivity
        assertEquals(RewardPointGiftListFragment::class.java.name, gifts.getStringExtra("targetName"))
        val giftArgs = gifts.getBundleExtra("targetArguments")!!
        assertEquals(RewardPointRoutes.MEMBER_POINTS, giftArgs.getInt("reward.point.gift.list.mypoint"))
        assertEquals(RewardPointRoutes.ACTIVITY, giftArgs.getInt("reward.point.activity.id"))
    }
}
