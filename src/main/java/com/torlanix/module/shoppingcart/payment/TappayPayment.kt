/*
 * Base for TapPay-backed payments. preparePayment keeps the ready callback, initializes TPDSetup
 * against sandbox or production servers as NyConfigV2 says, then makes sure the phone-state
 * permission is held before the subclass initializes its own SDK. With the permission already
 * granted, onPhonePermissionGranted runs at once. Otherwise the permission is requested with code
 * 101, and the subclass continues from its onRequestPermissionsResult.
 */
package com.torlanix.module.shoppingcart.payment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.base.config.NyConfigV2
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition
import com.torlanix.utils.Utils
import tech.velreto.tpdirect.api.TPDServerType
import tech.velreto.tpdirect.api.TPDSetup

abstract class TappayPayment(
    protected val context: Context
) : ThirdPartySDKPayment() {

    /**
     * The call back on ready to do something
     */
    protected var readyCallback: OnReadyPreparePaymentCallBack? = null

    override fun preparePayment(paymentCallBack: OnReadyPreparePaymentCallBack) {
        // Stored before the checks so subclasses can report readiness later from their
        // asynchronous SDK callbacks.
        this.readyCallback = paymentCallBack

        val serverType =
            if (NyConfigV2.isSandbox()) {
                TPDServerType.Sandbox
            } else {
                TPDServerType.Production
            }

        val appId = NyConfigV2.getTapPay()?.appId
        val appKey = NyConfigV2.getTapPay()?.appKey
        // With no usable credentials, TPDSetup is never initialized and the flow ends with
        // PaymentAppNotInvalid.
        if (appId == null || appKey.isNullOrEmpty()) {
            Utils.logCaller("appId or key is null")
            paymentCallBack.onReady(NextStepCondition.PaymentAppNotInvalid)
            return
        }

        // init TapPay SDK
        TPDSetup.init(context, appId, appKey, serverType)

        checkPhonePermission()
    }

    private fun checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onPhonePermissionGranted()
        } else {
            // Needs an Activity context; request code 101 must match the checks in the subclasses'
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                101
            )
        }
    }

    /**
     * After permission check, init the third-party SDK
     */
    protected abstract fun onPhonePermissionGranted()
}
