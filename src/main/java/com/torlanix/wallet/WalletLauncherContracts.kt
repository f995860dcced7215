/*
 * Holds ActivityResultContracts for the login, redirect and welcome screens, and turns their
 * results into redirect data using WalletLauncher's extra keys.
 */
package com.torlanix.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildWalletWelcomeRoute

object WalletLauncherContracts {
    /**
     * The input string is the redirect URL handed to the login route.
     */
    class StartLoginForResult : ActivityResultContract<String, WalletRedirectInfo>() {
        override fun createIntent(
            context: Context,
            input: String
        ): Intent {
            return NyRouteDestinations.loginMainRoute(
                redirectUrl = input,
            ).toIntent(context)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): WalletRedirectInfo {
            // resultCode is ignored. With no intent or no extras, the result is shouldWelcome
            // false, shouldVerify true and url null. For example, a login closed without data
            // gives WalletRedirectInfo(false, true, null).
            return WalletRedirectInfo(
                shouldWelcome = intent?.getBooleanExtra(
                    WalletLauncher.SHOULD_WELCOME,
                    false
                ) == true,
                shouldVerify = intent?.getBooleanExtra(
                    WalletLauncher.SHOULD_VERIFY,
                    true) ?: true,
                url = intent?.getStringExtra(
                    WalletLauncher.REDIRECT_URL
                ),
            )
        }
    }

    class StartRedirectForResult : ActivityResultContract<Intent, String?>() {

        override fun createIntent(
            context: Context,
            input: Intent
        ): Intent {
            // The caller's intent is launched unchanged.
            return input
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): String? {
            // Whatever the screen returns, this result is null.
            return null
        }
    }

    class StartWelcomeForResult : ActivityResultContract<String, String?>() {

        override fun createIntent(
            context: Context,
            input: String
        ): Intent {
            // The URL is passed through WalletWelcomeActivityArgs.
            return NyRouteDestinations.buildWalletWelcomeRoute(
                WalletWelcomeActivityArgs(
                    url = input,
                )
            ).toIntent(context)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): String? {
            // Returns null when there is no intent or no REDIRECT_URL extra, whatever the
            // resultCode.
            return intent?.getStringExtra(WalletLauncher.REDIRECT_URL)
        }
    }
}
