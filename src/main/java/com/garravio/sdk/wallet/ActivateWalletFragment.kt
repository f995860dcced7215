package com.garravio.sdk.wallet

import androidx.fragment.app.createViewModelLazy

internal class ActivateWalletFragment :
    BaseVerifyFragment<TextHolder, TextHolder>() {

    /**
     * The factory reads the token and user bundle from the shared WalletActivityViewModel once, when the
     * view model is first created, not on each access.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = VerificationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val context = requireContext()
            val walletClient = buildWalletRepository(context)
            val wvm = parentViewModel
            val resultWalletSession = WalletRepositoryImpl(
                walletClient,
                wvm.getToken(),
                wvm.getUserBundleOrEmpty()
            )
            VerificationViewModelFactory(resultWalletSession)
        }
    )

    /**
     * The cast is unchecked because generics are erased; the factory is expected to produce the
     * TextHolder variant.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateViewModel: VerificationViewModel<TextHolder, TextHolder>
        get() = viewModelLazy.value as VerificationViewModel<TextHolder, TextHolder>

    override fun formatTitle(walletName: String): String =
        getString(R.string.activate_wallet).format(walletName)

    /**
     * Replacing the back stack means pressing back from passcode setup does not return to
     * activation.
     */
    override fun handleVerifyResult(data: TextHolder) {
        requireActivity().showFragment(
            PasscodeSettingFragment(),
            navigationMode = NavigationMode.PopStackAndAdd
        )
    }
}
