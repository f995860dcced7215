/*
 * Routes an incoming Intent to a screen by picking one handler from a list and running it.
 * handleTarget puts the caller's handlers ahead of six default handlers, sorts the combined list
 * by priority, and runs the first one whose canHandle is true. Each default handler is paired with
 * a check (FDL, AppsLink, push-scheme extras, a URI scheme, a NotifyMessage extra, a router
 * destination) and an action that ends in a deep-link parser, a NaviInfoClassifier navigator,
 * NyRouter, or a web view. Almost every path needs the activity taken from the WeakReference at
 * construction, and does nothing without it. The selected handler's result is also passed to the
 * promotion helper.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.modulecontract.NaviInfoClassifier
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.data.model.NotifyMessage
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.utils.ActivityNavUtils

import java.lang.ref.WeakReference

/**
 * 處理 `Intent` 中目標資訊的 helper，會根據 `Intent` 中的目標資訊進行對應的導頁。
 *
 * ## 主要功能
 * - 使用可擴充的 `IntentUrlHandler` 處理器清單，將 Intent 解析並導頁。
 * - 預設註冊由 `getDefaultHandlers` 內建的判斷處理器進行擴充。
 * */
class IntentTargetHelperV2(weakActivity: WeakReference<FragmentActivity>) {
    /**
     * The reference is read once when the helper is built; if the activity is already gone, this
     * stays null for the helper's whole life.
     */
    private val activity = weakActivity.get()

    fun handleTarget(
        intent: Intent?,
        // 預設 handlers 的優先順序比外部的 handlers 低，如果 pattern 相同則以外部的 action 優先執行。
        vararg handleList: IntentUrlHandler,
    ): Boolean {
        // The external handlers come first in this list. Because sortBy is stable, a default
        // handler only runs ahead of an external one if it has a strictly lower priority value.
        val allTargetList:  MutableList<IntentUrlHandler> = (handleList.toList() + getDefaultHandlers(intent)).toMutableList()
        allTargetList.sortBy { it.priority }
        val selectedHandler = allTargetList.firstOrNull { it.canHandle(intent) }
        // handle returns a deferred ProcessProcedure, so no action runs until invoke. When no
        // handler matches, the fallback lambda yields false.
        val result = (selectedHandler?.handle(intent) ?: { false }).invoke()
        // 若設定為推播點擊事件，會需要 startToBroadcastECoupon
        getPromotionHelper()?.setECouponShareBroadcast(result)
        // This result is also passed to setECouponShareBroadcast, which is skipped when there is
        // no activity, because the promotion helper is then null.
        return result
    }

    /**
     * 預設的 `handlers`，自行建立 IntentUrlHandler 列表
     * */
    private fun getDefaultHandlers(intent: Intent?): List<IntentUrlHandler> {
        // Each check is worked out here against the intent given now, and canHandle ignores its
        // own argument. Actions capture their inputs, such as dataString, at this point but run
        // only later. The list order settles ties when priorities are equal.
        return listOf(
            // 由 FDL 進入
            hasFdlExtra(intent) to createUrlAction(intent?.dataString),
            // 由 AppsLink 進入
            hasAppsLinkExtra(intent) to createUrlAction(intent?.dataString),
            // welcome page 以推播 scheme 進入
            hasWelcomePushScheme(intent) to createDataStringAction(intent),
            // 以 Scheme 或 Universal Link 進入
            hasScheme(intent) to createIntentAction(intent),
            // 帶有 NotifyMessage 的推播
            hasNotifyMessage(intent) to createBundleAction(intent?.extras ?: Bundle()),
            // 帶有 NyRouter 目的地
            hasInstantDestination(intent) to createRouterAction(),
        ).map { pair ->
            object : IntentUrlHandler {
                override fun canHandle(intent: Intent?): Boolean = pair.first
                override fun handle(intent: Intent?): ProcessProcedure = pair.second
            }
        }
    }

    /**
     * 是否由 AppsLink 進入
     * */
    private fun hasAppsLinkExtra(intent: Intent?): Boolean {
        // getBoolean gives false for a missing key, and the elvis also covers a null intent or
        // null extras.
        return intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink")?: false
    }

    /**
     * 是否由 FDL 進入
     * */
    private fun hasFdlExtra(intent: Intent?): Boolean {
        return intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl")?: false
    }

    /**
     * 是否由推播 scheme 進入
     * */
    private fun hasWelcomePushScheme(intent: Intent?): Boolean {
        return intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme")?: false
    }

