/*
 * Hosts the member zone screen as Compose content inside a ComposeView. The view model supplies
 * the UI state plus a set of one-shot event states, and ObserveState turns each event into a
 * dialog, popup, navigation or logout, then usually clears it so the same event can fire again.
 * The LINE binding path runs from the entry, privacy or result dialog to fetchLineChannelId, then
 * through a StartLineBinding state to startLineLogin. There a hidden login button runs the LINE
 * SDK, and a successful token goes to bindLineMember, whose result comes back as a popup or toast.
 * onCreate must register the photo activity results and take the wallet launcher before any view
 * exists, onCreateView binds the view model to the photo controller, and onResume loads the member
 * data.
 */
package com.torlanix.memberzone.custom

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.NyBottomNavigationViewUtils
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.compose.ProgressBarContent
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.utils.NetworkUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.AlertDialogFragment.AlertDialogFragmentBuilder
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.data.model.memberzone.custom.BlockType
import com.torlanix.data.model.memberzone.custom.ComponentType
import com.torlanix.data.model.memberzone.custom.ListItemType
import com.torlanix.data.model.memberzone.custom.VipMemberItemType
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.memberzone.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.memberzone.linebind.LineBindingEntryDialogFragment
import com.torlanix.memberzone.linebind.LineBindingPrivacyDialog
import com.torlanix.memberzone.linebind.LineBindingResultPopup
import com.torlanix.memberzone.linebind.LineBindingSuccessPopup
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.v3.MemberZonePhotoController
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MemberLevelWebFragmentEntryObj
import com.torlanix.shopapp.ShopContractSettingUtils
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.wallet.WalletFragmentLauncherStore
import com.torlanix.wallet.WalletLauncher

/**
 * Extends RetrofitActionBarFragment, whose setCustomActionBarView is used by setupActionBar to
 * replace the title area on every Success recomposition.
 */
class CustomMemberZoneFragment : RetrofitActionBarFragment() {

    /**
     * The view model and its factory are created on first access, which needs an attached context
     * because LocaleConfig calls requireContext. In the shown code that first access happens in
     * onCreateView.
     */
    private val viewModel: CustomMemberZoneViewModel by viewModels {
        CustomMemberZoneVMFactory(MemberHelper(context), LocaleConfig(requireContext()))
    }

    /**
     * Built while the fragment is constructed, because it receives the fragment itself. onCreate
     * reads its launcher into walletLauncher.
     */
    private val walletLauncherStore = WalletFragmentLauncherStore(this)

    /**
     * Created lazily on first use, which is the registerActivityResults call in onCreate.
     * onCreateView later calls bindCustomViewModel on the same instance.
     */
    internal val photoController: MemberZonePhotoController by lazy {
        MemberZonePhotoController(this)
    }

    private fun getAnalytics(): AnalyticsManager {
        return AnalyticsManager.getInstance()
    }

    private var savedInstanceState: Bundle? = null
    /**
     * Set from viewModel.hasCellPhone() the first time ObserveState enters composition without a
     * member zone error. After that it is updated from the carrier dialog callback, becoming true
     * only for a non-empty code.
     */
    internal var hasCarrierCode = false

    private var walletLauncher: WalletLauncher? = null

    /**
     * One delegate is shared by every hidden login button built in startLineLogin, and
     * onActivityResult forwards to it, so the LINE SDK receives the login result through this
     * instance.
     */
    private val loginDelegate: LoginDelegate by lazy {
        LoginDelegate.Factory.create()
    }

