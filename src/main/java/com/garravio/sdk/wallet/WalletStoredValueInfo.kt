/*
 * Wraps a stored-value entry as a WalletStateBase, mapping isEnabled to shouldVerify, isLoading to
 * shouldWelcome, getTitle to token and getConfig to page. equals and hashCode cover the same six
 * fields.
 */
package com.garravio.sdk.wallet

internal class WalletStoredValueInfo(
    val token: String,
    private val page: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val storedValueId: String?,
    val idType: StoredValueIdType,
) : WalletStateBase() {
    override fun isEnabled(): Boolean = shouldVerify
    override fun isLoading(): Boolean = shouldWelcome
    override fun getTitle(): String = token
    override fun getConfig(): WalletPage = page

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletStoredValueInfo) return false

        if (token != other.token) return false
        // page is compared by identity, so two separate but equal pages make the objects unequal.
        // Equal objects then share one page instance, so they also share its hashCode.
        if (page !== other.page) return false
        if (shouldVerify != other.shouldVerify) return false
        if (shouldWelcome != other.shouldWelcome) return false
        if (storedValueId != other.storedValueId) return false
        if (idType != other.idType) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int
        // Each step adds the next field's hash to the running value and multiplies by 31. A null
        // storedValueId adds 0.
        result = token.hashCode() * 31
        result = (page.hashCode() + result) * 31
        result = HashUtil.combineBoolean(shouldVerify, result, 31)
        result = HashUtil.combineBoolean(shouldWelcome, result, 31)
        result = (result + (storedValueId?.hashCode() ?: 0)) * 31
        return idType.hashCode() + result
    }

    override fun toString(): String {
        return "WalletStoredValueInfo(token=$token, page=$page, shouldVerify=$shouldVerify, shouldWelcome=$shouldWelcome, id=$storedValueId, idType=$idType)"
    }

}
