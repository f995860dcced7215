/*
 * Builds on ShopServerAppTest's running server and launches the main activity to exercise the
 * coupon module as the start loads it. Before acting, tests drain started intents in a loop, so
 * the next intent they read is the one their own click or navigation caused. iconOf searches the
 * bottom bar's view tree for the icon bound to an action. tearDown resets the first-download
 * present and the modules property, which only the last test sets.
 */
package com.torlanix.module.coupon

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.customui.item.BottomBarSelectableIcon
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.launchMain
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.views.ShopHomeDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The coupon module as the app's start loads it (ModuleProvider's service list): its graph and its
 * routes; the bottom bar's coupon icon opens the coupon center; the start's coupon check offers a
 * first download's present in the home dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CouponModuleJobTest : ShopServerAppTest() {

    /**
     * A getter, so every access fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun allowPermissions() {
        // No permission request comes before the start's popups.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        server.state.firstDownloadPresent = null
        System.clearProperty(NyConfigV2.MODULES_PROPERTY)
    }

    /**
     * Depth first: returns this view if it is the icon for the action, otherwise the first match
     * among the children in order, or null.
     */
    private fun View.iconOf(action: NavigationAction): View? = when {
        this is BottomBarSelectableIcon && this.action == action -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).iconOf(action) }
        else -> null
    }

    @Test
    fun theModuleLoadsAndTheBarsCouponIconOpensTheCouponCenter() {
        val main = launchMain()

        assertTrue(ModuleProvider.getCouponApplication() is CouponApplicationImp)
        assertNotNull(ComponentProvider.getCouponComponent())
        val bar = main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        // The bar's icons arrive after launch, so the test waits before clicking.
        await { bar.iconsAction.contains(NavigationAction.NavToCoupon) }
        while (shadowOf(app).nextStartedActivity != null) continue
        bar.iconOf(NavigationAction.NavToCoupon)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The stand-in shop has the new coupon center on.
        assertEquals(CouponMainActivityV2::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theOldCouponScreenOpensOnTheRoutesTabAndAsksAGuestToLogInForTheMembersTabs() {
        launchMain()
        // Turning the new coupon center off after launch makes the route resolve to the old
        // CouponMainActivity.
        CouponCenterSwitch(app).isNewCouponCenterEnable = false
        while (shadowOf(app).nextStartedActivity != null) continue

        CouponMainNavigator(app).buildRoute(CouponMainTabEnum.CouponList).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponMainActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, intent).setup().get()
        // The main fragment is tagged with its class name, and the tab's child fragment with the
        // tab's fragmentName.
        val main = screen.supportFragmentManager.findFragmentByTag(CouponMainFragment::class.java.name) as CouponMainFragment
        assertNotNull(main.childFragmentManager.findFragmentByTag(CouponMainTabs.CouponList.fragmentName))

        // Picking a members' tab as a guest raises a login dialog titled with that tab's login
        // message.
        main.selectTab(CouponMainTabs.MyCoupon, "")
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(screen.getString(CouponMainTabs.MyCoupon.loginDialogMessageResId), shadowOf(dialog).title.toString())
    }

    @Test
    fun theStartsCouponCheckOffersTheFirstDownloadPresentWhoseButtonOpensTheLogin() {
        // Both values are set before launchMain, because the dialog is expected to appear during
        // the start.
        System.setProperty(NyConfigV2.MODULES_PROPERTY, "ECoupon")
        server.state.firstDownloadPresent = "Welcome gift"

        val main = launchMain()

        // Returns null once the fragment is removed, which the check after the click relies on.
        fun presentDialog() = main.supportFragmentManager.findFragmentByTag("ShopHomeDialog") as ShopHomeDialogFragment?
        await { presentDialog()?.dialog?.isShowing == true }
        val view = presentDialog()!!.requireView() as ViewGroup
        // Only direct TextView children are read; on failure the assertion prints all of them.
        val texts = (0 until view.childCount).mapNotNull { view.getChildAt(it) as? TextView }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.shop_home_ecoupon_first_download_v2_dialog)))
        while (shadowOf(app).nextStartedActivity != null) continue
        // The button is taken by position, the second-to-last child, so reordering the dialog's
        // children changes which button is clicked.
        view.getChildAt(view.childCount - 2).let { it as Button }.performClick()
        ShadowLooper.idleMainLooper()
        // The click both dismisses the dialog and starts an activity.
        assertTrue(presentDialog() == null)
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}
