package com.garravio.sdk.wallet

/**
 * Launch input of the stored value page: the wallet launch values and the stored value id with its
 * type, which WalletContract passes as the "storedValueId" / "storedValueIdType" extras.
 */
internal data class StoredValueInput(
    val token: String,
    val page: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val storedValueId: String?,
    val idType: StoredValueIdType,
) : WalletStateBase() {
    override fun getConfig(): WalletPage = page

    override fun isEnabled(): Boolean = shouldVerify

    override fun isLoading(): Boolean = shouldWelcome

    override fun getTitle(): String = token
}
