/*
 * Runs the card manager against a local shop server started fresh for each test. The web API
 * service is rebuilt for the configured domain, and a member logs in with country code plus phone.
 * The view-model tests call getMemberCardData and poll with await until the LiveData list reflects
 * the server, using cards() to drop rows that are not cards. The UI test follows the barcode
 * dialog's click to the started intent and builds that activity. The router test uses a
 * RoutingCallback to see the interruption.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.await
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.memberzone.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RoutingCallback
import com.torlanix.routeargs.argsgen.MemberCardManagerActivityEntryObj
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The member card manager against the stand-in shop: the member-barcode dialog's entry opens it through
 * its route and it lists the member's cards (the route without its argument opens nothing); the default card
 * moves, and a removed card's points go to the default card first (its view model and repository).
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerJobTest {

    private lateinit var server: ShopServer
    private lateinit var viewModel: MemberCardManagerViewModel

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        // Recreated after the server starts, so requests go to the configured domain with a new
        // client.
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
        val member = server.data.member
        // Asserting the login stops setup at a failed sign-in, instead of that failure showing up
        // later as empty card lists.
        assertTrue(server.state.login(member.countryCode + member.phone, server.data.password))
        viewModel = MemberCardManagerViewModel(MemberCardManagerRepo(MemberHelper(RuntimeEnvironment.getApplication())))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Keeps only Normal rows, so footers are left out; a list that is not yet set gives an empty
     * one.
     */
    private fun cards() = viewModel.getMemberCardList().value.orEmpty()
        .filter { it.viewType == MemberCardManagerAdapter.ViewType.Normal }

    @Test
    fun theBarcodeDialogsEntryOpensTheMembersCards() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MemberBarCodeDialogFragment.newInstance("C000009001", null, shouldShowCardManagerEntry = true)
        dialog.showNow(host.supportFragmentManager, null)
        dialog.requireView().findViewById<TextView>(R.id.member_card_manager_entry).performClick()

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MemberCardManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first RecyclerView in the window's view tree is taken as the card list.
        val list = screen.window.decorView.allViews.filterIsInstance<RecyclerView>().first()
        // Measures and lays out again before every read, because rows only exist once data has
        // arrived and the list has been laid out.
        fun shown(id: Int): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            return list.allViews.filter { it.id == id }.map { (it as TextView).text.toString() }.toList()
        }
        // Waits until both codes are rendered; the order checked next puts the code given to the
        // dialog first.
        await { shown(R.id.card_code).size == 2 }
        assertEquals(listOf("C000009001", "B000007002"), shown(R.id.card_code))
    }

    @Test
    fun theRouteWithoutItsArgumentOpensNothing() {
        var interrupted = false
        // No argument is set on the route, so the router calls onInterrupt and starts no activity.
        NyRouter.build(MemberCardManagerActivityEntryObj.getKey()).navigate(RuntimeEnvironment.getApplication(), object : RoutingCallback {
            override fun onInterrupt(route: RouteMeta) {
                interrupted = true
            }
        })

        assertTrue(interrupted)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun theDefaultCardMoves() {
        viewModel.getMemberCardData()
        await { cards().isNotEmpty() }

        // The first card is the default and carries 1250 points.
        assertEquals(BigDecimal(1250), cards()[0].point)
        assertEquals("C000009001", viewModel.getDefaultCard()?.cardCode)
        // The footer spacer closes the list.
        assertEquals(MemberCardManagerAdapter.ViewType.Footer, viewModel.getMemberCardList().value!!.last().viewType)

        // setDefaultMemberCard is passed as validateOperation's callback for SetDefaultCard rather
        // than called directly.
        viewModel.validateOperation(MembershipCardOperationType.SetDefaultCard, {
            viewModel.setDefaultMemberCard("B000007002")
        })
        await { viewModel.getDefaultCard()?.cardCode == "B000007002" }
    }

    @Test
    fun aRemovedCardsPointsGoToTheDefaultCardFirst() {
        viewModel.getMemberCardData()
        await { cards().size == 2 }

        // The second card's 300 points move to the remaining card: 1250 + 300 = 1550 once the list
        // shrinks to one.
        viewModel.unbindMemberCardAndTransferPoint(cards()[1])
        await { cards().size == 1 }
        assertEquals(BigDecimal(1250 + 300), cards()[0].point)
    }

    @Test
    fun theDefaultCardCantBeRemoved() {
        viewModel.getMemberCardData()
        await { cards().size == 2 }
        var failed = false
        // observeForever is used because this test has no lifecycle owner; any emission counts as
        // the failure.
        viewModel.unbindFailPopup.observeForever { failed = true }

        // Index 0 is the default card, so the unbind fails and both cards remain.
        viewModel.unbindMemberCard(cards()[0])
        await { failed }
        assertEquals(2, cards().size)
    }
}
