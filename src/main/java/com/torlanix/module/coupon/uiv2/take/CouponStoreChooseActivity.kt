/*
 * Hosts the store choice for taking a store-assigned coupon. The coupon id from the route
 * arguments keys the view model, whose store lists and progress drive StoreChooseScreen, and whose
 * take results arrive as LiveData events shown as dialogs. A success or a not-yet-started result
 * shows the take dialog, which finishes the activity when dismissed. A failure shows a message and
 * leaves the choice open.
 */
package com.torlanix.module.coupon.uiv2.take

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.config.CouponType
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialog
import com.torlanix.module.coupon.uiv2.take.compose.StoreChooseScreen

/**
 * Host of the store choice of a store-assigned coupon (NyBaseRoutes' buildCouponStoreChooseRoute):
 * lists the stores that hold the coupon, takes it at the chosen one and tells the result.
 */
class CouponStoreChooseActivity : AppCompatActivity() {

    private lateinit var viewModel: CouponStoreChooseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = CouponStoreChooseActivityArg.fromBundle(intent.extras ?: Bundle())
        // A missing extras bundle is read as an empty one.
        viewModel = ViewModelProvider(this, CouponStoreChooseViewModelFactory(arg.couponId))[CouponStoreChooseViewModel::class.java]

        viewModel.event.observe(this) { event -> showResult(event) }

        setContent {
            // Confirm depends on the filtered in-stock list, so a chosen store hidden by the
            // search text disables it.
            StoreChooseScreen(
                modifier = Modifier.fillMaxSize(),
                confirmEnabled = viewModel.inStockStores.value.any { it.isSelected },
                availableStores = viewModel.inStockStores.value,
                unavailableStores = viewModel.outOfStockStores.value,
                onSearchTextChange = viewModel::search,
                onStoreClick = viewModel::selectStore,
                onConfirm = viewModel::submit,
                progressState = viewModel.progressState,
            )
        }
        // The stores are fetched on a fresh start only, not when the activity is recreated across
        // a configuration change, when the retained view model still holds them.
        if (lastNonConfigurationInstance == null) {
            viewModel.fetchStores()
        }
    }

    private fun showResult(event: CouponStoreChooseEvent) {
        when (event) {
            is CouponStoreChooseEvent.CollectSuccessDialog ->
                takenDialog(event.couponId, event.couponSlaveId, null, event.message).show()

            is CouponStoreChooseEvent.NotStartedDialog ->
                takenDialog(event.couponId, event.couponSlaveId, event.startTimeMs, event.message).show()

            is CouponStoreChooseEvent.CollectFailDialog ->
                DialogUtils.showMessageDialog(this, event.message)
        }
    }

    /**
     * startTime is null for a plain success and is the usage start for a not-yet-started coupon;
     * the dialog is always built for an e-coupon.
     */
    private fun takenDialog(couponId: Long, couponSlaveId: Long, startTime: Long?, message: String) =
        TakeCouponSuccessDialog(
            context = this,
            couponId = couponId,
            couponSlaveId = couponSlaveId,
            couponUsingStartTime = startTime,
            couponDialogBehavior = object : TakeCouponSuccessDialog.CouponDialogBehavior {
                override val message: String = message

                // Closing the take dialog ends the store choice.
                override fun onDismiss() {
                    finish()
                }
            },
            couponType = CouponType.ECOUPON,
        )
}
