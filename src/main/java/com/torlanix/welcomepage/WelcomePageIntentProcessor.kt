/*
 * Routes the welcome page's launch intent to the next screen. processIntent resolves one
 * IntentType from the login state, the host intent's extras and the three link strings. It records
 * analytics for that type, then builds the MainActivity intent plus an optional login or redirect
 * intent, starts them and finishes the host. The link strings and the host intent are read but
 * never changed.
 */
package com.torlanix.welcomepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.base.utils.utm_extractor.containsUtmKeys
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.utils.CookieHelper
import com.torlanix.utils.RedirectIntentBuilder
import java.lang.ref.WeakReference
import org.jetbrains.annotations.TestOnly

/**
 * Welcome page intent processing.
 */
class WelcomePageIntentProcessor(
    private val host: FragmentActivity,
    private val mDynamicLink: String?,
    private val facebookAppLink: String?,
    private val appsLink: String?
) {
    /**
     * Types of intents handled by the welcome page.
     */
    enum class IntentType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other
    }

    @TestOnly
    @Suppress("FunctionOnlyReturningConstant")
    fun emptyTestHook() {
    }

    /**
     * Records the analytics for the given intent type.
     */
    @VisibleForTesting
    fun dispatchIntentType(type: IntentType) {
        when (type) {
            IntentType.ShouldLogin -> emptyTestHook()
            IntentType.Redirect -> {
                // The notification payload comes from the host intent's extras; without it, only
                // the dynamic link, if any, is tracked.
                val notifyMessage = host.intent?.extras?.getParcelable<NotifyMessage>(
                    "com.torlanix.gcm.notify.message"
                )
                if (notifyMessage != null) {
                    AnalyticsManager.getInstance().trackUtmParams(notifyMessage.Cbd)
                    AnalyticsManager.getInstance().trackNotificationOpened(
                        notifyMessage.Title,
                        notifyMessage.Content,
                        "push",
                        notifyMessage.TargetTypeCode,
                        notifyMessage.Cbd
                    )
                    // Only FullUrl targets have CustomField1 checked for UTM keys; other target
                    // types record nothing more.
                    when (NotifyMessageTargetType.from(notifyMessage.TargetType)) {
                        NotifyMessageTargetType.FullUrl -> {
                            notifyMessage.CustomField1?.let { trackAndOpenUri(it) }
                        }
                        else -> { }
                    }
                }

                // For redirects the dynamic link is tracked as well, even when a notification was
                // tracked above.
                mDynamicLink?.let { trackAndOpenUri(it) }
            }
            IntentType.DynamicLink -> mDynamicLink?.let { trackAndOpenUri(it) }
            IntentType.FacebookAppLink -> facebookAppLink?.let { trackAndOpenUri(it) }
            IntentType.AppsLink -> appsLink?.let { trackAndOpenUri(it) }
            IntentType.Other -> {
                host.intent.extras?.getString("com.torlanix.welcomepageactivity.url")?.let {
                    trackAndOpenUri(it)
                }
            }
        }
        // isFirstOpen is true when the host has a user-auth cookie. A missing cookie therefore
        // sends the fa_first_open event name and a present one sends fa_app_open, each with the
        // current notification permission state.
        if (!isFirstOpen()) {
            AnalyticsManager.getInstance().trackAppOpen(
                host.getString(R.string.fa_first_open),
                notificationsEnabled()
            )
        } else {
            AnalyticsManager.getInstance().trackAppOpen(
                host.getString(R.string.fa_app_open),
                notificationsEnabled()
            )
        }
    }

    /**
     * Only tracks: the parsed uri goes to analytics when it contains UTM keys, and no screen is
     * opened here.
     */
    fun trackAndOpenUri(uriString: String) {
        val uri = Uri.parse(uriString)
        if (containsUtmKeys(uri)) {
            AnalyticsManager.getInstance().trackUrl(uri)
        }
    }

    /**
     * Open the next activity, with the appropriate intent.
     */
    @VisibleForTesting
    fun buildAndLaunchIntent(
        type: IntentType,
        intentCreator: MainActivityIntentCreator = MainActivityIntentCreator(
            weakReference = WeakReference(
                host
            )
        )
    ) {
        // Stays null unless the login or redirect branch needs a second intent, which
        // startActivities then places on top of MainActivity.
        var startActivity: Intent? = null
        // Set on the MainActivity intent for every type, including ShouldLogin and class
        // redirects.
        intentCreator.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
        when (type) {
            IntentType.ShouldLogin -> {
                startActivity = Intent(host, loginMainClass)
                // For login, the dynamic link is handed to the deep-link parser and is also passed
                // on as the login screen's redirectUrl, which is null when there is no link.
                mDynamicLink?.let { parseDeepLink() }
                startActivity.putExtras(
                    LoginMainActivityArgs(redirectUrl = mDynamicLink).toBundle()
                )
            }
            IntentType.Redirect -> {
                // The Redirect type is chosen by EXTRA_REDIRECT, but a separate activity is used
                // only when EXTRA_REDIRECT_CLASS is also present. That activity receives all host
                // extras; otherwise MainActivity gets them.
                if (hasRedirectClassExtra(host.intent)) {
                    startActivity = Intent(
                        host,
                        getRedirectClass(host.intent)
                    )
                    startActivity.putExtras(host.intent)
                } else {
                    intentCreator.putExtras(host.intent.extras)
                }
            }
            IntentType.DynamicLink -> {
                intentCreator
                    .putExtras(
                        Bundle()
                            .apply { putBoolean("com.torlanix.welcomepageactivity.from.fdl", true) }
                    )
                // Expects mDynamicLink to be non-null, as resolveIntentType guarantees for this
                // type; withRestartFlags then sets the flags to NEW_TASK plus CLEAR_TOP.
                intentCreator.setData(Uri.parse(mDynamicLink))
                intentCreator.withRestartFlags()
            }
            IntentType.FacebookAppLink -> {
                intentCreator.setData(Uri.parse(facebookAppLink))
            }
            IntentType.AppsLink -> {
                intentCreator.putExtras(
                    Bundle()
                        .apply { putBoolean("com.torlanix.welcomepageactivity.from.appslink", true) }
                )
                intentCreator.setData(Uri.parse(appsLink))
            }
            IntentType.Other -> {
                // All host extras are copied, and the welcome page url extra, when present, also
                // becomes the intent data.
                intentCreator.putExtras(host.intent.extras)
                val url = host.intent?.extras?.getString("com.torlanix.welcomepageactivity.url")
                url?.let {
                    intentCreator.setData(Uri.parse(url))
                }
            }
        }
        // With a null startActivity only MainActivity is launched; the host finishes in every
        // case.
        intentCreator.startActivities(startActivity)
        host.finish()
    }

    val loginMainClass: Class<*>
        @VisibleForTesting get() = ModuleProvider.getLoginManager().getLoginActivityClass()

    fun hasRedirectExtra(intent: Intent?) =
        intent?.extras?.containsKey(RedirectIntentBuilder.EXTRA_REDIRECT) == true

    fun getRedirectClass(intent: Intent?): Class<*>? =
        RedirectIntentBuilder.getRedirectClass(intent)

    fun hasRedirectClassExtra(intent: Intent?) =
        intent?.extras?.containsKey(RedirectIntentBuilder.EXTRA_REDIRECT_CLASS) == true

    @VisibleForTesting
    fun notificationsEnabled() =
        NotificationManagerCompat.from(host).areNotificationsEnabled()

    @VisibleForTesting
    fun isLoginRequired() = LoginStatusHelper.isLoginRequired()

    @VisibleForTesting
    fun isFirstOpen() = CookieHelper.hasUserAuth(host)

    @VisibleForTesting
    fun resolveIntentType() = when {
        // The checks run in this order and the first match wins: a required login outranks a
        // redirect extra, which outranks the dynamic, Facebook and apps links. For example, a
        // required login plus a dynamic link gives ShouldLogin, and the link then becomes the
        // login redirectUrl.
        isLoginRequired() -> IntentType.ShouldLogin
        hasRedirectExtra(host.intent) -> IntentType.Redirect
        mDynamicLink != null -> IntentType.DynamicLink
        facebookAppLink != null -> IntentType.FacebookAppLink
        appsLink != null -> IntentType.AppsLink
        else -> IntentType.Other
    }

    /**
     * Determines the intent type, records the analytics and opens the next screen.
     */
    fun processIntent() {
        val intentType = resolveIntentType()
        // Analytics for the resolved type are recorded before any intent is built or the host is
        // finished.
        dispatchIntentType(intentType)

        /**
         *  performing intent dispatch, now just open the next screen.
         */
        buildAndLaunchIntent(intentType)
    }

    @VisibleForTesting
    fun parseDeepLink() {
        val deepLinkActionParser = DeepLinkActionParser(host)
        deepLinkActionParser.handleDeepLink(mDynamicLink)
    }
}
