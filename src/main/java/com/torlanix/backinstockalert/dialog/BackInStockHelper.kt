/*
 * Runs the back-in-stock subscription flow for one product SKU from the hosting activity, plus the
 * matching unsubscribe. subscribe first loads the member's notification settings. If an email is
 * already on file, it checks the subscription count against a cap of 100 and then either shows an
 * over-limit dialog or posts the subscription. If no email is on file, it asks for one in a dialog
 * first. The fetched settings are cached in notifySettings and reused by buildNotificationInput,
 * so posting depends on that fetch having run first. Every network step launches on the activity's
 * lifecycleScope and silently does nothing when context is not an AppCompatActivity.
 */
package com.torlanix.backinstockalert.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.Optional
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.postnotification.PostNotificationMode
import com.torlanix.utils.ActivityNavUtils
import kotlinx.coroutines.launch

@Suppress("RemoveRedundantQualifierName")
class BackInStockHelper(private val context: Context) {

    /**
     * viewType and viewId are set only through setViewInfo and go into both analytics click
     * events; they stay null if setViewInfo is never called.
     */
    private var viewType: String? = null
    private var viewId: String? = null
    private var productName: String? = null

    private val repo = BackInStockRepo()
    /**
     * Cached result of the last settings fetch; null until checkEmail succeeds, in which case
     * buildNotificationInput sends empty switch lists and a null language.
     */
    private var notifySettings: Android_notifySettingsQuery.NotifySettings? = null
    /**
     * Replaced on every subscribe call and fired only after a successful subscription;
     * deleteBackInStock uses its own callback instead.
     */
    private var listener: OnSubscribedListener? = null

    /**
     * Supplies the GUID for the settings fetch and subscription, and the member code for the
     * count, subscribe and delete calls.
     */
    private val idManager = IdManager()

    companion object

    fun interface OnSubscribedListener {
        fun onFinish()
    }

    /**
     * Does not check login itself; callers that may be logged out should use subscribeIfLoggedIn.
     */
    fun subscribe(salePageId: String, skuId: String, listener: OnSubscribedListener?) {
        this.listener = listener
        checkEmail(salePageId, skuId)
    }

    /**
     * A null lambda becomes a null listener. When logged out, only the login prompt appears, and
     * the salePageId and skuId are not kept for after login.
     */
    fun subscribeIfLoggedIn(salePageId: String, skuId: String, onSubscribed: (() -> Unit)? = null) {
        if (LoginStatusHelper.isLoggedIn()) {
            subscribe(salePageId, skuId, onSubscribed?.let { OnSubscribedListener { onSubscribed.invoke() } })
        } else {
            showLoginDialog()
        }
    }

