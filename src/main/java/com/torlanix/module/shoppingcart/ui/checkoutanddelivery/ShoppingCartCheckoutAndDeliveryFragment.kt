package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.pm.PackageInfoCompat
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.module.shoppingcart.payment.GooglePayment
import com.torlanix.module.shoppingcart.payment.ThirdPartySDKPayment
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.OnCheckoutRadioClickListener
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog.OverweightDialogAction
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog.showOverweightDialog
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.OnShippingViewItemClickListener
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingListPresenter
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingRadioView
import java.math.BigDecimal

/**
 * The cart's checkout-and-delivery step (ShoppingCartActivity's next step after the check of the
 * lines), the view of [ShoppingCartCheckoutAndDeliveryContract]: the shop's shipping types and pay
 * types of the cart (those [ShippingListPresenter] and [CheckoutListPresenter] support), each
 * choice recalculated with the shop through the host ([IAbsShoppingCart]), the total, and the
 * checkout button, which runs the presenter's checks and sends the cart to the shop's pay
 * process; the shop's go-ahead opens the pay-ready web step.
 */
class ShoppingCartCheckoutAndDeliveryFragment : RetrofitActionBarFragment(), ShoppingCartCheckoutAndDeliveryContract.View {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    private lateinit var presenter: ShoppingCartCheckoutAndDeliveryPresenter
    private lateinit var progressBar: ProgressBar
    private lateinit var messageText: TextView
    private lateinit var errorText: TextView
    private lateinit var shippingList: RadioGroup
    private lateinit var payList: CheckoutListView
    private lateinit var weightText: TextView
    private lateinit var totalText: TextView
    private var sdkPayment: ThirdPartySDKPayment? = null

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectCheckoutAndDeliveryFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_checkout_and_delivery_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.shoppingcart_checkout_progressbar)
        messageText = view.findViewById(R.id.shoppingcart_checkout_message)
        errorText = view.findViewById(R.id.shoppingcart_checkout_error)
        shippingList = view.findViewById(R.id.shoppingcart_checkout_shipping_list)
        payList = view.findViewById(R.id.shoppingcart_checkout_pay_list)
        weightText = view.findViewById(R.id.shoppingcart_checkout_weight)
        totalText = view.findViewById(R.id.shoppingcart_checkout_total)
        view.findViewById<Button>(R.id.shoppingcart_checkout_button).setOnClickListener { presenter.onShippingAreaClick() }

        presenter = ShoppingCartCheckoutAndDeliveryPresenter(this, ShoppingCartCheckoutAndDeliveryRepository(mIShoppingCartDataManager!!))
        (activity as? IAbsShoppingCart)?.let(presenter::attachDelegate)
    }

    /** Draws the cart as it stands, or recalculates it when a page over the checkout (other delivery options) changed it. */
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    // ---- ShoppingCartCheckoutAndDeliveryContract.View ----

    override fun setProgressVisible(isShow: Boolean) {
        progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun hideLoading() = setProgressVisible(false)

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The weight footer's place: no weight to show for the chosen shipping. */
    override fun dismissDialog() {
        weightText.visibility = View.GONE
    }

    override fun showShoppingCart(shoppingCartData: ShoppingCartData) {
        errorText.visibility = View.GONE
    }

    /** The shop took the cart's pay request: the pay-ready web step, at the shop's payment page when no page is given. */
    override fun openUrl(url: String) {
        presenter.onCheckout()
        SchemeRouter.openPayReady(requireContext(), url.ifEmpty { TorlaNixWSConfig.getPayReadyUrl() })
    }

    override fun isAppInstalled(packageName: String, minSupportVersion: Int): Boolean = try {
        val info = requireContext().packageManager.getPackageInfo(packageName, 0)
        PackageInfoCompat.getLongVersionCode(info) >= minSupportVersion
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun showError(throwable: Throwable?, errorCode: String?) {
        showErrorText(getString(R.string.shoppingcart_checkout_error_code, errorCode.orEmpty()))
    }

    override fun showApiError(host: ErrorDisplayCodeUtil.Host?, apiCode: String?) {
        setProgressVisible(false)
    }

    override fun showOverweightDialog(action: OverweightDialogAction) {
        showOverweightDialog(requireActivity(), action)
    }

    override fun showWarning(message: String) = showMessageDialog(message)

    override fun showMessageDialog(message: String) {
        DialogUtils.showMessageDialog(requireContext(), message)
    }

    override fun showConfirmDialog(message: String, clickListener: DialogInterface.OnClickListener) {
        DialogUtils.showMessageDialogWithClick(requireContext(), message, clickListener)
    }

    /**
     * One [ShippingRadioView] a shipping type that [ShippingListPresenter] supports, bound by its
     * position (the shop's display settings of shipping types come from no call of the tree: none).
     * A tap on another row chooses it, an overseas row its delivery type; "other options" opens that page.
     */
    override fun showDeliveryTypes(mWrapperList: List<DisplayShippingTypeListWrapper>) {
        val supported = ShippingListPresenter()
        val listener = object : OnShippingViewItemClickListener {
            override fun onRadioItemClick(position: Int, wrapper: DisplayShippingTypeListWrapper) {
                if (!wrapper.selected) presenter.onPositionSelected(position)
            }

            override fun onOverseaDeliveryClick(deliveryTypeId: Int) = presenter.onDeliveryTypeSelected(deliveryTypeId)

            override fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeListWrapper) =
                SchemeRouter.openDeliveryOtherOption(requireContext(), position)
        }
        shippingList.removeAllViews()
        mWrapperList.forEachIndexed { position, wrapper ->
            val type = wrapper.shippingType ?: return@forEachIndexed
            if (!supported.isSupportedShippingType(type)) return@forEachIndexed
            shippingList.addView(ShippingRadioView(requireContext()).apply {
                setOnCheckRadioClickListener(listener)
                updateShippingList(position, wrapper, null, false)
            })
        }
    }

    /**
     * The pay types in the tree's [CheckoutListView] (one [CheckoutRadioView] a pay type it knows;
     * the shop's pay display settings and channels come from no call of the tree: none). A tap on
     * another row chooses it, a designated-payment promotion chooses it with the row, a channel is
     * the pay type's key.
     */
    override fun showPayTypes(mWrapperList: List<DisplayPayTypeWrapper>) {
        payList.setOnCheckoutViewItemClickListener(object : OnCheckoutRadioClickListener {
            override fun onRadioItemClick(position: Int, wrapper: DisplayPayTypeWrapper) {
                if (!wrapper.selected) presenter.onPromotionSelected(position, wrapper.discount)
            }

            override fun onDesignatePaymentPromotionClick(position: Int, promotionId: Long) =
                presenter.onPromotionSelected(position, promotionId)

            override fun onChannelClick(channelKey: String) = presenter.onPaymentKeyChanged(channelKey)
        })
        payList.updateWrapperList(mWrapperList, null)
    }

    override fun getShippingArea(): String =
        mIShoppingCartDataManager?.shoppingCart?.shoppingCartData?.selectedShippingArea?.name.orEmpty()

    override fun showTotalPayment(selectedAreaName: String, totalPayment: BigDecimal) {
        totalText.text = getString(R.string.shoppingcart_checkout_total_payment, selectedAreaName, price(totalPayment))
    }

    override fun showTotalWeight(selectedShippingArea: String, totalWeight: BigDecimal) {
        weightText.text = getString(R.string.shoppingcart_checkout_total_weight, selectedShippingArea, totalWeight.toPlainString())
        weightText.visibility = View.VISIBLE
    }

    /** A pay type whose app or SDK can't pay: its name, to choose another. */
    override fun showDeliveryType(typeName: String) =
        showMessageDialog(getString(R.string.shoppingcart_checkout_pay_type_unavailable, typeName))

    override fun showThirdPartyPayment(typeName: String, packageName: String) {
        showMessageDialog(getString(R.string.shoppingcart_checkout_app_not_installed, typeName))
    }

    override fun showCheckoutError(returnCode: ReturnCode, statisticsTypeDef: String, checkoutClickTimes: Int, shippingClickTimes: Int) {
        setProgressVisible(false)
        showMessageDialog(returnCode.message.orEmpty())
    }

    override fun showShippingError(returnCode: ReturnCode, statisticsTypeDef: String, checkoutClickTimes: Int, shippingClickTimes: Int) {
        setProgressVisible(false)
        showMessageDialog(returnCode.message.orEmpty())
    }

    override fun showDisplayMessage(displayMessage: String) {
        messageText.text = displayMessage
        messageText.visibility = if (displayMessage.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The pay type's payment SDK gets ready (Google Pay through TapPay's [GooglePayment]); its answer
     * is the checkout's next step: ready goes on to the order, not ready shows the pay type as one
     * that can't pay. Other pay types have nothing to get ready.
     */
    override fun startPayment(typeDef: StatisticsTypeDef, cb: ThirdPartySDKPayment.OnReadyPreparePaymentCallBack) {
        when (typeDef) {
            StatisticsTypeDef.GooglePay -> GooglePayment(requireActivity()).also { sdkPayment = it }.preparePayment(cb)
            else -> cb.onReady(ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition.DoNothing)
        }
    }

    /** The payment SDK's phone-state permission request (TappayPayment) answers here. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        sdkPayment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showErrorText(message: String) {
        setProgressVisible(false)
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    private fun price(amount: BigDecimal?): String = PriceFormatHelper.parse(amount ?: BigDecimal.ZERO).format().toString()
}
