/*
 * Routes Plus Pay events from onEvent to the caller's callbacks on the Android main thread.
 * onEvent checks the event's type and sends get-prime success and failure events to
 * primeSuccessCallback or primeFailureCallback, and payment results and confirm failures to
 * resultListener. Each path posts a Runnable to a main-looper Handler, so callbacks run after
 * onEvent has returned. A missing resultListener makes the result and confirm-failure paths log
 * under TAG and drop the event. The nested event classes hold a final reason or payload and a
 * message that stays null until setMessage.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SDKLog;

public class PlusPayEventObserver implements IEventObserverable {
    /**
     * Log tag for the warnings written when a result or confirm failure arrives with no
     * resultListener.
     */
    public static final String TAG = "PlusPayEventObserver";

    // result part
    public TPDPlusPayResultListener resultListener;

    // getPrime part
    public TPDPlusPayGetPrimeSuccessCallback primeSuccessCallback;
    /**
     * Receives every get-prime failure; onGetPrimeFail calls it without a null check.
     */
    public TPDGetPrimeFailureCallback primeFailureCallback;


    // delivers the prime to the success callback
    private void dispatchPrimeSuccess(Object event) {
        // pass from response
        String prime = PlusPayGetPrimeSuccessEvent.getPayload((PlusPayGetPrimeSuccessEvent) event);

        // event must be a PlusPayGetPrimeSuccessEvent, or the cast above throws ClassCastException.
        // onEvent calls this only after its instanceof check, on the main thread.
        primeSuccessCallback.onSuccess(prime);
    }

    @Override
    public void onEvent(Object event) {
        // Each type check is its own if; types matching none are ignored. The success event is
        // cast only inside dispatchPrimeSuccess, on the main thread.
        if (event instanceof PlusPayGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatchPrimeSuccess(event);
                }
            });
        }
        if (event instanceof TPDPlusPayResult) {
            dispatchResult((TPDPlusPayResult) event);
        }
        if(event instanceof PlusPayGetPrimeFailEvent){
            onGetPrimeFail((PlusPayGetPrimeFailEvent) event);
        }
        if(event instanceof PlusPayConfirmFailureEvent){
            onConfirmFailure((PlusPayConfirmFailureEvent) event);
        }
    }

    /**
     * The null branch calls toString on the result, so it must be non-null; otherwise the delivery
     * is posted and deliverResult reads resultListener again when it runs.
     */
    public void dispatchResult(final TPDPlusPayResult tpdAllWinPayResult) {
        if (resultListener == null) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, tpdAllWinPayResult.toString());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(tpdAllWinPayResult);
                }
            });
        }
    }

    // checks the confirm status is failed
    public final void handleConfirmFailure(PlusPayConfirmFailureEvent.FAILURE_REASON reason, String message) {
        // Needs resultListener set, as there is no check here. ConfirmPlusPayFailure yields 88027
        // with a fixed text and ignores the event message; Unknown forwards the message with -4.
        switch (reason) {
            case ConfirmPlusPayFailure:
                resultListener.onFailure(88027, "Invalid data for parsing Plus Pay Result.");
                break;
            case Unknown:
            default:
                resultListener.onFailure(-4, message);
                break;
        }
    }

    public final void onConfirmFailure(final PlusPayConfirmFailureEvent plusPayConfirmFailureEvent) {
        // Reason and message are copied before posting, so the task works from these copies and
        // not from the event.
        final PlusPayConfirmFailureEvent.FAILURE_REASON reason = PlusPayConfirmFailureEvent.getReason(plusPayConfirmFailureEvent);
        final String message = PlusPayConfirmFailureEvent.getMessage(plusPayConfirmFailureEvent);
        if (resultListener == null ) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, plusPayConfirmFailureEvent.toString());
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyConfirmFailure(reason, message);
            }
        });
    }

    /**
     * Only the reason is captured on the calling thread; the event's message is read later, inside
     * the task.
     */
    public final void onGetPrimeFail(final PlusPayGetPrimeFailEvent event) {
        final PlusPayGetPrimeFailEvent.FAILURE_REASON reason = PlusPayGetPrimeFailEvent.getReason(event);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TPDGetPrimeFailureCallback callback;
                int ERROR_CODE;
                String message;
                // For example NoNetwork gives (-3, "Internet Unavailable") and NoPlusPayAPP gives
                // (88026, "Plus Pay is unavailable"); GetPrimeFailed, Android_Version_Not_Support
                // and Unknown give -4 with the event's message, which is null unless setMessage
                // was called.
                switch (reason) {
                    case NoNetwork:
                        ERROR_CODE = -3;
                        message = "Internet Unavailable";
                        callback = primeFailureCallback;
                        break;
                    case NoPlusPayAPP:
                        ERROR_CODE = 88026;
                        message = "Plus Pay is unavailable";
                        callback = primeFailureCallback;
                        break;
                    case GetPrimeFailed:
                    case Android_Version_Not_Support:
                    case Unknown:
                    default:
                        ERROR_CODE = -4;
                        message = PlusPayGetPrimeFailEvent.getMessage(event);
                        callback = primeFailureCallback;
                        break;
                }

                callback.onFailure(ERROR_CODE, message);
            }
        });
    }

    /**
     * Needs resultListener set; dispatchResult checks it only before posting.
     */
    public final void deliverResult(TPDPlusPayResult tpdAllWinPayResult) {
        this.resultListener.onResult(tpdAllWinPayResult);
    }

    /**
     * Forwards unchanged to handleConfirmFailure; onConfirmFailure posts this call to the main
     * thread.
     */
    public final void notifyConfirmFailure(PlusPayConfirmFailureEvent.FAILURE_REASON reason, String message) {
        handleConfirmFailure(reason, message);
    }

    /**
     * onEvent and dispatchPrimeSuccess read only payload; response is stored as given.
     */
    public static class PlusPayGetPrimeSuccessEvent {
        public final String payload;

        public JSONObject response;

        public PlusPayGetPrimeSuccessEvent(String payload, JSONObject response) {
            this.payload = payload;
            this.response = response;
        }

        public static String getPayload(PlusPayGetPrimeSuccessEvent self) {
            return self.payload;
        }
    }

    /**
     * Defines toString so the null-listener log in onConfirmFailure shows the reason and message.
     */
    public static class PlusPayConfirmFailureEvent {
        public enum FAILURE_REASON {
            ConfirmPlusPayFailure,
            Unknown;
        }



        public final FAILURE_REASON reason;
        public String message;

        public PlusPayConfirmFailureEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PlusPayConfirmFailureEvent self) {
            return self.reason;
        }

        public static String getMessage(PlusPayConfirmFailureEvent self) {
            return self.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String toString() {
            return "PlusPayConfirmFailureEvent{" +
                    "reason=" + reason +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Reason is fixed by the constructor; message is null until setMessage, and only the fallback
     * reasons in onGetPrimeFail read it.
     */
    public static class PlusPayGetPrimeFailEvent {
        public enum FAILURE_REASON {
            NoNetwork,
            NoPlusPayAPP,
            Unknown,
            GetPrimeFailed,
            Android_Version_Not_Support;
        }

        public final FAILURE_REASON reason;
        public String message;

        public PlusPayGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PlusPayGetPrimeFailEvent self) {
            return self.reason;
        }

        public static String getMessage(PlusPayGetPrimeFailEvent self) {
            return self.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
