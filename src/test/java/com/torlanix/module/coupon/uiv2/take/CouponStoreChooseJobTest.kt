/*
 * Opens CouponStoreChooseActivity through its generated route for coupon 702, then drives the
 * screen's own CouponStoreChooseViewModel. open returns once progressState stops loading; tests
 * then search, select a store and submit, and check the event, the dialog and the server's state.
 * The server comes from ShopServerAppTest, and resetCoupons signs the member in with no coupons
 * before each test. The last test saves the activity's state and restores it into a new activity,
 * to check that the stores are listed again.
 */
package com.torlanix.module.coupon.uiv2.take

import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildCouponStoreChooseRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Taking a store-assigned coupon as the app opens it (NyBaseRoutes' store-choice route): the stores
 * that hand the coupon out, from the stand-in shop server, split into those that still have it and
 * those that don't; the coupon taken at the chosen store.
 */
@RunWith(RobolectricTestRunner::class)
class CouponStoreChooseJobTest : ShopServerAppTest() {

    /**
     * JUnit makes a new instance for each test, so this is read once per test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resetCoupons() {
        // JUnit runs the base class's @Before methods before this one, so the server is already up
        // here.
        server.signInWithNoCoupons()
    }

    private fun open(couponId: Long): CouponStoreChooseViewModel {
        // navigate only records a started intent on the application; the next lines take it, check
        // that the route resolves to this activity and build it.
        NyRouteDestinations.buildCouponStoreChooseRoute(CouponStoreChooseActivityArg(couponId, 0)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponStoreChooseActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup().get()
        // The provider on the activity gives back the instance the screen made, so calls here
        // change what the screen shows.
        val viewModel = ViewModelProvider(activity)[CouponStoreChooseViewModel::class.java]
        // Waits for loading to end rather than for stores, so a load that ends with empty lists
        // also returns here.
        await { !viewModel.progressState.value.isLoading() }
        return viewModel
    }

    private fun CouponStoreChooseViewModel.storeNames(inStock: Boolean) =
        (if (inStock) inStockStores else outOfStockStores).value.map { it.locationName }

    @Test
    fun theCouponIsTakenAtTheChosenStore() {
        val viewModel = open(COUPON)
        assertEquals(listOf("Station Store", "Harbour Store"), viewModel.storeNames(inStock = true))
        assertEquals(listOf("Riverside Store"), viewModel.storeNames(inStock = false))

        // Harbour Store is store 603, as the search for "603" below shows.
        viewModel.selectStore(viewModel.inStockStores.value.single { it.locationName == "Harbour Store" })
        viewModel.submit()
        await { viewModel.event.value != null }

        val event = viewModel.event.value as CouponStoreChooseEvent.CollectSuccessDialog
        assertEquals(COUPON, event.couponId)
        assertTrue(COUPON in server.state.memberCoupons)
        // After this take store 603 has 0 left, so it held one before.
        assertEquals(0, server.state.storeCouponsLeft(COUPON, 603))
        // The taken dialog tells the server's message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(event.message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aStoreWithNoneLeftRefusesAndTheRefusalIsShown() {
        val viewModel = open(COUPON)
        val harbour = viewModel.inStockStores.value.single { it.locationName == "Harbour Store" }
        // The store's last coupon goes to someone else before this member confirms.
        server.state.storeCouponsTaken[COUPON to 603] = 1

        viewModel.selectStore(harbour)
        viewModel.submit()
        await { viewModel.event.value != null }

        assertTrue(viewModel.event.value is CouponStoreChooseEvent.CollectFailDialog)
        assertFalse(COUPON in server.state.memberCoupons)
        // A refused take also ends the loading state.
        assertFalse(viewModel.progressState.value.isLoading())
    }

    @Test
    fun searchFiltersStoresByNameOrCodeAndOnlyAChosenStoreCanBeTaken() {
        val viewModel = open(COUPON)

        // "station" finds "Station Store", so the name match ignores case; both lists are
        // filtered.
        viewModel.search("station")
        assertEquals(listOf("Station Store"), viewModel.storeNames(inStock = true))
        assertEquals(emptyList<String>(), viewModel.storeNames(inStock = false))
        // A search by store code matches too.
        viewModel.search("603")
        assertEquals(listOf("Harbour Store"), viewModel.storeNames(inStock = true))

        // Nothing chosen: confirming takes nothing.
        viewModel.submit()
        // submit with no store chosen sends nothing and sets no event.
        assertNull(viewModel.selectedStore)
        assertNull(viewModel.event.value)

        // Choosing keeps one store chosen, across searches.
        viewModel.selectStore(viewModel.inStockStores.value.single())
        // An empty search brings back the full list, and the check mark stays on Harbour Store,
        // the second entry.
        viewModel.search("")
        assertEquals(listOf(false, true), viewModel.inStockStores.value.map { it.isChecked })
    }

    @Test
    fun theStoresAreListedWhenTheScreenComesBackInANewProcess() {
        NyRouteDestinations.buildCouponStoreChooseRoute(CouponStoreChooseActivityArg(COUPON, 0)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        val saved = Bundle()
        // saveInstanceState fills the bundle as if the system were ending the process; this first
        // activity is then dropped.
        Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup().saveInstanceState(saved)
        // The saved state comes back with a new view model (no animation: a spinner that never stops would hold the looper).
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The finally puts the scale back to 1 even when an assert fails, so later tests in the
        // process see normal animation.
        try {
            // setup(saved) makes a new activity with the saved bundle, so a new view model has to
            // list the stores again.
            val restored = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup(saved).get()
            val viewModel = ViewModelProvider(restored)[CouponStoreChooseViewModel::class.java]
            await { viewModel.inStockStores.value.isNotEmpty() }
            assertEquals(listOf("Station Store", "Harbour Store"), viewModel.storeNames(inStock = true))
        } finally {
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        }
    }

    private companion object {
        /** The stand-in shop's store-assigned coupon (stores 601, 602 and 603 hand it out). */
        const val COUPON = 702L
    }
}
