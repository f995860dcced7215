/*
 * Drives the wallet-app payment flow for one merchant return URL. getPrime checks that the wallet
 * can be used, stores the caller's callbacks and asks TPDAPIHelper for a prime, with this object
 * as the task listener. onTaskSuccess and onTaskFailed then route each outcome by its TPDAPI
 * value: GetEasyWalletPrime goes to the prime callbacks and ConfirmEasyWallet goes to
 * resultListener. resultListener is a public field that the caller sets before confirmation
 * results arrive. redirectWithUrl opens a URL in another app from the stored application context.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDEasyWalletGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDEasyWalletResultListener;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.exception.TPDEasyWalletException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;

public class TPDEasyWallet implements TPDTaskListener {
    public Context context;

    /**
     * Holds either an http(s) return URL or a deep link; getPrime decides which by the prefix.
     */
    public String returnUrl;

    /**
     * Set by getPrime and replaced on every call that sends a request, so the latest such call's
     * callbacks get the next result.
     */
    public TPDGetPrimeFailureCallback primeFailureCallback;
    public TPDEasyWalletGetPrimeSuccessCallback primeSuccessCallback;

    public TPDEasyWalletResultListener resultListener;


    /**
     * returnUrl must be non-null and pass Validation.isValidUrl, or the constructor throws. The application
     * context is kept, so no Activity is held.
     */
    public TPDEasyWallet(Context context, String returnUrl) throws TPDEasyWalletException {
        if (returnUrl == null || !Validation.isValidUrl(returnUrl)) {
            throw new TPDEasyWalletException("This return url is invalid. : " + returnUrl);
        }
        this.context = context.getApplicationContext();
        this.returnUrl = returnUrl;
    }

    /**
     * Looks up the wallet app by its package name; NameNotFoundException means it is not
     * installed.
     */
    public static boolean isEasyWalletInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.easycard.wallet", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when TPDUtil.isSandbox(context) is true; otherwise falls back to isEasyWalletInstalled.
     */
    public static boolean isEasyWalletAvailable(Context context) {
        if (TPDUtil.isSandbox(context)) {
            return true;
        }
        return isEasyWalletInstalled(context);
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI api) {
        String status, primeStr, recTradeId, bankTransactionId, orderNumber;
        TPDEasyWalletResult easyWalletResult;
        switch (api) {
            case GetEasyWalletPrime:
                try {
                    // A response without a prime string is reported to the failure callback as -4
                    // "Unknown Error".
                    primeStr = result.getString("prime");
                    if (primeSuccessCallback != null) {
                        primeSuccessCallback.onSuccess(primeStr);
                    }
                } catch (JSONException ignored) {
                    if (primeFailureCallback != null) {
                        primeFailureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            case ConfirmEasyWallet:
                try {
                    status = result.getString("status");
                    recTradeId = result.getString("rec_trade_id");
                    bankTransactionId = result.getString("bank_transaction_id");
                    orderNumber = result.getString("order_number");

                    // status is parsed only when resultListener is set. A missing key or a non-numeric
                    // status sends -4 to resultListener.
                    if (resultListener != null) {
                        easyWalletResult = TPDEasyWalletResult.create(Integer.parseInt(status), recTradeId, bankTransactionId, orderNumber);
                        resultListener.onParseSuccess(easyWalletResult);
                    }
                } catch (Exception ignored) {
                    if (resultListener != null) {
                        resultListener.onParseFail(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e("TPDEasyWallet", "Wrong tpdApi:" + api);
                break;
        }
    }

    @Override
    public void onTaskFailed(int code, String message, TPDAPIHelper.TPDAPI api) {
        // Errors go to the callbacks of the matching flow, with the task's code and message passed
        // through unchanged.
        switch (api) {
            case GetEasyWalletPrime:
                if (primeFailureCallback != null) {
                    primeFailureCallback.onFailure(code, message);
                }
                break;
            case ConfirmEasyWallet:
                if (resultListener != null) {
                    resultListener.onParseFail(code, message);
                }
                break;
            default:
                SDKLog.e("TPDEasyWallet", "Wrong tpdApi:" + api);
                break;
        }
    }

    /**
     * Stores the callbacks before the request, so its result and error come back through onTaskSuccess and onTaskFailed
     * of this object.
     */
    public void getPrime(TPDEasyWalletGetPrimeSuccessCallback successCallback, TPDGetPrimeFailureCallback failureCallback) {
        // Any exception thrown in this method is swallowed, and in that case neither callback is
        // called.
        try {
            if (isEasyWalletAvailable(this.context)) {

                // Build.VERSION.SDK is the API level as a string, e.g. "23".
                int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);

                String returnUrl = "", deeplink = "";
                // The prefix check ignores case, so "HTTP..." and "http..." values are sent as
                // returnUrl with deeplink left empty. Anything else, such as a custom scheme, is
                // sent as deeplink with returnUrl left empty.
                if (this.returnUrl.toLowerCase().startsWith("http")) {
                    // Below API level 23 an http return URL fails with 88015, before any callback
                    // is stored or any request is made.
                    if (sdkVersion < 23) {
                        if (failureCallback != null) {
                            failureCallback.onFailure(88015, "Android version not support.");
                        }
                        return;
                    }
                    returnUrl = this.returnUrl;
                } else {
                    deeplink = this.returnUrl;
                }

                // Stored only on the path that sends a request, overwriting the callbacks of any
                // earlier call.
                this.primeSuccessCallback = successCallback;
                this.primeFailureCallback = failureCallback;

                // App id and key come from the TPDSetup instance. Because this object is the
                // listener, the reply arrives in onTaskSuccess or onTaskFailed tagged
                // GetEasyWalletPrime.
                TPDAPIHelper.getEasyWalletPrime(this.context, TPDSetup.getInstance(this.context).getAppId(), TPDSetup.getInstance(this.context).getAppKey(), returnUrl, deeplink, this);
            } else {
                // Reported as 88016 when isEasyWalletAvailable(context) is false.
                if (failureCallback != null) {
                    failureCallback.onFailure(88016, "Easy Wallet is unavailable.");
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void redirectWithUrl(String url) {
        Uri myUri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, myUri);
        // Needed because context is an application context, which cannot start an activity without
        // a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
