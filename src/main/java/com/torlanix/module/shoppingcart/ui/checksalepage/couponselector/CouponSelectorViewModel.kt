/*
 * Drives a coupon selector screen: it loads coupon rows from the repo into LiveData, lets the user
 * toggle them and hands the chosen rows back to the repo. Repo calls report back through
 * onFinished/onError callbacks or suspend calls inside viewModelScope, and their results go to the
 * companion helpers. The helpers update the shared loading flag, refetch the list and post one-off
 * events (toast, dialog, close, clear input, API error) for the view to act on. Promo codes are
 * sent through dispatch, which may branch into a second calculate-and-apply round trip before the
 * outcome is shown.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.ecoupon.DispatchCodeType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ShoppingCartErrorCodeUtil
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Keeps no cart state of its own: every selection is stored in the item list, and only the repo
 * persists or recalculates it.
 */
internal class CouponSelectorViewModel(
    private val repo: CouponSelectorRepo,
) : ViewModel() {

    /**
     * List items.
     */
    private val mutableItems = MutableLiveData<List<CouponSelectorWrapper>?>()
    /**
     * Stays null until fetchCouponSelectorData succeeds. While it is null the select methods map
     * over nothing and post null again.
     */
    val items: LiveData<List<CouponSelectorWrapper>?> = mutableItems

    /**
     * Loading.
     */
    private val mutableLoading = MutableLiveData(false)
    /**
     * Every path that posts true here also posts false on both success and failure, so the view
     * can show a spinner for the whole request.
     */
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Events.
     */
    private val toastEvent = SingleLiveEvent<Event.Toast>()
    private val dialogEvent = SingleLiveEvent<Event.Dialog>()
    private val checkoutDialogEvent = SingleLiveEvent<Event.DialogWithPositiveAction>()
    private val dispatchDialogEvent = SingleLiveEvent<Event.DialogWithPositiveAction>()
    private val closeSelectorEvent = SingleLiveEvent<Event.CloseSelector>()
    private val clearKeyInTextEvent = SingleLiveEvent<Event.ClearKeyInText>()
    private val apiErrorEvent = SingleLiveEvent<Event.ApiError>()

    val clearKeyInText: LiveData<Event.ClearKeyInText>
        get() = clearKeyInTextEvent

    val closeSelector: LiveData<Event.CloseSelector>
        get() = closeSelectorEvent

    val checkoutDialog: LiveData<Event.DialogWithPositiveAction>
        get() = checkoutDialogEvent

    val dialog: LiveData<Event.Dialog>
        get() = dialogEvent

    val apiError: LiveData<Event.ApiError>
        get() = apiErrorEvent

    val dispatchDialog: LiveData<Event.DialogWithPositiveAction>
        get() = dispatchDialogEvent

    val toast: LiveData<Event.Toast>
        get() = toastEvent

    /**
     * Refreshes the whole cart first and then refetches the selector rows in onReloadSuccess, so
     * the list matches the refreshed cart.
     */
    fun reloadSelector() {
        mutableLoading.postValue(true)
        repo.refreshShoppingCart(
            onFinished = {
                onReloadSuccess(this)
            },
            onError = { hostCode, errorCode, throwable ->
                handleReloadError(this, hostCode, errorCode, throwable)
            },
        )
    }

    /**
     * Makes e-coupons a single choice. The row matching both codes flips its flag and every other
     * e-coupon is cleared, so tapping a selected row leaves none selected. Rows of other types
     * pass through unchanged.
     */
    fun selectECoupon(id: Long, slaveId: Long) {
        mutableItems.postValue(
            mutableItems.value?.map {
                if (it is CouponSelectorWrapper.ECoupon) {
                    if (it.couponCode == id && it.id == slaveId) {
                        it.copy(
                            selected = !it.selected
                        )
                    } else {
                        it.copy(
                            selected = false
                        )
                    }
                } else {
                    it
                }
            }
        )
    }

    /**
     * Follows the same single-choice rule as selectECoupon, but only among shipping coupons, so an
     * e-coupon and a shipping coupon can be selected together.
     */
    fun selectShippingCoupon(id: Long, slaveId: Long) {
        mutableItems.postValue(
            mutableItems.value?.map {
                if (it is CouponSelectorWrapper.ShippingCoupon) {
                    if (it.couponCode == id && it.id == slaveId) {
                        it.copy(
                            selected = !it.selected
                        )
                    } else {
                        it.copy(
                            selected = false
                        )
                    }
                } else {
                    it
                }
            }
        )
    }

    /**
     * Unlike the other two, gift coupons are multi-choice: only the matching row flips, and other
     * gift rows keep their state.
     */
    fun selectGiftCoupon(id: Long, slaveId: Long) {
        mutableItems.postValue(
            mutableItems.value?.map {
                if (it is CouponSelectorWrapper.GiftCoupon) {
                    if (it.couponCode == id && it.id == slaveId) {
                        it.copy(
                            selected = !it.selected
                        )
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
        )
    }

    /**
     * Hands the same current list to all three repo calls, each presumably reading its own coupon
     * type, so a null list becomes an empty one rather than skipping the save.
     */
    fun saveSelection() {
        repo.selectECoupon(
            mutableItems.value ?: emptyList(),
        )
        repo.updateGiftCoupons(
            mutableItems.value ?: emptyList()
        )
        repo.selectShippingCoupon(
            mutableItems.value ?: emptyList(),
        )
        // Runs after the three selection updates so that the calculation sees all of them.
        repo.requestCalculate()
    }

    fun submitSelection() {
        // Does nothing, not even the loading flag, unless the repo reports a pending cart fetch.
        // Otherwise it refreshes the cart and then reloads the rows.
        if (repo.isCartFetchPending()) {
            mutableLoading.postValue(true)
            repo.refreshShoppingCart(
                onFinished = {
                    onSubmitSuccess(this)
                },
                onError = { hostCode, errorCode, throwable ->
                    handleSubmitError(this, hostCode, errorCode, throwable)
                },
            )
        }
    }

    /**
     * Clears the applied promo code. A ShoppingCartV4 reply goes to handleCartResponse, and an
     * error string goes to onCheckoutError.
     */
    fun checkoutSelection() {
        mutableLoading.postValue(true)
        repo.clearPromoCode(
            onFinished = {
                handleCartResponse(this, it)
            },
            onError = {
                onCheckoutError(this, it)
            },
        )
    }

    /**
     * Sends a typed code to the repo. An API0001 reply clears the input field, then KOL and MGO
     * codes take the extra dispatchPromoCode round trip and all other types go to
     * handleDispatchResponse.
     */
    fun dispatch(code: String) {
        mutableLoading.postValue(true)

        viewModelScope.launch {
            try {
                val response = repo.dispatchPromoCode(code)

                // A null response gives a null return code here, so it falls to the else branch
                // and shows an empty dialog message.
                when (ReturnCodeType.from(response?.returnCode)) {
                    ReturnCodeType.API0001 -> {
                        clearKeyInTextEvent.postValue(Event.ClearKeyInText())
                        when (response?.dispatchResult?.promoCodeType) {
                            DispatchCodeType.KOLCode, DispatchCodeType.MGOCode -> {
                                dispatchPromoCode(code)
                            }

                            else -> {
                                handleDispatchResponse(response)
                            }
                        }
                    }

                    else -> {
                        // A non-success code is shown as a dialog with the server message, and the
                        // typed text is left in place.
                        dialogEvent.postValue(
                            Event.Dialog(
                                response?.message ?: "",
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error, including one from dispatchPromoCode, ends in the repo's
                // generic fail toast after ApiErrorHandler has seen it.
                ApiErrorHandler.handleError(e)
                val errMsg = repo.dispatchFailMessage
                toastEvent.postValue(
                    Event.Toast(
                        errMsg,
                    )
                )
            } finally {
                // Runs on success, failure and exception alike, so the spinner started above
                // always stops.
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * Asks the repo to calculate the code and applies it only when the result is API0001 with
     * isMatched true. A success code with isMatched false or null shows nothing.
     */
    private suspend fun dispatchPromoCode(code: String) {
        val response = repo.calculatePromoCode(code)
        val data = response?.data
        when (ReturnCodeType.from(response?.returnCode)) {
            ReturnCodeType.API0001 -> {
                if (data?.isMatched == true) {
                    // A missing pool group id is sent as an empty string rather than blocking the
                    // apply.
                    repo.applyPromoCode(
                        code,
                        poolGroupId = data.poolGroupId ?: "",
                    )
                    // If e-coupons can still be used, it toasts and closes at once. Otherwise it
                    // shows a dialog that closes the selector only when confirmed.
                    if (data.canUseECoupon == true) {
                        val successMessage = repo.referralCodeSuccessMessage
                        toastEvent.postValue(
                            Event.Toast(
                                successMessage,
                            )
                        )
                        closeSelectorEvent.postValue(Event.CloseSelector())
                    } else {
                        val successMessageWithoutPromotion = repo.referralCodeSuccessWithoutPromotionMessage
                        dispatchDialogEvent.postValue(
                            Event.DialogWithPositiveAction(
                                dialogMessage = successMessageWithoutPromotion,
                                positiveAction = {
                                    closeSelectorOnConfirm(this)
                                }
                            )
                        )
                    }
                }
            }

            // API0003 means a price threshold was not reached. A missing reachPrice is formatted
            // as zero.
            ReturnCodeType.API0003 -> {
                val thresholdMessage =
                    repo.getThresholdPriceMessage(data?.reachPrice ?: BigDecimal.ZERO)
                dialogEvent.postValue(
                    Event.Dialog(
                        thresholdMessage,
                    )
                )
            }

            else -> {
                dialogEvent.postValue(
                    Event.Dialog(
                        response?.message ?: "",
                    )
                )
            }
        }
    }

    /**
     * Because && binds tighter than ||, a dialog is shown when the message is non-empty or the
     * type is neither ECoupon nor ShippingCoupon.
     */
    fun handleDispatchResponse(dispatchCodeResponse: DispatchCodeResponse?) {
        val message = dispatchCodeResponse?.message

        val response = dispatchCodeResponse?.dispatchResult?.promoCodeType
        // Examples: an empty message with type ECoupon reloads and toasts. The message "x" with
        // type ECoupon shows a dialog. A null response shows a dialog with an empty message.
        if (!message.isNullOrEmpty() || response != DispatchCodeType.ECoupon && response != DispatchCodeType.ShippingCoupon) {
            dispatchDialogEvent.postValue(
                Event.DialogWithPositiveAction(
                    dialogMessage = dispatchCodeResponse?.message ?: "",
                    positiveAction = { onDispatchDialogConfirmed(this) }
                )
            )
        } else {
            // A dispatched e-coupon or shipping coupon changes the cart, so the cart and rows are
            // reloaded rather than patched locally.
            reloadSelector()
            val successMessage = repo.dispatchSuccessMessage
            toastEvent.postValue(
                Event.Toast(
                    successMessage,
                )
            )
        }
    }

    /**
     * On failure the error goes to ApiErrorHandler and the current items stay as they were.
     */
    fun fetchCouponSelectorData() {
        mutableLoading.postValue(true)

        viewModelScope.launch {
            try {
                // Uses setValue instead of postValue because viewModelScope runs on the main
                // dispatcher, so the list is replaced at once.
                mutableItems.value = repo.fetchCouponSelectorData()
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    companion object {
        /**
         * The companion helpers take the view model as a parameter, and the repo callbacks above
         * pass the current instance to them.
         */
        private fun onSubmitSuccess(model: CouponSelectorViewModel) {
            model.fetchCouponSelectorData()
            model.mutableLoading.postValue(false)
        }

        private fun handleSubmitError(
            model: CouponSelectorViewModel,
            hostCode: ErrorDisplayCodeUtil.Host?,
            errorCode: String?,
            throwable: Throwable?,
        ) {
            // When no display message maps from the host and error codes, nothing is shown and
            // only the loading flag is reset.
            val message = ShoppingCartErrorCodeUtil.getErrorMessage(hostCode, errorCode)
            if (message != null) {
                model.toastEvent.postValue(
                    Event.Toast(
                        message,
                    )
                )
                model.apiErrorEvent.postValue(Event.ApiError(throwable, message))
            }
            model.mutableLoading.postValue(false)
        }

        /**
         * The error string is shown as the toast text as it is, and a null error just stops the
         * spinner.
         */
        private fun onCheckoutError(model: CouponSelectorViewModel, errorCode: String?) {
            if (errorCode != null) {
                model.toastEvent.postValue(
                    Event.Toast(
                        errorCode,
                    )
                )
            }
            model.mutableLoading.postValue(false)
        }

        private fun handleCartResponse(model: CouponSelectorViewModel, response: ShoppingCartV4) {
            when (ReturnCodeType.from(response.returnCode)) {
                // API5019 asks for confirmation. Confirming triggers a shopping cart fetch instead
                // of refetching the selector here.
                ReturnCodeType.API5019 -> {
                    model.checkoutDialogEvent.postValue(
                        Event.DialogWithPositiveAction(
                            dialogMessage = response.message.orEmpty(),
                            positiveAction = {
                                onCheckoutDialogConfirmed(model)
                            }
                        )
                    )
                    model.mutableLoading.postValue(false)
                }

                else -> {
                    // Any other return code counts as a successful removal: the rows are refetched
                    // and the removal success message is toasted.
                    model.fetchCouponSelectorData()
                    val message = model.repo.removeReferralCodeSuccessMessage
                    model.toastEvent.postValue(
                        Event.Toast(
                            message,
                        )
                    )
                    model.mutableLoading.postValue(false)
                }
            }
        }

        /**
         * Asks the repo to fetch the shopping cart and does not wait for a reply, so nothing here
         * resets the loading flag.
         */
        private fun onCheckoutDialogConfirmed(model: CouponSelectorViewModel) {
            model.repo.requestGetShoppingCart()
        }

        /**
         * Confirming the dispatch dialog reloads the cart and rows whatever message the dialog
         * showed.
         */
        private fun onDispatchDialogConfirmed(model: CouponSelectorViewModel) {
            model.reloadSelector()
        }

        /**
         * Posts the same close event that the direct success path in dispatchPromoCode uses.
         */
        private fun closeSelectorOnConfirm(model: CouponSelectorViewModel) {
            model.closeSelectorEvent.postValue(Event.CloseSelector())
        }

        private fun onReloadSuccess(model: CouponSelectorViewModel) {
            model.fetchCouponSelectorData()
            model.mutableLoading.postValue(false)
        }

        /**
         * Follows the same mapping and posting as handleSubmitError, but for failures of
         * reloadSelector.
         */
        private fun handleReloadError(model: CouponSelectorViewModel, hostCode: ErrorDisplayCodeUtil.Host?, errorCode: String?, throwable: Throwable?) {
            val message = ShoppingCartErrorCodeUtil.getErrorMessage(hostCode, errorCode)
            if (message != null) {
                model.toastEvent.postValue(
                    Event.Toast(
                        message,
                    )
                )
                model.apiErrorEvent.postValue(Event.ApiError(throwable, message))
            }
            model.mutableLoading.postValue(false)
        }
    }

    /**
     * Carries the event payloads. CloseSelector and ClearKeyInText hold no data, so only their
     * arrival matters.
     */
    sealed class Event {
        class CloseSelector()
        class ClearKeyInText()
        class ApiError(val throwable: Throwable?, val errorCode: String?)
        data class Toast(
            val toastMessage: String,
        )

        data class Dialog(
            val dialogMessage: String,
        )

        /**
         * Holds the action the view should run when the user presses the dialog's positive button.
         */
        data class DialogWithPositiveAction(
            val dialogMessage: String,
            val positiveAction: () -> Unit,
        )
    }
}
