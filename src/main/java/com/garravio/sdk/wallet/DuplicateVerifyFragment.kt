/*
 * Runs the shared verification screen against a login-intent repository and hands the resulting
 * MultipassData to parentViewModel.applyMultipass.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.viewModels

internal class DuplicateVerifyFragment : BaseVerifyFragment<LoginIntentData, MultipassData> (){

    /**
     * Scoped to this fragment; the factory reads requireContext, parentViewModel and the
     * login.intent.id argument, so it must not run before the fragment is attached.
     */
    private val verifyViewModel : VerificationViewModel<LoginIntentData, MultipassData> by viewModels (
    {  this }
) {
    val walletRepository = buildWalletRepository(requireContext())
    val requestToken = parentViewModel.config.token
    // Missing arguments or key give an empty id rather than failing.
    val loginIntentId = arguments?.getString("login.intent.id") ?: ""
    val repository = LoginRepositoryImpl(walletRepository, requestToken, loginIntentId)
    VerificationViewModelFactory(repository)
    }

    override val stateViewModel: VerificationViewModel<LoginIntentData,MultipassData>
        get() = verifyViewModel

    override fun handleVerifyResult(data: MultipassData) {
        parentViewModel.applyMultipass(data)
    }

    override fun formatTitle(walletName: String): String =
        getString(R.string.duplicated_verify_title)

    companion object
}