    private fun checkEmail(salePageId: String, skuId: String) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            // A failure here is swallowed, so the user sees no dialog or toast. checkIsOverLimit
            // runs in its own coroutine and catches its own errors.
            runCatching {
                notifySettings = repo.getNotifySettings(idManager.getGuid())
                // A null settings object, a null email and an empty email all lead to the email
                // dialog.
                if (!notifySettings?.emailNotification?.email.isNullOrEmpty()) {
                    checkIsOverLimit(salePageId, skuId)
                } else {
                    showBackInStockAlertDialog(salePageId, skuId)
                }
            }.onFailure {
                // Errors are ignored without notifying the user
            }
        }
    }

    private fun checkIsOverLimit(salePageId: String, skuId: String) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            runCatching {
                val subscribedCount = repo.getBackInStockSubscribedCount(idManager.getMemberCode())
                // The cap is inclusive: 99 existing subscriptions proceeds to subscribe, while 100
                // or more shows the over-limit dialog.
                if (subscribedCount >= 100) {
                    showOverLimitDialog()
                } else {
                    // This branch is reached only after checkEmail found a non-empty stored email,
                    // so the stored value is passed along.
                    subscribeBackInStock(salePageId, skuId, notifySettings?.emailNotification?.email)
                }
            }.onFailure {
                // Errors are ignored without notifying the user
            }
        }
    }

    private fun subscribeBackInStock(salePageId: String, skuId: String, email: String?) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            runCatching {
                val res = repo.subscribeBackInStock(idManager.getMemberCode(), salePageId, skuId, idManager.getGuid(), buildNotificationInput(email))
                // Only a response equal to "success", ignoring case, counts as success; any other
                // string shows the retry toast, and nothing is sent to the listener.
                if (res.equals("success", ignoreCase = true)) {
                    listener?.onFinish()
                    AnalyticsManager.getInstance().sendClickEvent(
                        context.getString(com.torlanix.module.base.R.string.fa_back_in_stock_alert),
                        salePageId,
                        context.getString(com.torlanix.module.base.R.string.fa_back_in_stock_alert_button_default_wording),
                        viewType,
                        viewId,
                        null,
                    )
                    ContextUtils.showToast(context, context.getString(R.string.subscribe_back_in_stock_alert))
                    // The notification prompt appears only after a successful subscription, so the
                    // user is asked only once an alert actually depends on it.
                    checkNotificationPermission()
                } else {
                    ContextUtils.showToast(context, context.getString(com.torlanix.module.base.R.string.retry_message))
                }
            }.onFailure {
                // Unlike the settings and count steps, failures here go to ApiErrorHandler.
                ApiErrorHandler.handleError(it)
            }
        }
    }

    /**
     * Usable independently of subscribe and needs no cached settings; only the member code,
     * salePageId and skuId identify the subscription.
     */
    fun deleteBackInStock(salePageId: String, skuId: String, onFinish: OnCancelSubscribeListener? = null) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            runCatching {
                val res = repo.deleteBackInStock(idManager.getMemberCode(), salePageId, skuId)
                if (res.equals("success", ignoreCase = true)) {
                    onFinish?.onFinish()
                    AnalyticsManager.getInstance().sendClickEvent(
                        context.getString(com.torlanix.module.base.R.string.fa_remove_back_in_stock_alert),
                        salePageId,
                        context.resources.getString(com.torlanix.module.base.R.string.fa_back_in_stock_alert_button_cancel_wording),
                        viewType,
                        viewId,
                        null,
                    )
                    ContextUtils.showToast(context, context.getString(R.string.back_in_stock_management_page_remove_success))
                } else {
                    ContextUtils.showToast(context, context.getString(com.torlanix.module.base.R.string.retry_message))
                }
            }.onFailure {
                ApiErrorHandler.handleError(it)
            }
        }
    }

    private fun checkNotificationPermission() {
        // Only on Android 13 and above does this check app notifications and prompt; on older
        // versions nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isNotificationPermissionGranted = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (!isNotificationPermissionGranted) {
                val dialog = PostNotificationDialog().apply {
                    setMode(PostNotificationMode.TO_SETTING)
                    // Not cancelable, so the dialog closes only through its own actions.
                    isCancelable = false
                    setOnGoToSettingAction { openAppSettings() }
                }
                (context as? FragmentActivity)?.supportFragmentManager?.let {
                    dialog.show(it, "PostNotification")
                }
            }
        }
    }

    private fun openAppSettings() {
        // The package-scheme URI opens this app's own system details page, where notifications can
        // be turned on.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    /**
     * Rebuilds the full notification settings from the cached switches, forcing the TraceList push
     * switch and the PriceReduction email switch on and keeping every other switch as stored. For
     * example, stored push switches [TraceList=false, X=true] become [TraceList=true, X=true].
     */
    private fun buildNotificationInput(email: String?): NotificationInput {
        // copy every app push notification switch, always enabling the trace list one
        val appNotifyInput = ArrayList<AppPushNotificationSwitchInput>()
        notifySettings?.appPushNotification?.notificationSwitches?.forEach {
            appNotifyInput.add(
                AppPushNotificationSwitchInput(
                    type = Optional.Present(it?.type),
                    isEnable = Optional.Present(if (it?.type == AppPushNotificationEnum.TraceList) true else it?.isEnable),
                ),
            )
        }

        // copy every email notification switch, always enabling the price reduction one
        val mailNotifyInput = ArrayList<EmailNotificationSwitchInput>()
        notifySettings?.emailNotification?.notificationSwitches?.forEach {
            mailNotifyInput.add(
                EmailNotificationSwitchInput(
                    type = Optional.Present(it?.type),
                    isEnable = Optional.Present(if (it?.type == EmailNotificationEnum.PriceReduction) true else it?.isEnable),
                ),
            )
        }

        val notificationInput = NotificationInput(
            appPushNotification = Optional.Present(
                AppPushNotificationInput(
                    notificationSwitches = Optional.Present(appNotifyInput),
                ),
            ),
            emailNotification = Optional.Present(
                EmailNotificationInput(
                    notificationSwitches = Optional.Present(mailNotifyInput),
                    languageType = Optional.Present(notifySettings?.emailNotification?.languageType),
                    email = Optional.Present(email ?: notifySettings?.emailNotification?.email),
                ),
            ),
        )
        return notificationInput
    }

    fun setViewInfo(viewType: String?, viewId: String?, productName: String?) {
        this.viewType = viewType
        this.viewId = viewId
        this.productName = productName
    }

    /**
     * The positive button only navigates to login and nothing else happens afterwards.
     */
    private fun showLoginDialog() {
        DialogUtils.showConfirmDialog(
            context,
            context.resources.getString(R.string.login_and_open_notification),
            true,
            context.resources.getString(R.string.ok),
            positiveOnClickListener = { _, _ ->
                goToLogin()
            },
        ).show()
    }

    private fun showBackInStockAlertDialog(salePageId: String, skuId: String) {
        val dialog = BackInStockAlertDialogFragment().apply {
            setOnBtnClickListener(object : BackInStockAlertDialogFragment.OnBtnClickListener {
                override fun onConfirmClick() {
                    // Checks run in order: empty input shows the required message, a valid address
                    // subscribes and dismisses, and anything else shows the format error. This
                    // path calls subscribeBackInStock directly, without the count check in
                    // checkIsOverLimit.
                    if (getEmail().isEmpty()) {
                        // Inside the fragment, context is the fragment's nullable context, so a
                        // detached fragment shows an empty message.
                        showErrorMessage(context?.getString(R.string.required_input) ?: "")
                    } else if (StringUtils.isValidEmail(getEmail())) {
                        subscribeBackInStock(salePageId, skuId, getEmail())
                        dismiss()
                    } else {
                        showErrorMessage(context?.getString(R.string.format_error) ?: "")
                    }
                }

                override fun onCancelClick() {
                    dismiss()
                }
            })
        }
        (context as? FragmentActivity)?.supportFragmentManager?.let {
            dialog.show(it, "BackInStock")
        }
    }

    private fun showOverLimitDialog() {
        DialogUtils.showConfirmDialog(
            context,
            context.resources.getString(R.string.over_limit_and_goto_management),
            true,
            context.resources.getString(R.string.goto_management),
            positiveOnClickListener = { _, _ ->
                goToManagement()
            },
        ).show()
    }

    private fun goToLogin() {
        ActivityNavUtils.schemeNavigatorWithBundle(null, null, false)
            .navigate(context)
    }

    /**
     * Reached only from the over-limit dialog's positive button.
     */
    private fun goToManagement() {
        ActivityNavUtils.traceListNavigatorForThirdTab()
            .navigate(context)
    }

    /**
     * Separate from OnSubscribedListener and passed per call to deleteBackInStock; it fires only
     * on a "success" response.
     */
    fun interface OnCancelSubscribeListener {
        fun onFinish()
    }
}
