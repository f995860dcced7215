/*
 * Presenter for a cart's checkout-and-delivery screen. User choices (payment channel, position,
 * delivery type, promotion) are written to mRepository, and the cart is recalculated through
 * loadShoppingCart. handleCartResult then draws the result with renderCart, which rebuilds the pay
 * type list, shipping list, footer, message and total on mView. Cart data lives in the repository
 * and is read fresh through cartV4; the only state kept here is two change counters, which go to
 * the error views and are reset in onDestroy. onShippingAreaClick chains Rx Flowables that check
 * the payment app, run the Google Pay step and show the overweight dialog before handleNextStep
 * may call requestPay.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.torlanix.base.config.data.EnumThirdPartyAppInfo.Companion.findEnumThirdPartyAppInfo
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.Overweight
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog.OverweightDialogAction
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapperParser
import com.torlanix.shoppingcart.ShippingProfileDef
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.math.BigDecimal

/**
 * All cart reads and writes go through mRepository, and all output goes through mView.
 */
class ShoppingCartCheckoutAndDeliveryPresenter(
    private val mView: ShoppingCartCheckoutAndDeliveryContract.View,
    private val mRepository: ShoppingCartCheckoutAndDeliveryRepository
) : ShoppingCartCheckoutAndDeliveryContract.Presenter {

    /**
     * Counts promotion selections since creation or the last onDestroy; requestPay passes it to
     * showShippingError and showCheckoutError.
     */
    private var promotionChangeCount = 0
    /**
     * Counts position and delivery-type selections, reported together with promotionChangeCount.
     */
    private var checkoutChangeCount = 0

    /**
     * Each access calls the repository again, so reads made after a selection see the repository's
     * current cart rather than an earlier snapshot.
     */
    private val cartV4: ShoppingCartV4
        get() = mRepository.getShoppingCart()

    /**
     * Result passed along the payment chain. Resume moves on to the next check and ends in
     * requestPay. PaymentAppNotInstalled is passed through to showThirdPartyPayment. DoNothing
     * ends the chain with no action. PaymentAppNotInvalid is routed to showDeliveryType.
     */
    enum class NextStepCondition {
        Resume, PaymentAppNotInstalled, PaymentAppNotInvalid, DoNothing
    }

    override fun onPaymentKeyChanged(key: String) {
        mRepository.setChannel(key)
    }

    /**
     * The shipping list is redrawn from the repository's state right away, before the
     * recalculation answers; the recalculated cart is drawn later by handleCartResult.
     */
    override fun onPositionSelected(position: Int) {
        ++checkoutChangeCount
        mRepository.selectPosition(position)
        updateShippingList(cartV4)
        loadShoppingCart()
    }

    override fun onCheckout() {
        mRepository.release()
    }

    /**
     * Wraps every displayed pay type and marks it selected when isSamePayType matches it to the
     * selected group; with no group, nothing is selected. A missing list yields an empty list on
     * the view. Every wrapper gets the same discount: the selected designate payment promotion id,
     * or 0.
     */
    @VisibleForTesting
    fun updatePayTypeList(shoppingCartV4: ShoppingCartV4) {
        val checkoutTypeList = arrayListOf<DisplayPayTypeWrapper>()
        val displayPayTypeList =
            shoppingCartV4.shoppingCartData?.checkoutType?.displayPayTypeList ?: listOf()
        val selectedCheckoutPayTypeGroup = shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup

        for (displayPayType in displayPayTypeList) {
            val displayType = DisplayPayTypeWrapper(displayPayType)
            displayType.selected = selectedCheckoutPayTypeGroup?.let {
                isSamePayType(it, displayPayType)
            } ?: false
            displayType.discount =
                shoppingCartV4.shoppingCartData?.selectedDesignatePaymentPromotionId ?: 0
            checkoutTypeList.add(displayType)
        }
        mView.showPayTypes(checkoutTypeList)
    }

    /**
     * Equal statistics types match unless the type is "CreditCardInstallment", where installment
     * ids must also be equal. For example, 3- and 6-installment entries of the same card type do
     * not match. Two null installment types count as equal.
     */
    private fun isSamePayType(
        payType1: DisplayPayType,
        payType2: DisplayPayType
    ): Boolean {
        val payType1StatisticsType = payType1.statisticsTypeDef
        return if (payType1.statisticsTypeDef == payType2.statisticsTypeDef) {
            payType1StatisticsType != "CreditCardInstallment"
                    || payType1.installmentType?.id == payType2.installmentType?.id
        } else {
            false
        }
    }

    /**
     * Builds the delivery entries: an Oversea group is split into one entry per delivery type, and
     * every other group becomes a single entry.
     */
    @VisibleForTesting
    fun updateShippingList(shoppingCartV4: ShoppingCartV4) {
        val comboArrayList = arrayListOf<DisplayShippingTypeListWrapper>()
        // Looks up the coupon whose slaveId equals the selected shipping e-coupon slave id (null
        // if none) and attaches it to every entry.
        val selectedCoupon = shoppingCartV4.shoppingCartData?.shippingCouponDetailList?.find {
            it.slaveId == shoppingCartV4.shoppingCartData?.selectedShippingECouponSlaveId
        }
        val displayShippingTypeList =
            shoppingCartV4.shoppingCartData?.checkoutType?.displayShippingTypeList ?: listOf()
        val selectedCheckoutShippingTypeGroup =
            shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup
        // Falls back to false with no selected area; only non-Oversea entries use it, as their
        // expanded flag.
        val localArea = shoppingCartV4.shoppingCartData?.selectedShippingArea?.local ?: false

        for (displayShippingType in displayShippingTypeList) {
            if (ShippingProfileDef.from(displayShippingType.shippingProfileTypeDef) == ShippingProfileDef.Oversea) {
                // Oversea shipping lists each of its delivery types as a separate entry
                for (deliveryType in displayShippingType.deliveryTypeList) {

                    // The new single-delivery entry copies fees from the delivery type and
                    // promotion data from the parent group, and is never marked recommended.
                    val displayShippingTypeList = DisplayShippingType().apply {
                        shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                        totalFee = deliveryType.totalFee
                        fee = deliveryType.fee
                        isRecommand = false
                        payShippingPromotionList = displayShippingType.payShippingPromotionList
                        deliveryTypeList = arrayListOf(deliveryType)
                        totalPromotionDiscount = displayShippingType.totalPromotionDiscount
                    }
                    comboArrayList.add(DisplayShippingTypeListWrapper(displayShippingTypeList).apply {
                        // Selection here comes from the delivery type's own flag, not from a
                        // comparison with the selected group.
                        selected = deliveryType.isSelected
                        coupon = selectedCoupon
                    })
                }
            } else {
                comboArrayList.add(
                    DisplayShippingTypeListWrapper(displayShippingType).apply {
                        // Without a selected group, no non-Oversea entry is selected.
                        selected = if (selectedCheckoutShippingTypeGroup != null) {
                            isSameShippingType(
                                selectedCheckoutShippingTypeGroup,
                                displayShippingType
                            )
                        } else {
                            false
                        }
                        expanded = localArea
                        coupon = selectedCoupon
                    }
                )
            }
        }
        mView.showDeliveryTypes(comboArrayList)
    }

    /**
     * Profile types must be equal. A null shippingAreaId on the first argument matches any area.
     * For example, (Home, null) matches (Home, 5), but (Home, 3) does not.
     */
    private fun isSameShippingType(
        payType1: DisplayShippingType,
        payType2: DisplayShippingType
    ): Boolean {
        return payType1.shippingProfileTypeDef == payType2.shippingProfileTypeDef
                && (payType1.shippingAreaId == null || payType1.shippingAreaId == payType2.shippingAreaId)
    }

    /**
     * Same sequence as onPositionSelected: count, store, redraw shipping, recalculate.
     */
    override fun onDeliveryTypeSelected(deliveryTypeId: Int) {
        ++checkoutChangeCount
        mRepository.setDeliveryType(deliveryTypeId)
        updateShippingList(cartV4)
        loadShoppingCart()
    }

    /**
     * Refreshes every section of the screen from one cart. The shipping footer step reads
     * shoppingCartData without a null check.
     */
    @VisibleForTesting
    fun renderCart(shoppingCartV4: ShoppingCartV4) {

        mView.showDisplayMessage(getCheckoutDisplayMessage(shoppingCartV4))
        updatePayTypeList(shoppingCartV4)
        updateShippingList(shoppingCartV4)
        updateShippingFooter(shoppingCartV4.shoppingCartData)
        mView.showShoppingCart(shoppingCartV4.shoppingCartData)
        // Title is derived from the displayed shipping types and the selected area; the total
        // falls back to zero.
        val displayTitle = ShippingDataWrapperParser.getDisplayTitle(
            shoppingCartV4.shoppingCartData?.checkoutType?.displayShippingTypeList,
            shoppingCartV4.shoppingCartData?.selectedShippingArea
        )
        mView.showTotalPayment(
            displayTitle,
            shoppingCartV4.shoppingCartData?.totalPayment ?: BigDecimal.ZERO
        )
    }

    /**
     * Only the pay type list is redrawn before recalculating, since the promotion shows up as the
     * pay types' discount.
     */
    override fun onPromotionSelected(position: Int, selectedPromotionId: Long) {
        ++promotionChangeCount
        mRepository.selectPromotion(position, selectedPromotionId)
        updatePayTypeList(cartV4)
        loadShoppingCart()
    }

    /**
     * Stops silently when the selected pay group's statistics type is not known to
     * StatisticsTypeDef.from. The name is read before the chain runs, so handleNextStep shows the
     * name from the time of the click.
     */
    override fun onShippingAreaClick() {
        val statisticsTypeDef =
            StatisticsTypeDef.from(cartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef)
                ?: return

        val payDisplayName =
            cartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""

        val paymentAppInfo = findPaymentAppInfo(statisticsTypeDef)

        // Each stage receives the previous NextStepCondition. The subscription is handed to the
        // repository so it can be disposed with it.
        createPaymentAppCheckFlow(paymentAppInfo)
            .flatMap { next -> resolvePaymentCheck(statisticsTypeDef, next) }
            .flatMap { next -> resolveResumeFlow(next) }
            .subscribe(
                { next ->
                    handleNextStep(
                        payDisplayName,
                        paymentAppInfo,
                        statisticsTypeDef,
                        next
                    )
                },
                { error -> logError(error) })
            .let { mRepository.addDisposable(it) }
    }

    /**
     * Nothing is emitted until the view calls back from startPayment; a null result becomes
     * DoNothing, and the stream is never completed here.
     */
    private fun checkGooglePay(
        statisticsTypeDef: StatisticsTypeDef
    ): Flowable<NextStepCondition> {
        return Flowable.create({ emitter ->
            mView.startPayment(statisticsTypeDef, { nextStep: NextStepCondition? ->
                emitter.onNext(nextStep ?: NextStepCondition.DoNothing)
            })
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Emits Resume when the user continues and DoNothing when they stay or go back. The dialog
     * callbacks drive the emitter, so the chain waits on the user.
     */
    private fun createOverweightFlow(
        overWeight: Overweight?,
        freeGiftNames: List<String>,
        weightLimitInKg: String,
    ): Flowable<NextStepCondition> {
        return Flowable.create({ emitter ->
            val onContinue = { emitter.onNext(NextStepCondition.Resume) }
            val onStay = { emitter.onNext(NextStepCondition.DoNothing) }

            // Free-gift overweight is checked before selected-delivery overweight, and the
            // multiple-delivery-type flag decides which free-gift dialog is shown. The
            // selected-delivery dialog offers no continue option, so it can only yield DoNothing.
            val action = when {
                overWeight?.isFreeGiftOverweight() == true && overWeight.isMultipleDeliveryType() ->
                    OverweightDialogAction.StayHereOrCheckout(
                        onContinue = onContinue,
                        weightLimitInKg = weightLimitInKg,
                        freeGiftNames = freeGiftNames
                    )

                overWeight?.isFreeGiftOverweight() == true && overWeight.isMultipleDeliveryType()
                    .not() ->
                    OverweightDialogAction.BackToCheckSalePageOrCheckout(
                        onBack = onStay,
                        onContinue = onContinue,
                        weightLimitInKg = weightLimitInKg,
                        freeGiftNames = freeGiftNames
                    )

                overWeight?.isSelectedDeliveryOverweight() == true ->
                    OverweightDialogAction.BackToCheckSalePageOrStayHere(
                        onBack = onStay,
                        weightLimitInKg = weightLimitInKg
                    )

                else -> null
            }
            // With no overweight case, Resume is emitted at once and no dialog is shown.
            if (action != null) {
                mView.showOverweightDialog(action)
            } else {
                onContinue.invoke()
            }
        }, BackpressureStrategy.BUFFER)
    }

    private fun createPaymentAppNotInstalledFlow(): Flowable<NextStepCondition> {
        return Flowable.just(NextStepCondition.PaymentAppNotInstalled)
    }

    /**
     * Without app info (no third-party app for this pay type), the check passes with Resume.
     * Otherwise the view checks the package name against the minimum supported version.
     */
    @VisibleForTesting
    fun createPaymentAppCheckFlow(
        paymentAppInfo: PaymentAppInfo?
    ): Flowable<NextStepCondition> {
        return Flowable.create({ emitter ->
            if (paymentAppInfo != null) {
                if (mView.isAppInstalled(
                        paymentAppInfo.packageName,
                        paymentAppInfo.minSupportVersion
                    )
                ) {
                    emitter.onNext(NextStepCondition.Resume)
                } else {
                    emitter.onNext(NextStepCondition.PaymentAppNotInstalled)
                }
            } else {
                emitter.onNext(NextStepCondition.Resume)
            }
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Only Resume reaches the overweight check; any other condition is passed through unchanged.
     */
    private fun resolveResumeFlow(next: NextStepCondition): Flowable<NextStepCondition> {
        return when (next) {
            NextStepCondition.Resume -> {
                val overweight = cartV4.shoppingCartData?.overweight

                // Flattens gift titles from all free-gift promotions into one list, shown in the
                // overweight dialog.
                val freeGiftNameList =
                    cartV4.shoppingCartData?.freeGiftPromotionList?.flatMap { promotions -> promotions.freeGiftList.map { it.title } }
                        ?: listOf()

                val deliveryType =
                    cartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup?.deliveryTypeList?.find { it.isSelected }
                // weight limit of the selected delivery type, divided by 1000 for display in kg
                val weightLimitInKg = deliveryType?.weightLimit?.divide(BigDecimal(1000))?.toString() ?: ""

                createOverweightFlow(overweight, freeGiftNameList, weightLimitInKg)
            }

            else -> {
                Flowable.just(next)
            }
        }
    }

    /**
     * PaymentAppNotInstalled skips the Google Pay step. Google Pay defers to the view; every other
     * type resumes at once.
     */
    private fun resolvePaymentCheck(
        statisticsTypeDef: StatisticsTypeDef,
        next: NextStepCondition
    ): Flowable<NextStepCondition> {
        return when (next) {
            NextStepCondition.PaymentAppNotInstalled -> createPaymentAppNotInstalledFlow()
            else -> {
                if (statisticsTypeDef == StatisticsTypeDef.GooglePay) {
                    checkGooglePay(statisticsTypeDef)
                } else {
                    Flowable.just(NextStepCondition.Resume)
                }
            }
        }
    }

    /**
     * DoNothing and any unhandled condition end here with no action.
     */
    private fun handleNextStep(
        payDisplayName: String,
        paymentAppInfo: PaymentAppInfo?,
        statisticsTypeDef: StatisticsTypeDef,
        next: NextStepCondition
    ) {
        when (next) {
            // Package name falls back to empty when there is no app info.
            NextStepCondition.PaymentAppNotInstalled -> mView.showThirdPartyPayment(
                payDisplayName,
                paymentAppInfo?.packageName ?: ""
            )

            NextStepCondition.Resume -> requestPay()
            NextStepCondition.PaymentAppNotInvalid -> mView.showDeliveryType(statisticsTypeDef.value)

            else -> {}
        }
    }

    private fun logError(e: Throwable) {
        Log.e(ShoppingCartCheckoutAndDeliveryPresenter::class.simpleName, e.message ?: "")
    }

    /**
     * Shows progress, then asks the repository for a return code and shows the matching view
     * response. The subscriber is added to the repository's disposables.
     */
    private fun requestPay() {
        mView.setProgressVisible(true)
        mRepository.requestReturnCode().subscribeWith(object : NySubscriber<ReturnCode>() {
            override fun onError(throwable: Throwable) {
                mView.hideLoading()
            }

            override fun onNext(returnCode: ReturnCode) {
                when (ReturnCodeType.from(returnCode.returnCode)) {
                    // The selected pay type's statistics value (empty when missing) is passed with
                    // both change counters.
                    ReturnCodeType.API0001 -> mView.showShippingError(
                        returnCode,
                        cartV4.shoppingCartData.selectedCheckoutPayTypeGroup?.statisticsTypeDef.orEmpty(),
                        promotionChangeCount,
                        checkoutChangeCount
                    )

                    ReturnCodeType.API0006 -> mView.showCheckoutError(
                        returnCode,
                        cartV4.shoppingCartData.selectedCheckoutPayTypeGroup?.statisticsTypeDef.orEmpty(),
                        promotionChangeCount,
                        checkoutChangeCount
                    )

                    ReturnCodeType.API0002 -> mView.openUrl("")
                    ReturnCodeType.API0007 -> mView.showMessageDialog(returnCode.message ?: "")
                    else -> {}
                }
            }

            // Progress is hidden only on completion; the error path calls hideLoading instead.
            override fun onComplete() {
                super.onComplete()
                mView.setProgressVisible(false)
            }
        }).run(mRepository::addDisposable)
    }

    override fun attachDelegate(delegate: IAbsShoppingCart) {
        mRepository.setDelegate(delegate)
    }

    /**
     * For FreeOfCharge, the view's shipping area comes first, with the display message added on a
     * new line when it is non-empty. For example, area "A" and message "B" give "A\nB". Any other
     * pay type gives only the display message, or empty.
     */
    @VisibleForTesting
    fun getCheckoutDisplayMessage(shoppingCartV4: ShoppingCartV4): String {
        return if (shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef ==
            StatisticsTypeDef.FreeOfCharge.value
        ) {
            var message = mView.getShippingArea()
            if (!shoppingCartV4.shoppingCartData.checkoutType.displayMessage.isNullOrEmpty()) {
                message += "\n" + shoppingCartV4.shoppingCartData.checkoutType.displayMessage
            }
            message
        } else {
            shoppingCartV4.shoppingCartData.checkoutType.displayMessage.orEmpty()
        }
    }

    /**
     * Returns null when the pay type has no third-party app enum or the repository has no package
     * name for it. The minimum version comes from getPaymentAppId.
     */
    @VisibleForTesting
    fun findPaymentAppInfo(payType: StatisticsTypeDef): PaymentAppInfo? {
        val enum = payType.findEnumThirdPartyAppInfo()
                ?: return null
        val packageName = mRepository.getPaymentAppDetail(enum)
        val minSupportVersion = mRepository.getPaymentAppId(enum)
        return packageName?.let {
            PaymentAppInfo(
                it,
                minSupportVersion
            )
        }
    }

    /**
     * Package name and minimum supported version passed to mView.isAppInstalled.
     */
    data class PaymentAppInfo(
        val packageName: String,
        val minSupportVersion: Int
    )

    /**
     * The total weight is shown when the selected group is Oversea or its selected delivery type
     * uses weight billing; otherwise the dialog is dismissed.
     */
    @VisibleForTesting
    fun updateShippingFooter(shoppingCartData: ShoppingCartData) {
        val shippingProfileTypeDef =
            shoppingCartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
        val originalFeeTypeDef =
            shoppingCartData.selectedCheckoutShippingTypeGroup?.deliveryTypeList?.find { it.isSelected }?.originalFeeTypeDef

        if ("Oversea" != shippingProfileTypeDef
            && FeeTypeDef.WeightBilling.value != originalFeeTypeDef
        ) {
            mView.dismissDialog()
        } else {
            val areaName = shoppingCartData.selectedShippingArea?.name.orEmpty()
            val totalWeight = shoppingCartData.totalWeight
            mView.showTotalWeight(areaName, totalWeight)
        }
    }

    /**
     * Resets both counters so later error reports start from zero.
     */
    override fun onDestroy() {
        promotionChangeCount = 0
        checkoutChangeCount = 0
    }

    /**
     * FromJson redraws the stored cart without a request. Calculate reloads from JSON, then
     * recalculates. Other statuses without a branch do nothing.
     */
    override fun refresh() {
        when (mRepository.getRefreshStatus()) {
            IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson -> {
                renderCart(cartV4)
            }
            IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate -> {
                mRepository.refreshFromJson()
                loadShoppingCart()
            }
            IShoppingCartDataManager.ShoppingCartRefreshStatus.GetShoppingCart -> {
                mView.openUrl("")
            }
            else -> {}
        }
    }

    /**
     * Progress stays visible until handleCartResult hides it; the error path goes through
     * showCartError.
     */
    fun loadShoppingCart() {
        mView.setProgressVisible(true)
        mRepository.calculateShoppingCart(
            onCalculateShoppingCart = ::handleCartResult,
            errorListener = ::showCartError
        )
    }

    /**
     * Progress is hidden first. Only API5011 redraws the cart, and only after the user confirms
     * when a message is present. The other listed codes just show a message, and unlisted codes
     * are ignored.
     */
    private fun handleCartResult(shoppingCartV4: ShoppingCartV4) {
        mView.setProgressVisible(false)
        when (ReturnCodeType.from(shoppingCartV4.returnCode)) {
            ReturnCodeType.API5011 -> {
                if (!shoppingCartV4.message.isNullOrEmpty()) {
                    mView.showConfirmDialog(shoppingCartV4.message) { _, _ -> renderCart(shoppingCartV4) }
                } else {
                    renderCart(shoppingCartV4)
                }
            }
            ReturnCodeType.API5012 -> mView.showWarning(shoppingCartV4.message.orEmpty())
            ReturnCodeType.API5015 -> mView.showMessageDialog(mView.getString(R.string.shoppingcart_no_available_checkout_period_salepage_hint))
            ReturnCodeType.API5019 -> mView.showToast(shoppingCartV4.message.orEmpty())
            else -> {}
        }
    }

    /**
     * Hands the error host and tag to the API error display, and the throwable with the tag to the
     * generic one.
     */
    private fun showCartError(
        errorHost: ErrorDisplayCodeUtil.Host?,
        tag: String?,
        throwable: Throwable?
    ) {
        mView.showApiError(errorHost, tag)
        mView.showError(throwable, tag)
    }
}
