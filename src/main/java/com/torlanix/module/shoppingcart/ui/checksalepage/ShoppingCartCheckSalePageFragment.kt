/*
 * Binds the cart's line list to its presenter. onViewCreated finds the views and builds the
 * adapter with two buy-extra components that share one BuyExtraRepository and one BuyExtraManager.
 * It creates the presenter last, and the presenter then drives the screen through the View
 * methods, which switch the progress bar, error text, footers and dialogs. A quantity sent to the
 * shop is kept in pendingQty with the value to fall back to: showLoadError writes that value back,
 * and showCartItems drops it once a new list arrives. Ordinary dialogs share one slot through
 * showDialog, while the sold-out dialog keeps its own.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraComponent
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraManager
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraRepository
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.IShoppingCartBuyExtraView
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.ThresholdBuyExtraComponent
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointDialog
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterLayoutType
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder.CheckBoxFooterLayoutHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder.InputBoxFooterLayoutHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder.LoyaltyPointsFooterListener
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.ShippingFooterController
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import java.math.BigDecimal

/**
 * The cart's first step, the check of its lines (ShoppingCartActivity's content): lists the cart's
 * rows through [ShoppingCartCheckSalePageAdapter] as [ShoppingCartCheckSalePagePresenter] builds
 * them, with the top bar's warning above ([ShoppingCartTopBarV2]), the shipping footer and its total
 * below and the next-step button. A line's plus and
 * minus go to the presenter, which recalculates the cart with the shop through the host
 * ([IAbsShoppingCart]); a quantity the shop refuses is put back.
 */
