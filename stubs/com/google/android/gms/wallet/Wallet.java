// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, not served here).
// The payments client it hands out pays nothing: Google Pay answers "not ready" and a payment
// sheet answers "cancelled", unless a test's own call to StandIn sets another answer.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options);
    }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }

    /** Answers of the stand-in; only a test sets them. */
    public static final class StandIn {
        static volatile boolean readyToPay = false;
        static volatile String paymentDataJson = null;

        private StandIn() {
        }

        /** Whether isReadyToPay answers true (default false: Google Pay unavailable). */
        public static void setReadyToPay(boolean ready) {
            readyToPay = ready;
        }

        /** The PaymentData JSON that a payment sheet returns (default null: the user cancels). */
        public static void setPaymentDataJson(String json) {
            paymentDataJson = json;
        }
    }
}
