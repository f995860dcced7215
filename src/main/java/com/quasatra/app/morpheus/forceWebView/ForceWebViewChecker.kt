/*
 * Decides whether a page must be shown in WebView, from an app version string, a route path, a
 * language and a ForceWebViewList config. Public isEnabled returns true at once when the
 * platform-wide forceEnable flag is set. Otherwise parseConfig checks the platform rule's version
 * constraints, then the page entries whose path matches the requested one.
 */
package com.quasatra.app.morpheus.forceWebView

import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import unnamed.ForceWebViewList
import unnamed.PageInfo
import unnamed.Rule

class ForceWebViewChecker(val app: QuasaTraApp) {
    /**
     * Yields false for a null rule or a null or empty version list, so the nullable return is
     * never null; otherwise true only if every version rule accepts the target.
     */
    private fun isECAppVersionAllMatched(rule: Rule?, targetVersion: ECAppVersion): Boolean? {
        return rule?.ecAppVersion?.let { ecAppVersions ->
            ecAppVersions.isNotEmpty() && ecAppVersions.all {
                parseECAppVersionRule(it, targetVersion)
            }
        } ?: false
    }

    private fun parseConfig(
        ecAppVersion: String,
        path: String,
        lang: String,
        forceWebViewList: ForceWebViewList,
    ): Boolean {
        // An unparsable version string throws IllegalStateException, which propagates out of
        // isEnabled.
        val targetVersion = parseVersion(ecAppVersion) ?: error("Invalid version")

        val isVersionMatchedInConfig =
            isECAppVersionAllMatched(forceWebViewList.platformInfo.rule, targetVersion);
        if (isVersionMatchedInConfig == true) {
            return true
        }

        // Blank page paths are dropped first; an exact path match skips the route matcher.
        val candidates = forceWebViewList.platformInfo.pages.filterNot { pageInfo ->
            pageInfo.path.isNullOrBlank()
        }.filter { pageInfo ->
            pageInfo.path == path || app.matchedRoutePath(path, lang, pageInfo.path)
        }

        // 只需要有一条 forceWebView 存在就强制使用 WebView 直接返回
        // The result is true as long as one entry exists with forceWebView
        if (candidates.filter { pageInfo ->
                pageInfo.forceEnable
            }.isNotEmpty()) {
            return true
        }

        // A matched page without forceEnable still forces WebView when all its version rules
        // accept the target.
        return candidates.filter { pageInfo ->
            isECAppVersionAllMatched(pageInfo.rule, targetVersion) == true
        }.isNotEmpty()
    }


    fun isEnabled(ecAppVersion: String, path: String, forceWebViewList: ForceWebViewList): Boolean {
        return isEnabled(ecAppVersion, path, app.defaultLang, forceWebViewList)
    }

    fun isEnabled(
        ecAppVersion: String, path: String, lang: String, forceWebViewList: ForceWebViewList
    ): Boolean {
        if (forceWebViewList.platformInfo.forceEnable) {
            DCLogger.log(LogLevel.Info) { "[KERNEL] ForceWebViewChecker platformInfo.forceEnable = ${forceWebViewList.platformInfo.forceEnable}" }
            return true
        }

        return parseConfig(ecAppVersion, path, lang, forceWebViewList)
    }
}
