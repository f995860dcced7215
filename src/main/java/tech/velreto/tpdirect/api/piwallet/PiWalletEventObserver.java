/*
 * Routes PI WALLET events from onEvent to the caller's callbacks on the Android main thread.
 * onEvent checks the event's type: get-prime success and failure events reach primeSuccessCallback
 * or primeFailureCallback, while payment results and confirm failures reach resultListener. Every
 * path posts a Runnable to a main-looper Handler, so callbacks run after onEvent returns. When
 * resultListener is missing, results and confirm failures are logged through SDKLog and dropped.
 * The nested event classes hold a final reason or payload and a message that stays null until
 * setMessage.
 */
package tech.velreto.tpdirect.api.piwallet;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDPiWalletResult;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SDKLog;

public class PiWalletEventObserver implements IEventObserverable {
    // result part
    public TPDPiWalletResultListener resultListener;

    // getPrime part
    public TPDPiWalletGetPrimeSuccessCallback primeSuccessCallback;
    /**
     * Receives every get-prime failure; onGetPrimeFail calls it without a null check, so it must
     * be set before such an event is posted.
     */
    public TPDGetPrimeFailureCallback primeFailureCallback;

    // delivers the prime to the success callback
    public final void dispatchPrimeSuccess(Object event) {
        // pass from response
        String prime = PiWalletGetPrimeSuccessEvent.getPayload((PiWalletGetPrimeSuccessEvent) event);

        // event must be a PiWalletGetPrimeSuccessEvent, or the cast above throws ClassCastException.
        // onEvent only calls this after its instanceof check, from the main thread.
        primeSuccessCallback.onSuccess(prime);
    }

