/*
 * Classifies link and error strings for the app. Whitelist checks parse a link with java.net.URL
 * and compare its host against hosts read from NyConfigV2. Third-party app checks look up a URL
 * scheme per EnumThirdPartyAppInfo and compare it with the link. The remaining checks are
 * substring or regex tests on raw strings or on fields parsed by android.net.Uri. Every host-based
 * whitelist check goes through isHostOrSubdomainOf, so all of them share its exact-or-subdomain
 * rule. No state is kept between calls, and configuration is read again on each call.
 */
package com.torlanix.base.utils

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object UrlChecker {

    @JvmStatic
    fun isSmsUrl(url: String): Boolean {
        // The regex must match the whole string, so the scheme must open it and is case-sensitive:
        // "smsto:123" is true, while " sms:1" and "SMS:1" are false.
        return url matches "^(sms:|smsto:).*".toRegex()
    }

    @JvmStatic
    fun isWhitelistedUrl(rawUrlString: String): Boolean {
        try {
            // The raw link is parsed first, then its host is URL-decoded and lowercased, so an
            // encoded host still matches and host comparison needs no case handling here.
            val rawUrl = URL(rawUrlString)
            // rawUrl.file keeps both path and query. When the link names no port, the port stays
            // -1, which only matters for a configured domain that carries a port.
            val url = URL(rawUrl.protocol, StringUtils.toLowerCaseDefault(URLDecoder.decode(rawUrl.host, StandardCharsets.UTF_8.name())), rawUrl.port, rawUrl.file)
            // The path is only required for the secondary host; the other hosts match on their own
            return (url.path != null && hasSecondaryHost(url))
                || hasConfiguredHost(url)
                || hasPrimaryHost(url)
                || hasTertiaryConfiguredHost(url)
        } catch (e: MalformedURLException) {
            // A link that java.net.URL cannot parse, such as one with no scheme or an unknown
            // protocol, is never whitelisted.
            e.printStackTrace()
            return false
        } catch (e: UnsupportedEncodingException) {
            // A decoding failure falls through to the final return false.
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun matchesWhitelistedUrl(rawUrlString: String, regex: Regex): Boolean {
        // The regex is matched against the whole raw string, not a part of it, and only after the
        // host check passes.
        return isWhitelistedUrl(rawUrlString) && regex.matches(rawUrlString)
    }

    @JvmStatic
    fun urlContains(url1: String?, url2: String?): Boolean {
        return if (url1 != null && url2 != null) {
            url1.contains(url2, ignoreCase = true)
        } else {
            false
        }
    }

    @JvmStatic
    fun hasPreviewTypeQuery(queryString: String): Boolean {
        return queryString.contains("previewType", ignoreCase = true)
    }

    @JvmStatic
    @Deprecated("基本上這條路進來就會 Crash")
    fun isMainHostUrl(url: String): Boolean {
        return url matches Regex("(http|https)://(${NyConfigV2.primaryHost()}|${NyConfigV2.secondaryHost()})/")
    }

    @JvmStatic
    fun isMainHostUrlPrefix(url: String): Boolean {
        return url matches Regex("^(http://|https://)(${NyConfigV2.primaryHost()}|${NyConfigV2.secondaryHost()})/.*")
    }

    @JvmStatic
    fun isAppsLink(link: String?): Boolean {
        if (link.isNullOrBlank()) return false

        return try {
            val url = URL(link)
            // The path must be exactly "/apps" or start with "/apps/": "/apps/x" is true and
            // "/appsx" is false. A null path counts as false.
            hasConfiguredHost(url) && (url.path?.matches(Regex("\\/apps(\\/.*|\$)")) ?: false)
        } catch (e: Exception) {
            // Any parse failure, including a link with no protocol, gives false.
            false
        }
    }

    fun hasNoSpaceError(errParam: String): Boolean {
        return errParam.contains("NoSpace", ignoreCase = true)
    }

    private fun hasConfiguredHost(url: URL): Boolean {
        // The configured host is lowercased before the comparison. The link's host is compared
        // with ignoreCase, so its case does not matter.
        return isHostOrSubdomainOf(url, StringUtils.toLowerCaseDefault(NyConfigV2.configuredHost()))
    }

    /**
     * Matches the domain itself or any subdomain; the leading dot in the suffix check keeps
     * "evilexample.com" from matching "example.com". Empty or null on either side is always false.
     * A domain with a port (host:port) is compared with the link's host and port.
     */
    private fun isHostOrSubdomainOf(url: URL, domain: String?): Boolean {
        if (url.host.isNullOrEmpty() || domain.isNullOrEmpty()) return false
        // Example: with domain "example.com:8080", a link to sub.example.com:8080 becomes
        // "sub.example.com:8080" and matches. A link with no explicit port becomes
        // "sub.example.com:-1" and never matches.
        val host = if (':' in domain) "${url.host}:${url.port}" else url.host
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    fun isOpenWalletUrl(url: String): Boolean {
        // A null app entry or scheme gives false. The scheme may appear anywhere in the link and
        // is matched ignoring case. The other scheme checks below follow the same pattern.
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.OpenWallet)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isPayChannelReturnUrl(url: String): Boolean {
        return try {
            val parsedUri = Uri.parse(url)
            // Both tests are case-sensitive substring checks. A link with no scheme or no host
            // gives false.
            parsedUri.scheme?.contains(NyConfigV2.payChannelScheme()) == true && parsedUri.host?.contains("PayChannelReturn") == true
        } catch (e: Exception) {
            false
        }
    }

    fun isPayMeUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.PayMe)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isHsbcPayMeQrUrl(url: String): Boolean {
        return url.contains("qr.payme.hsbc.com.hk", ignoreCase = true)
    }

    fun isPlusPayUrl(url: String): Boolean {
        return try {
            val parsedUri = Uri.parse(url)
            // The host must match the whole pattern. A link with no host gives false.
            parsedUri.host?.matches(Regex("payment(-uat|).pluspay.com.tw")) ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isPoyaPayUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.PoyaPay)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isPxPayPlusUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.PXPayPlus)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    private fun hasSecondaryHost(url: URL): Boolean {
        return isHostOrSubdomainOf(url, NyConfigV2.secondaryHost())
    }

    fun isUpwrpUrl(url: String): Boolean {
        // Kotlin's nullable equals treats a null scheme as unequal, so a link without a scheme
        // gives false.
        return runCatching { Uri.parse(url).scheme.equals("upwrp", true) }.getOrDefault(false)
    }

    fun isUnionPayUrl(url: String): Boolean {
        return runCatching { Uri.parse(url).host.equals("unionpay", true) }.getOrDefault(false)
    }

    fun isWeChatPayUrl(url: String): Boolean {
        try {
            // The host substring match is case-sensitive. An exception lands in the empty catch
            // and then reaches return false.
            return Uri.parse(url).host?.contains("wx.tenpay.com") ?: false
        } catch (e: Exception) {}
        return false
    }

    fun isWeChatPayHkUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.WeChatPayHK)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isWasapUrl(url: String): Boolean {
        return url matches Regex("(http|https)://wasap")
    }

    fun isCartPreviewQuery(queryString: String): Boolean {
        return queryString.contains("CartPreview", ignoreCase = true)
    }

    fun isDuplicateRequestError(errParam: String?): Boolean {
        return errParam?.contains("DuplicateRequest", ignoreCase = true) ?: false
    }

    fun hasErrorQuery(queryString: String): Boolean {
        // "err=" is matched with case, while "errMsg" is matched ignoring case.
        return queryString.contains("err=") || queryString.contains("errMsg", ignoreCase = true)
    }

    fun isHomeReferralUrl(url: String): Boolean {
        return url.contains("ref=home", ignoreCase = true)
    }

    fun isOrderFailureError(errParam: String?): Boolean {
        return errParam?.contains("OrderFailure", ignoreCase = true) ?: false
    }

    fun isOrderProcessingError(errParam: String?): Boolean {
        return errParam?.contains("OrderProcessing", ignoreCase = true) ?: false
    }

    fun isShoppingCartPath(path: String): Boolean {
        return path.contains("ShoppingCart/Index", ignoreCase = true)
    }

    fun isTradesOrderListPath(path: String): Boolean {
        return path.contains("TradesOrder/TradesOrderList", ignoreCase = true)
    }

    fun isPaymentWaitingError(errParam: String?): Boolean {
        return errParam?.contains("PaymentWaitingToPay", ignoreCase = true) ?: false
    }

    private fun hasPrimaryHost(url: URL): Boolean {
        return isHostOrSubdomainOf(url, NyConfigV2.primaryHost())
    }

    fun isApayLaterEntryUrl(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host.orEmpty()
            val path = Uri.parse(url).path.orEmpty()
            // The path only needs to start with "/entry", so "/entryPoint" also counts.
            host.contains("apaylater", ignoreCase = true) && path.startsWith("/entry", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * These are plain substring checks, so a listed host text anywhere in the link, even inside a
     * query, counts.
     */
    fun isTestHostUrl(url: String): Boolean {
        return url.contains("wallet-dev.example", ignoreCase = true)
            || url.contains("mbaapp.ftcwifi.com", ignoreCase = true)
            || url.contains("ewa.bochk.com", ignoreCase = true)
    }

    fun isEasyCardLinkUrl(url: String): Boolean {
        return try {
            Uri.parse(url).host?.contains("easycard.page.link") ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isEftPayProcessUrl(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host?.contains("eftpay") ?: false
            val path = Uri.parse(url).path?.contains("wxh5process", ignoreCase = true) ?: false
            // Both the host and the path must match. The host test is case-sensitive and the path
            // test is not.
            host && path
        } catch (e: Exception) {
            false
        }
    }

    fun isFamilyMartUrl(url: String): Boolean {
        // Any of the three scheme prefixes counts, wherever it appears in the string, ignoring
        // case.
        return url.contains("familymart://", ignoreCase = true)
            || url.contains("familytest://", ignoreCase = true)
            || url.contains("familybeta://", ignoreCase = true)
    }

    fun isICashPayUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.ICashPay)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isJkoPayUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.JKOPay)?.urlScheme
        return urlScheme?.let { url.contains(it, ignoreCase = true) } ?: false
    }

    fun isLineUrl(url: String): Boolean {
        val urlScheme = NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.Line)?.urlScheme
        // Unlike the other scheme checks, this one requires the scheme at the very start of the
        // link.
        return urlScheme?.let { url.startsWith(it, ignoreCase = true) } ?: false
    }

    fun isLinePaymentFailureError(errParam: String): Boolean {
        return errParam.contains("LinePaymentConfirmFailure", ignoreCase = true)
    }

    fun isMessengerUrl(url: String): Boolean {
        // As with isWasapUrl, the pattern must match the entire string, so a link with a path
        // after the host is false.
        return url matches Regex("(http|https)://m.me")
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal fun hasTertiaryConfiguredHost(url: URL): Boolean {
        // An empty configured tertiary host returns false before any lowercasing or comparison
        // happens.
        return url.host != null && NyConfigV2.tertiaryHost().isNotEmpty() && isHostOrSubdomainOf(url, StringUtils.toLowerCaseDefault(NyConfigV2.tertiaryHost()))
    }
}
