/*
 * Hosts the shop's main screen and drives its start-up popups. onCreate puts the home fragment in
 * the content frame and routes the launching intent. It then starts independent checks: shop
 * status, announcements with forced-logout versions, employee referral binding, the popup ad,
 * promotions, the login requirement and permissions. Each check enqueues its page actions on the
 * shared MainActivityActionController, sets its ready flag and asks for a dispatch. The observers
 * in observePageActions show each popup and call onPageActionFinished when it is done, except the
 * app-disabled dialog, which closes the activity instead. Screenshot detection lives from onStart
 * to onStop, and the check subscriptions are cleared in onDestroy.
 */
package com.torlanix

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.announcement.AnnouncementHelper
import com.torlanix.announcement.ForceLogoutHelper
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EmployeeReferralCodeInfo
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.screenshotdetect.ScreenshotDetectionAlert
import com.torlanix.base.screenshotdetect.ScreenshotDetector
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.customui.CustomUINavController
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.ecoupon.helper.PromotionCheckResult
import com.torlanix.ecoupon.helper.PromotionChecker
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.ecoupon.helper.ShopHomePresentDialog
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.popupad.PopupAdDialogFragment
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.settings.NySetting
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.utils.WidgetAction
import com.torlanix.views.CustomUITopBarView
import com.torlanix.wallet.WalletIntentUrlHandler
import com.torlanix.wallet.WalletLauncherImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.lang.ref.WeakReference

/**
 * The main shell: the custom top bar, the content frame (the shop home, or the page an intent
 * asks for) and the bottom bar. The start-up popups run through [MainActivityActionController] in
 * its order once every check has reported.
 */
class MainActivity : NyBaseActionBarActivity(), MainPageActionControlListener {

    /**
     * Shared by every check and observer here, and handed to ForceLogoutHelper and
     * AnnouncementHelper, so all of them feed one queue of page actions and one set of ready
     * flags.
     */
    private val actionController = MainActivityActionController()
    private val repo = MainActivityRepo()
    /**
     * Holds the subscriptions made in startChecks; onDestroy clears them so their callbacks stop
     * touching this activity once it is gone.
     */
    private val disposables = CompositeDisposableHelper()
    /**
     * Created on first use; the bottom bar, the top bar and WalletIntentUrlHandler all use this
     * one launcher.
     */
    private val walletLauncher by lazy { WalletLauncherImpl(this) }
    /**
     * Set in startChecks; its requests are not in disposables, so onDestroy cancels them
     * separately.
     */
    private var promotionChecker: PromotionChecker? = null

    /**
     * registerForActivityResult has to run before the activity is started, hence a field
     * initializer.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Granted or denied, the step is over, so the result is ignored.
            actionController.onPageActionFinished()
        }

    // The media store's images that the screenshot detector reads.
    private val screenshotPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Non-null only while registered, from onStart or a fresh grant until onStop;
     * startScreenshotDetection treats null as "not registered".
     */
    private var screenshotDetector: ScreenshotDetector? = null
    /**
     * Lazy because the content frame can only be found after setContentView has run in onCreate.
     */
    private val screenshotAlert by lazy { ScreenshotDetectionAlert(findViewById(R.id.content_frame)) }

    private val screenshotPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startScreenshotDetection()
            actionController.onPageActionFinished()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The layout's own top bar view takes the place of the action bar.
        supportActionBar?.hide()

