/*
 * Routes ATOME Pay events from onEvent to the caller's callbacks on the Android main thread.
 * onEvent checks the event's type and sends get-prime success and failure events to
 * primeSuccessCallback or primeFailureCallback, and payment results and confirm failures to
 * resultListener. Each path posts a Runnable to a main-looper Handler, so onEvent returns before
 * any callback runs. The nested event classes carry a final reason or payload plus a message that
 * stays null until setMessage is called. Only the result paths check resultListener for null; the
 * prime callbacks must be assigned before their events arrive.
 */
package tech.velreto.tpdirect.api.atomepay;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAtomePayResult;
import tech.velreto.tpdirect.callback.TPDAtomePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDAtomePayResultListener;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.model.IEventObserverable;

/**
 * A custom class that handles ATOME Pay related events by dispatching them to the main thread
 * for callback invocation.
 * <p>
 * A listener is needed to set in order to receive result callbacks. For more
 * information regarding this listener, refer to {@link TPDAtomePayResultListener}.
 * <p>
 * Takes care of below events: [AtomePayGetPrimeSuccessEvent, AtomePayGetPrimeFailEvent,
 * ConfirmAtomePayFailureEvent, TPDAtomePayResult]
 */
public class AtomePayEventObserver implements IEventObserverable {
    // resultListener part
    public TPDAtomePayResultListener resultListener;

    // getPrime part
    public TPDAtomePayGetPrimeSuccessCallback primeSuccessCallback;
    /**
     * Receives every get-prime failure; dispatchGetPrimeFail calls it without a null check.
     */
    public TPDGetPrimeFailureCallback primeFailureCallback;

