/*
 * Tries to turn a web request into an in-app navigation but leaves shopping-cart index pages
 * alone. The request path is tested against the exclusion patterns first. If none match,
 * findNavigator is tried, then the classifier from NaviClassifierProvider. The first one that
 * yields a navigator is navigated to, and the method returns true.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.webkit.WebResourceRequest
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.findNavigator
import com.torlanix.base.utils.StringUtils
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

/**
 * 對一般原本nineyiweb的routing能夠work
 * 但，購物車頁面是要排除掉的
 */

internal class GeneralRoutingUrlOverriderForShoppingCart(
    private val context: Context
) : UrlOverrider {

    private val patterns = listOf(
        ".*/shoppingcart/index.*"
    )

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        val matchedPattern = patterns.firstOrNull { pattern ->
            val path = request?.url?.path?.let { StringUtils.toLowerCaseDefault(it) }
            // The regex must match the whole path, and a null request or path matches nothing. For
            // example, "/v2/shoppingcart/index" is excluded and "/v2/shoppingcart/list" is not.
            path != null && pattern.toRegex().matches(path)
        }

        return if (matchedPattern != null) {
            false
        } else {
            val navigator = request?.url?.toString()?.let { findNavigator(it) }
            if (navigator != null) {
                navigator.navigate(context)
                true
            } else {
                // This is the fallback when findNavigator gives null. A missing classifier or a
                // null parse result ends in false.
                val classifiedNavigator = NaviClassifierProvider.getClassifier()?.parse(
                    request?.url?.toString() ?: ""
                )
                if (classifiedNavigator != null) {
                    classifiedNavigator.navigate(context)
                    true
                } else {
                    false
                }
            }
        }
    }
}
