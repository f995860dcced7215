/*
 * The presenter pushes states into this view through the contract methods, and the view switches
 * its loading, content and empty parts and reconfigures its single action button. Every button
 * state resets the text, enabled flag and click action together, so the most recent state call
 * wins. Click actions call back into the presenter for login checks, taking and sharing, and the
 * view reads the current coupon from the presenter at click time.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.CouponHelper
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.utils.showTakeCouponSuccessDialog
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.toCouponOfflineUse

/**
 * A store coupon's detail page (hosted by ShopCouponDetailActivity): the coupon's ticket (the store
 * coupon list's `store_coupon_ticket`) and its rows in the old detail's frame (`coupon_detail_layout`:
 * loading, empty, and one button that takes, uses or shares the coupon as [presenter] says).
 */
internal class ShopCouponDetailView(context: Context) : RelativeLayout(context), ShopCouponDetailContract.View {

    /**
     * Must be assigned before any contract method runs or any button is tapped; item(), the date
     * formatting and every click action read it, and an unset lateinit throws.
     */
    lateinit var presenter: ShopCouponDetailContract.Presenter

    private val content: View
    private val progress: View
    private val emptyView: View
    private val button: Button

    /**
     * Inflates the shared detail frame into this layout and keeps its parts. It hides the frame's
     * left button so only one action button remains, then inflates the ticket and info rows into
     * content_inner in that order.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.coupon_detail_layout, this, true)
        content = findViewById(R.id.content)
        progress = findViewById(R.id.progress)
        emptyView = findViewById(R.id.empty_view)
        button = findViewById(R.id.gift_coupon_detail_right_button)
        findViewById<View>(R.id.gift_coupon_detail_left_button).visibility = View.GONE
        val inner = findViewById<ViewGroup>(R.id.content_inner)
        inflater.inflate(R.layout.store_coupon_ticket, inner, true)
        inflater.inflate(R.layout.shop_coupon_detail_info, inner, true)
    }

    private fun text(id: Int): TextView = findViewById(id)

    /**
     * Asks the presenter for its current coupon on every call; when this is null, the methods
     * below fall back or return early.
     */
    private fun item(): PhpCouponItem? = presenter.getCouponItem()

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun showCouponBasicInfo(mCouponItem: PhpCouponItem) {
        emptyView.visibility = View.GONE
        content.visibility = View.VISIBLE
        ImageLoader.getInstance(context).loadImageOrBlur(mCouponItem.content.uuid.orEmpty(), findViewById(R.id.store_coupon_ticket_img))
        text(R.id.store_coupon_ticket_shop_name).text = mCouponItem.shop.title
        text(R.id.store_coupon_ticket_title).text = mCouponItem.coupon.name
        text(R.id.store_coupon_ticket_qty).visibility = View.GONE
        // When the coupon's use_end_date is empty, the item's own end_date is used; for example,
        // an empty use_end_date with end_date set shows end_date, formatted by the presenter.
        text(R.id.store_coupon_ticket_end_time).text = context.getString(
            R.string.coupon_list_item_use_end_time,
            presenter.formatDate(mCouponItem.coupon.use_end_date.ifEmpty { mCouponItem.end_date }),
        )
    }

    /**
     * Both ends of the period use the same fallback: use_start_date or else start_date, and
     * use_end_date or else end_date.
     */
    override fun showCouponInfo(mCouponItem: PhpCouponItem) {
        text(R.id.shop_coupon_detail_use_period).text = context.getString(
            R.string.shop_coupon_detail_use_period,
            presenter.formatDate(mCouponItem.coupon.use_start_date.ifEmpty { mCouponItem.start_date }),
            presenter.formatDate(mCouponItem.coupon.use_end_date.ifEmpty { mCouponItem.end_date }),
        )
    }

    override fun showCouponType() {
        text(R.id.shop_coupon_detail_type).visibility = View.VISIBLE
    }

    override fun showSerialNumber() {
        text(R.id.shop_coupon_detail_serial_number).apply {
            // When there is no item or serial number, an empty string is formatted into the label,
            // yet the row is still shown.
            text = context.getString(R.string.shop_coupon_detail_serial_number, item()?.coupon?.serial_number.orEmpty())
            visibility = View.VISIBLE
        }
    }

