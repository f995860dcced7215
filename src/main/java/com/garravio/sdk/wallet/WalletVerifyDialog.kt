/*
 * A non-cancelable confirmation dialog that sends an SMS verification request through a
 * dialog-scoped SendViewModel, built from the token and user bundle of the activity-scoped
 * WalletActivityViewModel. Theme updates recolor the positive button and spinner and fill the
 * description with the wallet name. Pressing confirm calls send. A non-null result opens
 * ActivateWalletFragment, calls onConfirm and dismisses. A non-null error goes to onResult and
 * dismisses. Cancel calls onCancel, dismisses, and shows an error dialog when the activity has no
 * back stack.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

/**
 * 簡訊驗證的確認對話框
 */
class WalletVerifyDialog : DialogFragment() {
    private val viewModel by activityViewModels<WalletActivityViewModel>()

    /** 當 SMS submit 回傳成功時的動作 */
    var onConfirm: (() -> Unit)? = null

    /**
     * Receives each non-null error from smsViewModel.errorState just before dismiss; if left null,
     * the error is dropped.
     */
    var onResult: ((WalletErrorInfo<VerifyOutcome>) -> Unit)? = null

    /** 當取消時的動作 */
    var onCancel: (() -> Unit)? = null

    /**
     * Built on first access in onCreateView, so the token and user are read once at that moment
     * and captured in RemoteSendUseCase.
     */
    private val smsViewModel by viewModels<SendViewModel<TextHolder>> ({ this }) {
        val walletRepository = buildWalletRepository(requireContext())
        val token = viewModel.getToken()
        val user = viewModel.getUserBundleOrEmpty()
        SendViewModelFactory(RemoteSendUseCase(walletRepository, token, user))
    }

    /**
     * Assigned in onCreateView; touching the lazy view lookups below before that makes lateinit
     * throw.
     */
    private lateinit var root: View

    private val descriptionView by lazy { root.findViewById<TextView>(R.id.description) }
    private val positiveButton: TextView by lazy { root.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(R.id.dialog_negative_btn) }
    private val progressBar: ProgressBar by lazy { root.findViewById(R.id.dialog_verify_sms_progressbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back press and outside touches cannot close the dialog, so only the result, error and
        // cancel paths dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_up_down, container, false)

        viewModel.theme.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so
            // theme colors must be valid.
            val themeColor = Color.parseColor(it.color.primaryColor)
            positiveButton.background.let {
                DrawableCompat.setTint(it, themeColor)
            }
            positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
            descriptionView.text =
                String.format(getString(R.string.verify_description), it.walletName)
            progressBar.indeterminateTintList = ColorStateList.valueOf(themeColor)
        })

        positiveButton.setOnClickListener { onPositiveClick(it) }
        negativeButton.setOnClickListener { onNegativeClick(it) }

        smsViewModel.loadingState.observe(viewLifecycleOwner, Observer {
            // Only an explicit true shows the spinner; false and null both hide it.
            progressBar.visibility = if (it == true) VISIBLE else GONE
        })

        smsViewModel.sendResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            // The next fragment is shown first, while requireActivity still works, then onConfirm
            // runs and the dialog closes.
            showNextStep(requireActivity())
            onConfirm?.invoke()

            dismiss()
        })


        //錯誤處理
        smsViewModel.errorState.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            //收到這個後執行callback
            onResult?.invoke(it)
            dismiss()


        })

        bindViewModelToFragment(smsViewModel, viewModel::updateToken)

        return root
    }

    override fun onStart() {
        super.onStart()
        //讓dialog有80%的寬
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun onPositiveClick(view: View) {

        // The outcome arrives asynchronously through the sendResult, errorState and loadingState
        // observers.
        smsViewModel.send()
    }

    private fun onNegativeClick(view: View) {
        onCancel?.invoke()
        dismiss()
        // Runs after dismiss; an empty back stack means there is no earlier screen, so an error
        // dialog is shown instead.
        closeWallet(requireActivity())
    }

    fun showNextStep(activity: FragmentActivity) {
        val f = ActivateWalletFragment()

        val b = Bundle()
        // When profile or cellphone is null, param1 holds null.
        b.putString("param1", viewModel.getUserBundleOrEmpty().profile?.cellphone)

        activity.showFragment(f, b, NavigationMode.AddStack)
    }

    fun closeWallet(activity: FragmentActivity) {
        if (!hasBackStack(activity)) {
            activity.showErrorDialog()
        }
    }

    fun hasBackStack(activity: FragmentActivity): Boolean {
        // Counts only entries on the activity's support fragment manager, not child fragment
        // managers.
        return activity.supportFragmentManager.backStackEntryCount > 0
    }

    fun show(activity: FragmentActivity) {
        showSafely(activity.supportFragmentManager, "wallet.verify")
    }

    companion object
}
