/*
 * Finds which action a deep-link URL carries and stores or schedules that action's data.
 * handleDeepLink checks the query for an Action= key, then an fr= key, and takes the word after it
 * with parseActionType. ActionType.from maps that word to a handler, which saves parameters
 * through RefereeInfo, EmployeeReferralCodeInfo or LineFrInfo. URLs with no key or an unknown word
 * resolve to NONE and change nothing.
 */
package com.torlanix.base.utils

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.data.EmployeeReferralCodeInfo
import com.torlanix.base.config.data.LineFrInfo
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.work.NavWorkManager
import java.util.regex.Pattern

class DeepLinkActionParser(private val context: Context) {

    fun String.parseActionType(regexString: String): DeepLinkActionParser.ActionType {
        val pattern = Pattern.compile(regexString)
        val matcher = pattern.matcher(this)

        if (matcher.find()) {
            val action = matcher.group(1)
            return action?.let { DeepLinkActionParser.ActionType.from(it) }
                ?: DeepLinkActionParser.ActionType.NONE
        } else {
            return DeepLinkActionParser.ActionType.NONE
        }
    }

    fun parseIntParam(key: String, path: String, defaultValue: Int): Int {
        // The key is matched in any case and only the digits after "=" are taken, so "id=42abc"
        // gives 42; a key with no digits after it returns defaultValue.
        val pattern = "(?<=(?i)$key=)(\\d+)"
        val regex = Pattern.compile(pattern)
        val matcher = regex.matcher(path)

        return if (matcher.find()) {
            Integer.valueOf(matcher.group(1) ?: "0")
        } else {
            defaultValue
        }
    }

    private fun getQueryParameter(key: String, url: String, defaultValue: String): String {
        return Uri.parse(url).getQueryParameter(key) ?: defaultValue
    }

    fun handleDeepLink(url: String?) {
        url ?: return

        // Action= is tested before fr=, so a URL holding both is typed by its Action value.
        val type = when {
            url.matches(ACTION_REGEX) ->
                url.parseActionType("(?<=(?i)Action=)(\\w+)")
            url.matches(FR_REGEX) ->
                url.parseActionType("(?<=(?i)fr=)(\\w+)")
            else -> DeepLinkActionParser.ActionType.NONE
        }

        when (type) {
            DeepLinkActionParser.ActionType.BIND_REFEREE -> handleBindReferee(url)
            DeepLinkActionParser.ActionType.EMPLOYEE_REFERRAL_CODE -> handleEmployeeReferralCode(url)
            DeepLinkActionParser.ActionType.LINE_FR -> handleLineFR(url)
            else -> { /* Do nothing for NONE */ }
        }
    }

    private fun handleBindReferee(action: String) {
        val refereeInfo = RefereeInfo(context)
        val data = refereeInfo.buildRefereeParams(action)
        refereeInfo.updateFromMap(data)
        // The parsed map is first stored locally, then handed to NavWorkManager to enqueue the
        // referee work.
        NavWorkManager(context).enqueueRefereeWork(data)
    }

    private fun handleEmployeeReferralCode(action: String) {
        val referralCodeInfo = EmployeeReferralCodeInfo(context)
        val data = referralCodeInfo.parseDeepLinkParams(action)
        referralCodeInfo.saveReferralData(data)
    }

    private fun handleLineFR(action: String) {
        // When the URL has no fr2 query parameter, the default is stored as the code.
        val lineFrCode = getQueryParameter("fr2", action, "")
        LineFrInfo(context).frCode = lineFrCode
    }

    enum class ActionType(val value: String) {
        BIND_REFEREE("ReferrerBindingLink"),
        EMPLOYEE_REFERRAL_CODE("ScanCode"),
        LINE_FR("lineshopping"),
        NONE("None"); // Fallback for unrecognized types

        companion object {
            fun from(type: String): DeepLinkActionParser.ActionType {
                // Comparison is case-sensitive, so "scancode" maps to NONE even though the key
                // before it is matched in any case.
                return values().firstOrNull { it.value == type } ?: NONE
            }
        }
    }

    companion object {
        /**
         * Both patterns must match the whole URL and need a '?' somewhere before the key, so a key
         * outside a query string is ignored; (?i) makes only the key case-insensitive.
         */
        private val ACTION_REGEX = Regex(".*\\?(.*|)(?i)Action=(.*|)")


        private val FR_REGEX = Regex(".*\\?(.*|)(?i)fr=(.*|)")
    }
}
