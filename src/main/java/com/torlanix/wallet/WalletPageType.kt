/*
 * Turns outside input into one of a fixed set of wallet destinations. That input can be a label
 * string, a redirect URI, or an exit page. The from function matches fixed labels. The
 * fromRedirect function parses a URI, treats its host as a destination's class simple name, and
 * reads the url, id and idType query parameters. The fromExitPage function maps only two exit
 * pages. Every function returns null for input it does not recognise.
 */
package com.torlanix.wallet

import android.net.Uri
import com.garravio.sdk.wallet.StoredValueIdType

sealed interface WalletPageType {
    object Manage : WalletPageType
    data class StoredValue(val id: String?, val idType: StoredValueIdType) : WalletPageType
    data class PayWithUrl(val url: String?) : WalletPageType
    object PayOffline : WalletPageType
    object Check : WalletPageType
    object Settings : WalletPageType
    data class OpenUrl(val url: String?) : WalletPageType

    companion object {
        /**
         * The url argument is used as StoredValue's id as well as the URL for PayWithUrl and
         * OpenUrl, and a label-built StoredValue always gets MembershipCard.
         */
        fun from(value: String, url: String? = null): WalletPageType? =
            when (value) {
                "管理" -> Manage
                "儲值" -> StoredValue(url, StoredValueIdType.MembershipCard)
                "支付" -> PayWithUrl(url)
                "支付條碼" -> PayOffline
                "檢查" -> Check
                "設定" -> Settings
                "開啟網址" -> OpenUrl(url)
                else -> null
            }

        /**
         * Matches the redirect host against the page type class names.
         * Unknown stored value id types fall back to [StoredValueIdType.MembershipCard].
         */
        private fun fromName(name: String, url: String?, id: String?, idType: String?): WalletPageType? =
            when (name) {
                // Hosts are compared with simpleName using plain string equality, so the match is
                // case-sensitive; for example, a host of StoredValue with
                // id=A1&idType=membershipcard gives StoredValue("A1", MembershipCard).
                Manage::class.simpleName -> Manage
                StoredValue::class.simpleName -> StoredValue(
                    id,
                    StoredValueIdType.values().firstOrNull { it.name.equals(idType, true) }
                        ?: StoredValueIdType.MembershipCard
                )
                PayWithUrl::class.simpleName -> PayWithUrl(url)
                PayOffline::class.simpleName -> PayOffline
                Check::class.simpleName -> Check
                Settings::class.simpleName -> Settings
                OpenUrl::class.simpleName -> OpenUrl(url)
                else -> null
            }

        /**
         * Returns null if url is null or the parsed URI has no host; missing query parameters
         * become null fields.
         */
        fun fromRedirect(url: String?): WalletPageType? {
            return url?.let { Uri.parse(it) }?.let { uri ->
                uri.host?.let { host ->
                    fromName(
                        name = host,
                        url = uri.getQueryParameter("url"),
                        id = uri.getQueryParameter("id"),
                        idType = uri.getQueryParameter("idType")
                    )
                }
            }
        }

        /**
         * A null exit page and every other exit page give null.
         */
        fun fromExitPage(exitPage: WalletExitPage?): WalletPageType? =
            when (exitPage) {
                WalletExitPage.Manage -> Manage
                WalletExitPage.PayOffline -> PayOffline
                else -> null
            }
    }
}
