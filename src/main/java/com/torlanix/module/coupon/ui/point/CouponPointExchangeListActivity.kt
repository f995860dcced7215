/*
 * Shows the member's point balance, the points that expire first with their date, and the list of
 * coupons to exchange for points, and runs an exchange once the member confirms it. The activity
 * injects itself, then attaches as the presenter's view. The presenter sends the balance, the
 * expiry date, the expiring points and the list rows back through the View methods. showExpireDate
 * has to come before showExchangePoints, because the second reads the date the first stored. The
 * list is reloaded with loadCouponPoints on each resume, right after an exchange result is shown,
 * and from the result dialog's check action.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.CouponType
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.GetCouponPointListException
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem
import com.torlanix.module.coupon.ui.utils.ExchangeCouponSuccessDialog
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.wallet.WalletLauncherStore
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The point exchange list (the route routingCouponPointExchangeListActivity): the member's points and
 * the coupons the shop gives for points, those the member can exchange first; a ticket's button asks
 * to exchange its points for the coupon, and the exchange's outcome shows in ExchangeCouponSuccessDialog.
 * Its members are injected by the coupon graph (CouponPointExchangeListComponent, built on the
 * activity and [compositeDisposableHelper]) before it is created.
 */
class CouponPointExchangeListActivity : AppCompatActivity(), CouponPointExchangeListContract.View,
    CouponPointExchangeListAdapter.OnClickExchangeCallBack {

    /**
     * Set by inject in onCreate, attached to this view there, and detached in onDestroy.
     */
    @Inject
    lateinit var mPresenter: CouponPointExchangeListPresenter

    /**
     * One instance per screen scope; its ticket buttons call back onExchangeClick once setCallback
     * has run.
     */
    @Inject
    lateinit var mAdapter: CouponPointExchangeListAdapter

    /**
     * Provided by the module as a WalletLauncherActivityStore built on this activity.
     */
    @Inject
    lateinit var walletStore: WalletLauncherStore

    /** The screen's requests, ended with it. */
    val compositeDisposableHelper = CompositeDisposableHelper()

    /**
     * These four views are set in onCreate after setContentView, so a View method that runs before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var balanceView: TextView
    private lateinit var expireView: TextView
    private lateinit var emptyView: View
    private lateinit var progressBar: ProgressBar
    /**
     * Null until the presenter sends a date; while it is null, showExchangePoints hides the expiry
     * line.
     */
    private var expireDate: TorlanixDate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit member is set before the rest of
        // creation can read it. The helper passed here is the one the repo uses and the one
        // onDestroy clears.
        ComponentProvider.getCouponComponent().createCouponPointExchangeListComponentBuilder()
            .setActivity(this)
            .setHelper(compositeDisposableHelper)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.memberzone_coupon_point_exchange)
        setContentView(R.layout.coupon_point_exchange_list_activity)
        balanceView = findViewById(R.id.coupon_point_exchange_point_balance)
        expireView = findViewById(R.id.coupon_point_exchange_expire)
        emptyView = findViewById(R.id.coupon_point_exchange_list_empty)
        progressBar = findViewById(R.id.coupon_point_exchange_progress)
        findViewById<RecyclerView>(R.id.coupon_point_exchange_list).apply {
            layoutManager = LinearLayoutManager(this@CouponPointExchangeListActivity)
            adapter = mAdapter
            addItemDecoration(CouponPointExchangeListDecoration())
        }
        // The adapter needs this callback to route ticket buttons to onExchangeClick.
        mAdapter.setCallback(this)
        // Attached last, once every view that the View methods touch has been found.
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Back from a coupon's page or the login: the points and coupons as they are now.
        progressBar.visibility = View.VISIBLE
        mPresenter.loadCouponPoints()
    }

    override fun onDestroy() {
        // The screen's requests are ended first, then the presenter lets go of the view.
        compositeDisposableHelper.clear()
        mPresenter.detachView()
        super.onDestroy()
    }

    /** A ticket's exchange button: the member confirms the points the coupon costs. */
    override fun onExchangeClick(coupon: Coupon) {
        // The cost is cut to a whole number, so 150.75 points reads as "150". A null ticket text
        // becomes an empty string.
        DialogUtils.showConfirmDialog(
            this,
            getString(R.string.coupon_point_exchange_list_point_to_exchange, coupon.exchangePointCost.toInt().toString(), coupon.ticketDisplayText ?: ""),
            false,
            getString(R.string.coupon_point_exchange_list_ok),
            { _, _ ->
                progressBar.visibility = View.VISIBLE
                // Every exchange from this list uses channel All.
                mPresenter.exchangeCoupon(coupon, CouponManager.CouponExchangeChannel.All)
            },
            getString(R.string.coupon_point_exchange_list_cancel),
            { dialog, _ -> dialog.dismiss() },
        )
    }

    override fun showLoadError(exception: GetCouponPointListException) {
        // EMPTY means there is nothing to list, so the empty view shows. Any other code shows the
        // system-busy alert, which also hides the progress bar.
        if (exception.errorCode == GetCouponPointListException.ErrorCode.EMPTY) {
            showEmpty()
        } else {
            showMessage(null)
        }
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showEmpty() {
        // The old rows are dropped so they don't stay visible with the empty view.
        mAdapter.clearItems()
        emptyView.visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        // Only hides the view; the rows come from showCouponList.
        emptyView.visibility = View.GONE
    }

    override fun showCouponList(items: List<CouponListItem>) {
        mAdapter.setItems(items)
        // setItems alone doesn't redraw, so the whole list is refreshed here.
        mAdapter.notifyDataSetChanged()
    }

    /** The server's reason (a refused exchange), or the system-busy text when there is none. */
    override fun showMessage(message: String?) {
        hideLoading()
        DialogUtils.showAlertDialog(this, message ?: getString(R.string.alert_system_busy), null)
    }

    override fun showPointBalance(pointBalance: BigDecimal?) {
        // A null balance shows as 0. toPlainString keeps the plain form, so 1E+3 shows as "1000".
        balanceView.text = getString(R.string.member_card_point_value, (pointBalance ?: BigDecimal.ZERO).toPlainString())
    }

    override fun showExpireDate(expireDate: TorlanixDate?) {
        // Only stored; showExchangePoints reads it when it builds the expiry line.
        this.expireDate = expireDate
    }

    /** The points that expire first, with their date (none: the line is hidden). */
    override fun showExchangePoints(exchangePoints: BigDecimal?) {
        val date = expireDate
        // signum ignores scale, so 0.00 points also hides the line.
        if (date == null || exchangePoints == null || exchangePoints.signum() == 0) {
            expireView.visibility = View.GONE
        } else {
            // The points text and the date text are joined with a single space into one line.
            expireView.text = getString(R.string.member_card_point_value, exchangePoints.toPlainString()) + " " +
                getString(R.string.member_loyalty_point_expire_date, DateTimeFormatter.fromDate(date).format().toString())
            expireView.visibility = View.VISIBLE
        }
    }

    override fun showSuccess() {
        // After an exchange this only hides the progress bar.
        hideLoading()
    }

    /** The exchange's outcome; the list then shows the points and coupons left. */
    override fun showExchangeResult(coupon: Coupon, message: String?) {
        // The dialog gets a normal-coupon behaviour and a gift-coupon behaviour; which of them it
        // uses is decided inside the dialog.
        ExchangeCouponSuccessDialog(this, coupon, object : ExchangeCouponSuccessDialog.NormalCouponBehavior {
            override fun onContinue() {
                // Opens the member's collected coupon list.
                CouponMainNavigator(this@CouponPointExchangeListActivity).buildRoute(CouponMainTabEnum.CollectedCouponList)
                    .navigate(this@CouponPointExchangeListActivity)
            }

            override fun onCheck() {
                // Reloads so the balance and the list match the state after the exchange.
                mPresenter.loadCouponPoints()
            }
        }, object : ExchangeCouponSuccessDialog.GiftCouponBehavior {
            // A null server message becomes an empty string.
            override val message: String = message ?: ""

            override fun onUse() {
                // The gift type here is the data model's CouponType, written out in full because
                // the imported CouponType is a different class.
                CouponMainNavigator(this@CouponPointExchangeListActivity)
                    .buildRoute(CouponMainTabEnum.CollectedCouponList, com.torlanix.data.model.ecoupon.v2.CouponType.Gift)
                    .navigate(this@CouponPointExchangeListActivity)
            }

            override fun onNotUse() {
                // Opens the shopping cart.
                ShoppingCartNavigator(this@CouponPointExchangeListActivity).openShoppingCart()
            }

            override fun onCheckout() {
                // Opens the coupon's detail with the fixed source value "arg_from_my_gift_coupon".
                NyRouteDestinations.couponDetailRouteFull(coupon.priceMultiplier, coupon.eCouponSlaveId, "arg_from_my_gift_coupon")
                    .navigate(this@CouponPointExchangeListActivity)
            }
        }).show()
        // The reload starts as soon as the dialog is shown, not when it closes.
        mPresenter.loadCouponPoints()
    }
}
