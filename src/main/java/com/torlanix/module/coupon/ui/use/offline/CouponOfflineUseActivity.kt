/*
 * Sets up the store-use screen in onCreate. The screen's component is built from the route
 * arguments and injected first; then the layout is set and the view model is made. Five live-data
 * observers follow, for progress, the ticket, the code pages with their tabs, the verified-use
 * line and the error dialog. Loading starts only on a fresh creation. After a configuration
 * change, the retained view model hands its current values back to the new observers.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.view.barcode.CouponBarcodePageAdapter
import com.torlanix.module.coupon.ui.use.offline.view.barcode.CouponOfflineBarcodeTab
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodePageWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponBarcodesDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerifiedDetailDataWrapper
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Host of a member's coupon used at a store (NyCouponRoutes.toCouponOfflineUse, from the coupon
 * center's "use at a store" and the coupon history): loads the coupon's ticket and codes through
 * CouponOfflineUseViewModel and shows the ticket and the codes as text or barcodes, with the member's barcode on a
 * second tab, and, for a used coupon, when and where it was used. Its view model factory is
 * injected by CouponOfflineUseComponent, built from the screen's arguments.
 */
class CouponOfflineUseActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: CouponOfflineUseVMFactory

    private lateinit var viewModel: CouponOfflineUseViewModel

    private val pageAdapter by lazy { CouponBarcodePageAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen needs its route extras; without them the !! throws.
        val args = CouponOfflineUseActivityArgs.fromBundle(intent.extras!!)
        // The activity info and display data feed the graph that builds the view model factory,
        // and this runs before super.onCreate, so viewModelFactory is set before any later step
        // reads it.
        ComponentProvider.getCouponComponent().createCouponOfflineUseComponentBuilder()
            .setActivityInfo(args.couponOfflineUseActivityInfo)
            .setDisplayData(args.displayData)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_offline_use_activity)
        // Scoped to the activity, the view model outlives rotation along with whatever it has
        // loaded.
        viewModel = ViewModelProvider(this, viewModelFactory)[CouponOfflineUseViewModel::class.java]
        // Giving the lazy adapter its container before any observer fires means showBarcodes
        // always has somewhere to put the pages.
        pageAdapter.setContainer(findViewById(R.id.coupon_offline_use_page))

        viewModel.progressStatusLiveData.observe(this) { status ->
            findViewById<View>(R.id.coupon_offline_use_progress).visibility =
                if (status == ProgressStatus.Loading) View.VISIBLE else View.GONE
        }
        // A null value leaves the ticket that is already shown untouched.
        viewModel.displayDataLiveData.observe(this) { data -> data?.let { showTicket(it) } }
        viewModel.barcodesLiveData.observe(this) { showBarcodes(it) }
        viewModel.verifiedDetailLiveData.observe(this) { detail -> detail?.let { showVerifiedDetail(it) } }
        viewModel.verifyErrorLiveData.observe(this) { error ->
            if (error != null) {
                // Any non-null error shows the same message, and dismissing it closes the screen.
                DialogUtils.showMessageDialogWithClick(this, getString(R.string.coupon_offline_dialog_unrecover_msg)) { _, _ -> finish() }
            }
        }
        // lastNonConfigurationInstance is null on a fresh start and set after a configuration
        // change, so rotation does not trigger a second load.
        if (lastNonConfigurationInstance == null) {
            viewModel.loadOfflineUseData()
        }
    }

    private fun showTicket(data: CouponOfflineUseDisplayData) {
        val ticket = CouponTicketView(this).apply { setup(CouponTicketViewInfoParser(this@CouponOfflineUseActivity).createOfflineViewInfo(data)) }
        findViewById<FrameLayout>(R.id.coupon_offline_use_ticket).apply {
            // The previous ticket is removed, so a repeated value replaces it instead of stacking.
            removeAllViews()
            addView(ticket)
        }
    }

    private fun showBarcodes(barcodes: CouponBarcodesDataWrapper) {
        // The coupon page always comes first, and the member page is added only when a member
        // barcode exists, so there are one or two pages.
        val pages = listOfNotNull(
            BarcodePageWrapper.CouponCodePage(barcodes.couponBarcodes, barcodes.shopTitle, barcodes.shopInfo),
            barcodes.memberBarcode?.let { BarcodePageWrapper.MemberCodePage(it) },
        )
        pageAdapter.setPages(pages)
        val tabBar = findViewById<LinearLayout>(R.id.coupon_offline_use_tabs)
        // Old tabs are cleared, so a new value rebuilds the bar instead of adding to it.
        tabBar.removeAllViews()
        // One page needs no tabs; with the member's barcode each page gets one.
        tabBar.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        if (pages.size > 1) {
            // One tab per page in the same order, so a tab's index is its page's index in
            // pageAdapter.
            val tabs = pages.map { page ->
                CouponOfflineBarcodeTab(this).apply {
                    if (page is BarcodePageWrapper.MemberCodePage) {
                        setTitleAndIcon(R.string.coupon_offline_member_code, R.string.coupon_offline_tab_icon_member)
                    } else {
                        setTitleAndIcon(R.string.coupon_offline_use_title_v2, R.string.coupon_offline_tab_icon_coupon)
                    }
                }
            }
            tabs.forEachIndexed { index, tab ->
                tab.setOnClickListener {
                    // Deselecting every tab before selecting the clicked one keeps exactly one tab
                    // selected.
                    tabs.forEach { it.deselectTab() }
                    tab.selectTab()
                    pageAdapter.showPage(index)
                }
                // Zero width with weight 1 splits the bar evenly; two tabs each get half.
                tabBar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The first tab, the coupon page, starts out selected.
            tabs.first().selectTab()
        }
    }

    private fun showVerifiedDetail(detail: CouponVerifiedDetailDataWrapper) {
        // usingDateTime is read as epoch milliseconds and formatted in the device's locale and
        // time zone.
        val time = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(detail.usingDateTime))
        findViewById<TextView>(R.id.coupon_offline_use_verified_detail).apply {
            visibility = View.VISIBLE
            // The store name appears only when hasStore is true and the name is non-empty;
            // otherwise only the time is shown.
            text = if (detail.hasStore && !detail.usingStore.isNullOrEmpty()) {
                getString(R.string.coupon_offline_use_verified_store, detail.usingStore, time)
            } else {
                getString(R.string.coupon_offline_use_verified_time, time)
            }
        }
    }
}
