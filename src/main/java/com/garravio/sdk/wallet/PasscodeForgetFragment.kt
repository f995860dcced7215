package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.viewModels

/**
 * Fragment for initiating the passcode reset process when the user forgets their passcode.
 * Handles the grant code returned after verification.
 */
internal class PasscodeForgetFragment : BaseVerifyFragment<TextHolder, GrantResponse>() {
    override val stateViewModel: VerificationViewModel<TextHolder, GrantResponse> by viewModels {
        // Built lazily on first access, so requireContext() and parentViewModel must be available
        // by then.
        val repositoryImpl = PasscodeForgetRepositoryImpl(buildWalletRepository(requireContext()), parentViewModel.getToken(), parentViewModel.getUserBundleOrEmpty())
        VerificationViewModelFactory(repositoryImpl)
    }

    /**
     * Gets the forget passcode title.
     *
     * @param walletName The wallet name (not used for this title)
     * @return The title string for forgetting the passcode
     */
    override fun formatTitle(walletName: String): String = getString(R.string.passcode_forget_title)

    /**
     * Handles the data loaded after successful verification.
     * Extracts the grant code and navigates to the PasscodeFragment with it.
     *
     * @param data The verification response containing the grant code
     */
    override fun handleVerifyResult(data: GrantResponse) {
        // With no grant or no code, nothing happens and the user stays on this screen.
        data.grant?.code?.let {
            // PopStackAndAdd replaces this fragment, so back navigation does not return to
            // verification.
            requireActivity().showFragment(PasscodeFragment(), Bundle().apply {
                // PasscodeFragment reads the grant under the key "grantCode"; both sides must use
                // the same key.
                putString("grantCode", it)
            }, NavigationMode.PopStackAndAdd)
        }
    }
}