        NyBottomNavigationViewUtils.setWalletClickListener(this, walletLauncher)
        findViewById<CustomUITopBarView>(R.id.top_bar_view).setWalletItemClickListener { walletLauncher.start(it) }
        // With recursive set to false only fragments directly in supportFragmentManager count;
        // each resume of one, such as a new content fragment from showFragment, re-syncs the
        // bottom bar.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                syncBottomBar()
            }
        }, false)

        // Only on a fresh creation: after recreation the fragment manager restores the content,
        // and the intent is not routed a second time.
        if (savedInstanceState == null) {
            showFragment(ShopMainFragmentV2())
            handleIntent(intent)
        }

        observePageActions()
        // Runs on every creation, recreation included; it starts by resetting the ready flags.
        startChecks()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls return the newest intent rather than the launching one.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Only with the permission already held; otherwise the ScreenshotDetect step asks for it.
        if (hasScreenshotPermission()) startScreenshotDetection()
    }

    override fun onStop() {
        // Nulling the field lets the next onStart register a fresh detector past
        // startScreenshotDetection's guard.
        screenshotDetector?.unregister()
        screenshotDetector = null
        super.onStop()
    }

    override fun onDestroy() {
        disposables.clear()
        promotionChecker?.cancelRequests()
        super.onDestroy()
    }

    /**
     * Below Android 10 this is false even when the permission is held, so neither onStart nor the
     * ScreenshotDetect step starts detection there.
     */
    private fun hasScreenshotPermission() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, screenshotPermission) == PackageManager.PERMISSION_GRANTED

    /** While the main screen shows, a screenshot brings up the alert; a tap on it closes it. */
    private fun startScreenshotDetection() {
        // Both onStart and the permission result can call this; the guard keeps it to one
        // registration.
        if (screenshotDetector != null) return
        screenshotDetector = ScreenshotDetector(this) {
            // Repeated screenshots don't stack alerts while one is showing.
            if (!screenshotAlert.isShowing()) screenshotAlert.show()
        }.also { it.register() }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, fragment.javaClass.name)
            .commit()
    }

    private fun syncBottomBar() {
        NyBottomNavigationViewUtils.hideOnSpecialPages(this)
        NyBottomNavigationViewUtils.syncSelectedAction(this)
    }

    /**
     * Links, push messages and routes handed on by the welcome page; a home-screen widget's action
     * (its name in the extra keyed by WidgetAction's simple name) comes last among the popups.
     */
    private fun handleIntent(intent: Intent?) {
        // A new helper for each intent holds this activity only weakly; the wallet handler is
        // passed as the external handler.
        IntentTargetHelperV2(WeakReference(this)).handleTarget(intent, WalletIntentUrlHandler(walletLauncher))
        // Matched by enum name, so an extra of "ShowMemberBarcode" gives
        // WidgetAction.ShowMemberBarcode; a missing extra or an unknown name gives null, and
        // nothing is queued.
        val widgetAction = intent?.getStringExtra(WidgetAction::class.simpleName)
            ?.let { name -> WidgetAction.entries.firstOrNull { it.name == name } }
        if (widgetAction != null) {
            actionController.setWidgetAction(widgetAction)
            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.BarcodeDialog)
            // Dispatch is requested here too, because for an intent from onNewIntent there may be
            // no pending check left to request it.
            actionController.dispatchNextPageAction()
        }
    }

    private fun observePageActions() {
        // This popup never finishes its step: the click closes the activity, so no later popup
        // follows.
        actionController.appDisablePopupEvent.observe(this) {
            DialogUtils.showMessageDialogWithClick(this, getString(R.string.app_disabled_message)) { _, _ ->
                finish()
            }
        }
        actionController.announcementEvent.observe(this) { event ->
            DialogUtils.showMessageDialogWithClick(this, event.message) { _, _ ->
                actionController.onPageActionFinished()
            }
        }
        actionController.forceLogoutEvent.observe(this) { event ->
            ForceLogoutHelper(this, ModuleProvider.getLoginManager(), actionController, null)
                .showForceLogoutDialog(event.message)
            // The step finishes as soon as the dialog is shown, not when it closes.
            actionController.onPageActionFinished()
        }
        actionController.forceLoginEvent.observe(this) {
            // Opening the login ends the step at once.
            NyRouteDestinations.loginMainRoute().navigate(this)
            actionController.onPageActionFinished()
        }
        // The employee referral code's binding, told as the login's after-steps tell it.
        actionController.employeeReferralCodeBindingPopupEvent.observe(this) { event ->
            val wrapper = event.refereeInsertWrapper
            // A successful binding is only a toast, which blocks nothing, so the step finishes
            // right away; a refused one waits for its dialog to be clicked.
            if (wrapper.isSuccess) {
                val message = if (wrapper.registerType == RefereeRegisterType.New) {
                    getString(com.torlanix.module.login.R.string.login_employee_referral_code_binding_success_new_member)
                } else {
                    getString(R.string.referee_binding_succeed_title)
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                actionController.onPageActionFinished()
            } else {
                // The dialog names the location and person the member is already bound to.
                DialogUtils.showMessageDialogWithClick(
                    this,
                    getString(com.torlanix.module.login.R.string.login_employee_referral_code_member_already_bounded, wrapper.locationName, wrapper.name)
                ) { _, _ -> actionController.onPageActionFinished() }
            }
        }
        // The start's coupon check: the first-download present or coupon, or a drawn e-coupon, in
        // the home dialog; its close (onDialogClosed) lets the next popup follow.
        actionController.promotionCheckResultEvent.observe(this) { result ->
            ShopHomePresentDialog(this).showDialog(result)
            // A NoResult finishes the step here; any other result finishes through onDialogClosed
            // when the dialog closes.
            if (result is PromotionCheckResult.NoResult) actionController.onPageActionFinished()
        }
        // This step does not finish here; the dialog's result under REQUEST_KEY, caught by the
        // listener below, finishes it.
        actionController.adEvent.observe(this) { event ->
            PopupAdDialogFragment.newInstance(event.popupAdWrapper).show(supportFragmentManager, PopupAdDialogFragment.TAG)
        }
        // Bound to this activity's lifecycle, so a result arriving while the activity is stopped
        // is delivered once it starts again.
        supportFragmentManager.setFragmentResultListener(PopupAdDialogFragment.REQUEST_KEY, this) { _, _ ->
            actionController.onPageActionFinished()
        }
        // The widget's barcodes open as the bar's barcode actions do.
        actionController.widgetActionEvent.observe(this) { event ->
            val action = when (event.widgetAction) {
                WidgetAction.ShowMemberBarcode -> NavigationAction.ShowMemberBarcode
                WidgetAction.SetInvoiceCarrier -> NavigationAction.ShowCarrierBarcode
            }
            CustomUINavController(this).handleNavigationAction(action, null, null)
            actionController.onPageActionFinished()
        }
        actionController.notificationPermissionEvent.observe(this) {
            // Before Android 13 notifications need no runtime permission, so the step ends at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                actionController.onPageActionFinished()
            }
        }
        // Screenshot detection reads the media store: granted, the step is done; else the shop's
        // popup asks first.
        actionController.screenshotDetectionPermissionDialogEvent.observe(this) {
            // The grant is checked again when the step runs. In the dialog, the positive button
            // asks for the permission (its launcher ends the step) and the negative button ends
            // the step directly.
            if (hasScreenshotPermission()) {
                actionController.onPageActionFinished()
            } else {
                DialogUtils.showDialog(
                    this,
                    getString(com.torlanix.module.base.R.string.shop_home_screenshot_detection_popup_title),
                    getString(com.torlanix.module.base.R.string.shop_home_screenshot_detection_popup_msg),
                    { _, _ -> screenshotPermissionLauncher.launch(screenshotPermission) },
                    getString(com.torlanix.module.base.R.string.shop_home_screenshot_detection_popup_positive_btn_text),
                    { _, _ -> actionController.onPageActionFinished() },
                    getString(com.torlanix.module.base.R.string.shop_home_screenshot_detection_popup_negative_btn_text),
                )
            }
        }
    }

    /**
     * Each check reports its flag; the popups start once all of them have.
     */
    private fun startChecks() {
        val shopId = NyConfigV2.getShopId()
        actionController.resetReadyFlags()
        // No check runs for these three flags here, so they are set at once.
        actionController.setSessionReady(true)
        actionController.setWidgetChecked(true)
        actionController.setUserChecked(true)

        // The shop can switch the app off.
        disposables.add(repo.fetchShopStatus(shopId, "Android").subscribeWith(object : DisposableSubscriber<com.torlanix.data.model.shopapp.ShopStatus>() {
            override fun onNext(status: com.torlanix.data.model.shopapp.ShopStatus) {
                if (!status.IsEnable) {
                    // Only queued here; the dispatch below runs once the config flag is set.
                    actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.AppDisable)
                }
                // The popups wait for the shop's answer, so that "app disabled" comes first.
                actionController.setConfigLoaded(true)
                actionController.dispatchNextPageAction()
            }

            // A failed call still sets the flag, so the popups are not held back forever.
            override fun onError(t: Throwable) {
                ApiErrorHandler.handleError(t)
                actionController.setConfigLoaded(true)
                actionController.dispatchNextPageAction()
            }

            override fun onComplete() {}
        }))

        // Announcements, and the versions whose members are logged out.
        val loggedIn = LoginStatusHelper.isLoggedIn()
        disposables.add(repo.fetchAnnouncements(shopId, NyConfigV2.getAppVersion(), loggedIn).subscribeWith(object : DisposableSubscriber<com.torlanix.data.bffmodel.mainactivity.AnnouncementWrapper>() {
            override fun onNext(wrapper: com.torlanix.data.bffmodel.mainactivity.AnnouncementWrapper) {
                if (wrapper.announcements.isNotEmpty()) {
                    AnnouncementHelper(this@MainActivity, actionController) { show ->
                        if (show) {
                            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.Announcement)
                        }
                    }.processAction(wrapper.announcements, 0)
                }
                ForceLogoutHelper(this@MainActivity, ModuleProvider.getLoginManager(), actionController) { forceLogout ->
                    if (forceLogout) {
                        actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.ForceLogout)
                    }
                }.checkVersions(wrapper.forceLogoutVersions)
                // Set after both helpers have been given the data, whether or not either one
                // queued a popup.
                actionController.setVersionChecked(true)
                actionController.dispatchNextPageAction()
            }

            // On failure neither an announcement nor a forced logout is queued, but the flag is
            // still set.
            override fun onError(t: Throwable) {
                actionController.setVersionChecked(true)
                actionController.dispatchNextPageAction()
            }

            override fun onComplete() {}
        }))

        // A member who has scanned an employee's referral code is bound to that employee now; a
        // guest is bound after login (AfterLoginHelper). The scan is forgotten once answered.
        val referralCodeInfo = EmployeeReferralCodeInfo(this)
        // Only a logged-in member in the scan flow is bound here; the false flag holds the popups
        // until the binding answers.
        if (referralCodeInfo.isInScanCodeFlow && LoginStatusHelper.isLoggedIn()) {
            actionController.setReferralChecked(false)
            disposables.add(repo.insertEmployeeReferral(referralCodeInfo, NySetting(this).isRefereeLogin, shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wrapper ->
                    wrapper?.let {
                        // With no wrapper nothing is queued, but the flag and the cleared scan
                        // follow either way.
                        actionController.setRefereeInsertWrapper(it)
                        actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.EmployeeReferralCode)
                    }
                    referralCodeInfo.clear()
                    actionController.setReferralChecked(true)
                    actionController.dispatchNextPageAction()
                }, {
                    // Another answer than bound or already bound (the repo maps it to no wrapper) shows nothing.
                    referralCodeInfo.clear()
                    actionController.setReferralChecked(true)
                    actionController.dispatchNextPageAction()
                }))
        } else {
            // No binding to wait for, so this flag never holds the popups back.
            actionController.setReferralChecked(true)
        }

        // The shop's full-screen ad: the CMS header's first material, when the shop has one.
        disposables.add(repo.fetchPopupAd().observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSubscriber<PopupAdWrapper>() {
            override fun onNext(wrapper: PopupAdWrapper) {
                // A wrapper equal to a bare PopupAdWrapper() counts as no ad, and only the flag is
                // set.
                if (wrapper != PopupAdWrapper()) {
                    actionController.setPopupAdWrapper(wrapper)
                    actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.Ad)
                }
                actionController.setPopupChecked(true)
                actionController.dispatchNextPageAction()
            }

            override fun onError(t: Throwable) {
                actionController.setPopupChecked(true)
                actionController.dispatchNextPageAction()
            }

            override fun onComplete() {}
        }))

        // The shop's coupons and e-coupons: a first-download present or a drawn e-coupon is offered
        // in the Coupon step.
        promotionChecker = PromotionChecker(PromotionSharePreferenceHelper(this)) { result ->
            actionController.setPromotionCheckResult(result)
            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.Coupon)
            actionController.dispatchNextPageAction()
        }.also { it.loadPromotions() }

        // A shop that requires login sends guests to the login first.
        if (LoginStatusHelper.isLoginRequired() && !loggedIn) {
            // The loggedIn value read earlier decides; the flag is set whether or not the step was
            // queued.
            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.ForceLogin)
        }
        actionController.setLoginChecked(true)

        // The step is queued only on Android 13 and up, and only while notifications are not yet
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.NotificationPermission)
        }
        // The detector reads the media store's columns of Android 10 (API 29) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Queued on Android 10 and up even when the permission is already held; the step's
            // observer then finishes it at once.
            actionController.enqueuePageAction(MainActivityActionController.MainPageActionType.ScreenshotDetect)
        }
        actionController.setPermissionChecked(true)
        // Sets the last synchronous flag and asks for the first dispatch these checks can trigger.
        actionController.dispatchNextPageAction()
    }

    /** The home coupon dialog has closed: the next start-up popup follows. */
    override fun onDialogClosed() {
        // Reached from the home coupon dialog when it closes, ending the Coupon step.
        actionController.onPageActionFinished()
    }
}
