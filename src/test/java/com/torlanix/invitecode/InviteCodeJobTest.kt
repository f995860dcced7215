package com.torlanix.invitecode

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.await
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.invitecode.detail.InviteCodeDetailViewModel
import com.torlanix.invitecode.record.InviteCodeRecordRepo
import com.torlanix.invitecode.record.list.InviteCodeRecordListWrapper
import com.torlanix.startShopServerBeforeApp
import com.torlanix.stub.server.ShopServer
import com.torlanix.utils.ActivityNavUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The member's invite records as ActivityNavUtils opens them (the sidebar's invite-record link),
 * against the stand-in shop: the running and ended invites in two tabs with their totals, a running
 * invite's row opening its promotion's detail; the reward and status texts the records rest on.
 */
@RunWith(RobolectricTestRunner::class)
class InviteCodeJobTest {

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startShopServerBeforeApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Signed in as the app's login leaves it: the server's session and the member id. */
    @Before
    fun signIn() {
        val member = server.data.member
        server.state.login(member.email, server.data.password)
        IdManager().setMemberId(member.id)
    }

    @Test
    fun recordsListTheInvitesAndARunningOneOpensItsDetail() {
        ActivityNavUtils.inviteCodeRecordNavigator().navigate(app)
        val records = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = records.get()
        val tabs = activity.findViewById<TabLayout>(R.id.invite_code_record_tabs)
        await { tabs.getTabAt(0)?.text.toString() == "In progress (1)" && tabs.getTabAt(1)?.text.toString() == "Completed (3)" }

        val pager = activity.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<RecyclerView>(R.id.invite_code_record_recycler_view)
        await { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Chen 0911000111", row.findViewById<TextView>(R.id.record_list_name_phone).text.toString())
        assertEquals("Reward: A 100 coupon", row.findViewById<TextView>(R.id.record_list_reward).text.toString())

        row.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(InviteCodeDetailFragment::class.java.name, detail.getStringExtra("targetName"))
        assertEquals(server.data.invitePromotion.id, detail.getBundleExtra("targetArguments")!!.getLong(InviteCodeDetailFragment.ARG_PROMOTION_ENGINE_ID))
        val detailController = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, detail).setup()
        val detailPage = detailController.get()
        assertEquals("Invite details", detailPage.supportActionBar?.title?.toString())
        val shown = ViewModelProvider(detailPage.supportFragmentManager.fragments.filterIsInstance<InviteCodeDetailFragment>().single())[InviteCodeDetailViewModel::class.java]
        await { shown.detail.value?.name == "Invite a friend" }

        // Both pages close before the next test: an answer that reached them later would lay out their
        // texts when Robolectric runs the main looper in the next test's start, before it has an app.
        detailController.pause().stop().destroy()
        records.pause().stop().destroy()
    }

    /** A detail page that Android restores after killing the app in the background loads its promotion again. */
    @Test
    fun aRestoredDetailPageLoadsItsPromotionAgain() {
        ActivityNavUtils.inviteCodeDetailNavigator(server.data.invitePromotion.id).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        val saved = Bundle()
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().pause().stop().saveInstanceState(saved).destroy()
        val restored = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup(saved)
        val page = restored.get().supportFragmentManager.fragments.filterIsInstance<InviteCodeDetailFragment>().single()
        await { ViewModelProvider(page)[InviteCodeDetailViewModel::class.java].detail.value?.name == "Invite a friend" }
        restored.pause().stop().destroy()
    }

    /** The sidebar's invite code page: the member's code, the running promotion and its share link. */
    @Test
    fun theInviteCodeComesWithItsPromotionAndShareLink() {
        val viewModel = InviteCodeViewModel()
        viewModel.fetchData()
        await { viewModel.progress.value == false }
        assertEquals("MEI8001", viewModel.inviteCode.value)
        assertEquals(false, viewModel.loading.value)
        val info = viewModel.inviteInfo.value!!
        assertEquals(server.data.invitePromotion.id, info.promotionId)
        assertEquals(server.data.invitePromotion.task, info.invitePromoObj)
        assertTrue(info.shareUrl, info.shareUrl.contains("MEI8001"))
    }

    @Test
    fun detailLoadsThePromotionAndAnUnknownOneLeavesItEmpty() {
        val viewModel = InviteCodeDetailViewModel()
        viewModel.fetch(server.data.invitePromotion.id)
        await { viewModel.detail.value != null }
        assertEquals("Invite a friend", viewModel.detail.value!!.name)
        assertEquals(server.data.invitePromotion.rules, viewModel.detail.value!!.rules)
        assertEquals(listOf("A 100 coupon"), viewModel.detail.value!!.campaignDesc)

        val unknown = InviteCodeDetailViewModel()
        unknown.fetch(9999)
        await { unknown.detail.value != null }
        assertEquals("", unknown.detail.value!!.name)
        assertEquals(emptyList<String>(), unknown.detail.value!!.rules)
    }

    /** Rewards go to finished invites while the quota lasts (then "none left"); a cancelled one has no reward. */
    @Test
    fun endedInvitesCarryTheirStatusAndReward() {
        val ended = runBlocking { InviteCodeRecordRepo(app).getCompleteList(0, 20) }.map { it as InviteCodeRecordListWrapper.Complete }
        assertEquals(
            listOf(
                Triple("Wang 0922000222", "Status: Completed", "Reward: A 100 coupon"),
                Triple("Lee 0933000333", "Status: Completed", "Reward: None left"),
                Triple("Hsu 0944000444", "Status: Cancelled", "Reward:  - "),
            ),
            ended.map { Triple(it.namePhone, it.statusText, it.reward) },
        )
        // Each finish date shows as a date (FormattedDateTime.format() hands itself on to toString()).
        assertTrue(ended.all { it.date.matches(Regex("\\d{4}/\\d{2}/\\d{2}")) })
    }

    @Test
    fun aPageStartsAtItsIndex() {
        val repo = InviteCodeRecordRepo(app)
        val page = runBlocking { repo.getCompleteList(1, 1) }
        assertEquals(listOf("Lee 0933000333"), page.map { it.namePhone })
    }
}
