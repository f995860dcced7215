/*
 * Builds the shared verification-code screen from a layout with a toolbar, a progress bar and a
 * Compose view that renders VerifyScreen. Its state comes from the subclass's stateViewModel and
 * the activity-scoped parentViewModel. Theme emissions set the toolbar title through formatTitle
 * and push colors into stateViewModel.uiState, which the Compose content reads. Settings emissions
 * start a countdown over the resend window and store that window in lastTimerId, and each resend
 * result restarts a countdown of the same length through startResendCountdown. Verify results go
 * to handleVerifyResult, errors to showVerifyError, and both timers are cancelled in
 * onDestroyView.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Resend and Verify are the payload types of resend and verify results; subclasses supply the view
 * model, the title format and what happens after a successful verify.
 */
internal abstract class BaseVerifyFragment<Resend : TextHolderBase, Verify : TextHolderBase> : Fragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity shares the same theme,
     * settings and token state.
     */
    internal val parentViewModel: WalletActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_verify, container, false)
        val composeView = v.findViewById<ComposeView>(R.id.verify_compose)
        val toolbar: SimpleToolBar = v.findViewById(R.id.verify_toolbar)
        toolbar.applyStatusBarPadding()
        val progressBar = v.findViewById<ProgressBar>(R.id.verify_progressbar)
        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            parentViewModel.statusBarTheme
        )
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_800)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        // Disposes the composition with the fragment's view lifecycle, which matches the
        // viewLifecycleOwner observers below.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val color by stateViewModel.uiState.observeAsState()
            // The code length comes from the settings' characterNumbers and stays 0 until settings
            // arrive.
            val resendCount by parentViewModel.settingsData.map { it.verificationCodeValidate.characterNumbers }.observeAsState(0)
            val codeInputState by stateViewModel.codeInputState.observeAsState(VerifyCodeFieldState())
            val resendState by stateViewModel.resendState.observeAsState(NoReceiveSMSSectionState())
            // Theme colors arrive as strings and are parsed into color ints on every
            // recomposition.
            VerifyScreen(
                primaryColor = Color.parseColor(color?.primaryColor),
                secondaryColor = Color.parseColor(color?.minorColor),
                phoneNumber = param1,
                codeLength = resendCount,
                verifyCodeFieldState = codeInputState,
                noReceiveSMSSectionState = resendState
            )
        }
        parentViewModel.themeData.observe(viewLifecycleOwner) {
            toolbar.setTitle(formatTitle(it.walletName))
            // Writing the theme color into uiState is what makes the Compose content redraw with
            // the new colors.
            stateViewModel.uiState.value = it.color
        }
        // Each settings emission starts a new timer and cancels the one started before it, so
        // only one countdown runs at a time.
        parentViewModel.settingsData.observe(viewLifecycleOwner) { walletSettings ->
            walletSettings?.verificationCodeValidate?.let {
                settingsTimer?.cancel()
                // The window is given in seconds and ticks come once per second, so 60 becomes
                // 60000 ms with about one tick per second.
                val timer = createCountDownTimer(it.resendWindowSeconds.toMillis(), 1.toMillis()) { time ->
                    stateViewModel.updateResendCountdown(time)
                }
                // Remembered so a later resend restarts the countdown with the same window
                stateViewModel.lastTimerId = it.resendWindowSeconds
                settingsTimer = timer
                timer.start()
            }
        }
        stateViewModel.loading.observe(viewLifecycleOwner) {
            // A null value hides the bar, the same as false.
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        stateViewModel.resendResult.observe(viewLifecycleOwner) {
            it?.let { startResendCountdown(it) }
        }
        stateViewModel.verifyResult.observe(viewLifecycleOwner) {
            it?.let { handleVerifyResult(it) }
        }
        stateViewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.let { errorMessage -> requireActivity().showVerifyError(errorMessage.info, errorMessage.walletErrorCode) }
        }
        interceptBackPress()
        bindViewModelToFragment(stateViewModel, parentViewModel::updateToken)
        return v
    }

    abstract val stateViewModel: VerificationViewModel<Resend, Verify>

    /**
     * The settings countdown and the resend countdown are held apart, and each is cancelled before
     * it is replaced.
     */
    private var settingsTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    /**
     * Cancelling here stops ticks from writing to the view model after the view is gone.
     */
    override fun onDestroyView() {
        settingsTimer?.cancel()
        settingsTimer = null
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    abstract fun formatTitle(walletName: String): String
    abstract fun handleVerifyResult(data: Verify)

    /**
     * Needs a settings emission to have set lastTimerId first, or the !! throws. The base version
     * ignores data, and its ticks go to updateCountdown rather than updateResendCountdown.
     */
    open fun startResendCountdown(data: Resend) {
        resendTimer?.cancel()
        resendTimer = createCountDownTimer(stateViewModel.lastTimerId!!.toMillis(), 1.toMillis()) {
            stateViewModel.updateCountdown(it)
        }.also { it.start() }
    }

    /**
     * Yields an empty string when the argument is absent, but requireArguments throws if the
     * fragment has no arguments bundle.
     */
    private val param1: String
        get() = requireArguments().getString("param1").orEmpty()

    companion object

    private fun createCountDownTimer(
        miliseconds: Long,
        counterValue: Long,
        onTickCallback: (millisUntilFinished: Long) -> Unit
    ): CountDownTimer {
        return TickTimer(miliseconds, counterValue, onTickCallback)
    }

    // Forwards every tick to the callback; finishing needs no extra handling
    private class TickTimer(
        millisInFuture: Long,
        millisInterval: Long,
        private val onTickCallback: (millisUntilFinished: Long) -> Unit
    ) : CountDownTimer(millisInFuture, millisInterval) {

        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            onTickCallback(millisUntilFinished)
        }
    }

    /**
     * Multiplies as Long, so 30.toMillis() is 30000L and large values do not overflow Int.
     */
    private fun Int.toMillis() = this * 1000L

}