class ShoppingCartCheckSalePageFragment : AbsShoppingCartDataFragment(),
    ShoppingCartCheckSalePageContract.View,
    ShoppingCartCheckSalePageAdapter.OnItemClickListener,
    IShoppingCartBuyExtraView {

    /**
     * Assigned only at the end of onViewCreated; a View call or tap that reached it before then
     * would hit an uninitialized lateinit.
     */
    lateinit var presenter: ShoppingCartCheckSalePageContract.Presenter
    private lateinit var adapter: ShoppingCartCheckSalePageAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView
    private lateinit var errorText: TextView
    private lateinit var nextStepButton: Button
    private lateinit var footerLayout: View
    private lateinit var shippingFooterController: ShippingFooterController
    /**
     * Created with the fragment, but usable only after setup in onViewCreated gives it its
     * container and decoration views.
     */
    private val topBar = ShoppingCartTopBarV2()
    /**
     * The one dialog opened through showDialog; opening a new one dismisses this first, so at most
     * one of these is shown at a time.
     */
    private var dialog: DialogInterface? = null
    /**
     * Kept apart from dialog, so showDialog and dismissDialog leave the sold-out list open, and
     * hideSoldOutDialog leaves the other dialog alone.
     */
    private var soldOutDialog: DialogInterface? = null

    /** the line whose quantity was changed and its quantity before, until the shop answers */
    private var pendingQty: Pair<BaseShoppingCartSalePageWrapper, Int>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_checksalepage_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.shoppingcart_checksalepage_list)
        progressBar = view.findViewById(R.id.shoppingcart_progressbar)
        emptyText = view.findViewById(R.id.shoppingcart_empty_text)
        errorText = view.findViewById(R.id.shoppingcart_checksalepage_error)
        nextStepButton = view.findViewById(R.id.shoppingcart_checksalepage_next)
        footerLayout = view.findViewById(R.id.shopping_cart_footer_layout)
        shippingFooterController = ShippingFooterController(view)
        topBar.setup(view.findViewById(R.id.shoppingcart_top_bar_container), view.findViewById(R.id.shoppingcart_top_bar_deco))

        val activity = requireActivity()
        // One repository and one manager feed both buy-extra components, so they share the shop id
        // and the fragment's compositeDisposableHelper.
        val repository = BuyExtraRepository(compositeDisposableHelper, NyConfigV2.getShopId())
        val manager = BuyExtraManager()
        adapter = ShoppingCartCheckSalePageAdapter(
            activity,
            BuyExtraComponent(activity, repository, manager).also { it.setShoppingCartView(this) },
            ThresholdBuyExtraComponent(activity, repository, manager).also { it.setShoppingCartView(this) },
        )
        adapter.setOnItemClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // A tap only asks the presenter to refresh; showCheckoutButton is the one place in this
        // class that enables the button.
        nextStepButton.setOnClickListener { presenter.refresh() }

        // Built after the adapter and the list exist, since its View calls touch them. The data
        // manager is force-unwrapped and throws if it was not injected, and a host that is not an
        // IAbsShoppingCart is passed as null.
        presenter = ShoppingCartCheckSalePagePresenter(this, mIShoppingCartDataManager!!, activity as? IAbsShoppingCart)
        // Restoring comes after construction; savedInstanceState is null on a first creation and
        // is passed through as it is.
        presenter.restoreState(savedInstanceState)
    }

    /**
     * Dismissing both dialogs here keeps them from outliving the view they were shown over.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        soldOutDialog?.dismiss()
        super.onDestroyView()
    }

    // ---- ShoppingCartCheckSalePageContract.View ----

    override fun getContext(): Context? = super.getContext()

    /**
     * A swiped row is removed only after confirmation; cancelling leaves the line and its quantity
     * untouched.
     */
    override fun notifyItemSwiped(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int, swipePosition: Int) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shoppingcart_checksalepage_remove_confirm)
                .setPositiveButton(R.string.ok) { _, _ ->
                    // a line at quantity 0 leaves the cart in the shop's recalculation
                    pendingQty = wrapper to wrapper.qty
                    // The line is set to 0 before the presenter sends it, while pendingQty keeps
                    // the old quantity. For a line of 3, a failed answer makes showLoadError write
                    // 3 back.
                    wrapper.onQtyChanged(0)
                    presenter.onSalePageChanged(wrapper, viewType)
                }
                .setNegativeButton(R.string.cancel, null)
        )
    }

    override fun refreshCartView() {
        adapter.notifyDataSetChanged()
    }

    override fun showToast(message: String, duration: Int) {
        Toast.makeText(requireContext(), message, duration).show()
    }

    /**
     * Records originalQty as the fallback while the wrapper keeps its current quantity. It then
     * redraws the rows, shows the progress bar and sends the line with the wrapper's own view
     * type.
     */
    override fun restoreQty(wrapper: BaseShoppingCartSalePageWrapper, originalQty: Int) {
        // the line shows its new quantity while the shop recalculates; a failure puts back originalQty
        pendingQty = wrapper to originalQty
        adapter.notifyDataSetChanged()
        showProgressBar()
        presenter.onSalePageChanged(wrapper, wrapper.viewType)
    }

    /**
     * A host that does not implement OnCheckSalePageDoneListener gets nothing; a null cart is
     * passed on as it is.
     */
    override fun updateShoppingCart(shoppingCartV4: ShoppingCartV4?) {
        (activity as? OnCheckSalePageDoneListener)?.onCheckSalePageDone(shoppingCartV4)
    }

    override fun showShoppingCart(shoppingCartV4: ShoppingCartV4) {
        // the cart's weight or its lines out of the chosen shipping type, above the list
        topBar.updateMessage(shoppingCartV4)
        // The footer and the list become visible only once a cart arrives, and nothing in this
        // class hides them again.
        footerLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showLoading() = showProgressBar()

    override fun hideLoading() = hideProgressBar()

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Hiding the bar also recomputes the empty text, which stays hidden for as long as the bar is
     * visible.
     */
    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
        updateEmptyView()
    }

    /**
     * The next-step button becomes usable only through this call, after the progress bar is
     * hidden.
     */
    override fun showCheckoutButton() {
        hideProgressBar()
        nextStepButton.isEnabled = true
    }

    override fun showErrorMessage(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    override fun hideErrorMessage() {
        errorText.visibility = View.GONE
    }

    /**
     * Clearing the field after dismissing keeps a later dismiss from touching a dialog that is
     * already closed.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun showConfirmDialog(listener: DialogInterface.OnClickListener?) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shoppingcart_checksalepage_load_failed)
                .setPositiveButton(R.string.ok, listener)
        )
    }

    override fun showConfirmMessageDialogue(message: String, listener: DialogInterface.OnClickListener?) {
        showDialog(AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.ok, listener))
    }

    /**
     * A null code is formatted into the message as an empty string.
     */
    override fun showErrorCode(errorCode: String?) {
        showErrorMessage(getString(R.string.shoppingcart_checksalepage_error_code, errorCode.orEmpty()))
    }

    /**
     * Neither the throwable nor the code is shown; only the pending quantity is undone. For
     * example, a line raised from 2 to 5 drops back to 2, and the rows are redrawn before the bar
     * is hidden.
     */
    override fun showLoadError(throwable: Throwable?, errorCode: String?) {
        // a quantity the shop did not take goes back to what it was
        pendingQty?.let { (wrapper, qty) -> wrapper.onQtyChanged(qty) }
        pendingQty = null
        adapter.notifyDataSetChanged()
        hideProgressBar()
    }

    override fun showRetry() = showProgressBar()

    override fun showTwoChoiceDialog(message: String, positiveClick: DialogInterface.OnClickListener, neutralClick: DialogInterface.OnClickListener) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, positiveClick)
                .setNeutralButton(R.string.cancel, neutralClick)
        )
    }

    /**
     * Clears and redraws the rows, shows the progress bar, then has the presenter load the cart
     * anew.
     */
    override fun resetCart() {
        adapter.setItems(arrayListOf())
        adapter.notifyDataSetChanged()
        showProgressBar()
        presenter.loadShoppingCart()
    }

    /**
     * promotionCount fills the count in the message; only the positive button runs onContinue,
     * while cancel just closes the dialog.
     */
    override fun showPromotionDialog(promotionCount: Int, onContinue: () -> Unit) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.shoppingcart_checksalepage_unselected_gifts, promotionCount))
                .setPositiveButton(R.string.ok) { _, _ -> onContinue() }
                .setNegativeButton(R.string.cancel, null)
        )
    }

    /**
     * The left button is the negative one and the right button the positive one; each hands its
     * own type and path to the presenter.
     */
    override fun showNextStepAlert(wrapper: NextStepAlertWrapper) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(wrapper.message)
                .setNegativeButton(wrapper.leftButton.name) { _, _ ->
                    presenter.onButtonAction(wrapper.leftButton.type, wrapper.leftButton.path)
                }
                .setPositiveButton(wrapper.rightButton.name) { _, _ ->
                    presenter.onButtonAction(wrapper.rightButton.type, wrapper.rightButton.path)
                }
        )
    }

    override fun setLoyaltyPointFooter(
        data: LoyaltyPointFooterDataWrapper,
        onDataChanged: (isLoyaltyPointSelected: Boolean, redeemPointUsage: BigDecimal?, redeemReason: BigDecimal?) -> Unit,
    ) {
        val container = requireView().findViewById<FrameLayout>(R.id.shoppingcart_loyalty_point_footer)
        // Removing the old footer first keeps repeated calls from stacking layouts in the
        // container.
        container.removeAllViews()
        val listener = object : LoyaltyPointsFooterListener {
            override fun onFooterClick(description: String) {
                showDialog(AlertDialog.Builder(requireContext()).setMessage(description).setPositiveButton(R.string.ok, null))
            }

            override fun onUsingChanged(isUsing: Boolean, pointsToBeUsed: BigDecimal, discountPrice: BigDecimal) {
                // The progress bar goes up before onDataChanged passes the choice on; hiding it
                // again is left to later View calls.
                showProgressBar()
                onDataChanged(isUsing, pointsToBeUsed, discountPrice)
            }

            // the form's amount to redeem (in money) and the points it takes; confirming uses them
            override fun onInputClick(data: LoyaltyPointFooterDataWrapper) {
                // Confirming the dialog always counts as using points, so it goes through
                // onUsingChanged with true.
                LoyaltyPointDialog(requireContext(), data) { _, redeemPoints, discountPrice ->
                    onUsingChanged(true, redeemPoints, discountPrice)
                }.show()
            }
        }
        // all points at once: a check box; part of them: an amount to enter (the dialog); else no footer
        val (layout, holder) = when (data.displayType) {
            LoyaltyPointFooterLayoutType.RedeemAllPoints ->
                layoutInflater.inflate(R.layout.shoppingcart_loyalty_point_footer_checkbox, container, false)
                    .let { it to CheckBoxFooterLayoutHolder(it, listener) }
            LoyaltyPointFooterLayoutType.RedeemPartialOrAllPoints, LoyaltyPointFooterLayoutType.RedeemedPoints ->
                layoutInflater.inflate(R.layout.shoppingcart_loyalty_point_footer_input, container, false)
                    .let { it to InputBoxFooterLayoutHolder(it, listener) }
            else -> {
                // Any other display type hides the container and returns early, leaving it empty
                // after removeAllViews.
                container.visibility = View.GONE
                return
            }
        }
        container.addView(layout)
        // The holder binds only after its layout is in the container.
        holder.bind(data)
        container.visibility = View.VISIBLE
    }

    override fun hideShippingFooter() {
        shippingFooterController.hideFooter()
    }

    override fun showCartItems(shoppingCartDataList: ArrayList<IShoppingCartWrapper>) {
        // A fresh list replaces any pending quantity, so a later error cannot write an old value
        // back.
        pendingQty = null
        adapter.setItems(shoppingCartDataList)
        adapter.notifyDataSetChanged()
        updateEmptyView()
    }

    override fun getShippingFooterController(): ShippingFooterController = shippingFooterController

    override fun showSoldOutItems(soldOutList: List<SalePageList>) {
        // Any earlier sold-out dialog is closed first, which also hides the progress bar. The
        // message lists one title per line, with an empty line for a missing title.
        hideSoldOutDialog()
        soldOutDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.shoppingcart_checksalepage_sold_out)
            .setMessage(soldOutList.joinToString("\n") { it.title.orEmpty() })
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun hideSoldOutDialog() {
        soldOutDialog?.dismiss()
        soldOutDialog = null
        // the presenter's first step with each answer of the shop (an empty cart's only one): the load is over
        hideProgressBar()
    }

    override fun showEmptyCart() = updateEmptyView()

    override fun showUnreachPurchaseAmount(unReachPurchaseExtraAmount: BigDecimal) {
        // Zero or a negative amount leaves the error text as it is; a positive amount fills the
        // message as a formatted price.
        if (unReachPurchaseExtraAmount > BigDecimal.ZERO) {
            showErrorMessage(getString(R.string.shoppingcart_checksalepage_unreach_purchase_extra, price(unReachPurchaseExtraAmount)))
        }
    }

    override fun showMinimumAmount(priceLimit: BigDecimal) {
        showErrorMessage(getString(R.string.shoppingcart_checksalepage_price_under_limit, price(priceLimit)))
    }

    /**
     * The alert and the plain limit show the same message.
     */
    override fun showPriceLimitAlert(priceLimit: BigDecimal) = showPriceLimit(priceLimit)

    override fun showPriceLimit(priceLimit: BigDecimal) {
        showErrorMessage(getString(R.string.shoppingcart_checksalepage_price_over_limit, price(priceLimit)))
    }

    /**
     * Only the wrapper reaches the presenter's selection; the optional type's def, id and view
     * type are not passed on.
     */
    override fun showOptionalTypeDialog(wrapper: BaseShoppingCartSalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, viewType: Int) {
        presenter.onSalePageSelected(wrapper)
    }

    override fun showOptionalTypeChooser(wrapper: BaseShoppingCartSalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, viewType: Int) {
        // Here the wrapper goes back to the presenter as a changed line, with the given view type.
        presenter.onSalePageChanged(wrapper, viewType)
    }

    override fun openRedirectUrl(redirectUrl: String) {
        SchemeRouter.openUrl(requireContext(), redirectUrl)
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun onCartLoaded() {
        presenter.release()
    }

    // ---- ShoppingCartCheckSalePageAdapter.OnItemClickListener (as the rows call them) ----

    /** a designate-payment promotion's detail */
    override fun onItemRemove(salePageId: Int) = openPromotion(salePageId)

    /**
     * A gift-coupon tap opens the product page, just as a detail tap does.
     */
    override fun onSalePageGiftCouponClick(wrapper: BaseShoppingCartSalePageWrapper) = onSalePageDetailClick(wrapper)

    /** a line's plus */
    override fun onSalePageClick(wrapper: BaseShoppingCartSalePageWrapper) {
        presenter.onSalePageSelected(wrapper)
    }

    /** a shipping discount hint: the coupon selector */
    override fun onCouponClick() = CouponSelectorFragment().show(childFragmentManager, null)

    override fun onCouponSelect(couponType: Int, couponTitle: String?) = Unit

    override fun onPromotionClick(promotionType: Int, promoId: String?, isGiftPromo: Boolean) = openPromotion(promotionType)

    override fun onSalePageDetailClick(wrapper: BaseShoppingCartSalePageWrapper) {
        // Navigation starts from this fragment's context, so the fragment must be attached when
        // the row is tapped.
        NyRouteDestinations.routeToProductByIdWithCart(wrapper.salePageId, true).navigate(requireContext())
    }

    /** a line's minus */
    override fun onSalePageRemove(wrapper: BaseShoppingCartSalePageWrapper) {
        presenter.removeSalePage(wrapper)
    }

    /** the coupon block: the coupon selector */
    override fun onThresholdBuyExtraClick() = CouponSelectorFragment().show(childFragmentManager, null)

    /** the coupon block's claim-all button */
    override fun onBuyExtraClick() {
        // The progress bar shows while the presenter claims all the coupons.
        showProgressBar()
        presenter.claimAllCoupon()
    }

    /**
     * Row binds, list changes and list selections need nothing from this screen.
     */
    override fun onItemBind(currtHolder: RecyclerView.ViewHolder, pos: Int) = Unit

    override fun onSalePageListChange(salePageList: SalePageList?) = Unit

    override fun onDeliveryPeriodSelect(spinnerDeliveryPeriod: SelectedDeliveryPeriod) {
        // A chosen delivery period, or a maximum delivery count, goes straight to the presenter.
        presenter.selectDeliveryPeriod(spinnerDeliveryPeriod)
    }

    override fun onMaxDeliveryCountSelect(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
        presenter.selectMaxDeliveryCount(selectedMaxDeliveryCount)
    }

    override fun onSalePageListSelect(salePageList: SalePageList?) = Unit

    /** a matched gift promotion (its id): the gift selector */
    override fun onTemperatureHeaderClick(position: Int) = GiftSelectorFragment.newInstance(position).show(childFragmentManager, null)

    // ---- IShoppingCartBuyExtraView: the cart builds no buy-extra rows ----

    override fun onBuyExtraLoaded() = refreshCartView()

    /**
     * Both buy-extra callbacks simply redraw every row.
     */
    override fun onThresholdLoaded() = refreshCartView()

    private fun openPromotion(promotionId: Int) {
        SchemeRouter.openNewPromotion(requireContext(), promotionId, true)
    }

    /**
     * Turns an amount into the price text that the error messages insert.
     */
    private fun price(amount: BigDecimal): String = PriceFormatHelper.parse(amount).format().toString()

    private fun updateEmptyView() {
        val loading = progressBar.visibility == View.VISIBLE
        // With the bar hidden and no rows, the empty text shows; if the bar is visible or any row
        // is present, it stays hidden.
        emptyText.visibility = if (!loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun showDialog(builder: AlertDialog.Builder) {
        // Every dialog except the sold-out one goes through here, so opening one always closes the
        // previous one.
        dismissDialog()
        dialog = builder.show()
    }

    /** The host's next step, once the lines are checked. */
    fun interface OnCheckSalePageDoneListener {
        /**
         * The cart may be null and is handed over as the fragment received it.
         */
        fun onCheckSalePageDone(shoppingCartV4: ShoppingCartV4?)
    }
}
