/*
 * Shows a Compose screen listing the member's account bindings (cellphone, LINE, Facebook) and
 * runs the LINE and Facebook login flows that create those bindings. The activity renders uiState
 * as the list and reacts to lineBindingState and fbBindingState as one-shot events, which are
 * handled inside LaunchedEffect and then cleared. The LINE path goes through the privacy dialog to
 * getLineChannelId, then GoToLineBinding, startLineLogin, bindLineMember and finally
 * ShowBindLineResult. The Facebook path goes from startFbLogin to fbSocialBinding and then
 * ShowBindFbResult. The two in-progress flags decide which SDK receives onActivityResult, and
 * onResume reloads the binding status every time the screen comes back.
 */
package com.torlanix.memberzone.accountbinding

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.compose.NyStyleTopAppBar
import com.torlanix.base.compose.ProgressBarContent
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.facebook.IFbLoginCallback
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.memberzone.linebind.LineBindingPrivacyDialog
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderIcon
import com.torlanix.security.OverlayDetector
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.theme.setNyThemeContent
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore

class AccountBindingActivity : NyActionBarActivity() {

    /**
     * The factory wraps a repository around MemberHelper(this); the viewModels delegate builds it
     * on first access, and that access comes from onCreate or later.
     */
    private val viewModel: AccountBindingViewModel by viewModels {
        AccountBindingViewModelFactory(
            AccountBindingRepo(MemberHelper(this)),
        )
    }

    /**
     * Resolved only on the first wallet-tab click from the bottom navigation.
     */
    private val walletLauncher by lazy { WalletLauncherActivityStore(this).getLauncher() }

    /**
     * The same delegate instance is handed to the LINE button and fed by onActivityResult, so the
     * login result reaches the listener registered in startLineLogin.
     */
    private val lineLoginDelegate by lazy { LoginDelegate.Factory.create() }

    /**
     * Set when LINE login starts and cleared in the success and failure callbacks; while true,
     * onActivityResult routes results to the LINE delegate.
     */
    var lineLoginInProgress = false

    /**
     * Receives activity results in onActivityResult while fbLoginInProgress is true.
     */
    private val fbComponent by lazy { FbComponent.getInstance() }

    /**
     * Shows the Facebook bind dialogs and starts binding auth when the profile changes during
     * login.
     */
    private val fbBindResultHandler by lazy { FbBindResultHandler(this, fbComponent) }

    /**
     * Set by startFbLogin and cleared by the cancel, error and success callbacks; it routes
     * onActivityResult to fbComponent.
     */
    var fbLoginInProgress = false

