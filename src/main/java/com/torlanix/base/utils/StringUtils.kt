/*
 * Stateless string helpers for display and forms: HTML bullet lists, punctuation and format
 * checks, masking, placeholder offsets, ratio parsing, URL prefixing and truncation. Most
 * validators match a regex against the whole string and return false for null instead of throwing.
 * The two top-level extension functions below only delegate to the matching methods here.
 */
package com.torlanix.base.utils

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.module.base.R
import java.text.DecimalFormat
import java.util.Locale

object StringUtils {

    @JvmStatic
    fun makeBulletList(list: List<String?>): Spanned {
        val stringBuilder = StringBuilder()
        for (i in list.indices) {
            // Each item gets a bullet entity and two spaces before it and a line break after it; a
            // null item is appended as "null", and an empty list yields empty text.
            stringBuilder.append("&#8226;  ").append(list[i]).append("<br/>")
        }
        return Html.fromHtml(stringBuilder.toString())
    }

    @JvmStatic
    fun containsFullWidthPunctuation(text: CharSequence?): Boolean {
        // Searches rather than matches, so a single full-width or ASCII punctuation mark anywhere
        // makes this true.
        return text?.toString()?.contains("[～｀！＠＃＄％＾＆＊（）＿＋＝、「」''\"\"／｜『』：；？。·．，~!@#\$%^&*\\(\\)_+=\\|\\[\\]\\{\\}<>\\?;:'\"`]+".toRegex())
            ?: false
    }

    @Deprecated("Please use StringSpanExtension.formatSpannable instead")
    @JvmStatic
    fun getPlaceholderIndexes(text: String, vararg input: String): List<Int> {
        // Returns where each %n$s will start once the earlier placeholders are replaced by their
        // inputs; e.g. "a%1$sb%2$s" with "XY","Z" gives 1, then 6 + (2 - 4) = 4.
        val foundList = "%\\d+\\\$s".toRegex().findAll(text).toList()
        if (foundList.isEmpty()) throw IllegalArgumentException("cannot find any %n\$s")
        if (foundList.size != input.size) {
            throw IllegalArgumentException("input count not match")
        }
        val result: MutableList<Int> = ArrayList(foundList.size)
        var indexDiff = 0
        for (matchResult in foundList) {
            val numResult = "\\d+".toRegex().find(matchResult.value) ?: throw IllegalArgumentException()
            val regexIndex = numResult.value.toInt()
            val newOffset = matchResult.range.first + indexDiff
            // The placeholder number picks the input, one-based, so %0$s or a number above the
            // input count throws.
            indexDiff += input[regexIndex - 1].length - matchResult.value.length
            result.add(newOffset)
        }
        return result
    }

    @JvmOverloads
    @JvmStatic
    fun formatDecimal(obj: Any?, pattern: String? = "0.0"): String {
        // With the default "0.0" pattern, 3.14159 formats as "3.1".
        val formatter = DecimalFormat(pattern)
        return formatter.format(obj)
    }

    @JvmOverloads
    /** Text from the shop's data as shown: HTML entities decoded ("&amp;" shows "&"); "" for null. */
    @JvmStatic
    fun toDisplayText(text: String?): String =
        if (text.isNullOrEmpty()) "" else androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    @JvmStatic
    fun blankToDefault(text: String?, defaultValue: String = ""): String = if (text.isNullOrBlank()) defaultValue else text

    @JvmStatic
    fun isValidPathCode(text: CharSequence?): Boolean {
        // A slash followed by exactly seven digits, uppercase letters, '.', '+' or '-'.
        return text?.toString()?.matches("^/[0-9A-Z.+-]{7}$".toRegex()) ?: false
    }

    @JvmStatic
    fun isValidAlphanumericCode(text: String): Boolean {
        return text.matches("^[A-Za-z0-9-]{4,}$".toRegex())
    }

    @JvmStatic
    fun isValidMentionCode(text: String): Boolean {
        // Needs '@', then at least four letters, digits or hyphens, then a final '&'.
        return text.matches("^@[A-Za-z0-9-]{4,}&$".toRegex())
    }

    @JvmStatic
    fun isEmptyOrBlank(str: String?): Boolean {
        return str.isNullOrBlank()
    }

