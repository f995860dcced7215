/*
 * Starts CouponMainActivity with no sign-in. Its intent carries CouponMainActivityArgs naming the
 * MyCoupon tab's stop-by scheme. The main looper is then run so that posted fragment and dialog
 * work takes place. The test checks that CouponMainFragment's only child is the CouponList tab's
 * fragment, and that the latest AlertDialog's title is MyCoupon's login message.
 */
package com.torlanix.module.coupon.ui.main

import android.app.AlertDialog
import android.content.Intent
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The old coupon main screen (CouponMainActivity with CouponMainFragment) opened on a member's tab
 * (the route's mainTab, its stop-by scheme): a guest gets that tab's login prompt over the first tab's page.
 */
@RunWith(RobolectricTestRunner::class)
class CouponMainFragmentTest {

    @Test
    fun aGuestOpeningTheMembersCouponsTabIsAskedToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CouponMainActivity::class.java)
            .putExtras(CouponMainActivityArgs(CouponMainTabs.MyCoupon.stopByScheme, null).toBundle())
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, intent).setup().get()
        // Without this run the child fragment and the login dialog may not exist yet when they are
        // looked up.
        ShadowLooper.idleMainLooper()

        val main = screen.supportFragmentManager.findFragmentByTag(CouponMainFragment::class.java.name) as CouponMainFragment
        // The guest is kept on the first tab's page; the member tab's fragment is never added.
        assertEquals(listOf(CouponMainTabs.CouponList.fragmentName), main.childFragmentManager.fragments.map { it.javaClass.name })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The login text is shown as the dialog's title, not its message.
        assertEquals(screen.getString(CouponMainTabs.MyCoupon.loginDialogMessageResId), shadowOf(dialog).title.toString())
    }
}
