/*
 * Turns Samsung Pay events into merchant callbacks. Each recognised event is re-posted to the main
 * thread and then handed to its handler. A transaction success carries a JSON payment credential:
 * its last four digits go into cardLast4, and the credential is sent to the server to get a prime,
 * with a new SamsungPayGetPrimeResultListener. The get-prime result then comes back as a success
 * or failure event. That event calls the merchant callback, using the stored last four on success,
 * and unregisters this observer from the default EventBus. The caller must set context,
 * statusListener and the callbacks before any events arrive.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.TPDUrls;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayStatusListener;
import tech.velreto.tpdirect.callback.dto.TPDCardDto;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.model.GetSamsungPayPrimeTask;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SamsungPayErrorCodeUtil;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class SamsungPayEventObserver implements IEventObserverable {
    @Override
    public void onEvent(@NonNull final Object event) {
        // handle SamsungPay status event
        if (event instanceof SamsungPayStatusListener.SamsungPayStatusEvent) {
            // Each event type is posted to the main looper, so callbacks run on the UI thread
            // whatever thread raised the event. An object that matches none of the checks is
            // ignored.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onStatusEvent(event);
                }
            });
        }
        // handle SamsungPay transaction failure event
        if (event instanceof SamsungPayTransactionResultCallback.TransactionFailureEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onTransactionFailure(event);
                }
            });
        }
        if (event instanceof SamsungPayTransactionResultCallback.TransactionSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onTransactionSuccess(event);
                }
            });
        }
        if (event instanceof SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onGetPrimeFailure(event);
                }
            });
        }
        if (event instanceof SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onGetPrimeSuccess(event);
                }
            });
        }
    }

    private void onStatusEvent(Object event) {
        handleStatusEvent((SamsungPayStatusListener.SamsungPayStatusEvent) event);
    }

    public final void onTransactionFailure(Object event) {
        handleTransactionFailure((SamsungPayTransactionResultCallback.TransactionFailureEvent) event);
    }

    public final void onTransactionSuccess(Object event) {
        handleTransactionSuccess((SamsungPayTransactionResultCallback.TransactionSuccessEvent) event);
    }

    public final void onGetPrimeFailure(Object event) {
        handleGetPrimeFailure((SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent) event);
    }

    public final void onGetPrimeSuccess(Object event) {
        handleGetPrimeSuccess((SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent) event);
    }

    public void handleGetPrimeFailure(SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent event) {
        if(failureCallback != null) failureCallback.onFailure(event.getStatus(), event.getMessage());
        // The observer unregisters after reporting, so it gets no more events even when
        // failureCallback is null.
        EventBus.getDefault().unregister(this);
    }

    public void handleGetPrimeSuccess(SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent event) {
        JSONObject result = event.getResult();

        try {
            // "prime" and "card_info" are required: a missing one throws JSONException, which is
            // reported as -4 "Unknown Error". "merchant_reference_info" is read with
            // optJSONObject, which yields null when the key is absent.
            String prime = result.getString("prime");
            TPDCardInfoDto cardInfoDto = TPDCardInfoDto.fromJson(result.getJSONObject("card_info"));
            TPDMerchantReferenceInfoDto merchantReferenceInfoDto = TPDMerchantReferenceInfoDto.fromJson(result.optJSONObject("merchant_reference_info"));
            // cardLast4 was stored by handleTransactionSuccess, so this relies on the transaction
            // success being handled before the prime result arrives.
            TPDCardDto cardDto = TPDCardDto.fromLastFour(cardLast4);
            if(successCallback != null) successCallback.onSuccess(prime, cardInfoDto, merchantReferenceInfoDto, cardDto);
        } catch (JSONException e) {
            TPDGetPrimeFailureCallback cb = failureCallback;
            if(cb != null) {
                cb.onFailure(-4, "Unknown Error");
            }
        } finally {
            // Unregistering in finally covers both the success path and the JSON error path.
            EventBus.getDefault().unregister(this);
        }
    }

    public void handleStatusEvent(SamsungPayStatusListener.SamsungPayStatusEvent event) {
            // Status events must not arrive before statusListener is set, because it is called
            // without a null check.
            statusListener.onStatusChanged(event.getStatus(), event.getData());
    }

    public void handleTransactionSuccess(SamsungPayTransactionResultCallback.TransactionSuccessEvent event) {
        SamsungPayGetPrimeResultListener getPrimeListener = new SamsungPayGetPrimeResultListener();
        String paymentResponse = event.getPaymentCredential();
        try {
            JSONObject response = new JSONObject(paymentResponse);
            // A credential that is not valid JSON, or that has no "payment_last4_fpan", is
            // reported through the listener as 88004 "Parameter Wrong Format", and no request is
            // sent. The context field must already be set, since TPDSetup and requestPrime both
            // use it.
            cardLast4 = response.getString("payment_last4_fpan");
            requestPrime(context, TPDSetup.getInstance(context).getAppId(), TPDSetup.getInstance(context).getAppKey(), paymentResponse, event.getTpdToken(), getPrimeListener);
        } catch (JSONException e) {
            getPrimeListener.onTaskFailed(88004, "Parameter Wrong Format", TPDAPIHelper.TPDAPI.GetSamsungPayPrime);
        }
    }

    public final String getPrimeUrl(TPDServerType tpdServerType) {
        // The result is the server base for the current server type plus
        // "/tpc/samsung-pay/get-prime-mobile". For example, a base of B gives
        // "B/tpc/samsung-pay/get-prime-mobile".
        String path = TPDUrls.of(tpdServerType) + "/tpc";
        String subPath = "/samsung-pay/get-prime-mobile";
        return path + subPath;
    }

    public final void requestPrime(Context context, int appID, String appKey, String paymentResponse, String tpdToken, SamsungPayGetPrimeResultListener getPrimeListener) {

        TPDAPIHelper.TPDAPI tpdapi = TPDAPIHelper.TPDAPI.GetSamsungPayPrime;
        // The network check comes first: with no connection the listener gets -3 "Internet
        // Unavailable" and no task starts.
        if (!TPDUtil.isNetworkAvailable(context)) {
            getPrimeListener.onTaskFailed(-3, "Internet Unavailable", tpdapi);
            return;
        }

        TPDServerType tpdServerType = TPDSetup.getServerType();
        String primeUrl = getPrimeUrl(tpdServerType);
        String packagename = context.getPackageName();
        try {
            // Any exception thrown while starting the task is reported as 88004 "Parameter Wrong
            // Format".
            GetSamsungPayPrimeTask.execute(context, primeUrl, appID, appKey, packagename, paymentResponse, tpdToken, getPrimeListener, tpdapi);
        } catch (Exception e) {
            if(getPrimeListener != null) {
                getPrimeListener.onTaskFailed(88004, "Parameter Wrong Format", tpdapi);
            }
        }
    }

    public void handleTransactionFailure(SamsungPayTransactionResultCallback.TransactionFailureEvent event) {
        int errorCode = event.getErrorCode();
        // Without a failure callback the event is dropped. Unlike the get-prime handlers, this
        // path does not unregister the observer.
        if (failureCallback == null) {
            return;
        }

        String msg;
        int callbackErrorCode = 0;

        // The code treats -7 as a user cancel and maps it to 88012. Every other code becomes
        // 88011, with the raw code and its looked-up text; for example, 5 becomes "Samsung Pay
        // Error. Error Code:5, msg:" followed by the lookup.
        if (errorCode == -7) {
            callbackErrorCode = 88012;
            msg = "Samsung Pay canceled by user.";
        }
        else {
            callbackErrorCode = 88011;
            msg = "Samsung Pay Error. Error Code:" + errorCode + ", msg:" + SamsungPayErrorCodeUtil.getInstance().getMessage(errorCode);
        }
        failureCallback.onFailure(callbackErrorCode, msg);
    }

    /**
     * cardLast4 is written when a transaction succeeds and read when the prime comes back. The
     * other fields are supplied by the caller.
     */
    public String cardLast4;
    public Context context;
    public TPDSamsungPayStatusListener statusListener;
    public TPDGetPrimeFailureCallback failureCallback;
    public TPDSamsungPayGetPrimeSuccessCallback successCallback;
}