    /**
     * Intent 是否帶有 scheme
     * */
    private fun hasScheme(intent: Intent?) : Boolean {
        // An empty or null scheme counts as no scheme.
        return (intent?.scheme?.isNotEmpty()) ?: false
    }

    /**
     * extras 是否帶有 NotifyMessage
     * */
    private fun hasNotifyMessage(intent: Intent?): Boolean {
        return intent?.extras?.containsKey("com.torlanix.gcm.notify.message")?: false
    }

    /**
     * extras 是否帶有 NyRouter 目的地
     * */
    private fun hasInstantDestination(intent: Intent?): Boolean {
        // Without an activity, this handler is never selected, because handleRouter could not read
        // the activity's extras.
        return if (activity != null) {
            intent?.extras?.containsKey("instantDestination")?: false
        } else {
            false
        }
    }

    /**
     * The bundle is the intent's extras, or an empty Bundle when there are none.
     */
    private fun createBundleAction(bundle: Bundle): ProcessProcedure = {
        handleNotifyBundle(bundle = bundle, targetHelper = this)
    }

    private fun handleNotifyBundle(
        bundle: Bundle,
        targetHelper: IntentTargetHelperV2,
    ): Boolean {
        // This returns true even when the key is missing, so the handler still counts as
        // successful.
        if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
            targetHelper.handleNotifyMessage(bundle.getParcelable("com.torlanix.gcm.notify.message"))
        }
        return true
    }

    private fun createIntentAction(intent: Intent?): ProcessProcedure = {
        handleIntentData(intent, this)
    }

    private fun handleIntentData(
        intent: Intent?,
        targetHelper: IntentTargetHelperV2,
    ): Boolean {
        // The NotifyMessage fields are only filled for the scheme branches below. The router built
        // from the full data string decides at the end whether that message is used at all.
        val intentData = intent?.data
        val scheme = intentData?.scheme
        val notifyMessage = NotifyMessage()
        val intentString = intentData?.toString().orEmpty()
        val router = NyRouter.build(intentString)
        if (intentData != null && scheme != null) {
            if (scheme == "http" || scheme == "https") {
                val segments = intentData.pathSegments
                if (segments.size > 2) {
                    notifyMessage.TargetType = segments[2]
                    if (segments.size > 3) {
                        notifyMessage.CustomField1 = segments[3]
                    }
                }
            } else if (
                (activity?.getString(R.string.ref_scheme) == scheme) ||
                NyConfigV2.isAppScheme(scheme)
            ) {
                val segments = intentData.pathSegments.toString().replace("[", "").replace("]", "")
                val messageList = mutableListOf(intentData.host, segments)
                if (messageList.size > 0) {
                    notifyMessage.TargetType = messageList[0]
                    val targetType = messageList[0]
                    // Unknown if the host is not a known target type.
                    val notifyMessageTargetType = NotifyMessageTargetType.from(targetType)!!
                    // Payment targets take CustomField1 from the "url" query parameter instead of
                    // from the joined path.
                    if (targetHelper.isPaymentTarget(notifyMessageTargetType)) {
                        notifyMessage.CustomField1 = intentData.getQueryParameter("url")
                    } else {
                        if (messageList.size > 1) {
                            notifyMessage.CustomField1 = messageList[1]
                        }
                    }
                }
            } else if (
                (activity?.getString(R.string.face_book_ref_scheme) == scheme) ||
                scheme.contains(".scheme.module")
            ) {
                val segments = intentData.pathSegments.toString().replace("[", "").replace("]", "")
                val list = mutableListOf(intentData.host, segments)
                if (list.size > 0) {
                    notifyMessage.TargetType = list[0]
                    if (list.size > 1) {
                        notifyMessage.CustomField1 = list[1]
                    }
                }
            }
        }

        // When the router reports isLost, the NotifyMessage built above goes through the
        // classifier. Otherwise NyRouter navigates on its own, and that message goes unused.
        if (router.isLost) {
            val navigatorClassify = NaviClassifierProvider.getClassifier()
            if (activity != null) {
                targetHelper.navigate(navigatorClassify, notifyMessage, activity)
            }
        } else {
            router.navigate(activity)
        }

        return true
    }

    private fun createDataStringAction(intent: Intent?): ProcessProcedure = {
        handleSchemeIntent(intent, this)
    }

    private fun handleSchemeIntent(
        intent: Intent?,
        targetHelper: IntentTargetHelperV2,
    ): Boolean {
        val intentData = intent?.data
        val scheme = intentData?.scheme.orEmpty()
        val dataString = intent
            ?.dataString
            ?.replace(scheme, "https")
        targetHelper.handleUrlString(dataString)
        return true
    }

    private fun createUrlAction(urlString: String?): ProcessProcedure = {
        handleUrlString(urlString)
    }

    /**
     * The deep-link parser runs first whenever there is an activity. The classifier then either
     * gives a navigator or, when parse returns null or the URL is null, the URL opens in a web
     * view. The method returns true in every case.
     */
    private fun handleUrlString(urlString: String?): Boolean {
        if (activity != null) {
            DeepLinkActionParser(activity).handleDeepLink(urlString)
        }
        /**
         * Universal link 全部推上原本的 cmd scheme 來處理
         * - [IntentUrlHandler] 可以把 uri 加上新的解析策略
         * */
        val navigatorClassify = NaviClassifierProvider.getClassifier()
        val navigator = urlString?.let { navigatorClassify?.parse(it) }
        if (navigator != null) {
            navigator.navigate(activity)
        } else {
            ActivityNavUtils.startWebViewWithUrl(activity, urlString)
        }
        return true
    }

    private fun createRouterAction(): ProcessProcedure = {
        handleRouter(this)
    }

    /**
     * This reads MainActivityArgs from the activity's own intent, not from the intent passed to
     * handleTarget, and throws if that intent or its extras are null. It returns true only when an
     * instantDestination exists and was navigated.
     */
    private fun handleRouter(targetHelper: IntentTargetHelperV2): Boolean {
        val result = activity?.let { currentActivity ->
            val mainActivityArgs: MainActivityArgs by RouteArgsLazy(MainActivityArgs::class) {
                val currentIntent = currentActivity.intent
                    ?: throw IllegalStateException("Activity $currentActivity has null intent")
                currentIntent.extras ?: throw IllegalStateException("Activity $currentActivity has null extras")
            }
            mainActivityArgs.instantDestination?.let {
                it.navigate(targetHelper.activity)
                true
            }
        }
        return result ?: false
    }

    /**
     * The activity's current extras are attached to the message before classification, so the
     * chosen navigator can see them.
     */
    private fun navigate(navigatorClassify: NaviInfoClassifier?, notifyMessage: NotifyMessage?, activity: FragmentActivity) {
        if (navigatorClassify == null) {
            return
        }
        val extras = activity.intent?.extras
        if (extras != null && notifyMessage != null) {
            notifyMessage.setBundle(extras)
        }

        val navigator = notifyMessage?.let { navigatorClassify.classifyNotifyMessage(it) }

        // 正常來說這裡是不可能會是 null
        navigator?.let {
            if (it.getStateFlag() && activity.hasWindowFocus()) {
                it.navigate(activity)
            } else {
                it.navigate(activity)
            }
        }
    }

    /**
     * 推播是否有針對付款頁做處理
     */
    private fun isPaymentTarget(targetType: NotifyMessageTargetType): Boolean {
        // Exactly these six target types take their CustomField1 from the "url" query parameter in
        // handleIntentData.
        return targetType == NotifyMessageTargetType.LinePayCancel ||
                targetType == NotifyMessageTargetType.LinePayConfirm ||
                targetType == NotifyMessageTargetType.PayChannelReturn ||
                targetType == NotifyMessageTargetType.ICashPay ||
                targetType == NotifyMessageTargetType.ThirdPartyPayConfirm ||
                targetType == NotifyMessageTargetType.ThirdPartyPayCancel
    }

    /**
     * Does nothing when the activity reference is null.
     */
    private fun handleNotifyMessage(msg: NotifyMessage?) {
        val navigatorClassify = NaviClassifierProvider.getClassifier()
        activity?.let { navigate(navigatorClassify, msg, it) }
    }


    /**
     * 需Activity的Promotion Share Broadcast Event
     */
    private val promotionHelper: Lazy<PromotionSharePreferenceHelper?> = lazy(::createPromotionHelper)

    /**
     * The helper exists only while an activity is available, and is built once, on first use.
     */
    private fun createPromotionHelper(): PromotionSharePreferenceHelper? {
        return activity?.let(::PromotionSharePreferenceHelper)
    }

    private fun getPromotionHelper(): PromotionSharePreferenceHelper? {
        return promotionHelper.value
    }
}
/**
 * A deferred navigation step that reports whether the intent was handled.
 */
typealias ProcessProcedure = () -> Boolean
