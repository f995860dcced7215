/*
 * Builds and parses display codes made of a host code, a colon, an API serial, a dot, an error
 * serial and an optional page code. For example, format(BFF, "123", "04", SalePage) gives
 * "B:123.04p".
 */
package com.torlanix.base.utils.errorcode

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.text.Regex

object ErrorDisplayCodeUtil {

    @JvmField
    val errorCodePattern = "(\\w{1,2}):(\\w{3,})\\.(\\S\\S)(\\w{1,3})?".toRegex()

    enum class Host(val hostCode: String) {
        BFF("B"),
        MWeb("W"),
        CMS("C"),
        Tracking("T"),
        AppService("A"),
        CDN("N"),
        ApiServer("P"),
        AppCDN("D"),
        ECoupon("E"),
        O2OApi2("O"),

        Android("L"),
        AWS("S"),
        FTS("F"),

        Unknown("")
    }

    enum class Page(val pageCode: String) {
        SalePage("p"),
        Home("s"),
        WelcomePage("w"),
        MemberZone("z"),
        SalePageList("t"),
        CmsPage("c"),
        ShoppingCart("p"),
        CouponOfflineUse("f"),
        CouponV2("n"),
        BrandSalePageList("b"),

        Unknown("")
    }

    @JvmStatic
    @JvmOverloads
    fun format(
        host: Host,
        apiSerial: String,
        errorSerial: String,
        page: Page? = null
    ): String {
        return buildString {
            append("${host.hostCode}:")
            append("$apiSerial.")
            append(errorSerial)
            // A null page adds nothing, so the code ends with the error serial.
            page?.let { append(it.pageCode) }
        }
    }

    /**
     * Returns the two-character error serial of [code], or an empty string if [code] doesn't match the pattern.
     */
    @JvmStatic
    fun parseErrorSerial(code: String?): String {
        return matchGroup(code, 3) ?: ""
    }

    fun matchGroup(code: String?, group: Int): String? {
        // matches() requires the whole string to fit the pattern. A null code is tested as an
        // empty string, which does not match, so the result is null.
        return errorCodePattern.toPattern().matcher(code ?: "").run {
            if (matches()) group(group) else null
        }
    }
}
