/*
 * Defines the contract between the presenter and the view of the checkout and delivery screen. The
 * presenter takes the screen's selections of position, delivery type, payment key and promotion,
 * along with checkout, refresh and teardown. The view exposes progress, toasts, dialogs, error
 * displays, the lists of delivery and pay types, totals, and the start of a third-party payment.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.torlanix.BaseView
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.payment.ThirdPartySDKPayment
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog.OverweightDialogAction
import java.math.BigDecimal

interface ShoppingCartCheckoutAndDeliveryContract {

    interface Presenter {
        fun refresh()
        /**
         * Takes the cart object that the repository later uses for recalculation and disposes on
         * release.
         */
        fun attachDelegate(delegate: IAbsShoppingCart)
        fun onPositionSelected(position: Int)
        fun onCheckout()
        fun onPaymentKeyChanged(key: String)
        fun onDeliveryTypeSelected(deliveryTypeId: Int)
        /**
         * The position says which group the promotion belongs to, and the id says which promotion
         * in that group was chosen.
         */
        fun onPromotionSelected(position: Int, selectedPromotionId: Long)
        fun onShippingAreaClick()
        fun onDestroy()
    }

    interface View : BaseView<Presenter> {
        fun setProgressVisible(isShow: Boolean)
        fun showToast(message: String)
        fun dismissDialog()
        fun showShoppingCart(shoppingCartData: ShoppingCartData)
        fun openUrl(url: String)
        /**
         * Takes the same package name and minimum version that the repository reads from the
         * third-party app config, so a payment app can be checked before it is offered.
         */
        fun isAppInstalled(packageName: String, minSupportVersion: Int): Boolean
        fun showError(throwable: Throwable?, errorCode: String?)
        fun hideLoading()
        fun showApiError(host: ErrorDisplayCodeUtil.Host?, apiCode: String?)
        fun showOverweightDialog(action: OverweightDialogAction)
        fun showWarning(message: String)
        fun showMessageDialog(message: String)
        fun showConfirmDialog(message: String, clickListener: DialogInterface.OnClickListener)
        fun showDeliveryTypes(mWrapperList: List<DisplayShippingTypeListWrapper>)
        /**
         * Lets the presenter resolve string resources through the view, without holding a Context
         * itself.
         */
        fun getString(@StringRes resInt: Int): String
        fun showThirdPartyPayment(typeName: String, packageName: String)
        fun showPayTypes(mWrapperList: List<DisplayPayTypeWrapper>)
        fun getShippingArea(): String
        fun showTotalPayment(selectedAreaName: String, totalPayment: BigDecimal)
        fun showTotalWeight(selectedShippingArea: String, totalWeight: BigDecimal)
        fun showDeliveryType(typeName: String)
        /**
         * Takes the checkout and shipping click counts together with the return code, so the error
         * display can report both counters.
         */
        fun showCheckoutError(
            returnCode: ReturnCode,
            statisticsTypeDef: String,
            checkoutClickTimes: Int,
            shippingClickTimes: Int
        )

        /**
         * Takes the same arguments as showCheckoutError, but is used for errors from the shipping
         * step.
         */
        fun showShippingError(
            returnCode: ReturnCode,
            statisticsTypeDef: String,
            checkoutClickTimes: Int,
            shippingClickTimes: Int
        )

        fun showDisplayMessage(displayMessage: String)

        /**
         * The view calls the callback once the third-party payment is ready to be prepared, and
         * the statistics type tells it which payment this is.
         */
        fun startPayment(
            typeDef: StatisticsTypeDef,
            cb: ThirdPartySDKPayment.OnReadyPreparePaymentCallBack
        )
    }
}
