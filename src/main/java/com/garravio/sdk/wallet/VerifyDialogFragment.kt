/*
 * Shows a two-button dialog that cannot be cancelled. The positive button makes codeViewModel
 * send, and its loading state toggles the progress bar. On a send result, it opens
 * PasscodeForgetFragment, stores forceVerify and request in the activity-scoped
 * ForgetPasscodeViewModel, calls onSuccess and dismisses. On an error, it hands the error to
 * onResult and dismisses. Colours come from the theme held by the host activity's view model.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class VerifyDialogFragment : DialogFragment() {

    /**
     * The wallet's view model of the host activity, where its callers (the passcode and
     * restricted pages) show this dialog: its token, user and theme.
     */
    private val verifyViewModel: WalletActivityViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the state written on success outlives this dialog and is shared
     * with other fragments of that activity.
     */
    private val resultViewModel: ForgetPasscodeViewModel by activityViewModels()
    /**
     * Scoped to this fragment; the factory runs on first access in onCreateView, so the use case
     * captures the token and user held by verifyViewModel at that moment.
     */
    private val codeViewModel: SendViewModel<TextHolder> by viewModels(
        factoryProducer = {
            SendViewModelFactory(
                RemoteSendUseCase(
                    repo = buildWalletRepository(requireContext()),
                    accessToken = verifyViewModel.getToken(),
                    user = verifyViewModel.getUserBundleOrEmpty()
                )
            )
        }
    )

    /**
     * These callbacks and settings are plain properties, not arguments, so the caller must set
     * them before show, and a recreated instance starts with the defaults.
     */
    var onSuccess: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onResult: ((WalletErrorInfo<VerifyOutcome>) -> Unit)? = null
    var forceVerify = false
    var request: PasscodeDestination? = null

    /**
     * Assigned in onCreateView; the lazy views below must not be read earlier, and once read they
     * keep pointing into the first root.
     */
    private lateinit var root: View
    private val titleView: TextView by lazy { root.findViewById(R.id.title) }
    private val descriptionView: TextView by lazy { root.findViewById(R.id.description) }
    private val positiveButton: TextView by lazy { root.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(R.id.dialog_negative_btn) }
    private val progressBar: ProgressBar by lazy { root.findViewById(R.id.dialog_verify_sms_progressbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame and isCancelable false, back presses and outside taps do nothing, so only
        // the buttons or a send outcome close the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_left_right_btn, container, false)
        titleView.text = getString(R.string.forget_verify_dialog_title)
        descriptionView.text = getString(R.string.forget_verify_dialog_desc)

        verifyViewModel.theme.observe(viewLifecycleOwner) {
            it?.let {
                // Color.parseColor throws IllegalArgumentException if the theme string is not a
                // colour it can parse.
                val backgroundColor: Int = Color.parseColor(it.color.primaryColor)

                // The primary colour tints both button backgrounds and the negative text; the
                // positive text alone uses the minor colour.
                DrawableCompat.setTint(positiveButton.background, backgroundColor)
                positiveButton.setTextColor(Color.parseColor(it.color.minorColor))

                negativeButton.setTextColor(backgroundColor)
                DrawableCompat.setTint(negativeButton.background, backgroundColor)

                val progressTintList = ColorStateList.valueOf(backgroundColor)

                progressBar.indeterminateTintList = progressTintList
            }
        }

        positiveButton.setOnClickListener {
            codeViewModel.send()
        }

        negativeButton.setOnClickListener {
            onCancel?.invoke()
            this.dismiss()
        }

        codeViewModel.loadingState.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading and hides the bar.
            val visible = it == true
            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Null results are ignored; a real one opens the next screen, saves the flow state,
        // notifies the caller, and only then dismisses.
        codeViewModel.sendResult.observe(viewLifecycleOwner) {
            if (it != null) {
                showResultScreen(requireActivity())
                resultViewModel.state = ForgetPasscodeFlowData(forceVerify, request)
                onSuccess?.invoke()
                this.dismiss()
            }
        }

        // The error goes to onResult only; onSuccess is not called on this path.
        codeViewModel.errorState.observe(viewLifecycleOwner) {
            if (it != null) {
                onResult?.invoke(it)
                this.dismiss()
            }
        }

        bindViewModelToFragment(codeViewModel, verifyViewModel::updateToken)

        return root
    }

    override fun onStart() {
        super.onStart()

        // On a screen 1080 px wide this gives 864 px, and toInt drops any fraction.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt() // 80% of screen width
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun showResultScreen(activity: FragmentActivity) {
        val fragmentToShow = PasscodeForgetFragment()
        val args = Bundle().apply {
            // With no profile the phone number is null, and null is stored under param1.
            val phoneNumber = verifyViewModel.getUserBundleOrEmpty().profile?.cellphone
            putString("param1", phoneNumber)
        }

        // The next screen is shown with PopStackAndAdd as the navigation mode.
        activity.showFragment(
            fragment = fragmentToShow,
            bundle = args,
            navigationMode = NavigationMode.PopStackAndAdd
        )
    }

    fun show(activity: FragmentActivity) {
        // The tag wallet.verify identifies this dialog in the activity's fragment manager.
        showSafely(activity.supportFragmentManager, "wallet.verify")
    }

    companion object
}
