/*
 * One instance serves one payment: the constructor fixes its token, onSuccess posts a
 * TransactionSuccessEvent pairing the sheet's credential with that token, and onFailure posts only
 * the error code. Both events go to the default EventBus for their subscribers.
 */
package tech.velreto.tpdirect.api.samsungpay;

import tech.velreto.tpdirect.utils.eventbus.EventBus;

/**
 * Takes the outcome of the Samsung Pay sheet (the payment credential, or the error code) and posts
 * it on the EventBus with the token of this payment.
 */
public class SamsungPayTransactionResultCallback {
    /**
     * Final and set once, so a new callback is needed for each payment to keep credential and
     * token matched.
     */
    private final String tpdToken;

    public SamsungPayTransactionResultCallback(String tpdToken) {
        this.tpdToken = tpdToken;
    }

    public void onSuccess(String paymentCredential) {
        EventBus.getDefault().post(new TransactionSuccessEvent(paymentCredential, tpdToken));
    }

    public void onFailure(int errorCode) {
        // The failure event carries no token, so which payment failed isn't in the event itself.
        EventBus.getDefault().post(new TransactionFailureEvent(errorCode));
    }

    /**
     * Gives the subscriber both values needed to go on: the credential from the sheet and the
     * token of this payment.
     */
    public static class TransactionSuccessEvent {
        private final String paymentCredential;
        private final String tpdToken;

        public TransactionSuccessEvent(String paymentCredential, String tpdToken) {
            this.paymentCredential = paymentCredential;
            this.tpdToken = tpdToken;
        }

        public String getPaymentCredential() {
            return paymentCredential;
        }

        public String getTpdToken() {
            return tpdToken;
        }
    }

    public static class TransactionFailureEvent {
        private final int errorCode;

        public TransactionFailureEvent(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
