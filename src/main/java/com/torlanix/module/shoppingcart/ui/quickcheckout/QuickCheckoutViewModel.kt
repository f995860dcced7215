/*
 * Drives a quick-checkout screen, exposing order details, amounts, payment state and dialog
 * requests as LiveData that the UI observes. fetchOrderInfo loads the order through the repository
 * and fills most fields. checkPaymentApp decides whether a payment app is usable, possibly via
 * checkPXPayPlusUpgradeStatus, before requestPaymentUrl asks for a payment URL. The request
 * methods share the loading flag and button status: they disable controls first and post their
 * results from viewModelScope coroutines with postValue. Because of that, a value read back
 * through `.value` may lag behind the latest post.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.base.config.data.ThirdPartyAppInfo
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The repository is a constructor parameter with a default, so another instance can be passed in
 * place of a new QuickCheckoutRepo.
 */
class QuickCheckoutViewModel(
    val repo: QuickCheckoutRepo = QuickCheckoutRepo(),
) : ViewModel() {

    /**
     * fetchOrderInfo and requestPaymentUrl post all three flags as false while their request runs.
     * On success fetchOrderInfo re-enables edit and confirm and sets checkout from the server's
     * checkoutButtonInfo.
     */
    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean
    )

    /**
     * type holds the order's payTypeId. getThirdPartyAppInfoForPayType turns it back into a
     * StatisticsTypeDef when no pay type is passed in.
     */
    data class PayInfo(
        val displayName: String,
        val type: String
    )

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String
    )

    data class PromotionInfo(
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean,
        val promotionCode: String
    )

    /**
     * Each nested data class carries the payload of one dialog or message that the screen shows.
     * Each is posted through its own LiveData field.
     */
    sealed class Event {

        data class ShowNormalErrorDialog(
            val message: String?,
            val action: Action
        )

        data class ShowPaymentDataVerifyErrorDialog(
            val message: String
        )

        data class ShowCheckoutBlockMessage(
            val isEnable: Boolean,
            val message: String
        )

        data class ShowNextStepAlert(
            val nextStepAlert: NextStepAlertWrapper
        )

        data class ShowThirdPartyAppNotInstallDialog(
            val appInfo: ThirdPartyAppInfo
        )
    }

    /**
     * Tells the UI what to do once an error dialog closes. requestPaymentUrl picks the value from
     * the payment return code, for example API7004 leads to SelectRetailStore. Generic failures
     * use DismissPopup or Nothing.
     */
    enum class Action {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTradesOrderList,
        GoToShoppingCart,
        Nothing
    }

    // region LiveData Backing Fields (Lazy initialized)

    private val mutableButtonStatus by lazy { MutableLiveData<ButtonClickableStatus>() }

    /**
     * Every backing field is created lazily, on the first access through its getter or a post.
     */
    private val mutableCheckoutBlockMessage by lazy { MutableLiveData<Event.ShowCheckoutBlockMessage>() }

    private val mutableCheckoutEnabled by lazy { MutableLiveData<Boolean>() }

    private val mutableCouponDiscount by lazy { MutableLiveData<BigDecimal>() }

    private val mutableExtraFee by lazy { MutableLiveData<BigDecimal>() }

    private val mutableFinalAmount by lazy { MutableLiveData<BigDecimal>() }

    private val mutableLoading by lazy { MutableLiveData<Boolean>() }

    private val mutableNextStepAlert by lazy { MutableLiveData<Event.ShowNextStepAlert>() }

    private val mutableNormalErrorDialog by lazy { MutableLiveData<Event.ShowNormalErrorDialog>() }

    private val mutablePayInfo by lazy { MutableLiveData<PayInfo>() }

    private val mutablePaymentDataVerifyErrorDialog by lazy { MutableLiveData<Event.ShowPaymentDataVerifyErrorDialog>() }

    private val mutablePaymentUrl by lazy { MutableLiveData<String>() }

    private val mutableProductList by lazy { MutableLiveData<List<ProductWrapper>>() }

    private val mutablePromotionInfo by lazy { MutableLiveData<PromotionInfo>() }

    private val mutableReceiverInfo by lazy { MutableLiveData<ReceiverInfo>() }

    private val mutableSubtotal by lazy { MutableLiveData<BigDecimal>() }

    /**
     * This is the only backing field that uses SingleLiveEvent instead of a plain MutableLiveData.
     */
    private val mutableThirdPartyAppNotInstallDialogEvent by lazy { SingleLiveEvent<Event.ShowThirdPartyAppNotInstallDialog>() }

    private val mutableThirdPartyAppInfo by lazy { MutableLiveData<ThirdPartyAppInfo>() }

    private val mutableTotalPrice by lazy { MutableLiveData<BigDecimal>() }

    // endregion

    // region Public LiveData getters (read-only)

    val buttonStatus: LiveData<ButtonClickableStatus> get() = mutableButtonStatus

    val checkoutBlockMessage: LiveData<Event.ShowCheckoutBlockMessage> get() = mutableCheckoutBlockMessage

    val checkoutEnabled: LiveData<Boolean> get() = mutableCheckoutEnabled

    val couponDiscount: LiveData<BigDecimal> get() = mutableCouponDiscount

    val extraFee: LiveData<BigDecimal> get() = mutableExtraFee

    val finalAmount: LiveData<BigDecimal> get() = mutableFinalAmount

    val loading: LiveData<Boolean> get() = mutableLoading

    val nextStepAlert: LiveData<Event.ShowNextStepAlert> get() = mutableNextStepAlert

    val normalErrorDialog: LiveData<Event.ShowNormalErrorDialog> get() = mutableNormalErrorDialog

    val payInfo: LiveData<PayInfo> get() = mutablePayInfo

    val paymentDataVerifyErrorDialog: LiveData<Event.ShowPaymentDataVerifyErrorDialog> get() = mutablePaymentDataVerifyErrorDialog

    val paymentUrl: LiveData<String> get() = mutablePaymentUrl

    val productList: LiveData<List<ProductWrapper>> get() = mutableProductList

    val promotionInfo: LiveData<PromotionInfo> get() = mutablePromotionInfo

    val receiverInfo: LiveData<ReceiverInfo> get() = mutableReceiverInfo

    val subtotal: LiveData<BigDecimal> get() = mutableSubtotal

    val thirdPartyAppNotInstallDialog: LiveData<Event.ShowThirdPartyAppNotInstallDialog> get() = mutableThirdPartyAppNotInstallDialogEvent

    val thirdPartyAppInfo: LiveData<ThirdPartyAppInfo> get() = mutableThirdPartyAppInfo

    val totalPrice: LiveData<BigDecimal> get() = mutableTotalPrice

    // endregion

    // region Helper Functions

    /**
     * Returns ThirdPartyAppInfo based on payment type
     * @param payType if null, uses type in payInfo
     * @return ThirdPartyAppInfo?
     */
    fun getThirdPartyAppInfoForPayType(payType: StatisticsTypeDef? = null): ThirdPartyAppInfo? {
        // Stays null unless both the pay type and its matching EnumThirdPartyAppInfo can be
        // resolved. The null is returned to the caller.
        var thirdPartyAppInfo: ThirdPartyAppInfo? = null
        // Reads payInfo.value, which is null until a fetchOrderInfo post has been delivered. In
        // that case the type cannot be resolved and the result is null.
        val type = payType ?: StatisticsTypeDef.from(payInfo.value?.type)
        type?.run {
            // findEnumThirdPartyAppInfo is called with the resolved StatisticsTypeDef as receiver,
            // in the scope of EnumThirdPartyAppInfo. It may find no match.
            val enumThirdPartyAppInfo =
                with(EnumThirdPartyAppInfo) { findEnumThirdPartyAppInfo() }
            if (enumThirdPartyAppInfo != null) {
                thirdPartyAppInfo = NyConfigV2.thirdPartyAppInfo(enumThirdPartyAppInfo)
            }
        }
        return thirdPartyAppInfo
    }

    /**
     * Returns false when no app info is given. Otherwise it checks that the package is present
     * with at least the minimum supported version.
     */
    private fun isThirdPartyAppInstalled(thirdPartyAppInfo: ThirdPartyAppInfo?, context: Context): Boolean =
        thirdPartyAppInfo?.let {
            ThirdPartyUtils.isAppAvailable(
                context,
                thirdPartyAppInfo.packageName,
                thirdPartyAppInfo.minSupportVersion
            )
        } ?: false

    // endregion

    // region Business Logic Functions

    fun fetchOrderInfo(serviceType: String, promoCode: String, promoCodePoolGroupId: String) {
        // Loading and all-false buttons are posted before the repository call. Only the success
        // path re-enables the buttons, so after a failure all three stay disabled.
        viewModelScope.launch {
            try {
                mutableLoading.postValue(true)
                mutableButtonStatus.postValue(ButtonClickableStatus(false, false, false))
                val orderInfoDto = repo.fetchOrderInfo(serviceType, promoCode, promoCodePoolGroupId)
                mutableReceiverInfo.postValue(ReceiverInfo(orderInfoDto.name, orderInfoDto.phone, orderInfoDto.address))
                mutablePayInfo.postValue(PayInfo(orderInfoDto.payType.payTypeName, orderInfoDto.payType.payTypeId))
                // finalAmount comes from totalPayment, while both subtotal and totalPrice come
                // from the same totalPrice value.
                mutableFinalAmount.postValue(orderInfoDto.totalPayment)
                mutableSubtotal.postValue(orderInfoDto.totalPrice)
                // Extra fee, promotion and coupon are posted on every reload, a zero included, so
                // a reload that returns zero replaces the previous value; any zero, 0.00 included,
                // is posted as BigDecimal.ZERO.
                mutableExtraFee.postValue(orderInfoDto.shippingFee.takeIf { it.signum() != 0 } ?: BigDecimal.ZERO)
                mutablePromotionInfo.postValue(
                    PromotionInfo(
                        orderInfoDto.normalPromotionDiscount.takeIf { it.signum() != 0 } ?: BigDecimal.ZERO,
                        orderInfoDto.isPromoCodeApplied,
                        orderInfoDto.promoCode
                    )
                )
                mutableCouponDiscount.postValue(orderInfoDto.eCouponDiscount.takeIf { it.signum() != 0 } ?: BigDecimal.ZERO)
                mutableTotalPrice.postValue(orderInfoDto.totalPrice)
                mutableProductList.postValue(orderInfoDto.products)
                // The server's checkout flag feeds three outputs: the block message,
                // checkoutEnabled, and the third button flag.
                mutableCheckoutBlockMessage.postValue(Event.ShowCheckoutBlockMessage(orderInfoDto.checkoutButtonInfo.isEnabled, orderInfoDto.checkoutButtonInfo.disabledMessage))
                // A next-step alert is posted only when the wrapper exists and asks for a popup.
                // Otherwise the last posted alert is left as it was.
                if (orderInfoDto.nextStepAlertWrapper?.isShowPopup == true) {
                    mutableNextStepAlert.postValue(Event.ShowNextStepAlert(orderInfoDto.nextStepAlertWrapper!!))
                }

                if (orderInfoDto.checkoutButtonInfo.isEnabled) {
                    mutableCheckoutEnabled.postValue(true)
                } else {
                    mutableCheckoutEnabled.postValue(false)
                }

                mutableButtonStatus.postValue(ButtonClickableStatus(true, true, orderInfoDto.checkoutButtonInfo.isEnabled))
            } catch (t: Throwable) {
                // Any Throwable ends here without going through ApiErrorHandler. A null message
                // tells the dialog there is no server text to show.
                mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(null, Action.DismissPopup))
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * Fetches the quick-checkout payment and routes the return code to exactly one output. API0009
     * yields a payment URL. API7001, API7003 and API7004 yield a normal error dialog with
     * GoToShoppingCart, Nothing or SelectRetailStore. API7002 yields the verify-error dialog. Any
     * other code gives DismissPopup.
     */
    fun requestPaymentUrl() {
        viewModelScope.launch {
            try {
                mutableLoading.postValue(true)
                mutableButtonStatus.postValue(ButtonClickableStatus(false, false, false))
                val paymentDto = repo.fetchQuickCheckoutPayment()
                // A null server message becomes an empty string, so the coded dialogs always get a
                // non-null message.
                val message = paymentDto.message ?: ""
                when (QuickCheckoutPaymentReturnCode.from(paymentDto.returnCode)) {
                    QuickCheckoutPaymentReturnCode.API0009 ->
                        mutablePaymentUrl.postValue(paymentDto.data?.appPaymentUrl ?: "")
                    QuickCheckoutPaymentReturnCode.API7001 ->
                        mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(message, Action.GoToShoppingCart))
                    QuickCheckoutPaymentReturnCode.API7002 ->
                        mutablePaymentDataVerifyErrorDialog.postValue(Event.ShowPaymentDataVerifyErrorDialog(message))
                    QuickCheckoutPaymentReturnCode.API7003 ->
                        mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(message, Action.Nothing))
                    QuickCheckoutPaymentReturnCode.API7004 ->
                        mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(message, Action.SelectRetailStore))
                    else ->
                        mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(null, Action.DismissPopup))
                }
            } catch (t: Throwable) {
                // Network and parsing failures are passed to ApiErrorHandler first. Then a
                // message-less dialog is posted whose action is Nothing.
                ApiErrorHandler.handleError(t)
                mutableNormalErrorDialog.postValue(Event.ShowNormalErrorDialog(null, Action.Nothing))
            } finally {
                mutableLoading.postValue(false)
                // Runs after every outcome, success, coded error or exception alike, and
                // re-enables all three buttons. That includes checkout, even if fetchOrderInfo had
                // disabled it.
                mutableButtonStatus.postValue(ButtonClickableStatus(true, true, true))
            }
        }
    }

    private fun showThirdPartyAppNotInstallDialog(thirdPartyAppInfo: ThirdPartyAppInfo) {
        mutableThirdPartyAppNotInstallDialogEvent.postValue(Event.ShowThirdPartyAppNotInstallDialog(thirdPartyAppInfo))
    }

    /**
     * Requests the payment URL straight away when the chosen app is installed. Otherwise, if the
     * chosen app matches PXPay+ by appName and PXPay is installed, it checks the upgrade status.
     * In every other case it shows the not-installed dialog. This runs synchronously on the
     * caller's thread, apart from the coroutines it starts.
     */
    fun checkPaymentApp(thirdPartyAppInfo: ThirdPartyAppInfo, context: Context) {
        val isThirdPartyAppInstalled = isThirdPartyAppInstalled(thirdPartyAppInfo, context)
        if (isThirdPartyAppInstalled) {
            requestPaymentUrl()
        } else {
            // Resolves PXPay+ info from config only to compare app names. A null result never
            // matches a non-null appName.
            val pxPayPlusThirdPartyAppInfo = getThirdPartyAppInfoForPayType(StatisticsTypeDef.PXPayPlus)
            if (pxPayPlusThirdPartyAppInfo?.appName == thirdPartyAppInfo.appName) {
                // 選取的付款工具app是否確實為準備開啟的PXPay+
                val isPXPayInstalled = isThirdPartyAppInstalled(getThirdPartyAppInfoForPayType(StatisticsTypeDef.PXPay), context)
                if (isPXPayInstalled) {
                    // 有安裝舊版PXPay
                    checkPXPayPlusUpgradeStatus(thirdPartyAppInfo)
                } else {
                    // 未安裝舊版PXPay
                    showThirdPartyAppNotInstallDialog(thirdPartyAppInfo)
                }
            } else {
                // 選取的付款工具app非準備開啟的PXPay+
                showThirdPartyAppNotInstallDialog(thirdPartyAppInfo)
            }
        }
    }

    /**
     * Unlike the other requests, this one sets loading but leaves the button status alone.
     */
    fun checkPXPayPlusUpgradeStatus(thirdPartyAppInfo: ThirdPartyAppInfo) {
        viewModelScope.launch {
            try {
                mutableLoading.postValue(true)
                // A true result means the upgrade path lets payment go ahead, so it proceeds to
                // requestPaymentUrl. That call starts its own coroutine and disables the buttons
                // itself.
                val result = repo.fetchPxPayPlusUpgradeStatus()
                if (result) {
                    requestPaymentUrl()
                } else {
                    mutableLoading.postValue(false)
                    showThirdPartyAppNotInstallDialog(thirdPartyAppInfo)
                }
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
                // Loading is cleared here on failure and before the dialog on a false result; on a
                // true result requestPaymentUrl takes over and clears loading in its own finally.
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * Resolves the app info from the current payInfo and posts it, null included. Calling this
     * before an order-info post has been delivered posts null.
     */
    fun updateThirdPartyAppInfo() {
        mutableThirdPartyAppInfo.postValue(
            getThirdPartyAppInfoForPayType()
        )
    }

    // endregion
}