    @JvmStatic
    fun isValidAddress(text: CharSequence?): Boolean {
        return text?.toString()?.let {
            val regex =
                "^[\\u3400-\\u4db5\\u4e00-\\u9fa5\\u20000-\\u2a6d6\\u2a700-\\u2b734\\u2b740-\\u2b81d\\u2b820-\\u2cea1\\u2ceb0-\\u2ebe0\\u30000-\\u3134aa-zA-Z0-9\\s\\-/.,#]+$"
            // The + quantifier makes an empty string fail.
            it.matches(regex.toRegex())
        } ?: false
    }

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean {
        return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    @JvmStatic
    fun isValidNationalId(text: CharSequence?): Boolean {
        return text?.toString()?.let {
            // matches covers the whole string: one letter then nine digits, e.g. "A123456789".
            it.matches("[a-zA-Z]{1}\\d{9}".toRegex())
        } ?: false
    }

    @JvmStatic
    fun isValidPhoneNumber(text: CharSequence?): Boolean {
        return text?.toString()?.let {
            it.matches("^[0-9\\s\\-#()+*]+$".toRegex())
        } ?: false
    }

    @JvmStatic
    fun isPasswordLengthInRange(text: CharSequence?, passwordMinNumber: Int, passwordMaxNumber: Int): Boolean {
        return text?.toString()?.let {
            // The bounds go straight into the quantifier, e.g. 6 and 12 give "^.{6,12}$"; '.'
            // skips line breaks, so text holding a newline fails.
            val regex = "^.{$passwordMinNumber,$passwordMaxNumber}$"
            it.matches(regex.toRegex())
        } ?: false
    }

    @JvmStatic
    fun isValidSimpleAddress(text: CharSequence?): Boolean {
        return text?.toString()?.let {
            it.matches("^[a-zA-Z0-9\\s\\-/.,#]+$".toRegex())
        } ?: false
    }

    @JvmStatic
    fun maskSensitiveText(text: String): String {
        val builder = StringBuilder(text)
        try {
            // Longer than seven chars: chars 4 to 7 are masked, "0912345678" becomes "0912****78";
            // otherwise the last three, "12345" becomes "12***".
            if (text.length > 7) {
                builder.replace(4, 8, "****")
            } else {
                val startIndex = text.length - 3
                builder.replace(startIndex, text.length, "***")
            }
            return builder.toString()
        } catch (e: Exception) {
            return text
        }
    }

    @JvmStatic
    fun matchesRegex(text: CharSequence, regex: String): Boolean {
        return Regex(regex).matches(text)
    }

    @JvmStatic
    fun splitHtmlListItems(htmlString: String): List<String> {
        // The closing "</li>" leaves a trailing empty item: "<ul><li>a</li><li>b</li></ul>" gives
        // "a", "b", "".
        return htmlString.replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .split("</li>")
    }

    @JvmStatic
    fun parseProductCardEdge(text: String): CmsProductCardEdge {
        return try {
            // "W:H" becomes H divided by W, so "4:3" gives 0.75; a zero part, any other part count
            // or a non-number all fall back to 1.0.
            val parts = text.split(":").map { it.toDouble() }
            if (parts.any { it == 0.0 }) {
                CmsProductCardEdge(1.0)
            } else {
                when (parts.size) {
                    2 -> {
                        val (first, second) = parts
                        CmsProductCardEdge(second / first)
                    }

                    else -> CmsProductCardEdge(1.0)
                }
            }
        } catch (e: Exception) {
            CmsProductCardEdge(1.0)
        }
    }

    @JvmStatic
    fun toLowerCaseDefault(text: String): String {
        return text.lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun addHttpsPrefix(text: String): String {
        return if (text.startsWith("https:") || text.startsWith("http://")) {
            text
        } else if (text.isBlank()) {
            ""
        } else {
            "https:$text"
        }
    }

    @JvmStatic
    fun truncateWithSuffix(obj: Any?, maxLength: Int, suffix: String?): String {
        // A maxLength of zero or a null object gives "", and text within the limit is returned
        // whole.
        if (obj == null || maxLength == 0) return ""
        val text = obj.toString()
        if (text.length <= maxLength) {
            return text
        }
        // A null suffix falls back to the app's more_text string resource.
        val actualSuffix = suffix
            ?: ApplicationProvider.getInstance().getContext().getString(R.string.more_text)
        return text.substring(0, maxLength) + actualSuffix
    }
}

/** [StringUtils.isEmptyOrBlank] on the string itself. */
fun String?.isEmptyOrBlank(): Boolean = StringUtils.isEmptyOrBlank(this)

/** [StringUtils.isPasswordLengthInRange] on the text itself. */
fun CharSequence?.isPasswordLengthInRange(passwordMinNumber: Int, passwordMaxNumber: Int): Boolean =
    StringUtils.isPasswordLengthInRange(this, passwordMinNumber, passwordMaxNumber)
