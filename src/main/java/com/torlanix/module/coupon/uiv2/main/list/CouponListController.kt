/*
 * Connects the coupon list page to CouponListViewModel. It implements CouponPageController by
 * handing out the view model's states and forwarding page actions to it. handleEvent turns each
 * list event into dialogs or navigation and then resets the event in the view model. Collect
 * results become error or success dialogs. Login requests become a message dialog that leads to
 * the login route. Detail requests choose a route by coupon type.
 */
package com.torlanix.module.coupon.uiv2.main.list

import android.content.Context
import android.content.DialogInterface
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialog
import com.torlanix.module.coupon.ui.utils.createCouponDialog
import com.torlanix.module.coupon.uiv2.main.compose.page.CouponPageController
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicket
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterLauncher
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.list.compose.CouponListEvent
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingStatus
import com.torlanix.module.coupon.uiv2.util.errorhandler.showDisplayErrors
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildCouponStoreChooseRoute

class CouponListController(
    private val context: Context,
    private val viewModel: CouponListViewModel,
    private val couponFilterLauncher: CouponFilterLauncher,
    private val selectTabPage: (CouponMainTabEnum) -> Unit,
    private val resetInitState: () -> Unit,
) : CouponPageController {

    /**
     * Each page state is bound to the view model state named here. For example, loadingState reads
     * loading and emptyState is derived from loading and tickets, so changing a binding changes what the page shows.
     */
    override val couponTickets: State<List<CouponComposeTicket>> = viewModel.tickets

    override val errorState: State<Boolean> = viewModel.filterEnabled

    override val loadingState: State<Boolean> = viewModel.loading

    override val emptyState: State<Boolean> = derivedStateOf {
        !viewModel.loading.value && viewModel.tickets.value.isEmpty()
    }

    override val filterVisible: State<Boolean> = viewModel.filterApplied

    override val filterOptions: State<List<CouponFilterOption>> = viewModel.filterOptions

    /**
     * Exposes the view model's event state unchanged; handleEvent resets it after acting on any
     * event other than Nothing.
     */
    val eventState = viewModel.event

    override fun onTakeCoupon(couponId: Long, couponSlaveId: Long, action: ButtonAction) {
        // Only the coupon id and the action reach the view model; couponSlaveId is not passed on.
        viewModel.handleButtonAction(couponId, action)
    }

    override fun onUseCoupon(couponId: Long, couponSlaveId: Long) {
        viewModel.navigateToCouponDetail(couponId, couponSlaveId)
    }

    override fun onRetry() {
        // Opens the filter picker with the non-collect default, the current filter settings and
        // the current selection. The chosen filter comes back through applyFilter.
        couponFilterLauncher.launch(
            SelectedCouponFilter.nonCollectDefault,
            viewModel.filterSetting,
            viewModel.selectedFilter,
        ) { applyFilter(it) }
    }

    override fun onFilterSelected(option: CouponFilterOption) {
        viewModel.selectFilterOption(option)
    }

    fun selectCollectedCouponListTab() {
        selectTabPage(CouponMainTabEnum.CollectedCouponList)
    }

    fun applyFilter(selectedFilter: SelectedCouponFilter) {
        viewModel.applyFilter(selectedFilter)
    }

    fun showCollectErrorDialog(errorMessage: String) {
        // Confirming this dialog calls hideLoading, so a failed collect attempt does not leave the
        // page in its loading state.
        DialogUtils.showMessageDialogWithClick(context, errorMessage) { dialog, which ->
            onErrorDialogConfirmed(dialog, which)
        }
    }

    private fun onErrorDialogConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.hideLoading()
    }

    fun onDialogDismissed(dialog: DialogInterface, which: Int) {

    }

    private fun onLoginDialogConfirmed(couponId: Long?, dialog: DialogInterface, which: Int) {
        // A null id, as sent for assign-location coupons, skips hiding and only opens login.
        couponId?.let {
            viewModel.hideCoupon(it)
        }
        // Login navigation happens whether or not a coupon id was given.
        NyRouteDestinations.loginMainRoute().navigate(context)
    }

    fun handleEvent(event: CouponListEvent) {
        when (event) {
            is CouponListEvent.CollectCoupon -> {
                showCollectDialog(event)
            }

            is CouponListEvent.RequestLoginToCollectCoupon -> {
                showLoginDialog(event.couponId)
            }

            is CouponListEvent.NavigateToDetail -> {
                navigateToDetail(
                    event.couponId,
                    event.couponSlaveId,
                    event.couponType,
                    event.isStoreCouponAvailable
                )
            }

            is CouponListEvent.RequestLoginToCollectAssignLocationCoupon -> {
                showLoginDialog(null)
            }

            is CouponListEvent.GoToCustomCouponStoreChoosePage -> {
                NyRouteDestinations.buildCouponStoreChooseRoute(
                    // A coupon not taken yet has no slave id.
                    CouponStoreChooseActivityArg(
                        event.couponId,
                        0L
                    )
                ).navigate(context)
            }

            is CouponListEvent.OnError -> {
                showDisplayErrors(context, event.errors)
            }

            CouponListEvent.Nothing -> {

            }
        }
        // Every event except Nothing is reset once it is handled, so the same event is not acted
        // on a second time.
        if (event != CouponListEvent.Nothing) {
            viewModel.resetEvent()
        }
    }

    private fun navigateToDetail(
        couponId: Long,
        couponSlaveId: Long,
        couponType: CouponType,
        isStoreCouponAvailable: Boolean
    ) {
        // Shipping and Discount open the coupon product route. Custom and gift coupons open the
        // full detail route, each with its own source tag. Any type not listed here does nothing.
        when (couponType) {
            CouponType.Shipping,
            CouponType.Discount -> {
                NyRouteDestinations.couponProductRoute(
                    couponId,
                    couponSlaveId,
                    "arg_from_other"
                ).navigate(context)
            }

            CouponType.ECouponCustom -> {
                NyRouteDestinations.couponDetailRouteFull(
                    couponId,
                    couponSlaveId,
                    "arg_from_ecoupon_custom"
                ).navigate(context)
            }

            CouponType.Gift -> {
                NyRouteDestinations.couponDetailRouteFull(
                    couponId,
                    couponSlaveId,
                    "arg_from_direct_gift_coupon_list"
                ).navigate(context)
            }

            CouponType.Store -> {
                // A store coupon that is not available opens nothing.
                if (isStoreCouponAvailable) {
                    NyRouteDestinations.shopCouponDetailRoute(
                        couponId,
                        false
                    ).navigate(context)
                }
            }

            else -> {

            }
        }
    }

    private fun showCollectDialog(event: CouponListEvent.CollectCoupon) {
        // Each collect status leads to at most one dialog. All three failure statuses go through
        // showCollectErrorDialog, so confirming any of them hides loading.
        when (val status = event.status) {
            is CollectingStatus.Fail -> {
                // An empty server message is replaced by the refresh hint; for example, Fail with
                // "" shows coupon_refresh_hint.
                val errorMessage = status.message.ifEmpty {
                    context.getString(R.string.coupon_refresh_hint)
                }
                showCollectErrorDialog(errorMessage)
            }

            is CollectingStatus.FirstDownloadAlreadyCollected -> {
                // startTime and endTime are read as milliseconds, formatted, and passed as the
                // resource's format arguments.
                val errorMessage = context.getString(
                    R.string.coupon_collect_first_download_error_already_collect,
                    DateTimeFormatter.fromMillis(status.startTime)
                        .format()
                        .toString(),
                    DateTimeFormatter.fromMillis(status.endTime)
                        .format()
                        .toString()
                )
                showCollectErrorDialog(errorMessage)
            }

            is CollectingStatus.FirstDownloadInvalid -> {
                // This works like the already-collected case, with currentTime formatted as a
                // third format argument.
                val errorMessage = context.getString(
                    R.string.coupon_collect_first_download_error_not_in_date,
                    DateTimeFormatter.fromMillis(status.startTime)
                        .format()
                        .toString(),
                    DateTimeFormatter.fromMillis(status.endTime)
                        .format()
                        .toString(),
                    DateTimeFormatter.fromMillis(status.currentTime)
                        .format()
                        .toString()
                )
                showCollectErrorDialog(errorMessage)
            }

            is CollectingStatus.Success -> {
                // Runs before any success dialog is shown, for every coupon type.
                resetInitState()
                if (status.couponType == CouponType.Gift) {
                    // The success dialog shows the server message, and dismissing it does nothing.
                    val couponDialogBehavior = object : TakeCouponSuccessDialog.CouponDialogBehavior {
                        override val message = status.message
                        override fun onDismiss() {}
                    }
                    // The dialog takes the base config CouponType, so the gift case is passed as
                    // GIFT_COUPON and not as the list's CouponType.Gift.
                    TakeCouponSuccessDialog(
                        context = context,
                        couponId = status.couponId,
                        couponSlaveId = status.couponSlaveId,
                        couponUsingStartTime = status.couponUsingStartTime,
                        couponDialogBehavior = couponDialogBehavior,
                        couponType = com.torlanix.base.config.CouponType.GIFT_COUPON
                    ).show()
                } else if (status.message.isNotEmpty()) {
                    // Non-gift coupons get a plain dialog only when there is a message. With an
                    // empty message, nothing is shown after resetInitState.
                    createCouponDialog(context, status.message) { dialog, which ->
                        onDialogDismissed(
                            dialog,
                            which
                        )
                    }.show()
                }
            }
        }
    }

    private fun showLoginDialog(couponId: Long?) {
        DialogUtils.showMessageDialogWithClick(context, context.getString(R.string.coupon_take_login_dialog_message)) { dialog, which ->
            onLoginDialogConfirmed(couponId, dialog, which)
        }
    }
}
