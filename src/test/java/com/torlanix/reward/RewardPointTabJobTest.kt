/*
 * Each test logs the server's member in through server.state where it needs one, then opens a
 * screen as the app does: a push, route or navigator call starts an intent, which Robolectric
 * records instead of launching, so the test takes it from the shadow application's
 * nextStartedActivity and builds the activity from it. The single fragment of the expected type is
 * found in the activity's fragment manager. Loading is waited on with await, and RecyclerViews are
 * measured and laid out before findViewHolderForAdapterPosition, which finds holders only for
 * laid-out rows. Expected values come from RewardPointRoutes.
 */
package com.torlanix.reward

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.reward.model.PointBottomTextItem
import com.torlanix.reward.model.PointDateInfoItem
import com.torlanix.reward.model.PointNumberItem
import com.torlanix.reward.mypoint.RewardPointMyPointAdapter
import com.torlanix.routeargs.argsgen.NavigationPageActivityEntryObj
import com.torlanix.stub.server.RewardPointRoutes
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reward point screens against the stand-in shop. The location reward point push opens the
 * activity's my-points card: the periods, a badge a point with the member's points reached, the badges
 * a gift takes open the gift list, and the footer with the member's points; the gift list shows the
 * member's points and the gifts, and a gift the points reach opens its redeem page with the member's
 * code. The sidebar's reward point row lists the shop's activities, and one opens its my-points card.
 * The activity detail (opened through its navigator: nothing in the tree opens it) lists its gifts.
 */
@RunWith(RobolectricTestRunner::class)
class RewardPointTabJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun openFromPush(): ContentFragmentHolderActivity {
        // The push names the location reward point target and carries the activity id as a string
        // in CustomField1.
        val push = NotifyMessage(TargetType = NotifyMessageTargetType.LocationRewardPoint.name, CustomField1 = RewardPointRoutes.ACTIVITY.toString())
        // The classifier turns the push into a navigation; both !! fail the test if it yields
        // none.
        NaviClassifierProvider.getClassifier()!!.classifyNotifyMessage(push)!!.navigate(app)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun thePushShowsTheMembersPointsAndAGiftsBadgeOpensTheGifts() {
        server.state.login(server.data.member.email, server.data.password)
        val activity = openFromPush()
        // The tab fragment's view is itself the RecyclerView.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RewardPointTabFragment>().single().requireView() as RecyclerView
        val adapter = list.adapter as RewardPointMyPointAdapter
        // The items arrive from the server after the activity is up.
        await { adapter.itemCount > 0 }

        val items = adapter.items
        // The first item is the period row.
        assertEquals("2026/12/01 - 2026/12/31", (items.first() as PointDateInfoItem).activityTime)
        val badges = items.filterIsInstance<PointNumberItem>()
        // Ten badges, for points 1 to 10.
        assertEquals((1..10).toList(), badges.map { it.point })
        // The badges up to the member's points are the ones marked as reached.
        assertEquals((1..RewardPointRoutes.MEMBER_POINTS).toList(), badges.filter { it.isExpired }.map { it.point })
        // Only 5 and 10, the badges a gift takes, respond to a tap.
        assertEquals(listOf(5, 10), badges.filter { it.isClickable }.map { it.point })
        // The last item is the footer with the member's points.
        assertEquals(RewardPointRoutes.MEMBER_POINTS, (items.last() as PointBottomTextItem).currentPoint)

        // The badges are drawn; the fifth (a gift's) opens the gift list.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Adapter position 5 is the badge for 5, as the period row takes position 0 and badges 1
        // to 10 follow.
        val fifth = list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.rewardpoint_number)
        assertEquals("5", fifth.text.toString())
        fifth.performClick()
        // The tap started a holder activity whose targetName and targetArguments extras name the
        // gift list and its arguments.
        val gifts = shadowOf(app).nextStartedActivity
        assertEquals(RewardPointGiftListFragment::class.java.name, gifts.getStringExtra("targetName"))
        val giftArgs = gifts.getBundleExtra("targetArguments")!!
        // The member's points and the activity id are passed on to the gift list.
        assertEquals(RewardPointRoutes.MEMBER_POINTS, giftArgs.getInt("reward.point.gift.list.mypoint"))
        assertEquals(RewardPointRoutes.ACTIVITY, giftArgs.getInt("reward.point.activity.id"))

