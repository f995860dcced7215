/*
 * Classifies WebView URLs against the three hosts read from NyConfigV2, and adds query parameters
 * to URLs. isAppUrl needs an exact host match, while isOwnDomain, isPrimaryHost and
 * isSecondaryHost go through isHostInDomain, which also accepts subdomains. needsAppRedirect
 * combines the config switch, the scheme checks and isAppUrl. appendQueryParam picks the part
 * after the ?404; marker when there is one and hands it to addQueryParam, which leaves existing
 * keys alone.
 */
package com.torlanix.web

import android.net.Uri
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.work.isSessionEnabled
import java.net.URL
import java.util.Locale

/**
 * WebView 相關的純函式 URL 判斷與處理工具。
 */
object WebViewUrlHelper {

    /**
     * 判斷 URL 的 host（沒有 host 時改看 URL 開頭）是否為 App 的網域之一。
     *
     * @param url 待判斷的 URL 字串
     * @return true 屬於 App 網域
     */
    fun isAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host

        // A scheme-less string such as shop.com/page parses with a null host and the whole text as
        // its path, so the configured hosts are matched as prefixes of the raw string instead.
        return if (host == null) {
            // 沒有解析出 host：改比對 URL 開頭
            url.startsWith(NyConfigV2.getSecondaryHost(), ignoreCase = true) ||
                url.startsWith(NyConfigV2.getPrimaryHost(), ignoreCase = true) ||
                url.startsWith(NyConfigV2.getAlternateHost(), ignoreCase = true)
        } else {
            // With a host, only an exact case-insensitive match counts, so m.shop.com does not
            // match shop.com here.
            NyConfigV2.getSecondaryHost().equals(host, ignoreCase = true) ||
                NyConfigV2.getPrimaryHost().equals(host, ignoreCase = true) ||
                NyConfigV2.getAlternateHost().equals(host, ignoreCase = true)
        }
    }

    /**
     * 判斷 URL 是否為同網域的網址（主網或次網）。
     */
    @JvmStatic
    fun isOwnDomain(url: String): Boolean {
        val lowerUrl = url.lowercase(Locale.ROOT)
        val lowerPrimary = NyConfigV2.getPrimaryHost().lowercase(Locale.ROOT)
        val lowerSecondary = NyConfigV2.getSecondaryHost().lowercase(Locale.ROOT)

        // A URL without a host gives an empty string, which never matches a non-empty domain, so
        // the result is false.
        val host = Uri.parse(lowerUrl).host ?: ""
        return isHostInDomain(host, lowerPrimary) || isHostInDomain(host, lowerSecondary)
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        // Without this guard, an empty configured host would let the dot suffix check accept any
        // host ending in a dot. With domain shop.com, m.shop.com matches but badshop.com does not,
        // because the suffix includes the leading dot.
        if (domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * 是否為主網或次網的登入頁 URL（僅在 session 啟用時判斷）。
     */
    @JvmStatic
    fun isLoginUrl(urlString: String): Boolean {
        if (!isSessionEnabled()) return false
        return try {
            val url = URL(urlString)
            // matches needs the whole string to fit the pattern, and (?i) makes login/index
            // case-insensitive. URL() throws for a string without a known protocol, and that lands
            // in the catch and gives false.
            Regex(".*(?i)login/index.*").matches(urlString) && (isPrimaryHost(url) || isSecondaryHost(url))
        } catch (e: Exception) {
            false
        }
    }

    fun isPrimaryHost(url: URL): Boolean {
        val host = url.host ?: return false
        return isHostInDomain(host, NyConfigV2.getPrimaryHost())
    }

    fun isSecondaryHost(url: URL): Boolean {
        val host = url.host ?: return false
        return isHostInDomain(host, NyConfigV2.getSecondaryHost())
    }

    /**
     * 判斷是否需要導向 App。
     * 條件：設定開啟、不是 https、屬於 App 內網域或沒有 scheme。
     */
    @JvmStatic
    fun needsAppRedirect(url: String): Boolean {
        // Example: with the switch on, shop.com/page is not https and has no scheme, so it
        // redirects. An https URL never redirects.
        return NyConfigV2.getWebViewConfig().isAppRedirectEnabled() &&
            !isHttps(url) &&
            (isAppUrl(url) || !hasScheme(url))
    }

    /**
     * 判斷 URL 是否已包含 scheme。
     */
    @JvmStatic
    fun hasScheme(url: String): Boolean = Uri.parse(url).scheme != null

    /**
     * 判斷 URL 是 https
     */
    @JvmStatic
    fun isHttps(url: String): Boolean = Uri.parse(url).scheme.equals("https", ignoreCase = true)

    /**
     * 在 URL 後附上 `layout=app` 參數（若尚未存在）。
     * 為了支援 ?404; 這種帶前綴的自訂格式，只會針對最後一段 query 做添加。
     */
    @JvmStatic
    fun appendAppLayout(url: String): String = appendQueryParam(url, "layout", "app")

    /**
     * 在 URL 後面 append 你想要的參數，若已有此參數則不做添加
     */
    @JvmStatic
    fun appendQueryParam(url: String, key: String, value: String): String {
        // 一般情況：直接補在最後
        // 特殊情況：URL 含有 ?404; 時，改在 ?404; 之後的那段補參數

        val subStringList = url.split("?404;")
        val lastSplitSubString = subStringList[subStringList.lastIndex]

        return if (subStringList.size > 1 && lastSplitSubString.isNotEmpty()) {
            val target = addQueryParam(lastSplitSubString, key = key, value = value)
            subStringList[0] + "?404;" + target
        } else {
            addQueryParam(url, key, value)
        }
    }

    fun addQueryParam(url: String, key: String, value: String): String {
        val uri = Uri.parse(url)
        // An existing key returns the original string untouched. Otherwise the Uri builder encodes
        // the key and value and appends them after any existing query.
        return if (hasQueryParam(uri, key)) {
            url
        } else {
            uri.buildUpon()
                .appendQueryParameter(key, value)
                .build()
                .toString()
        }
    }

    /**
     * 判斷是否已包含指定 query 參數。
     */
    @JvmStatic
    fun hasQueryParam(uri: Uri, key: String): Boolean = uri.queryParameterNames.any { it == key }
}