    /**
     * 視窗遮蓋偵測器
     */
    private val overlayDetector = OverlayDetector(this).apply {
        // Configured when the field is created, so it is ready before the first touch passes
        // through dispatchTouchEvent.
        setHideOverlayEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNyThemeContent {
            Scaffold(
                topBar = {
                    NyStyleTopAppBar(
                        title = getString(com.torlanix.R.string.member_zone_account_binding_title),
                        icon = HeaderIcon.Back,
                        onHeaderClick = { finish() },
                    )
                },
                bottomBar = {
                    AndroidView(
                        factory = { context ->
                            NyBottomNavigationView(context).apply {
                                // Forwards the tapped wallet page type to the lazily resolved
                                // launcher.
                                setOnWalletPageClickListener { walletPageType ->
                                    walletLauncher.start(walletPageType)
                                }
                            }
                        },
                        Modifier
                            .fillMaxWidth(),
                    )
                },
            ) { contentPadding ->
                Box(
                    Modifier
                        .padding(
                            top = contentPadding.calculateTopPadding(),
                            bottom = 56.dp,
                        )
                        .fillMaxSize()
                        .background(Color(getColor(com.torlanix.module.base.R.color.cms_color_black_94))),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The list is driven only by uiState; the binding events below are handled
                    // separately.
                    AccountStatusList(viewModel.uiState.value)
                }

                val lineBindingState = viewModel.lineBindingState.value
                // The effect is keyed on the current LINE event, so it restarts whenever the view
                // model publishes a new one.
                LaunchedEffect(lineBindingState) {
                    when (val v = viewModel.lineBindingState.value) {
                        is AccountBindingViewModel.LineBindingState.GoToLineBinding -> {
                            // Opens LINE login with the channel id that the view model fetched
                            // after the user agreed in the privacy dialog.
                            startLineLogin(v.lineChannelId)
                        }

                        is AccountBindingViewModel.LineBindingState.ShowBindLineResult -> {
                            // Reloads statuses so the list reflects the new binding; the lambda
                            // passed to the handler reopens the privacy dialog, which restarts the
                            // flow if the user agrees.
                            viewModel.getAccountBindingStatus()
                            LineBindResultHandler(this@AccountBindingActivity) {
                                showLinePrivacyDialog()
                            }.showBindResult(v.result)
                        }

                        is AccountBindingViewModel.LineBindingState.Nothing -> {
                            // no op
                        }
                    }
                    // Runs after every branch, marking the event consumed so it is not handled
                    // again.
                    viewModel.clearLineBindingState()
                }

                val fbBindingState = viewModel.fbBindingState.value
                LaunchedEffect(fbBindingState) {
                    when (val v = viewModel.fbBindingState.value) {
                        is AccountBindingViewModel.FbBindingState.ShowBindFbResult -> {
                            // The handler's callback reloads the binding statuses once the result
                            // has been processed.
                            fbBindResultHandler.handleBindResult(v) {
                                viewModel.getAccountBindingStatus()
                            }
                        }

                        is AccountBindingViewModel.FbBindingState.Nothing -> {
                            // no op
                        }
                    }
                    viewModel.clearFbBindingState()
                }
            }
        }
    }

    @Composable
    private fun AccountStatus(accountBindingStatusWrapper: AccountBindingStatusWrapper) {
        // Picks the row by binding type. A LINE tap always passes through the privacy dialog
        // first, while a Facebook tap starts login directly.
        when (accountBindingStatusWrapper.type) {
            AccountBindingType.Cellphone -> {
                CellphoneStatus(accountBindingStatusWrapper)
            }

            AccountBindingType.Line -> {
                LineStatus(accountBindingStatusWrapper) { showLinePrivacyDialog() }
            }

            AccountBindingType.Facebook -> {
                FbStatus(accountBindingStatusWrapper) { startFbLogin() }
            }
        }
    }

