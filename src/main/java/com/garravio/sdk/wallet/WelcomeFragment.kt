/*
 * Shows the wallet welcome screen, styled from the activity-scoped WalletActivityViewModel.
 * onCreateView inflates the layout, sets the status bar theme and a close icon, and then observes
 * themeData. Each non-null theme fills in the toolbar title and welcome text, tints the next-step
 * button and sets its click handler. That handler opens WalletVerifyDialog when statusData is
 * VerificationRequired, and otherwise pushes PasscodeSettingFragment.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

class WelcomeFragment : Fragment() {

    private val viewModel: WalletActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.toolbar)
        toolbar.applyStatusBarPadding()
        val walletTitle = view.findViewById<TextView>(R.id.wallet_title)
        val nextStep = view.findViewById<TextView>(R.id.next_step)

        viewModel.statusBarTheme.value = WalletStatusBarTheme(ContextCompat.getColor(requireContext(), R.color.black_100), true)
        toolbar.setTitleColor(requireContext().getColor(R.color.black_900))
        // The close icon goes through the activity's back dispatcher, so any registered back
        // callbacks run before the default back handling.
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. A null theme
        // leaves the views as they are.
        viewModel.themeData.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                val driverName = getString(R.string.activate_wallet).format(theme.walletName)
                toolbar.setTitle(driverName)
                // Both theme colors must be strings that Color.parseColor accepts, such as
                // #RRGGBB; otherwise the call throws.
                val backgroundColor = Color.parseColor(theme.color.primaryColor)
                val textColor = Color.parseColor(theme.color.minorColor)
                val title = getString(R.string.welcome_title).format(theme.walletName)
                walletTitle.text = title
                DrawableCompat.setTint(nextStep.background, backgroundColor)
                nextStep.setTextColor(textColor)


                // Each theme emission replaces this listener. statusData is read at click time,
                // not when the theme arrives.
                nextStep.setOnClickListener {
                    // Users that still need verification go through the verify dialog first
                    if (viewModel.statusData.value == UserStatus.VerificationRequired) {
                        val dialog = WalletVerifyDialog()

                        // A verification failure is shown through the dialog's activity, using the
                        // result's info and walletErrorCode.
                        dialog.onResult = {
                            dialog.requireActivity().showVerifyError(it.info, it.walletErrorCode)
                        }

                        dialog.show(requireActivity())
                    } else {
                        requireActivity().showFragment(PasscodeSettingFragment(), navigationMode = NavigationMode.AddStack)
                    }
                }
            }
        }
        return view
    }
}
