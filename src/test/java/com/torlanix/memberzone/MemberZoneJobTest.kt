package com.torlanix.memberzone

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.customui.item.BottomBarSelectableIcon
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.launchMain
import com.torlanix.memberzone.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.memberzone.membersetting.MemberZoneSettingActivity
import com.torlanix.memberzone.v2.data.MemberCardData
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.memberzone.v3.MemberZoneAdapter
import com.torlanix.memberzone.v3.MemberZoneFragmentV3
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardDataV3
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.stub.server.RewardPointRoutes
import com.torlanix.views.NyBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The member zone from the main screen's bottom bar, against the stand-in shop: signed in, the member icon
 * opens MemberZoneFragmentV3, whose rows open the member data form, the card manager, the loyalty points,
 * the change-password page and the reward point activities, and whose member card shows the member's barcode;
 * signed out, it opens the login.
 */
@RunWith(RobolectricTestRunner::class)
class MemberZoneJobTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun allowPermissions() {
        // No permission request comes before the bar's taps.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        System.clearProperty(NyConfigV2.MODULES_PROPERTY)
        System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "showmemberbarcode")
        System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "memberbarcode")
        server.state.membershipCardEnabled = false
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
    }

    private fun View.iconOf(action: NavigationAction): View? = when {
        this is BottomBarSelectableIcon && this.action == action -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).iconOf(action) }
        else -> null
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Taps the bar's member icon on the main screen and returns the screen that it starts. */
    private fun tapMemberIcon(): Intent {
        val main = launchMain()
        val bar = main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        await { bar.iconsAction.contains(NavigationAction.NavToMember) }
        while (shadowOf(app).nextStartedActivity != null) continue
        bar.iconOf(NavigationAction.NavToMember)!!.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    /** Runs [tap] and returns the screen that it starts (at once, or once its call has answered). */
    private fun started(tap: () -> Unit): Intent {
        while (shadowOf(app).nextStartedActivity != null) continue
        tap()
        var intent: Intent? = null
        await {
            intent = intent ?: shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    @Test
    fun signedInTheMemberIconOpensTheZoneWhoseRowsOpenTheirScreens() {
        // The shop's member module (the member data row), its member barcode and its membership card (the card manager).
        System.setProperty(NyConfigV2.MODULES_PROPERTY, "MemberModule")
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "showmemberbarcode", "true")
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "memberbarcode", "true")
        server.state.membershipCardEnabled = true
        server.state.login(server.data.member.phone, server.data.password)
        TorlaNixCookieStore.getInstance(app).auth = server.state.memberSession

        val intent = tapMemberIcon()
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val zone = screen.supportFragmentManager.fragments.filterIsInstance<MemberZoneFragmentV3>().single()
        val list = zone.requireView().findViewById<RecyclerView>(R.id.memberzone_recyclerview)
        val adapter = list.adapter as MemberZoneAdapter
        await { adapter.items.any { it is MemberItemData && it.itemType == MemberItemData.MemberItemType.ChangePassword } }

        fun row(find: (Any) -> Boolean): View {
            val position = adapter.items.indexOfFirst(find)
            assertTrue("no such row", position >= 0)
            list.scrollToPosition(position)
            // Laid out at once (the scroll's own layout waits for the next frame).
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun row(type: MemberItemData.MemberItemType) = row { it is MemberItemData && it.itemType == type }

        assertEquals(MemberZoneSettingActivity::class.java.name,
            started { row(MemberItemData.MemberItemType.MemberInfo).performClick() }.component?.className)
        assertEquals(MemberLoyaltyPointActivity::class.java.name,
            started { row(MemberItemData.MemberItemType.LoyaltyPoint).performClick() }.component?.className)
        val cardManager = row { it is MemberDashboardDataV3 }.withText(app.getString(R.string.member_card_manager_title))!!
        assertEquals(MemberCardManagerActivity::class.java.name,
            started { (cardManager.parent as View).performClick() }.component?.className)
        // The change-password row asks the shop for the member's phone first (GetAccountBindingStatus).
        val changePassword = started { row(MemberItemData.MemberItemType.ChangePassword).performClick() }
        assertEquals(ContentFragmentHolderActivity::class.java.name, changePassword.component?.className)
        assertEquals(MemberZoneChangePasswordFragment::class.java.name, changePassword.getStringExtra("targetName"))
        assertEquals(server.data.member.phone, changePassword.getBundleExtra("targetArguments")?.getString("arg_phone_number"))
        // The shop lists a reward point activity: its row opens the activities' list.
        val rewards = started { row(MemberItemData.MemberItemType.RewardPoint).performClick() }
        assertEquals(RewardPointListFragment::class.java.name, rewards.getStringExtra("targetName"))
        val rewardPage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, rewards).setup().get()
        val activities = rewardPage.supportFragmentManager.fragments.filterIsInstance<RewardPointListFragment>().single().requireView() as ListView
        await { activities.adapter.count > 0 }
        assertEquals(listOf(RewardPointRoutes.NAME), (0 until activities.adapter.count).map { activities.adapter.getItem(it).toString() })

        // The member card shows the member's barcode.
        row { it is MemberCardData }.findViewById<View>(R.id.member_card).performClick()
        await { screen.supportFragmentManager.fragments.any { it is MemberBarCodeDialogFragment && it.view != null } }
    }

    @Test
    fun signedOutTheMemberIconOpensTheLogin() {
        val intent = tapMemberIcon()

        assertEquals(LoginMainActivity::class.java.name, intent.component?.className)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        await { login.supportFragmentManager.fragments.any { it is LoginMainFragment && it.view != null } }
        // The shop's countries have arrived (no call left under way).
        await { login.findViewById<TextView>(com.torlanix.module.login.R.id.id_tv_country_code).text.isNotEmpty() }
    }
}