    @Composable
    private fun AccountStatusList(state: AccountBindingViewModel.UiState) {
        // The spinner is drawn in addition to the state content, not instead of it, so it can
        // overlay an already shown list.
        if (viewModel.loading.value) {
            ProgressBarContent()
        }

        when (state) {
            is AccountBindingViewModel.UiState.Success -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // A divider follows every row except the last; with three statuses,
                            // dividers appear after indexes 0 and 1 only.
                            state.status.forEachIndexed { index, it ->
                                AccountStatus(accountBindingStatusWrapper = it)
                                if (index != state.status.size - 1) {
                                    // Padding comes before background, so the 1dp line is inset
                                    // 12dp on each side while the Spacer still spans the full
                                    // width.
                                    Spacer(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(1.dp)
                                            .padding(
                                                start = 12.dp,
                                                end = 12.dp,
                                            )
                                            .background(
                                                colorResource(
                                                    com.torlanix.module.base.R.color.cms_color_black_94,
                                                ),
                                            ),
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is AccountBindingViewModel.UiState.Nothing -> {
                // no op
            }

            is AccountBindingViewModel.UiState.ApiError -> {
                val context = LocalContext.current
                val message = context.getString(com.torlanix.R.string.alert_system_busy)
                // Shown once each time the list enters ApiError; closing it finishes the activity.
                LaunchedEffect(Unit) {
                    DialogUtils.showMessageDialogWithClick(context, message, { _, _ ->
                        finish()
                    })
                }
            }
        }
    }

    fun startFbLogin() {
        // Set before login starts so that the activity result produced by the Facebook flow is
        // forwarded to fbComponent.
        fbLoginInProgress = true
        val fbComponent = FbComponent.getInstance()

        fbComponent.setLoginCallback(object : IFbLoginCallback {
            // A profile change during login hands over to the result handler, which starts the
            // binding authorization.
            override fun onProfileChanged() {
                fbBindResultHandler.startBindingAuth()
            }

            override fun onCancel() {
                fbLoginInProgress = false
                fbBindResultHandler.showBindFailDialog()
            }

            override fun onError() {
                fbLoginInProgress = false
                fbBindResultHandler.showBindFailDialog()
            }

            override fun onSuccess() {
                fbLoginInProgress = false
                // The token is read from the component at success time and sent to the view model;
                // the bind outcome comes back later as ShowBindFbResult.
                val fbToken: String = fbComponent.accessToken
                viewModel.fbSocialBinding(fbToken)
            }
        })

        fbComponent.login(this)
    }

    fun startLineLogin(lineChannelId: String) {
        lineLoginInProgress = true

        // The button is created only in code and never added to a layout; performClick below
        // starts its login.
        val lineLoginButton = LineLoginButton(this)
        lineLoginButton.setChannelId(lineChannelId)

        // Requests only the profile scope and sets the bot prompt to aggressive.
        val authParams = LineAuthenticationParams.Builder()
            .scopes(listOf(Scope.PROFILE))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()

        lineLoginButton.setAuthenticationParams(authParams)
        lineLoginButton.setLoginDelegate(lineLoginDelegate)
        val lineIdTokenListener = object : LoginListener {
            override fun onLoginSuccess(result: LineLoginResult) {
                val memberHelper = MemberHelper(this@AccountBindingActivity)
                // Without an access token the listener returns before binding or tracking
                // anything.
                val lineTokenString = result.lineCredential?.accessToken?.tokenString ?: return

                // The bind result later arrives as ShowBindLineResult and is handled by the
                // LaunchedEffect in onCreate.
                viewModel.bindLineMember(lineTokenString)

                // ifEmpty turns blank member fields into null, so tracking receives null rather
                // than "" for a missing barcode, phone or email.
                AnalyticsManager.getInstance().trackLineLogin(
                    lineLoginButton.context,
                    memberHelper.getBarcode().ifEmpty { null },
                    memberHelper.getCellPhone().ifEmpty { null },
                    memberHelper.getEmail().ifEmpty { null },
                )
                lineLoginInProgress = false
            }

            override fun onLoginFailure(result: LineLoginResult) {
                lineLoginInProgress = false
                // 不顯示任何狀況
            }
        }
        lineLoginButton.addLoginListener(lineIdTokenListener)
        // Start the LINE login flow.
        lineLoginButton.performClick()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is checked before normal dispatch; the detector's outcome does not change the
        // value returned here.
        overlayDetector.checkObscuredTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun showLinePrivacyDialog() {
        val linePrivacyDialog = LineBindingPrivacyDialog()
        // Tapping the privacy-policy link does nothing.
        linePrivacyDialog.setOnPrivacyPolicyClickListener(
            doOnPrivacyPolicyClickListener = {},
        )
        // Agreeing asks the view model for the LINE channel id, which leads to GoToLineBinding and
        // then startLineLogin; declining only closes the dialog.
        linePrivacyDialog.setOnAgreeAndDeclineClickListener(
            doOnAgreeClickListener = {
                viewModel.getLineChannelId()
                linePrivacyDialog.dismiss()
            },
            doOnDeclineClickListener = {
                linePrivacyDialog.dismiss()
            },
        )
        linePrivacyDialog.show(supportFragmentManager, "lineBindingPrivacyDialog")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The else-if gives LINE priority if both flags are set; when neither flag is set, only
        // the superclass sees the result.
        if (lineLoginInProgress) {
            lineLoginDelegate.onActivityResult(requestCode, resultCode, data)
        } else if (fbLoginInProgress) {
            fbComponent.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads statuses on every resume, including the return from the LINE or Facebook login
        // screens.
        viewModel.getAccountBindingStatus()
    }
}
