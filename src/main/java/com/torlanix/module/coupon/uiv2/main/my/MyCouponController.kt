/*
 * Connects the my-coupon page to MyCouponViewModel: it exposes the view model's states under the
 * CouponPageController names and forwards page callbacks to the view model. The view model reports
 * outcomes as a MyCouponEvent in the events state; the page is expected to pass each value to
 * handleEvent, which shows errors or dialogs or opens a route and then clears the event. Routes
 * are built with NyRouteDestinations and started from the Context given here, which also resolves
 * strings and hosts dialogs. selectTabPage switches the main coupon tab, used only to jump to the
 * coupon list.
 */
package com.torlanix.module.coupon.uiv2.main.my

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.utils.CouponDialogUtils
import com.torlanix.module.coupon.uiv2.main.compose.page.CouponPageController
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterLauncher
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.my.compose.MyCouponEvent
import com.torlanix.module.coupon.uiv2.main.my.data.OfflineCouponStoreInfo
import com.torlanix.module.coupon.uiv2.util.errorhandler.showDisplayErrors
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.toCouponOfflineUse

class MyCouponController(
    private val context: Context,
    private val viewModel: MyCouponViewModel,
    private val filterLauncher: CouponFilterLauncher,
    private val selectTabPage: (CouponMainTabEnum) -> Unit,
) : CouponPageController {
    override val couponTickets = viewModel.tickets
    override val loadingState = viewModel.loading
    /**
     * errorState is backed by the view model's filterEnabled state, and filterVisible below by
     * filterApplied.
     */
    override val errorState = viewModel.filterEnabled
    /**
     * Recomputed whenever loading or tickets change; with loading true and zero tickets it is
     * false, and it turns true only after loading ends with an empty list.
     */
    override val emptyState = derivedStateOf { !viewModel.loading.value && viewModel.tickets.value.isEmpty() }
    override val filterVisible = viewModel.filterApplied
    override val filterOptions = viewModel.filterOptions
    val showOfflineUse = viewModel.offlineStoreAvailable
    val events: State<MyCouponEvent> = viewModel.event

    /**
     * Every button action is forwarded, not only take; the view model decides what the action
     * does.
     */
    override fun onTakeCoupon(couponId: Long, couponSlaveId: Long, action: ButtonAction) {
        viewModel.onButtonAction(couponId, couponSlaveId, action)
    }

    override fun onFilterSelected(option: CouponFilterOption) {
        viewModel.onFilterOptionSelected(option)
    }

    /**
     * Goes through the view model's navigateToDetail, not this class's, which needs a coupon type
     * and act type the page does not pass.
     */
    override fun onUseCoupon(couponId: Long, couponSlaveId: Long) {
        viewModel.navigateToDetail(couponId, couponSlaveId)
    }

    /**
     * Retry opens the filter launcher with the collected default, the view model's filter settings
     * and current selection; the chosen filter is handed back to the view model.
     */
    override fun onRetry() {
        filterLauncher.launch(
            SelectedCouponFilter.collectedDefault,
            viewModel.filterSetting,
            viewModel.selectedFilter,
        ) {
            viewModel.onFilterSelected(it)
        }
    }

    fun navigateToCouponList() {
        selectTabPage(CouponMainTabEnum.CouponList)
    }

    fun navigateToOfflineUse(
        couponId: Long,
        couponSlaveId: Long,
        couponType: CouponType,
        couponCustomTypeId: Long?,
        defaultTapTypeId: CouponVerificationType,
    ) {
        // Only these four coupon types open the offline-use screen; any other type, such as
        // Shipping, does nothing.
        when (couponType) {
            CouponType.ECouponCustom, CouponType.Gift, CouponType.Store, CouponType.Discount -> {
                // isAutoUse is false and tabType is null, so the screen opens with nothing
                // pre-selected. The verification tab comes from defaultTapTypeId. It opens from the page's
                // context (inside apply, `context` alone names the route's own, unset before it navigates).
                CouponOfflineUseActivityInfo(
                    couponId = couponId,
                    couponSlaveId = couponSlaveId,
                    couponType = couponType,
                    couponCustomTypeId = couponCustomTypeId,
                    defaultTapTypeId = defaultTapTypeId,
                    isAutoUse = false,
                ).let { CouponOfflineUseActivityArgs(couponOfflineUseActivityInfo = it, tabType = null) }.let {
                    NyRouteDestinations.toCouponOfflineUse(it)
                }.apply { navigate(this@MyCouponController.context) }
            }
            else -> Unit
        }
    }

    fun navigateToDetail(
        couponId: Long,
        couponSlaveId: Long,
        couponType: CouponType?,
        actionType: CouponActType?,
    ) {
        // The third argument tells the detail screen where it was opened from; Discount and
        // Shipping share one value, and a null or unlisted type returns without navigating.
        when (couponType) {
            CouponType.Discount, CouponType.Shipping -> {
                val destination = NyRouteDestinations.couponDetailRouteFull(couponId, couponSlaveId, "arg_from_my_coupon", true)
                destination.navigate(context)
            }
            CouponType.ECouponCustom -> {
                val destination = NyRouteDestinations.couponDetailRouteFull(couponId, couponSlaveId, "arg_from_ecoupon_custom", true)
                destination.navigate(context)
            }
            CouponType.Gift -> {
                // A PointExchange gift uses the my-gift source; any other act type, including
                // null, uses the direct gift list source.
                val destination = NyRouteDestinations.couponDetailRouteFull(
                    couponId,
                    couponSlaveId,
                    if (actionType == CouponActType.PointExchange) {
                        "arg_from_my_gift_coupon"
                    } else {
                        "arg_from_direct_gift_coupon_list"
                    },
                    true,
                )
                destination.navigate(context)
            }
            CouponType.Store -> {
                // Store coupons open the shop coupon detail, which takes only the coupon id, so
                // couponSlaveId is not passed on.
                val destination = NyRouteDestinations.shopCouponDetailRoute(
                    couponId,
                    false,
                )
                destination.navigate(context)
            }
            else -> return
        }
    }

    /**
     * Uses the three-argument route, without the trailing true that the custom-coupon branch of
     * navigateToDetail passes.
     */
    fun navigateToECouponCustomDetail(couponId: Long, couponSlaveId: Long) {
        val destination = NyRouteDestinations.couponDetailRouteFull(
            couponId,
            couponSlaveId,
            "arg_from_ecoupon_custom",
        )
        destination.navigate(context)
    }

    fun showOfflineUseDialog(
        couponId: Long,
        couponSlaveId: Long,
        couponType: CouponType,
        couponCustomTypeId: Long?,
        isExchangeLocation: Boolean,
        couponOfflineStoreInfo: OfflineCouponStoreInfo,
    ) {
        // Store text appears only for an exchange location with a store name: name "A" and address
        // "B" give the formatted two-part string, name "A" with an empty address gives "A", and an
        // empty name gives "" whatever the address.
        val storeInfoText = if (isExchangeLocation && couponOfflineStoreInfo.storeName.isNotEmpty()) {
            if (couponOfflineStoreInfo.storeAddress.isNotEmpty()) {
                context.getString(
                    R.string.coupon_offline_dialog_confirm_use_store,
                    couponOfflineStoreInfo.storeName,
                    couponOfflineStoreInfo.storeAddress,
                )
            } else {
                couponOfflineStoreInfo.storeName
            }
        } else {
            ""
        }
        // Confirming opens offline use on the App verification tab, while the
        // NavigateToCouponOfflineUse event opens it on POSScan.
        CouponDialogUtils().showConfirmDialog(
            context = context,
            title = context.getString(R.string.coupon_offline_dialog_confirm_use_msg),
            message = storeInfoText,
            callback = {
                navigateToOfflineUse(
                    couponId,
                    couponSlaveId,
                    couponType,
                    couponCustomTypeId,
                    CouponVerificationType.App,
                )
            },
        )
    }

    /**
     * Each event type maps to one navigation, dialog or error display; Nothing does nothing.
     */
    fun handleEvent(event: MyCouponEvent) {
        when (event) {
            is MyCouponEvent.OnError -> showDisplayErrors(context, event.errors)
            MyCouponEvent.Nothing -> Unit
            is MyCouponEvent.NavigateToDetail -> navigateToDetail(
                couponId = event.couponId,
                couponSlaveId = event.couponSlaveId,
                couponType = event.couponType,
                actionType = event.actionType,
            )
            is MyCouponEvent.NavigateToCouponOfflineUse -> navigateToOfflineUse(
                couponId = event.couponId,
                couponSlaveId = event.couponSlaveId,
                couponType = event.couponType,
                couponCustomTypeId = event.couponCustomTypeId,
                defaultTapTypeId = CouponVerificationType.POSScan,
            )
            is MyCouponEvent.NavigateToECouponCustomDetail -> navigateToECouponCustomDetail(
                couponId = event.couponId,
                couponSlaveId = event.couponSlaveId,
            )
            is MyCouponEvent.OfflineUseByApp -> showOfflineUseDialog(
                couponId = event.couponId,
                couponSlaveId = event.couponSlaveId,
                couponType = event.couponType,
                couponCustomTypeId = event.couponCustomTypeId,
                isExchangeLocation = event.isExchangeLocation,
                couponOfflineStoreInfo = event.storeInfo,
            )
        }
        // Clearing after every real event keeps it from being handled again when events is read
        // next; Nothing is skipped because there is nothing to clear.
        if (event != MyCouponEvent.Nothing) {
            viewModel.clearEvent()
        }
    }
}
