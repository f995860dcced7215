package com.torlanix.wallet.log

import com.torlanix.base.utils.NyCrashlytics
import com.garravio.sdk.wallet.log.Logger

/**
 * Hands the throwables the wallet SDK reports on to the app's Crashlytics log.
 */
object WalletCrashlyticsLogger : Logger {
    override fun log(throwable: Throwable) {
        NyCrashlytics.getInstance().recordException(throwable)
    }
}
