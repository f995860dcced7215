/*
 * Activity result contract that starts WalletActivity from a WalletStateBase input and reads back
 * its outcome. createIntent copies input fields into named extras and adds more extras for
 * payment-URL and stored-value inputs. parseResult turns three string extras into a WalletResult.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal object WalletContract {
    internal class WalletResultContract : ActivityResultContract<WalletStateBase, WalletResult>() {
        override fun createIntent(context: Context, input: WalletStateBase): Intent {
            return Intent(context, WalletActivity::class.java).apply {
                // The extra keys differ from the property names (title goes under walletMultiPass,
                // isEnabled under shouldWalletVerify), and the receiving side reads by these keys.
                putExtra("walletMultiPass", input.title)
                putExtra("walletLanding", input.config.landing)
                putExtra("shouldWalletVerify", input.isEnabled)
                putExtra("shouldWalletWelcome", input.isLoading)

                // 특정 input 타입에 대한 Intent 처리
                if (input is PaymentUrlInput && input.url.isNotEmpty()) {
                    // An empty URL adds no paymentUrl extra.
                    putExtra("paymentUrl", input.url)
                }
                if (input is WalletStoredValueInfo) {
                    putExtra("storedValueId", input.storedValueId)
                    // The id type travels as its name string.
                    putExtra("storedValueIdType", input.idType.name)
                }
            }
        }

        /**
         * resultCode is not used; a null intent or a missing extra gives empty strings in the
         * result.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): WalletResult {
            val code: String = intent?.getStringExtra("walletResultCode") ?: ""
            val redirect: String = intent?.getStringExtra("walletRedirectUrl") ?: ""
            val message: String = intent?.getStringExtra("walletErrorMessage") ?: ""

            return WalletResult(
                resultCode = code,
                redirectUrl = redirect,
                errorMessage = message
            )
        }
    }
}