        // The gift list: the member's points over the gifts; the gift the points don't reach opens nothing,
        // the one they reach opens its redeem page, which shows the member's code.
        val giftPage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, gifts).setup().get()
        // The gift list fragment's view is itself the ListView.
        val giftList = giftPage.supportFragmentManager.fragments.filterIsInstance<RewardPointGiftListFragment>().single().requireView() as ListView
        assertEquals("You have ${RewardPointRoutes.MEMBER_POINTS} points in all.", giftList.findViewById<TextView>(R.id.reward_can_exchange_text).text.toString())
        // Position 0 of the adapter is the header, so the gifts are read from position 1 and shown
        // as name with points.
        assertEquals(RewardPointRoutes.GIFTS.map { (_, name, point) -> "$name ($point Points)" },
            (1 until giftList.adapter.count).map { giftList.adapter.getItem(it).toString() })
        // performItemClick counts header rows too, so the gift index is offset by
        // headerViewsCount.
        fun tapGift(index: Int) = giftList.performItemClick(View(app), index + giftList.headerViewsCount, 0)
        // The gift the points don't reach: no activity starts.
        tapGift(1)
        assertNull(shadowOf(app).nextStartedActivity)
        // The gift the points reach opens its redeem page.
        tapGift(0)
        val redeem = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val redeemView = redeem.supportFragmentManager.fragments.filterIsInstance<LocationWizardRewardPointFragment>().single().requireView()
        assertEquals(RewardPointRoutes.GIFTS[0].second, redeemView.findViewById<TextView>(R.id.reward_location_gift_name).text.toString())
        val memberCode = redeemView.findViewById<TextView>(R.id.reward_memberCode)
        // The member code is filled in after the page loads.
        await { memberCode.text.isNotEmpty() }
        assertEquals("Location wizard member id ${server.data.member.memberCode}", memberCode.text.toString())
    }

    @Test
    fun theBadgeOfAGiftThePointsDontReachYetOpensTheGiftsToo() {
        server.state.login(server.data.member.email, server.data.password)
        val list = openFromPush().supportFragmentManager.fragments.filterIsInstance<RewardPointTabFragment>().single().requireView() as RecyclerView
        await { (list.adapter as RewardPointMyPointAdapter).itemCount > 0 }
        // Laid out so that the row at position 10 has a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The tenth badge, a gift's above the member's points, bound to a fresh holder.
        list.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<TextView>(R.id.rewardpoint_number).performClick()
        // ?. lets a tap that started nothing fail as a comparison with null.
        assertEquals(RewardPointGiftListFragment::class.java.name, shadowOf(app).nextStartedActivity?.getStringExtra("targetName"))
    }

    @Test
    fun theSidebarsRewardRowListsTheActivitiesAndOneOpensItsPoints() {
        server.state.login(server.data.member.email, server.data.password)
        // The sidebar's store section (which the reward point row joins) shows for a shop with stores.
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "o2o", "true")
        // The property is process-wide; finally clears it so later tests do not see the store
        // section.
        try {
            // Opens the sidebar by its route key.
            NyRouter.build(NavigationPageActivityEntryObj.getKey()).navigate(app)
            val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val sidebar = page.supportFragmentManager.fragments.filterIsInstance<NavigationPageFragment>().single()
            // The reward row is found by the fragment it opens; it stays absent until the
            // sidebar's items have loaded.
            fun rewardRow() = sidebar.adapter.items.orEmpty().firstOrNull { it.navigateName == RewardPointListFragment::class.java.name }
            await { rewardRow() != null }
            val rows = sidebar.requireView() as RecyclerView
            // Exact 1080 by 6000 measure, tall enough that the rows down to the reward row are
            // laid out and have holders.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 6000)
            // The row's index in the adapter's items is its adapter position.
            rows.findViewHolderForAdapterPosition(sidebar.adapter.items.indexOf(rewardRow()))!!.itemView.performClick()

            val listPage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val list = listPage.supportFragmentManager.fragments.filterIsInstance<RewardPointListFragment>().single().requireView() as ListView
            await { list.adapter.count > 0 }
            // The list holds the shop's one activity, by name.
            assertEquals(listOf(RewardPointRoutes.NAME), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
            // Tapping the activity at position 0 opens its my-points card.
            list.performItemClick(View(app), 0, 0)

            val points = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val tab = points.supportFragmentManager.fragments.filterIsInstance<RewardPointTabFragment>().single()
            // The tab received the tapped activity's id.
            assertEquals(RewardPointRoutes.ACTIVITY, tab.args.activityId)
            val card = (tab.requireView() as RecyclerView).adapter as RewardPointMyPointAdapter
            await { card.itemCount > 0 }
        } finally {
            System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "o2o")
        }
    }

    @Test
    fun theActivityDetailListsItsGifts() {
        // Opened straight through the navigator; the second date string is the gift period the
        // page shows.
        ActivityNavUtils.startRewardActivityDetail(app, RewardPointRoutes.ACTIVITY, RewardPointRoutes.NAME, "Collect stamps", "2026/12/01 - 2026/12/31",
            "2026/12/01 - 2027/01/15", arrayListOf(), "One stamp a visit")
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = page.supportFragmentManager.fragments.filterIsInstance<RewardActivityDetailFragment>().single().requireView()
        assertEquals("2026/12/01 - 2027/01/15", view.findViewById<TextView>(R.id.reward_activity_giftdate).text.toString())
        val gifts = view.findViewById<TextView>(R.id.reward_exchange_text)
        // The gift text fills in once the server answers.
        await { gifts.text.isNotEmpty() }
        // One line per gift, name and points, joined by newlines.
        assertEquals("Tote bag (5 Points)\nMug (10 Points)", gifts.text.toString())
    }
}