    @Override
    public void onEvent(Object event) {
        // The success event is handed over uncast; the cast happens in dispatchPrimeSuccess when
        // the task runs. Types matching none of these checks are ignored.
        if (event instanceof PiWalletGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatchPrimeSuccess(event);
                }
            });
        }
        if (event instanceof TPDPiWalletResult) {
            dispatchResult((TPDPiWalletResult) event);
        }
        if (event instanceof PiWalletGetPrimeFailEvent) {
            onGetPrimeFail((PiWalletGetPrimeFailEvent) event);
        }
        if (event instanceof PiWalletConfirmFailureEvent) {
            onConfirmFailure((PiWalletConfirmFailureEvent) event);
        }
    }

    /**
     * The null branch calls toString on the result, so the result must be non-null. Otherwise
     * delivery is posted, and deliverResult reads resultListener again on the main thread.
     */
    public void dispatchResult(final TPDPiWalletResult tpdPiWalletResult) {
        if (resultListener == null) {
            SDKLog.e("PiWalletEventObserver", "piWalletResultListener is null!");
            SDKLog.e("PiWalletEventObserver", tpdPiWalletResult.toString());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(tpdPiWalletResult);
                }
            });
        }
    }

    // check the confirm status is failed
    public final void handleConfirmFailure(PiWalletConfirmFailureEvent.FAILURE_REASON reason, String message) {
        // Needs resultListener set, as it has no null check of its own. ConfirmPiWalletFailure
        // yields 88023 with a fixed text and drops the event message; Unknown forwards the message
        // with -4.
        switch (reason) {
            case ConfirmPiWalletFailure:
                resultListener.onFailure(88023, "Invalid data for parsing PI WALLET Result.");
                break;
            case Unknown:
            default:
                resultListener.onFailure(-4, message);
                break;
        }
    }

    public final void onConfirmFailure(final PiWalletConfirmFailureEvent piWalletConfirmFailureEvent) {
        // Both values are copied before posting, so the task never reads the event again; the
        // null-listener path logs the event through its toString.
        final PiWalletConfirmFailureEvent.FAILURE_REASON reason = PiWalletConfirmFailureEvent.getReason(piWalletConfirmFailureEvent);
        final String message = PiWalletConfirmFailureEvent.getMessage(piWalletConfirmFailureEvent);
        if (resultListener == null ) {
            SDKLog.e("PiWalletEventObserver", "piWalletResultListener is null!");
            SDKLog.e("PiWalletEventObserver", piWalletConfirmFailureEvent.toString());
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyConfirmFailure(reason, message);
            }
        });
    }

    // check getPrime status is failed
    public final void onGetPrimeFail(final PiWalletGetPrimeFailEvent event) {
        // Only the reason is captured now; the message is read inside the task, so it reflects the
        // event as it stands when the main thread runs it.
        final PiWalletGetPrimeFailEvent.FAILURE_REASON reason = PiWalletGetPrimeFailEvent.getReason(event);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TPDGetPrimeFailureCallback callback;
                int ERROR_CODE;
                String message;
                // For example NoNetwork gives (-3, "Internet Unavailable") and NoPiWalletAPP gives
                // (88022, "PI WALLET is unavailable"); the other three reasons give -4 with the
                // event's message, null unless setMessage was called. A null reason throws
                // NullPointerException here.
                switch (reason) {
                    case NoNetwork:
                        ERROR_CODE = -3;
                        message = "Internet Unavailable";
                        callback = primeFailureCallback;
                        break;
                    case NoPiWalletAPP:
                        ERROR_CODE = 88022;
                        message = "PI WALLET is unavailable";
                        callback = primeFailureCallback;
                        break;
                    case GetPrimeFailed:
                    case Android_Version_Not_Support:
                    case Unknown:
                    default:
                        ERROR_CODE = -4;
                        message = PiWalletGetPrimeFailEvent.getMessage(event);
                        callback = primeFailureCallback;
                        break;
                }

                callback.onFailure(ERROR_CODE, message);
            }
        });
    }

    public final void deliverResult(TPDPiWalletResult tpdPiWalletResult) {
        // Needs resultListener set; dispatchResult checks it only before posting.
        this.resultListener.onResult(tpdPiWalletResult);
    }

    /**
     * Forwards unchanged to handleConfirmFailure; onConfirmFailure posts this call to the main
     * thread.
     */
    public final void notifyConfirmFailure(PiWalletConfirmFailureEvent.FAILURE_REASON reason, String message) {
        handleConfirmFailure(reason, message);
    }

    /**
     * onEvent and dispatchPrimeSuccess read only payload; response is stored as given.
     */
    public static class PiWalletGetPrimeSuccessEvent {
        public JSONObject response;
        public final String payload;

        public PiWalletGetPrimeSuccessEvent(String payload, JSONObject response) {
            this.payload = payload;
            this.response = response;
        }

        public static String getPayload(PiWalletGetPrimeSuccessEvent self) {
            return self.payload;
        }
    }

    /**
     * Defines toString so the null-listener log in onConfirmFailure shows the reason and message.
     */
    public static class PiWalletConfirmFailureEvent {
        public enum FAILURE_REASON {
            ConfirmPiWalletFailure,
            Unknown;
        }

        public final FAILURE_REASON reason;
        public String message;

        public PiWalletConfirmFailureEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PiWalletConfirmFailureEvent self) {
            return self.reason;
        }

        public static String getMessage(PiWalletConfirmFailureEvent self) {
            return self.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String toString() {
            return "PiWalletConfirmFailureEvent{" +
                    "reason=" + reason +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Reason is fixed by the constructor; message is null until setMessage, and only the fallback
     * reasons in onGetPrimeFail read it.
     */
    public static class PiWalletGetPrimeFailEvent {
        public enum FAILURE_REASON {
            NoNetwork,
            NoPiWalletAPP,
            Unknown,
            GetPrimeFailed,
            Android_Version_Not_Support;
        }

        public final FAILURE_REASON reason;
        public String message;

        public PiWalletGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PiWalletGetPrimeFailEvent self) {
            return self.reason;
        }

        public static String getMessage(PiWalletGetPrimeFailEvent self) {
            return self.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