    @Override
    public void onEvent(Object event) {
        // Each type check is its own if, and an object matching none of them is ignored. Here the
        // payload is read and primeSuccessCallback called inside the posted task, so the callback
        // must be set by the time the main thread runs it.
        if (event instanceof AtomePayGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String prime = AtomePayGetPrimeSuccessEvent.getPayload((AtomePayGetPrimeSuccessEvent) event);

                    primeSuccessCallback.onSuccess(prime);
                }
            });
        }

        // Results and failures go through helpers that post to the main thread themselves.
        if (event instanceof TPDAtomePayResult) {
            dispatchResult((TPDAtomePayResult) event);
        }

        if (event instanceof AtomePayGetPrimeFailEvent) {
            dispatchGetPrimeFail((AtomePayGetPrimeFailEvent) event);
        }

        if (event instanceof ConfirmAtomePayFailureEvent) {
            onConfirmFailureEvent((ConfirmAtomePayFailureEvent) event);
        }
    }

    /**
     * Receives notification and dispatches it.
     *
     * @param tpdAtomePayResult {@link TPDAtomePayResult}
     */
    public void dispatchResult(final TPDAtomePayResult tpdAtomePayResult) {
        // With no listener the result is dropped without a log. This check runs on the calling
        // thread, while deliverResult reads the field again on the main thread, so the listener
        // must still be set then.
        if (resultListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(tpdAtomePayResult);
                }
            });
        }
    }

    /**
     * Receives get-prime failure notification and dispatches it to the failure callback.
     *
     * @param event event
     */
    public final void dispatchGetPrimeFail(final AtomePayGetPrimeFailEvent event) {
        // The reason is captured now, but the event's message is read only inside the posted task,
        // so a setMessage made after this call still reaches the callback.
        final AtomePayGetPrimeFailEvent.FAILURE_REASON reason = AtomePayGetPrimeFailEvent.getReason(event);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TPDGetPrimeFailureCallback callback;
                int ERROR_CODE;
                String message;
                // For example NoNetwork gives onFailure(-3, "Internet Unavailable") and NoAtomeApp
                // gives 88020 with a fixed text; the other three reasons give -4 with the event's
                // message, which is null if setMessage was never called. A null reason makes this
                // switch throw NullPointerException inside the task.
                switch (reason) {
                    case NoNetwork:
                        ERROR_CODE = -3;
                        message = "Internet Unavailable";
                        callback = primeFailureCallback;
                        break;
                    case NoAtomeApp:
                        ERROR_CODE = 88020;
                        message = "Atome Pay is unavailable";
                        callback = primeFailureCallback;
                        break;
                    case GetPrimeFailed:
                    case Android_Version_Not_Support:
                    case Unknown:
                    default:
                        ERROR_CODE = -4;
                        message = AtomePayGetPrimeFailEvent.getMessage(event);
                        callback = primeFailureCallback;
                        break;
                }

                callback.onFailure(ERROR_CODE, message);
            }
        });
    }

    /**
     * Uses when result of ConfirmAtome is error or unknown. Notifies the result listener.
     *
     * @param reason The error/unknown reason class.
     * @param message The error message.
     */
    public final void handleConfirmFailure(ConfirmAtomePayFailureEvent.FAILURE_REASON reason, String message) {
        // Needs a non-null resultListener, which onConfirmFailureEvent checks before posting here.
        // ConfirmAtomeFailure replaces the message with a fixed text and code 88021; Unknown
        // forwards the caller's message with -4.
        switch (reason) {
            case ConfirmAtomeFailure:
                resultListener.onFailure(88021, "Invalid data for parsing ATOME Pay Result.");
                break;
            case Unknown:
            default:
                resultListener.onFailure(-4, message);
                break;
        }
    }

    /**
     * Receives notification for confirming failure.
     *
     * @param event event
     */
    public final void onConfirmFailureEvent(final ConfirmAtomePayFailureEvent event) {
        // Reason and message are both copied before posting, so later changes to the event do not
        // reach the listener.
        final ConfirmAtomePayFailureEvent.FAILURE_REASON reason = ConfirmAtomePayFailureEvent.getReason(event);
        final String message = ConfirmAtomePayFailureEvent.getMessage(event);

        if (resultListener == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handleConfirmFailure(reason, message);
            }
        });
    }

    /**
     * Delivers notification for ATOME Pay result.
     *
     * @param tpdAtomePayResult {@link TPDAtomePayResult}
     */
    public final void deliverResult(TPDAtomePayResult tpdAtomePayResult) {
        // Runs on the main thread when posted by dispatchResult; called directly, it runs on the
        // caller's thread and needs resultListener set.
        this.resultListener.onResult(tpdAtomePayResult);
    }

    /**
     * Assigns the result listener.
     *
     * @param tpdAtomePayResultListener result listener
     */
    public void setResultListener(TPDAtomePayResultListener tpdAtomePayResultListener) {
        this.resultListener = tpdAtomePayResultListener;
    }

    /**
     * The reason is fixed by the constructor; message is filled only by setMessage and is read
     * only for the fallback reasons in dispatchGetPrimeFail.
     */
    public static class AtomePayGetPrimeFailEvent {
        public enum FAILURE_REASON {
            NoNetwork,
            NoAtomeApp,
            Unknown,
            GetPrimeFailed,
            Android_Version_Not_Support;
        }

        public final FAILURE_REASON reason;
        public String message;

        public AtomePayGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(AtomePayGetPrimeFailEvent event) {
            return event.reason;
        }

        public static String getMessage(AtomePayGetPrimeFailEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class ConfirmAtomePayFailureEvent {
        public enum FAILURE_REASON {
            ConfirmAtomeFailure,
            Unknown;
        }

        public final FAILURE_REASON reason;
        public String message;

        public ConfirmAtomePayFailureEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(ConfirmAtomePayFailureEvent event) {
            return event.reason;
        }

        public static String getMessage(ConfirmAtomePayFailureEvent event) {
            return event.message;
        }

        /**
         * Set error message
         */
        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * onEvent reads only payload; response is stored on the event as given.
     */
    public static class AtomePayGetPrimeSuccessEvent {
        public JSONObject response;
        public final String payload;

        public AtomePayGetPrimeSuccessEvent(String payload, JSONObject response) {
            this.payload = payload;
            this.response = response;
        }

        public static String getPayload(AtomePayGetPrimeSuccessEvent event) {
            return event.payload;
        }
    }
}
