/*
 * Adapts app configuration and BFF models for QuasaTraApp checks. URL checks read the current
 * locale from LocaleConfig and pass it, with the url, to the app. Force-webview checks first
 * convert the BFF DCForceWebViewList into a ForceWebViewList through toForceWebViewList, then hand
 * it to the app's forceWebViewChecker.
 */
package com.torlanix.quasatra

import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.bffmodel.welcomepage.DCForceWebViewList
import kotlin.jvm.JvmStatic
import unnamed.ForceWebViewList
import unnamed.PageInfo
import unnamed.PlatformInfo
import unnamed.Rule

/**
 * Helpers that bridge app-side configuration and BFF models into the QuasaTraApp API.
 */
object QuasaTraUtils {

    /**
     * JvmStatic lets Java callers call this on QuasaTraUtils directly instead of through INSTANCE.
     */
    @JvmStatic
    fun isQuasaTraUrl(
        app: QuasaTraApp,
        url: String,
    ): Boolean {
        // The context comes from the ApplicationProvider singleton, so callers do not have to
        // supply one.
        val context = ApplicationProvider.getInstance().getContext()
        val localeCode = LocaleConfig(context).switchLanguage
        return app.isQuasaTraPathWithSync(url, localeCode)
    }

    /**
     * The remote list is converted again on every call, because nothing here is cached.
     */
    @JvmStatic
    fun isForceWebViewEnabled(
        app: QuasaTraApp,
        ecAppVersion: String,
        path: String,
        remoteDCForceWebViewList: DCForceWebViewList,
    ): Boolean = app.forceWebViewChecker.isEnabled(ecAppVersion, path, toForceWebViewList(remoteDCForceWebViewList))

    /**
     * Maps the BFF model to the QuasaTra model. A missing page path becomes an empty string,
     * and a missing rule or version list stays null rather than empty.
     */
    fun toForceWebViewList(
        dcForceWebViewList: DCForceWebViewList,
    ): ForceWebViewList {
        return ForceWebViewList(
            platformInfo = dcForceWebViewList.platformInfo.let { platformInfo ->
                PlatformInfo(
                    forceEnable = platformInfo.forceEnable,
                    rule = Rule(
                        ecAppVersion = platformInfo.rule?.ecAppVersion?.map { s: String? ->
                            when {
                                // Null and blank entries both become "", so ["1.2", null, " "]
                                // maps to ["1.2", "", ""], and the list keeps its size and order.
                                s.isNullOrBlank() -> ""
                                else -> s
                            }
                        },
                    ),
                    pages = platformInfo.pageInfo.map { pageInfo ->
                        PageInfo(
                            forceEnable = pageInfo.forceEnable,
                            path = pageInfo.path.orEmpty(),
                            rule = Rule(
                                ecAppVersion = pageInfo.rule?.ecAppVersion?.map { s: String? ->
                                    when {
                                        // Each page follows the same mapping. A Rule object is
                                        // built even when the source rule is null, and then it
                                        // holds a null version list.
                                        s.isNullOrBlank() -> ""
                                        else -> s
                                    }
                                },
                            ),
                        )
                    },
                )
            },
        )
    }
}