    /**
     * Each LaunchedEffect is keyed by a value read during composition, so its body reruns only
     * when that value changes. Inside the body the current value is read again, then most effects
     * clear the state in the view model; without the clear, the same event arriving twice would
     * keep the key unchanged and do nothing.
     */
    @Composable
    @Suppress("CyclomaticComplexMethod")
    private fun ObserveState() {
        // Keyed by Unit, so it runs once each time this composable enters composition, which
        // happens again for every new ComposeView from onCreateView.
        LaunchedEffect(Unit) {
            viewModel.let {
                if (it.getRequestMemberZoneError) {
                    openMemberZoneSetting()
                } else {
                    hasCarrierCode = it.hasCellPhone()
                }
            }
        }

        // The progress overlay is composed only while the loading flow emits true.
        val isLoading by viewModel.getLoading().collectAsState()
        if (isLoading) {
            ProgressBarContent()
        }

        // This state is never cleared here, so a repeated identical non-empty status does not
        // reopen the privacy dialog; only a change of value does.
        val loginStatus by viewModel.loginStatusUiState

        LaunchedEffect(loginStatus) {
            if (loginStatus.isNotEmpty()) {
                showLinePrivacyDialog()
            }
        }

        // Reading the value during composition subscribes the composition to it, so a new error
        // state restarts the effect below.
        val apiErrorState = viewModel.getApiErrorState().value

        LaunchedEffect(apiErrorState) {
            when (val state = viewModel.getApiErrorState().value) {
                is CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup -> {
                    showSystemBusyDialog(
                        shouldBackToHome = state.shouldBackToHome
                    )
                }

                is CustomMemberZoneViewModel.ApiErrorState.ShowCustomLayoutError -> {
                    showRetryDialog()
                }

                else -> {
                }
            }
            // Cleared after every branch, including the empty else, so the next error of the same
            // kind still changes the key.
            viewModel.clearApiErrorState()
        }
        // This flag is not cleared here; a true value logs out once, and the effect reruns only if
        // the flag changes.
        val sessionFlag = viewModel.getSessionFlagState().value

        LaunchedEffect(sessionFlag) {
            if (viewModel.getSessionFlagState().value) {
                logoutAndGoHome()
            }
        }
        val startLineBindingState = viewModel.getStartLineBindingState().value
        LaunchedEffect(startLineBindingState) {
            val state = viewModel.getStartLineBindingState().value
            if (state is CustomMemberZoneViewModel.StartLineBindingState.StartLineBinding) {
                val channelId = state.lineChannelId
                if (channelId.isNotEmpty()) {
                    startLineLogin(channelId)
                }
            }
            // The binding state is always reset, even when the channel id was empty or the state was not
            // StartLineBinding. Without this, the same StartLineBinding value would not change the
            // key and would not restart a login.
            viewModel.clearStartLineBindingState()
        }

        // A true value opens the LINE binding entry dialog; the state is not reset here, so it
        // opens again only after the value changes.
        val unboundPrompt = viewModel.getUnboundPromptState().value
        LaunchedEffect(unboundPrompt) {
            if (viewModel.getUnboundPromptState().value) {
                showLineBindingEntryDialog()
            }
        }

        // A true value runs logout(), which uses the configured logout destination.
        // logoutAndGoHome is used only for the session flag.
        val performLogoutEvent = viewModel.performLogoutEvent.value
        LaunchedEffect(performLogoutEvent) {
            if (viewModel.performLogoutEvent.value) {
                logout()
            }
        }

        // GoToResetPasswordPage opens the change-password screen with the country code and phone
        // carried in the state. ShowPasswordNotSetPopup shows an alert instead, and the state is
        // cleared after either branch.
        val resetPasswordState = viewModel.getResetPasswordState().value
        LaunchedEffect(resetPasswordState) {
            when (val state = viewModel.getResetPasswordState().value) {
                is CustomMemberZoneViewModel.ResetPasswordState.Nothing -> {
                }

                is CustomMemberZoneViewModel.ResetPasswordState.GoToResetPasswordPage -> {
                    ActivityNavUtils.startMemberZoneChangePassword(
                        requireContext(),
                        state.countryCode,
                        state.phoneNumber
                    )
                }

                is CustomMemberZoneViewModel.ResetPasswordState.ShowPasswordNotSetPopup -> {
                    showPasswordNotSetPopup()
                }
            }
            viewModel.clearResetPasswordState()
        }

        val openCardPresentPopupState = viewModel.getOpenCardPresentPopupState().value
        // The state is reset once the popup is shown, so a later identical result shows it again.
        LaunchedEffect(openCardPresentPopupState) {
            val state = viewModel.getOpenCardPresentPopupState().value
            if (state is CustomMemberZoneViewModel.OpenCardPresentPopupState.ShowOpenCardPresentPopup) {
                showCardPresentPopup(
                    presentType = state.presentType,
                    presentName = state.presentName
                )
                viewModel.clearOpenCardPresentPopupState()
            }
        }
        // Maps each binding result to feedback. Success shows a popup; SuccessWithoutCoupon and
        // CouponTakenOver show the same toast; the two NoFriend cases offer to bind again;
        // duplication and the error cases show a single-button error popup. Every branch reaches
        // the clear at the end, so Nothing is the resting value.
        val bindLineResult = viewModel.getLineBindingResult().value
        LaunchedEffect(bindLineResult) {
            when (viewModel.getLineBindingResult().value) {
                BindingLineMemberResult.Success -> {
                    LineBindingSuccessPopup.newInstance()
                        .show(
                            requireActivity().supportFragmentManager,
                            "lineBindingSuccessPopup"
                        )
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.SuccessWithoutCoupon -> {
                    showToast(getString(com.torlanix.R.string.memberzone_line_binding_success_toast))
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.BindingDuplication -> {
                    showLineBindingResultPopup(
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_error_title),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_had_bound_before),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_confirm_btn),
                        false,
                        false
                    )
                }

                BindingLineMemberResult.NoLineId -> {
                    showLineBindingResultPopup(
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_error_title),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_error_msg),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_confirm_btn),
                        false,
                        false
                    )
                }

                // Both NoFriend cases pass true, true: the popup shows a negative button, and
                // confirming reopens the privacy dialog, which starts the LINE login again.
                BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                    showLineBindingResultPopup(
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_title_when_no_campaign),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_msg_when_no_campaign),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_btn_when_no_campaign),
                        true,
                        true
                    )
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                    showLineBindingResultPopup(
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_title_when_no_campaign),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_msg),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_add_friend_btn_when_no_campaign),
                        true,
                        true
                    )
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.HadTakenCoupon -> {
                    showLineBindingResultPopup(
                        "",
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_had_taken_coupon),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_confirm_btn),
                        false,
                        false
                    )
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.CouponTakenOver -> {
                    showToast(getString(com.torlanix.R.string.memberzone_line_binding_success_toast))
                    viewModel.clearLineBindingResult()
                }

                BindingLineMemberResult.CellPhoneEmpty,
                BindingLineMemberResult.SystemError,
                BindingLineMemberResult.NoRegister,
                BindingLineMemberResult.Unknown -> {
                    showLineBindingResultPopup(
                        "",
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_error_msg),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_confirm_btn),
                        false,
                        false
                    )
                }

                BindingLineMemberResult.Nothing -> {
                }

                else -> {
                    showLineBindingResultPopup(
                        "",
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_error_msg),
                        requireContext().getString(com.torlanix.R.string.memberzone_line_binding_confirm_btn),
                        false,
                        false
                    )
                }
            }
            viewModel.clearLineBindingResult()
        }
    }

    /**
     * Reached from the session flag. Unlike logout(), it does not call onLogout on analytics, and
     * it always restarts the main activity with a cleared top and then opens the login route on
     * top.
     */
    private fun logoutAndGoHome() {
        getAnalytics().trackEvent(
            getString(com.torlanix.module.base.R.string.ga_category_ui_action),
            getString(com.torlanix.module.base.R.string.ga_action_member),
            getString(com.torlanix.module.base.R.string.ga_label_logout)
        )
        ModuleProvider.getLoginManager().logout()
        ActivityNavUtils.startMainActivityClearTop(activity)
        NyRouteDestinations.loginMainRoute().navigate(activity)
    }

    /**
     * Opened from the login status, the entry dialog and the add-friend result popup. Agreeing
     * requests the LINE channel id before dismissing, while declining only dismisses.
     */
    fun showLinePrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.setOnPrivacyPolicyClickListener {
        }
        dialog.setOnAgreeAndDeclineClickListener({
            viewModel.fetchLineChannelId()
            dialog.dismiss()
        }, {
            dialog.dismiss()
        })
        dialog.show(
            requireActivity().supportFragmentManager,
            "lineBindingPrivacyDialog"
        )
    }

    /**
     * The wording helper receives the reward info of the current member value, which is null when
     * the member flow has no value yet. Confirming moves on to the privacy dialog.
     */
    private fun showLineBindingEntryDialog() {
        val context = requireContext()
        val lineJoiningRewardInfo = viewModel.getMemberFlow().value?.lineJoiningRewardInfoData
        val wordingHelper = LineBindingWordingHelper(context, lineJoiningRewardInfo)
        val dialog = LineBindingEntryDialogFragment.newInstance(wordingHelper.getTitle(), wordingHelper.getMessage())
        dialog.setOnDismissEvent {
        }
        dialog.setButtonClickEvents({
            showLinePrivacyDialog()
            dialog.dismiss()
        }, {
            dialog.dismiss()
        })
        dialog.show(
            requireActivity().supportFragmentManager,
            "lineBindingEntryDialog"
        )
    }

    /**
     * showNegativeBtn only controls the popup layout. enableAddLineFriend decides whether the
     * positive button reopens the privacy dialog, and both callbacks dismiss the popup.
     */
    private fun showLineBindingResultPopup(
        title: String,
        subtitle: String,
        positiveBtnText: String,
        showNegativeBtn: Boolean,
        enableAddLineFriend: Boolean,
    ) {
        val popup = LineBindingResultPopup.newInstance(title, subtitle, positiveBtnText, showNegativeBtn)
        popup.setCallbacks({
            if (enableAddLineFriend) {
                showLinePrivacyDialog()
            }
            popup.dismiss()
        }, {
            popup.dismiss()
        })
        popup.show(
            requireActivity().supportFragmentManager,
            "lineBindingResultPopup"
        )
    }

    /**
     * Delegates to the login application, passing the name and type carried in the open-card
     * state, with an empty completion callback.
     */
    private fun showCardPresentPopup(
        presentType: MemberPresentDialogPresentType,
        presentName: String,
    ) {
        ModuleProvider.getLoginApplication().showPresentDialogForType(
            requireContext(),
            presentName,
            presentType,
            true
        ) {}
    }

    private fun showPasswordNotSetPopup() {
        DialogUtils.showAlertDialog(
            requireContext(),
            requireContext().getString(com.torlanix.R.string.memberzone_reset_password_deny_popup_title),
            requireContext().getString(com.torlanix.R.string.memberzone_reset_password_deny_popup_message),
        ) { dialog, _ ->
            dialog?.dismiss()
        }
    }

    /**
     * Not cancelable, so the user must press OK. With shouldBackToHome set, OK restarts the main
     * activity with a cleared top; otherwise OK only closes the dialog.
     */
    private fun showSystemBusyDialog(shouldBackToHome: Boolean) {
        val builder = AlertDialogFragmentBuilder(requireActivity())
        builder.setMessage(com.torlanix.R.string.alert_system_busy)
        builder.setPositiveButton(com.torlanix.R.string.ok) { _, _ ->
            if (shouldBackToHome) {
                ActivityNavUtils.startMainActivityClearTop(context)
            }
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Shown for a custom layout error. It cannot be cancelled, so closing it always calls
     * viewModel.retry().
     */
    private fun showRetryDialog() {
        val builder = AlertDialogFragmentBuilder(requireActivity())
        builder.setMessage(com.torlanix.R.string.alert_system_busy)
        builder.setPositiveButton(com.torlanix.R.string.ok) { _, _ ->
            viewModel.retry()
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Records the logout event, informs analytics, logs out, then goes either to the login route
     * or back to the main activity, depending on NyConfigV2.isLogoutToLoginEnabled().
     */
    private fun logout() {
        getAnalytics().trackEvent(
            getString(com.torlanix.module.base.R.string.ga_category_ui_action),
            getString(com.torlanix.module.base.R.string.ga_action_member),
            getString(com.torlanix.module.base.R.string.ga_label_logout)
        )
        getAnalytics().onLogout()
        ModuleProvider.getLoginManager().logout()
        if (NyConfigV2.isLogoutToLoginEnabled()) {
            NyRouteDestinations.loginMainRoute().navigate(activity)
        } else {
            ActivityNavUtils.startMainActivityClearTop(activity)
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Dispatches a click from the Compose content by comparing the component type. Any type not
     * matched here is ignored, and only the link types read the "url" entry of additionalInfo.
     */
    fun handleComponentClick(componentType: ComponentType, additionalInfo: Map<String, String>) {
        if (componentType == ListItemType.CarrierCodeListItem) {
            GenerateBarCodeHelper().showSetCarrierDialog(
                getActivity(),
                object : UpdateEInvoiceCarrierDialog.OnCarrierChangeCallback {
                    override fun onCarrierChange(code: String) {
                        hasCarrierCode = code.isNotEmpty()
                    }
                }
            )
        } else if (componentType == ListItemType.ChangePasswordListItem) {
            // Accounts signed in through a third party cannot change the password here, so they
            // get an alert whose message is chosen by a config flag. Other accounts ask the view
            // model for the cell phone info.
            if (ModuleProvider.getLoginManager().isThirdPartyLogin()) {
                AlertDialog.Builder(requireActivity())
                    .setTitle(getString(com.torlanix.R.string.memberzone_cant_change_password))
                    .setMessage(
                        getString(
                            if (NyConfigV2.isThirdPartyCustomAlertEnabled()) {
                                com.torlanix.R.string.memberzone_change_password_thirdparty_custom_alert
                            } else {
                                com.torlanix.R.string.memberzone_change_password_thirdparty_alert
                            }
                        )
                    )
                    .setPositiveButton(
                        getString(com.torlanix.module.base.R.string.login_process_confirm)
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                viewModel.getCellPhoneInfo()
            }
        } else if (componentType == ListItemType.LogoutListItem) {
            // The logout confirmation cannot be cancelled by touching outside. Only OK calls
            // endSession, and Cancel passes a null listener, which just closes the dialog.
            AlertDialogFragmentBuilder(requireActivity()).apply {
                setMessage(com.torlanix.R.string.user_confirm_logout)
                setPositiveButton(com.torlanix.R.string.ok) { _, _ ->
                    viewModel.endSession()
                }
                setNegativeButton(com.torlanix.R.string.cancel, null)
                setCancelable(false)
            }.show()
        } else if (componentType == BlockType.ImageLink ||
            componentType == BlockType.FooterButtons ||
            componentType == VipMemberItemType.VipMemberCardBlockCustomLink
        ) {
            openUrl(additionalInfo["url"])
        }
    }

    /**
     * True only when CRM is enabled, tier data exists and its return code differs from
     * ReturnCodeType.API0003. For example, CRM on with tier Data present but ReturnCode equal to
     * API0003 gives false, and a member flow with no value gives false through the null Data
     * check.
     */
    fun shouldShowTierAlert(): Boolean {
        return if (ShopContractSettingUtils.isCrmEnabled()) {
            viewModel.getMemberFlow().value?.crmMemberTierData?.Data != null &&
                ReturnCodeType.API0003.toString() != viewModel.getMemberFlow().value?.crmMemberTierData?.ReturnCode
        } else {
            false
        }
    }

    /**
     * The page URL comes from the CRM member card setting. It may be null when any link in that
     * chain is missing, and it is still passed to the route args.
     */
    fun openCustomInfoPage() {
        val customInfoPageUrl: String? =
            viewModel.getMemberFlow().value?.crmShopMemberCard?.Data?.MemberCardSetting?.CustomInfoPageUrl
        val args = MemberLevelWebFragmentArgs(
            customInfoPageUrl
        )
        val destination = webRoute(
            MemberLevelWebFragmentEntryObj.getKey(),
            args.toBundle()
        )
        destination.navigate(requireContext())
    }

    /**
     * A null or empty URL does nothing. Otherwise the classifier, if one exists, may turn the URL
     * into an in-app navigator; when it does not, the URL opens in a web view.
     */
    fun openUrl(url: String?) {
        url?.let {
            if (it.isEmpty()) {
                return
            }
            val naviInfoClassifier = NaviClassifierProvider.getClassifier()
            val navigator = naviInfoClassifier?.parse(url)
            if (navigator != null) {
                navigator.navigate(context) // if navigator is not null, navigate to url
                return
            }
            ActivityNavUtils.startWebViewWithUrl(context, url)
        }
    }

    /**
     * Opens the settings route only when the current member value has vipMemberDataRoot. With no
     * member value, or no VIP data, nothing happens.
     */
    fun openMemberZoneSetting() {
        val memberWrapper = viewModel.getMemberFlow().value

        memberWrapper?.let { wrapper ->
            if (wrapper.vipMemberDataRoot != null) {
                val destination = NyRouteDestinations.toRouteMeta()
                destination.navigate(context)
            }
        }
    }

    /**
     * Inflates a new title view on every call and installs it, so the last call decides the button
     * state. The level button opens openCustomInfoPage when clicked.
     */
    private fun setupActionBar(context: Context, showLevelDescriptionBtn: Boolean) {
        val customTitleView = LayoutInflater.from(context)
            .inflate(com.torlanix.R.layout.action_bar_member_zone, null, false)

        val titleView: TextView = customTitleView.findViewById(com.torlanix.R.id.tv_title)
        titleView.apply {
            text = context.getString(com.torlanix.R.string.memberzone_actionbar_title)
            setTextColor(CmsColor.getInstance().getSubThemeColor())
        }

        val levelDescriptionBtn =
            customTitleView.findViewById<Button>(com.torlanix.R.id.btn_level_description)
        levelDescriptionBtn.visibility = if (showLevelDescriptionBtn) {
            View.VISIBLE
        } else {
            View.GONE
        }
        levelDescriptionBtn.apply {
            setTextColor(CmsColor.getInstance().getSubThemeColor())
            setOnClickListener {
                openCustomInfoPage()
            }
        }

        setCustomActionBarView(customTitleView)
    }

    /**
     * Any missing link in the display-settings chain gives false.
     */
    fun isShowLevelDescription(): Boolean {
        return viewModel.getMemberFlow().value?.vipMemberDisplaySettings?.Data?.IsShowVipMemberLevelDescription
            ?: false
    }

    /**
     * Builds a new button for each attempt. setFragment ties it to this fragment, whose
     * onActivityResult forwards to loginDelegate; performClick then starts the LINE login. Only a
     * success that carries an access token binds the member and records the login, and failures
     * are ignored.
     */
    private fun startLineLogin(channelId: String) {
        if (channelId.isEmpty()) {
            return
        }
        // a hidden LINE login button drives the LINE SDK login flow
        val button = LineLoginButton(requireContext())
        button.setFragment(this)
        button.setChannelId(channelId)
        val loginParams = createLoginParams()
        button.setAuthenticationParams(loginParams)
        button.setLoginDelegate(loginDelegate)
        button.addLoginListener(
            object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    result.lineCredential?.accessToken?.tokenString
                        ?.let { accessToken ->
                            viewModel.bindLineMember(accessToken)
                            AnalyticsManager.getInstance().trackLineLogin(
                                button.context,
                                MemberHelper(button.context).getCellPhone().takeIf { it.isNotEmpty() },
                                MemberHelper(button.context).getCellPhone().takeIf { it.isNotEmpty() },
                                MemberHelper(button.context).getEmail().takeIf { it.isNotEmpty() },
                            )
                        }
                }

                override fun onLoginFailure(errorData: LineLoginResult?) {}
            }
        )
        button.performClick()
    }

    /**
     * Requests only the PROFILE scope, with the aggressive bot prompt.
     */
    private fun createLoginParams(): LineAuthenticationParams {
        return LineAuthenticationParams.Builder()
            .scopes(listOf(Scope.PROFILE))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()
    }

    /**
     * Forwards every activity result to the LINE login delegate after the base handling, so a
     * login started by startLineLogin can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes the wallet launcher and registers the photo result handlers here, before any view is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        walletLauncher = walletLauncherStore.getLauncher()
        photoController.registerActivityResults()
    }

    /**
     * Each call builds a new ComposeView, so the Unit-keyed effect in ObserveState runs again and
     * the barcode check repeats whenever the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The photo controller needs the view model before content can use it. The barcode check runs on each
        // view creation.
        photoController.bindCustomViewModel(viewModel)
        viewModel.generateBarcodeIfMissing(requireContext())

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree lifecycle is destroyed, which ties it to
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            val context = this.context
            // The first action bar hides the level button; it is set up again only when the UI
            // state is Success.
            setupActionBar(
                context,
                false
            )
            this.setNyThemeContentView {
                val uiState by viewModel.getUiState().collectAsState()
                if (uiState is CustomMemberZoneViewModel.UiState.Success) {
                    // The explicit cast is needed because a delegated property cannot be
                    // smart-cast.
                    val success = uiState as CustomMemberZoneViewModel.UiState.Success
                    setupActionBar(
                        context,
                        shouldShowTierAlert() && isShowLevelDescription()
                    )
                    Surface(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                        color = colorResource(com.torlanix.module.base.R.color.cms_color_black_94)
                    ) {
                        CustomMemberZoneFragmentContent(
                            success,
                            this@CustomMemberZoneFragment
                        ).renderContent()
                    }
                }
                // Called on every recomposition whatever the UI state, so events are handled even
                // while no content is shown.
                ObserveState()
            }
        }
    }

    /**
     * Runs on every resume, so the data is refreshed each time the user returns to the screen.
     */
    override fun onResume() {
        super.onResume()
        getAnalytics().trackScreen(
            getString(com.torlanix.module.base.R.string.fa_vip_member),
            null,
            null,
            false
        )
        NyBottomNavigationViewUtils.updateBottomNavigation(activity)

        // With a network connection, fresh member zone data is requested; without one,
        // loadMemberOrShowError runs instead.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.fetchMemberZoneData()
        } else {
            viewModel.loadMemberOrShowError()
        }
    }
}
