/*
 * Drives the v3 member zone adapter inside a RecyclerView that is really measured and laid out,
 * and calls the dashboard view holder's item builder directly. The first test renders rows, clicks
 * a bound row's close button and then reads the adapter's item list. The second inflates the
 * dashboard layout and asks the holder which entries it would show for given settings.
 * MemberTestApp provides the member dependencies before each test, ahead of creating any adapter
 * or holder.
 */
package com.torlanix.memberzone.v3

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.torlanix.R
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.memberzone.v3.sectiondata.CommonItemData
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardDataV3
import com.torlanix.memberzone.v3.sectiondata.MemberFooterItemData
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.memberzone.v3.viewholder.MemberDashboardRegularViewHolder
import com.torlanix.memberzone.v3.viewholder.MemberDashboardRegularViewHolder.ItemType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The member zone list (v3): the adapter keeps exactly one footer row, also after the member closes
 * the LINE binding hint, and the dashboard block lists its entries in the order the shop's settings give.
 */
@RunWith(RobolectricTestRunner::class)
class MemberZoneAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MemberTestApp.provide(context)
    }

    @Test
    fun closingTheLineBindingHintRemovesItAndKeepsOneFooter() {
        val adapter = MemberZoneAdapter()
        // The hint comes first and the invoice entry second, and no footer is passed in, yet the
        // final check expects one, so the adapter adds the footer itself.
        adapter.setItems(listOf(MemberLineBindingHint({}, null), CommonItemData("Invoice", "")))
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // An exact 1080×1920 measure and layout makes the RecyclerView create and bind holders;
        // without it findViewHolderForAdapterPosition returns null.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        recyclerView.layout(0, 0, 1080, 1920)

        // Position 0 is the hint row, so this close button is the hint's own.
        recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.close_button).performClick()

        // Classes are compared rather than instances: the invoice item is followed by exactly one
        // footer, so closing did not add a second one.
        assertEquals(listOf(CommonItemData::class.java, MemberFooterItemData::class.java), adapter.items.map { it.javaClass })
    }

    @Test
    fun dashboardListsCardManagerAndEVoucherOnlyWhenTheShopEnablesThem() {
        val view = android.view.LayoutInflater.from(context).inflate(R.layout.memberzone_dashboard_item, FrameLayout(context), false)
        val holder = MemberDashboardRegularViewHolder(view)
        // Only the e-voucher switch is turned on; every other setting keeps its default.
        val settings = VIPMemberDisplaySettingsData().apply { IsEnableEVoucher = true }

        // With no carrier code and an empty callback, the five expected entries put MyEVoucher
        // right after MyCoupon.
        val items = holder.buildItems(MemberDashboardDataV3(settings, hasCarrierCode = false) {})

        assertEquals(
            listOf(ItemType.MyCoupon, ItemType.MyEVoucher, ItemType.BrowseHistory, ItemType.NotifyMessage, ItemType.MyFavorite),
            items,
        )
    }
}
