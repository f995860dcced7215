/*
 * Shows a dialog that cannot be cancelled, whose positive button asks a fragment-scoped
 * SendViewModel to send and then reacts to that view model's LiveData. A non-null send result
 * opens DuplicateVerifyFragment on the activity's back stack, and a non-null error goes to
 * onResult. Theme data from the activity-scoped WalletViewModel2 tints the button and progress bar
 * and fills in the description. The negative button calls onCancel, dismisses, and finishes the
 * activity when its fragment back stack is empty. The callbacks are optional and are read only
 * when their events fire.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.content.res.ColorStateList
import com.garravio.sdk.wallet.R

/**
 * The VerifyDialogFragment2 class represents a dialog fragment shown for a duplicated login.
 * It extends the [androidx.fragment.app.DialogFragment] class.
 * The dialog includes a positive button and a negative button.
 */
@PublishedApi
internal class VerifyDialogFragment2 : DialogFragment() {

    /**
     * These views are looked up lazily from root, so they must not be touched before onCreateView
     * assigns root.
     */
    private val descriptionView by lazy { root.findViewById<TextView>(R.id.description) }

    private val positiveButton by lazy { root.findViewById<TextView>(R.id.dialog_positive_btn) }

    private val negativeButton by lazy { root.findViewById<TextView>(R.id.dialog_negative_btn) }

    private val progressBar
            by lazy { root.findViewById<ProgressBar>(R.id.dialog_verify_sms_progressbar) }
    private val verifyViewModel: WalletViewModel2 by activityViewModels()
    /**
     * The factory runs on first access, from onCreateView. It builds the wallet source from the
     * multipass token in the activity-scoped view model's config.
     */
    private val walletViewModel: SendViewModel by viewModels {
        VerificationViewModelFactory(MultipassWalletSource(buildWalletRepository(requireContext()), verifyViewModel.config.multipassToken))
    }
    private lateinit var root: View
    var onDismiss: (() -> Unit)? = null
    var onResult: ((WalletErrorInfo<DialogType>) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and outside touches do not close the dialog, so only the buttons or
        // view-model results dismiss it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Example: a 1080 px wide screen gives an 864 px wide dialog, and the height wraps its
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_up_down, container, false)

        verifyViewModel.theme.observe(viewLifecycleOwner) { themeData ->
            themeData?.let {
                // The same background color tints both the positive button and the progress bar.
                val buttonColor = Color.parseColor(themeData.color.backgroundColor)
                DrawableCompat.setTint(positiveButton.background, buttonColor)
                positiveButton.setTextColor(Color.parseColor(themeData.color.textColor))
                descriptionView.text = getString(R.string.dialog_duplicated_login_desc).format(themeData.walletName)
                progressBar.indeterminateTintList = ColorStateList.valueOf(buttonColor)
            }

        }

        positiveButton.setOnClickListener(::onPositiveClick)
        negativeButton.setOnClickListener(::onNegativeClick)
        walletViewModel.loadingState.observe(viewLifecycleOwner) {
            // Null and false both hide the progress bar.
            progressBar.isVisible = it == true
        }
        walletViewModel.sendResult.observe(viewLifecycleOwner) {
            if (it != null) {
                requireActivity().openDuplicateVerify(it)
                // onDismiss runs before dismiss, after the verify fragment has been added.
                onDismiss?.invoke()
                dismiss()
            }
        }
        walletViewModel.errorState.observe(viewLifecycleOwner) {
            if (it != null) {
                onResult?.invoke(it)
                dismiss()
            }
        }
        // Passes the activity view model's updateToken as a function reference.
        linkState(this, walletViewModel, updateToken = verifyViewModel::updateToken)
        return root
    }

    private fun onPositiveClick(v: View) {
        walletViewModel.send()
    }

    private fun onNegativeClick(v: View) {
        onCancel?.invoke()
        dismiss()
        // Finishes the activity only when its fragment back stack has no entries, using the
        // default result.
        requireActivity().exitIfNoBackStack()
    }

    fun showVerifyDialog(activity: FragmentActivity) {
        safeShow(activity.supportFragmentManager, "wallet.verify")
    }


    private fun FragmentActivity.exitIfNoBackStack() {
        if (!hasBackStack()) {
            setResultAndFinish()
        }
    }

    fun FragmentActivity.openDuplicateVerify(intentData: LoginIntentResponse) {
        val fragment = DuplicateVerifyFragment()
        val args = Bundle().apply {
            putString("login.intent.id", intentData.loginIntentId)
            putString("param1", intentData.displayCellphone)
        }
        // The intent id and masked cellphone go under these bundle keys, and the fragment is added
        // to the back stack.
        showFragment(fragment, args, NavigationMode.AddStack)
    }

    private fun FragmentActivity.hasBackStack(): Boolean {
        return supportFragmentManager.backStackEntryCount > 0
    }

    companion object
}
