package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.await
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/**
 * The member card manager (MemberCardManagerActivity's view model and repository) against the
 * stand-in shop: the member's cards load with their points, the default card moves, and a removed
 * card's points go to the default card first.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerJobTest {

    private lateinit var server: ShopServer
    private lateinit var viewModel: MemberCardManagerViewModel

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
        val member = server.data.member
        assertTrue(server.state.login(member.countryCode + member.phone, server.data.password))
        viewModel = MemberCardManagerViewModel(MemberCardManagerRepo(MemberHelper(RuntimeEnvironment.getApplication())))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun cards() = viewModel.getMemberCardList().value.orEmpty()
        .filter { it.viewType == MemberCardManagerAdapter.ViewType.Normal }

    @Test
    fun cardsLoadAndTheDefaultCardMoves() {
        viewModel.getMemberCardData()
        await { cards().isNotEmpty() }

        assertEquals(listOf("C000009001", "B000007002"), cards().map { it.cardCode })
        assertEquals(BigDecimal(1250), cards()[0].point)
        assertEquals("C000009001", viewModel.getDefaultCard()?.cardCode)
        // The footer spacer closes the list.
        assertEquals(MemberCardManagerAdapter.ViewType.Footer, viewModel.getMemberCardList().value!!.last().viewType)

        viewModel.validateOperation(MembershipCardOperationType.SetDefaultCard, {
            viewModel.setDefaultMemberCard("B000007002")
        })
        await { viewModel.getDefaultCard()?.cardCode == "B000007002" }
    }

    @Test
    fun aRemovedCardsPointsGoToTheDefaultCardFirst() {
        viewModel.getMemberCardData()
        await { cards().size == 2 }

        viewModel.unbindMemberCardAndTransferPoint(cards()[1])
        await { cards().size == 1 }
        assertEquals(BigDecimal(1250 + 300), cards()[0].point)
    }

    @Test
    fun theDefaultCardCantBeRemoved() {
        viewModel.getMemberCardData()
        await { cards().size == 2 }
        var failed = false
        viewModel.unbindFailPopup.observeForever { failed = true }

        viewModel.unbindMemberCard(cards()[0])
        await { failed }
        assertEquals(2, cards().size)
    }
}
