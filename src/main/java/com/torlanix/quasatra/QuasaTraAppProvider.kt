/*
 * Holds the single QuasaTraApp for the process and builds it lazily on the first getApp() call.
 * The build picks the server type from the QA flag, the cloud environment from a config string,
 * and the language from the locale settings. It starts the app with an empty domain. It then hands
 * the new app to QuasaTraInitializer for the debug flag, app version and platform actions.
 * initInfo is shared mutable state: the activity passes it to its view model factory, and
 * isNotInitialized reads it.
 */
package com.torlanix.quasatra

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ServerConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.provider.application.ApplicationProvider

/**
 * 統一管理 QuasaTraApp 實例。
 */
object QuasaTraAppProvider {

    /**
     * Set from outside and read when a page's view model is created, so it must be assigned before
     * the page opens for that page to see it.
     */
    var initInfo: DCInitInfo? = null

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one app.
     */
    private val lazyApp: QuasaTraApp by lazy {
        createApp()
    }

    @JvmStatic
    fun initialize() {
    }

    /**
     * 建立並初始化 QuasaTraApp，包含所有設定。
     */
    private fun createApp(): QuasaTraApp {
        val ninyiConfig = NyConfigV2
        // QA builds talk to the development server, and all others talk to production.
        val serverType = if (ninyiConfig.isQaEnvironment()) {
            ServerType.Development
        } else {
            ServerType.Production
        }

        val cloudServerEnv = resolveServerEnv()

        DCLogger.log(LogLevel.Debug) {
            buildEnvLogMessage(cloudServerEnv)
        }

        val context = ApplicationProvider.getInstance().getContext()
        // Read once at build time, so a later language switch does not change this app's
        // languageKey.
        val languageKey = LocaleConfig(context).switchLanguage

        // The domain starts empty and is set later through updateDomain, and isNotInitialized
        // checks for that empty domain.
        return QuasaTraApp(
            domain = "",
            languageKey = languageKey,
            serverConfig = ServerConfig(
                serverType = serverType,
                cloudServerEnv = cloudServerEnv,
            ),
        ).also { app ->
            QuasaTraInitializer.setDebuggable(app)
            QuasaTraInitializer.updateAppVersion(app, ninyiConfig.getAppVersion())
            // Registers the eight platform actions once, at creation, so every page of this app
            // shares the same handlers.
            QuasaTraInitializer.registerActions(app)
        }
    }

    private fun buildEnvLogMessage(cloudServerEnv: CloudServerEnv): String {
        return "QuasaTra cloudServerEnv = $cloudServerEnv"
    }

    /**
     * 取得集中管理的 QuasaTraApp 實例。
     */
    @JvmStatic
    fun getApp(): QuasaTraApp = lazyApp

    // 尚未設定 domain 且沒有初始化資訊時為 true
    fun isNotInitialized(): Boolean {
        // True only when both are missing. A set domain or a set initInfo alone makes it false.
        // Calling it also builds the app if needed.
        return getApp().appGlobal.currentDomain.isBlank() && initInfo == null
    }

    /**
     * The match is exact, so an unknown or differently cased value such as "aws" falls back to
     * KERNEL_DEFAULT.
     */
    private fun resolveServerEnv(): CloudServerEnv = when (NyConfigV2.getCloudServerEnv()) {
        "KERNEL_DEFAULT" -> CloudServerEnv.KERNEL_DEFAULT
        "AWS" -> CloudServerEnv.AWS
        "GCP" -> CloudServerEnv.GCP
        else -> CloudServerEnv.KERNEL_DEFAULT
    }
}
