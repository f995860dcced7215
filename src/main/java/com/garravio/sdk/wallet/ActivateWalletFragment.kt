package com.garravio.sdk.wallet

import androidx.fragment.app.createViewModelLazy

internal class ActivateWalletFragment :
    BaseVerifyFragment<ActivationData, ActivationData>() {

    /**
     * The factory reads the token and user bundle from the shared WalletViewModel2 once, when the
     * view model is first created, not on each access.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = VerificationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val context = requireContext()
            val walletClient = buildWalletRepository(context)
            val wvm = cardSwitchLazy.value as WalletViewModel2
            val resultWalletSession = WalletSessionRepository(
                walletRepository = walletClient,
                token = wvm.getToken(),
                userBundle = wvm.getUserBundleOrEmpty()
            )
            UseCaseViewModelFactory(resultWalletSession)
        }
    )

    /**
     * The cast is unchecked because generics are erased; the factory is expected to produce the
     * ActivationData variant.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: VerificationViewModel<ActivationData, ActivationData>
        get() = viewModelLazy.value as VerificationViewModel<ActivationData, ActivationData>

    override fun formatActivateTitle(walletName: String): String =
        getString(R.string.activate_wallet).format(walletName)

    /**
     * Replacing the back stack means pressing back from passcode setup does not return to
     * activation.
     */
    override fun navigateNext(data: ActivationData) {
        requireActivity().showFragment(
            PasscodeSettingFragment(),
            navigationMode = NavigationMode.PopStackAndAdd
        )
    }
}