    override fun showSerialNumberInfo() {
        // With no current item, the row is left exactly as it was.
        val coupon = item()?.coupon ?: return
        text(R.id.shop_coupon_detail_serial_number_info).apply {
            // Up to three serial numbers, one per line, with null and empty ones dropped; for
            // example, "A", null and "" give just "A".
            text = listOfNotNull(coupon.serial_number1, coupon.serial_number2, coupon.serial_number3)
                .filter { it.isNotEmpty() }.joinToString("\n")
            visibility = View.VISIBLE
        }
    }

    /**
     * Every button state goes through here: the button is made visible, given new text, enabled
     * only when there is an action, and given a new listener, so a disabled state such as showUsed
     * keeps no earlier action.
     */
    private fun showButton(textId: Int, onClick: (() -> Unit)?) {
        button.visibility = View.VISIBLE
        button.setText(textId)
        button.isEnabled = onClick != null
        button.setOnClickListener { onClick?.invoke() }
    }

    /** The coupon at a store: its code or barcode on the offline-use screen. */
    override fun showUseButton(item: PhpCouponItem) {
        showButton(R.string.coupon_center_use_action) {
            // Opens offline use for this member's copy (user_coupon_id) as a store coupon, with
            // App as the default tap type, no custom type and no auto use.
            val info = CouponOfflineUseActivityInfo(
                couponId = item.coupon.id,
                couponSlaveId = item.coupon.user_coupon_id,
                couponType = CouponType.Store,
                couponCustomTypeId = null,
                defaultTapTypeId = CouponVerificationType.App,
                isAutoUse = false,
            )
            NyRouteDestinations.toCouponOfflineUse(CouponOfflineUseActivityArgs(info)).navigate(context)
        }
    }

    override fun showUsed() {
        showButton(R.string.coupon_list_alreadyuse, null)
    }

    override fun showShareProgress() {
        // Share progress reuses the loading spinner, so hideLoading clears it as well.
        progress.visibility = View.VISIBLE
    }

    override fun showTakeSuccess(item: PhpCouponItem) {
        // The dialog's callback does nothing; the button switches to use at once, without waiting
        // for the dialog.
        showTakeCouponSuccessDialog(context, context.getString(R.string.coupon_detail_collect_success)) {}
        showUseButton(item)
    }

    override fun showUnavailable() {
        showButton(R.string.coupon_already_out_of_ticket, null)
    }

    override fun showTakeable() {
        showButton(R.string.coupon_list_item_take) {
            // The item is read when the button is tapped, not when the button was set up; if none
            // is held by then, the tap does nothing.
            val item = item() ?: return@showButton
            if (presenter.isLoggedIn()) {
                presenter.takeCoupon(item)
            } else {
                // A guest gets a message dialog whose click opens the login route; nothing is
                // taken on this tap.
                DialogUtils.showMessageDialogWithClick(context, context.getString(R.string.coupon_take_login_dialog_message)) { _, _ ->
                    NyRouteDestinations.loginMainRoute().navigate(context)
                }
            }
        }
    }

    /** A first-download coupon is shared before it can be taken; any other has nothing to do here. */
    override fun showDefaultState() {
        val item = item()
        // No item, or a kind that is not first-download, hides the button entirely.
        if (item == null || !CouponHelper.isFirstDownloadCoupon(item.coupon.kind)) {
            hideTakeButton()
            return
        }
        showButton(R.string.share) {
            // The link joins the configured scheme, the shop domain and the coupon id; for
            // example, id 42 ends the link in /Coupon/Detail/42.
            val link = NyConfigV2.getScheme() + "://" + NyConfigV2.getShopDomain() + "/Coupon/Detail/" + presenter.getCouponId()
            val description = context.getString(R.string.share_coupon_desc, NyConfigV2.getAppName(), item.coupon.name)
            // triggerShare takes the id as an Int, so the Long coupon id is converted with
            // toInt().
            presenter.triggerShare(context, description, link, presenter.getCouponId().toInt())
        }
    }

    override fun showEmpty() {
        content.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    override fun showMessage(msg: String) {
        DialogUtils.showMessageDialog(context, msg)
    }

    /**
     * Hides only the button; its text and listener stay until the next showButton replaces them.
     */
    override fun hideTakeButton() {
        button.visibility = View.GONE
    }
}
